/*
 * Watches the children of /serviceName with a PathChildrenCache and reads each child's name as
 * ip:port; selector rotates through them with a shared counter. The constructor blocks until the
 * first child list is loaded, so getAll is filled as soon as construction ends. close stops the
 * cache and then the client.
 */
package com.elnetix.toa.client.thriftClient.support;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.framework.recipes.cache.ChildData;
import org.apache.curator.framework.recipes.cache.PathChildrenCache;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.apache.curator.utils.ZKPaths;

/**
 * The addresses servers reported as children ip:port of /serviceName in ZooKeeper, kept current
 * by a Curator cache; selector() takes them in turn.
 */
public class ZookeeperThriftServerAddressProvider implements ThriftServerAddressProvider {
	private final CuratorFramework zkClient;
	private final PathChildrenCache cache;
	private final AtomicInteger next = new AtomicInteger();

	public ZookeeperThriftServerAddressProvider(String zookeeperAddress, String serviceName) throws Exception {
		zkClient = CuratorFrameworkFactory.newClient(zookeeperAddress, new ExponentialBackoffRetry(1000, 3));
		zkClient.start();
		// false keeps only paths, not node data; the address is read from the name.
		cache = new PathChildrenCache(zkClient, "/" + serviceName, false);
		cache.start(PathChildrenCache.StartMode.BUILD_INITIAL_CACHE);
	}

	@Override
	public List<InetSocketAddress> getAll() {
		List<InetSocketAddress> all = new ArrayList<InetSocketAddress>();
		for (ChildData child : cache.getCurrentData()) {
			String address = ZKPaths.getNodeFromPath(child.getPath());
			int colon = address.lastIndexOf(':');
			all.add(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
		}
		return all;
	}

	@Override
	public InetSocketAddress selector() {
		List<InetSocketAddress> all = getAll();
		// floorMod keeps the index non-negative after the counter wraps past Integer.MAX_VALUE;
		// with three servers calls go 0, 1, 2, 0. An empty list makes the divisor zero, so the
		// call throws ArithmeticException.
		return all.get(Math.floorMod(next.getAndIncrement(), all.size()));
	}

	@Override
	public void close() {
		try {
			cache.close();
		} catch (Exception e) {
			// the client is closed below all the same
		}
		zkClient.close();
	}
}
