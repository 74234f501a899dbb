/*
 * Calls the article service over Thrift in two ways and prints each returned article. socket()
 * opens a framed, compact-protocol connection to a local port and addresses the service by the
 * multiplexed name "zixunService". spring() loads a Spring XML context, takes its "IZixunService"
 * bean and hands that one object to two TThread workers, which each send ten calls at the same
 * time. main runs only socket(). Both paths send the same request: current user 1 and article id
 * 1.
 */
package com.elnetix.toa.client;

import com.elnetix.thrift.base.BaseRequest;
import com.elnetix.thrift.model.Article;
import com.elnetix.thrift.model.GetArticleRequest;
import com.elnetix.thrift.model.GetArticleResponse;
import com.elnetix.thrift.service.ZixunService;

import java.util.List;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ClientMain {
	public static void main(String[] args) {
		socket();
	}

	public static void socket() {
		// Framed transport with compact protocol must match what the server on port 10058
		// expects, or calls fail to decode. The transport is closed however the try ends.
		try (TTransport transport = new TFramedTransport(new TSocket("localhost", 10058))) {
			TProtocol protocol = new TCompactProtocol(transport);
			// The multiplexed name is sent before each method name, so it has to match the name
			// under which the server registered this service's processor.
			TMultiplexedProtocol multiplexedProtocol = new TMultiplexedProtocol(protocol, "zixunService");
			ZixunService.Client client = new ZixunService.Client(multiplexedProtocol);
			// Building the client does not touch the network, so the transport only needs to be
			// open before the first call below.
			transport.open();
			
			BaseRequest baseRequest = new BaseRequest();
			baseRequest.setCurrentUserId(1);
			GetArticleRequest getArticleRequest = new GetArticleRequest();
			getArticleRequest.setId(1);
			getArticleRequest.setBaseReq(baseRequest);
			System.out.println("getArticleResponse" + getArticleRequest.toString());

			GetArticleResponse getArticleResponse = client.getArticles(getArticleRequest);
			List<Article> articles = getArticleResponse.getArticles();
			for (Article article : articles) {
			    System.out.println(article.toString());
			}
			// Waits one second before try-with-resources closes the transport.
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void spring(){
		try {
			ApplicationContext context = new ClassPathXmlApplicationContext("application-context.xml");
			ZixunService.Iface zixunService = (ZixunService.Iface) context.getBean("IZixunService");
			Thread.sleep(2000);
			// Both workers share one service object, so twenty calls in total run against it
			// concurrently.
			for (int i = 0; i < 2; i++) {
				TThread t = new TThread(zixunService);
				t.start();
			}
			// The workers are non-daemon threads, so the JVM keeps running until they finish; this
			// sleep only delays the return from spring().
			Thread.sleep(5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Worker that sends the fixed request ten times through the service object passed to its
	 * constructor and prints every article returned.
	 */
	static class TThread extends Thread {
		ZixunService.Iface zixunService;
		TThread(ZixunService.Iface service) {
			this.zixunService = service;
		}
		public void run() {
			try {
				// Any exception exits the loop, so the rest of this worker's calls are skipped
				// while the other worker keeps going.
				for (int i = 0; i < 10; i ++) {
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
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
