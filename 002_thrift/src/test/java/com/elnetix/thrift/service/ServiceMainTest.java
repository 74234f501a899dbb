/*
 * Loads the server context as ServiceMain does, against an in-process ZooKeeper, checks that the
 * server registered its address, then calls it over TCP with the same transport stack the server
 * expects. It also turns a call into an error by renaming a table. zookeeper.address is set as a
 * system property before the context loads and cleared afterwards.
 */
package com.elnetix.thrift.service;

import static com.elnetix.thrift.ZixunFixture.articleRequest;
import static com.elnetix.thrift.ZixunFixture.ids;
import static com.elnetix.thrift.ZixunFixture.itemRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetix.thrift.ZixunFixture;
import com.elnetix.thrift.model.GetArticleResponse;
import com.elnetix.thrift.thriftServer.support.ThriftServerIpLocalNetworkTransfer;
import com.elnetix.toa.common.ErrorCodeEnum;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Arrays;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.RetryOneTime;
import org.apache.curator.test.TestingServer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * base/server-context.xml as ServiceMain loads it, with ZooKeeper in-process, called as ClientMain calls it.
 */
public class ServiceMainTest {

	@Test
	public void servesOverTcpAndRegistersInZookeeper() throws Exception {
		ZixunFixture.reset();
		// thrift.port must be given as a system property; otherwise Integer.getInteger returns
		// null and unboxing throws.
		int port = Integer.getInteger("thrift.port");
		try (TestingServer zk = new TestingServer()) {
			System.setProperty("zookeeper.address", zk.getConnectString());
			try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("base/server-context.xml");
					CuratorFramework zkClient = CuratorFrameworkFactory.newClient(zk.getConnectString(), new RetryOneTime(100))) {
				zkClient.start();
				// Exactly one ephemeral child, named by the reported ip:port.
				assertEquals(Arrays.asList("127.0.0.1:" + port), zkClient.getChildren().forPath("/zixunService"));

				TTransport transport = new TFramedTransport(new TSocket("localhost", port));
				// Must match the server: framed transport, compact protocol and the multiplexed
				// name zixunService.
				ZixunService.Client client = new ZixunService.Client(new TMultiplexedProtocol(new TCompactProtocol(transport), "zixunService"));
				transport.open();
				GetArticleResponse response = client.getArticles(articleRequest(1));
				assertEquals(0, response.getBaseRsp().getResultInfo().getCode());
				assertEquals(Arrays.asList(1L), ids(response.getArticles()));
				// For user 1 over channels 1 to 3, the disliked 15 is removed and 12 (0.9) comes
				// before 11 (0.5).
				assertEquals(Arrays.asList(12L, 11L), ids(client.handleRequest(itemRequest(1, "1,2,3")).getWinners()));

				// With the table gone getArticles fails inside the server, and the response
				// carries UNKNOWN_ERROR's code and no articles rather than a transport error; the
				// table stays renamed until the next reset.
				ZixunFixture.update("RENAME TABLE zixun_test.article TO zixun_test.article_gone");
				response = client.getArticles(articleRequest(1));
				assertEquals(ErrorCodeEnum.UNKNOWN_ERROR.getCode(), response.getBaseRsp().getResultInfo().getCode());
				assertEquals(null, response.getArticles());
				transport.close();
			} finally {
				System.clearProperty("zookeeper.address");
			}
		}
	}

	@Test
	public void ipTransferWithoutSettingFindsANonLoopbackIpv4Address() throws Exception {
		// An empty setting forces the interface scan; null is accepted for hosts with no such
		// address.
		String ip = new ThriftServerIpLocalNetworkTransfer("").getIp();
		assertTrue(ip == null || InetAddress.getByName(ip) instanceof Inet4Address && !InetAddress.getByName(ip).isLoopbackAddress());
	}
}
