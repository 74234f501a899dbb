/*
 * Contract that supplies the server IP, can reset it, and has a callback that receives the
 * previous address.
 */
package com.elnetix.thrift.thriftServer.support;

public interface ThriftServerIpTransfer {

	public String getIp() throws Exception;
	
	public void reset();
	
	public static interface IpResetCallBack{
		public void reset(String oldAddress);
	}
}
