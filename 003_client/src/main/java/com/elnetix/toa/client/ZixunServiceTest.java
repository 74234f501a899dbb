/*
 * Integration tests for the article service. One test calls a Spring-configured bean taken from
 * ServiceFactory. Two others call servlet paths over HTTP, using a compact-protocol THttpClient.
 * Each test builds a request for user 1, sends it and prints the result. No test asserts anything,
 * so a test fails only when an exception escapes. The system property zixun.servlet.address points
 * the HTTP tests at another host.
 */
package com.elnetix.toa.client;

import com.elnetix.thrift.base.BaseRequest;
import com.elnetix.thrift.model.ActionType;
import com.elnetix.thrift.model.Article;
import com.elnetix.thrift.model.GetArticleRequest;
import com.elnetix.thrift.model.GetArticleResponse;
import com.elnetix.thrift.model.ItemRequest;
import com.elnetix.thrift.model.ItemResponse;
import com.elnetix.thrift.model.UserAndAction;
import com.elnetix.thrift.service.ZixunService;
import com.elnetix.toa.IZixunService;
import com.elnetix.toa.client.thriftClient.util.ServiceFactory;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.junit.Test;

public class ZixunServiceTest extends GenericTest {
	
	/** host:port of the web application, from the system property zixun.servlet.address. */
	private static final String SERVLET_ADDRESS = System.getProperty("zixun.servlet.address", "localhost:10058");
	
	@Test
	public void testGetArticles() throws TException {
		// This overload looks up the bean named after the class's simple name, "IZixunService",
		// and builds a new Spring context on every call.
		ZixunService.Iface zixunService = ServiceFactory.getService(IZixunService.class);
		BaseRequest baseRequest = new BaseRequest();
		baseRequest.setCurrentUserId(1);
		GetArticleRequest getArticleRequest = new GetArticleRequest();
		getArticleRequest.setId(1);
		getArticleRequest.setBaseReq(baseRequest);
		GetArticleResponse getArticleResponse = zixunService.getArticles(getArticleRequest);
		List<Article> articles = getArticleResponse.getArticles();
		for (Article article : articles) {
		    System.out.println(article.toString());
		}
	}
	
	@Test
	public void testServlet() throws TException {
		String servletUrl = "http://" + SERVLET_ADDRESS + "//getArticles";
		// Unlike the socket transport, no open() is called here before the service call.
		THttpClient thc = new THttpClient(servletUrl);
		TProtocol protocol = new TCompactProtocol(thc);
		// The plain protocol is used, not a multiplexed one, so no service-name prefix goes in
		// front of the method name.
		ZixunService.Client client = new ZixunService.Client(protocol);
		BaseRequest baseRequest = new BaseRequest();
		baseRequest.setCurrentUserId(1);
		GetArticleRequest getArticleRequest = new GetArticleRequest();
		getArticleRequest.setId(1);
		getArticleRequest.setBaseReq(baseRequest);
		System.out.println("getArticleResponse" + getArticleRequest.toString());
		GetArticleResponse response = client.getArticles(getArticleRequest);
		System.out.println(response.toString());
	}
	
	@Test
	public void testRequestHandler() throws TException {
		String servletUrl = "http://" + SERVLET_ADDRESS + "/handleRequest";
		THttpClient thc = new THttpClient(servletUrl);
		TProtocol protocol = new TCompactProtocol(thc);
		ZixunService.Client client = new ZixunService.Client(protocol);
		BaseRequest baseRequest = new BaseRequest();
		baseRequest.setCurrentUserId(1);
		
		UserAndAction andAction = new UserAndAction();
		// The sample user is aged 17, has gender code 1 and id 1, and takes action DEV; the
		// channel ids go in as one comma-separated string.
		andAction.setAge((short)17);
		andAction.setGender((short)1);
		andAction.setUserId(1);
		andAction.setActionType(ActionType.DEV);
		
		ItemRequest request = new ItemRequest();
		request.setBaseReq(baseRequest);
		request.setUserAndAction(andAction);
		request.setChannelIds("1,2,3");
		
		System.out.println("getArticleResponse" + request.toString());
		ItemResponse response = client.handleRequest(request);
		System.out.println(response.toString());
	}
}
