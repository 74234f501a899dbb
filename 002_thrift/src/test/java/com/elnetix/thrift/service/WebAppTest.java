/*
 * Runs the web app from src/main/webapp in embedded Jetty and calls it with Thrift over HTTP,
 * using compact protocol and no multiplexing. It checks getArticles, and that a click on the
 * handleRequest path filters the next request for the same user.
 */
package com.elnetix.thrift.service;

import static com.elnetix.thrift.ZixunFixture.articleRequest;
import static com.elnetix.thrift.ZixunFixture.ids;
import static com.elnetix.thrift.ZixunFixture.itemRequest;
import static org.junit.Assert.assertEquals;

import com.elnetix.thrift.ZixunFixture;
import com.elnetix.thrift.model.ClickAction;

import java.util.Arrays;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.THttpClient;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * ZixunRecServlet over HTTP through the real web.xml, at the URLs ZixunServiceTest uses.
 */
public class WebAppTest {

	private static ZixunService.Client client(String url) throws Exception {
		return new ZixunService.Client(new TCompactProtocol(new THttpClient(url)));
	}

	@Test
	public void servesTheServiceOverHttp() throws Exception {
		ZixunFixture.reset();
		// Port 0 lets the system pick a free port, which is read back below.
		Server server = new Server(0);
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
		try {
			String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			assertEquals(Arrays.asList(1L), ids(client(base + "//getArticles").getArticles(articleRequest(1)).getArticles()));
			ZixunService.Client handler = client(base + "/handleRequest");
			// User 2 has no not-like list, so all three fresh grab articles come back by score.
			assertEquals(Arrays.asList(12L, 15L, 11L), ids(handler.handleRequest(itemRequest(2, "1,2,3")).getWinners()));
			handler.handleClick(new ClickAction(2, 15));
			// The click on 15 is kept by the server between requests, so it is now left out.
			assertEquals(Arrays.asList(12L, 11L), ids(handler.handleRequest(itemRequest(2, "1,2,3")).getWinners()));
		} finally {
			server.stop();
		}
	}
}
