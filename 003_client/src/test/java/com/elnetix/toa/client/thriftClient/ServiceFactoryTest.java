/*
 * Starts the server context against an in-process ZooKeeper, then checks that the provider sees
 * its address and that ServiceFactory's proxies return the expected articles, including 20 calls
 * from two threads through one proxy. It ends by checking that the address is gone once the server
 * context has closed.
 */
package com.elnetix.toa.client.thriftClient;

import static com.elnetix.thrift.ZixunFixture.articleRequest;
import static com.elnetix.thrift.ZixunFixture.ids;
import static org.junit.Assert.assertEquals;

import com.elnetix.thrift.ZixunFixture;
import com.elnetix.thrift.service.ZixunService;
import com.elnetix.toa.IZixunService;
import com.elnetix.toa.client.thriftClient.support.ZookeeperThriftServerAddressProvider;
import com.elnetix.toa.client.thriftClient.util.ServiceFactory;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.curator.test.TestingServer;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The client proxies of application-context.xml against the real server context, with ZooKeeper in-process.
 */
public class ServiceFactoryTest {

	@Test
	public void proxiesCallTheServersZookeeperLists() throws Exception {
		ZixunFixture.reset();
		int port = Integer.getInteger("thrift.port");
		try (TestingServer zk = new TestingServer()) {
			System.setProperty("zookeeper.address", zk.getConnectString());
			ClassPathXmlApplicationContext server = new ClassPathXmlApplicationContext("base/server-context.xml");
			ZookeeperThriftServerAddressProvider provider = new ZookeeperThriftServerAddressProvider(zk.getConnectString(), "zixunService");
			try {
				assertEquals(Arrays.asList(new InetSocketAddress("127.0.0.1", port)), provider.getAll());

				ZixunService.Iface byName = ServiceFactory.getService(IZixunService.class);
				assertEquals(Arrays.asList(1L), ids(byName.getArticles(articleRequest(1)).getArticles()));

				IZixunService byType = ServiceFactory.getService(IZixunService.class, 8000);
				ExecutorService threads = Executors.newFixedThreadPool(2);
				List<Future<List<Long>>> calls = new ArrayList<Future<List<Long>>>();
				for (int i = 0; i < 20; i++) {
					// Twenty calls on two threads share one proxy, and each call opens its own
					// connection.
					calls.add(threads.submit(() -> ids(byType.getArticles(articleRequest(2)).getArticles())));
				}
				for (Future<List<Long>> call : calls) {
					assertEquals(Arrays.asList(1L, 2L, 3L), call.get());
				}
				threads.shutdown();

				// The test expects the server's ephemeral node to go once its context closes; the
				// cache is polled every 100 ms for up to 10 seconds.
				server.close();
				long deadline = System.currentTimeMillis() + 10000;
				while (!provider.getAll().isEmpty() && System.currentTimeMillis() < deadline) {
					Thread.sleep(100);
				}
				assertEquals(Collections.emptyList(), provider.getAll());
			} finally {
				provider.close();
				// Closing again is harmless when the context was already closed above.
				server.close();
				System.clearProperty("zookeeper.address");
			}
		}
	}
}
