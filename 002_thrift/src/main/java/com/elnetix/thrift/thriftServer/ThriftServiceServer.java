/*
 * Once its setters have run, builds a thread-pool Thrift server on the port, serves it on a daemon
 * thread and publishes ip:port through the reporter; destroy stops it. The service is registered
 * in a multiplexed processor under serviceName, so a client must use framed transport, compact
 * protocol and a TMultiplexedProtocol with that same name. The ip comes from ipTransfer, so both
 * helpers must be set before Spring calls afterPropertiesSet.
 */
package com.elnetix.thrift.thriftServer;

import com.elnetix.thrift.service.ZixunService;
import com.elnetix.thrift.thriftServer.support.ThriftServerAddressReporter;
import com.elnetix.thrift.thriftServer.support.ThriftServerIpTransfer;

import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Serves the service over TCP as ClientMain calls it (framed transport, compact protocol, the
 * service multiplexed under serviceName) on a thread of its own, and reports ip:port under
 * serviceName once listening.
 */
public class ThriftServiceServer implements InitializingBean, DisposableBean {
	private ZixunService.Iface service;
	private String serviceName;
	private int port;
	private ThriftServerIpTransfer ipTransfer;
	private ThriftServerAddressReporter addressReporter;
	private TServer server;

	@Override
	public void afterPropertiesSet() throws Exception {
		TMultiplexedProcessor processor = new TMultiplexedProcessor();
		processor.registerProcessor(serviceName, new ZixunService.Processor<ZixunService.Iface>(service));
		// TServerSocket binds here, so a busy port fails startup before any thread starts or any
		// address is reported.
		TThreadPoolServer.Args args = new TThreadPoolServer.Args(new TServerSocket(port));
		args.processor(processor);
		args.transportFactory(new TFramedTransport.Factory());
		args.protocolFactory(new TCompactProtocol.Factory());
		server = new TThreadPoolServer(args);
		// serve() blocks until stopped, hence its own thread; as a daemon it does not keep the JVM
		// alive.
		Thread thread = new Thread(server::serve, "thrift-" + serviceName);
		thread.setDaemon(true);
		thread.start();
		// The socket is already bound at this point, so the address is published even if serve has
		// not yet begun accepting.
		addressReporter.report(serviceName, ipTransfer.getIp() + ":" + port);
	}

	@Override
	public void destroy() {
		// server is set only by a successful afterPropertiesSet; without that it is null here.
		server.stop();
	}

	public void setService(ZixunService.Iface service) {
		this.service = service;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setIpTransfer(ThriftServerIpTransfer ipTransfer) {
		this.ipTransfer = ipTransfer;
	}

	public void setAddressReporter(ThriftServerAddressReporter addressReporter) {
		this.addressReporter = addressReporter;
	}
}
