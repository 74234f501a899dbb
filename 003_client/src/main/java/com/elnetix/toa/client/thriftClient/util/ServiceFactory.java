/*
 * Gets Thrift service beans from a Spring context loaded from application-context.xml. Each call
 * builds a fresh context, so separate calls never share bean instances. One overload looks up by
 * type, the other by simple class name.
 */
package com.elnetix.toa.client.thriftClient.util;

import com.elnetix.thrift.service.ZixunService;
import com.elnetix.toa.IZixunService;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceFactory {
	
	public static <T> T getService(Class<T> serviceClass, int timeout) {
		ApplicationContext context = new ClassPathXmlApplicationContext("application-context.xml");
		return context.getBean(serviceClass);
	}
	
	public static ZixunService.Iface getService(Class<IZixunService> serviceClass) {
		ApplicationContext context = new ClassPathXmlApplicationContext("application-context.xml");
		// For IZixunService this gives "IZixunService", the same bean name that
		// ClientMain.spring() uses.
		String beanName = serviceClass.getSimpleName();
		return (ZixunService.Iface)context.getBean(beanName);
	}
}
