package com.elnetix.base.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Gives code that Spring does not build, such as new ZixunServiceImpl(), the beans of the running
 * context. Declared ahead of the beans that use it, so the context is set before they are built.
 */
public class SpringBeanUtil implements ApplicationContextAware {
	private static SpringBeanUtil instance;
	private ApplicationContext applicationContext;

	public static SpringBeanUtil getInstance() {
		return instance;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
		instance = this;
	}

	public <T> T getBean(Class<T> clazz) {
		return applicationContext.getBean(clazz);
	}
}
