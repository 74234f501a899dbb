/*
 * Servlet that decodes Thrift compact-protocol calls and hands them to its own new
 * ZixunServiceImpl through the generated Processor.
 */
package com.elnetix.thrift.service;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.server.TServlet;

public class ZixunRecServlet extends TServlet {
	
	public ZixunRecServlet() {
		super(new ZixunService.Processor<ZixunServiceImpl>(new ZixunServiceImpl()), new TCompactProtocol.Factory());  
    }   
}
