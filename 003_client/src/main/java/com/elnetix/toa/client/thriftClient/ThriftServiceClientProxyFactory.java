/*
 * A Spring FactoryBean whose product is a JDK proxy for IZixunService. Each proxied call takes an
 * address from the provider, opens a framed socket with the timeout, wraps it in compact protocol
 * multiplexed under serviceName, calls the ZixunService.Client method with the same name and
 * parameter types by reflection, and closes the connection. No connection is kept between calls.
 */
package com.elnetix.toa.client.thriftClient;

import com.elnetix.thrift.service.ZixunService;
import com.elnetix.toa.IZixunService;
import com.elnetix.toa.client.thriftClient.support.ThriftServerAddressProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.springframework.beans.factory.FactoryBean;

/**
 * Makes an IZixunService whose every call opens its own connection to a server the provider
 * selects (framed transport, compact protocol, multiplexed as serviceName), so threads may share it.
 */
public class ThriftServiceClientProxyFactory implements FactoryBean<IZixunService> {
	private ThriftServerAddressProvider serverAddressProvider;
	private String serviceName;
	private int timeout;

	@Override
	public IZixunService getObject() {
		return (IZixunService) Proxy.newProxyInstance(IZixunService.class.getClassLoader(),
				new Class<?>[] { IZixunService.class }, (proxy, method, args) -> {
			// Asked on every call, so a rotating provider spreads calls across servers.
			InetSocketAddress address = serverAddressProvider.selector();
			// The timeout is in milliseconds; 0 leaves the socket without one.
			TTransport transport = new TFramedTransport(new TSocket(address.getHostString(), address.getPort(), timeout));
			try {
				transport.open();
				ZixunService.Client client = new ZixunService.Client(
						new TMultiplexedProtocol(new TCompactProtocol(transport), serviceName));
				// IZixunService methods must match ZixunService.Client's in name and parameter
				// types, or getMethod throws NoSuchMethodException.
				Method clientMethod = ZixunService.Client.class.getMethod(method.getName(), method.getParameterTypes());
				return clientMethod.invoke(client, args);
			} catch (InvocationTargetException e) {
				// Unwrapped so callers see the exception the client threw, not the reflection
				// wrapper.
				throw e.getCause();
			} finally {
				// Runs on every path, including when open fails.
				transport.close();
			}
		});
	}

	@Override
	public Class<?> getObjectType() {
		// Lets Spring match this bean by type before it builds the proxy.
		return IZixunService.class;
	}

	public void setServerAddressProvider(ThriftServerAddressProvider serverAddressProvider) {
		this.serverAddressProvider = serverAddressProvider;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
