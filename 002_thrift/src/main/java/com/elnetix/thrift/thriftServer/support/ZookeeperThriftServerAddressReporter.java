package com.elnetix.thrift.thriftServer.support;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.apache.zookeeper.CreateMode;

/**
 * Publishes each address as an ephemeral node /sname/address, which goes away with this client.
 */
public class ZookeeperThriftServerAddressReporter implements ThriftServerAddressReporter {
	private final CuratorFramework zkClient;

	public ZookeeperThriftServerAddressReporter(String zookeeperAddress) {
		zkClient = CuratorFrameworkFactory.newClient(zookeeperAddress, new ExponentialBackoffRetry(1000, 3));
		zkClient.start();
	}

	@Override
	public void report(String sname, String address) throws Exception {
		String path = "/" + sname + "/" + address;
		// A node left by an earlier run of this server lives until its session expires.
		zkClient.delete().quietly().forPath(path);
		zkClient.create().creatingParentsIfNeeded().withMode(CreateMode.EPHEMERAL).forPath(path, address.getBytes("UTF-8"));
	}

	public void close() {
		zkClient.close();
	}
}
