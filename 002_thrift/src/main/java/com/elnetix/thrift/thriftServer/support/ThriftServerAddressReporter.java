/*
 * Contract for publishing a named service's address; failures surface as checked exceptions.
 */
package com.elnetix.thrift.thriftServer.support;

public interface ThriftServerAddressReporter {
	public void report(String sname, String address) throws Exception;
}
