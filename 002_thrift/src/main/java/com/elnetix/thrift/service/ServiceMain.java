/*
 * Builds the Spring context from base/server-context.xml, then sleeps the main thread 3,000,000 ms
 * (50 minutes); any failure is only printed.
 */
package com.elnetix.thrift.service;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceMain {
	public static void main(String[] args) {
		try{
			new ClassPathXmlApplicationContext("base/server-context.xml");
			Thread.sleep(3000000);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
