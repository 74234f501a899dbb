/*
 * Base JUnit 3 test case holding an eight-second timeout and a helper that fetches service beans
 * through ServiceFactory.
 */
package com.elnetix.toa.client;

import com.elnetix.toa.client.thriftClient.util.ServiceFactory;

import junit.framework.TestCase;

public class GenericTest extends TestCase {
	
	public static final int TIMEOUT = 8000; // 超时设置

	public static <T> T getService(Class<T> serviceClass, int timeout) {
		return ServiceFactory.getService(serviceClass, timeout);
	}
}
