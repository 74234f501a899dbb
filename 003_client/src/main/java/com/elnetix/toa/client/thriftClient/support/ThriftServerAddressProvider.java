/*
 * Contract for supplying Thrift server addresses: list all providers, pick one for a remote call,
 * and close when done.
 */
package com.elnetix.toa.client.thriftClient.support;

import java.net.InetSocketAddress;
import java.util.List;

public interface ThriftServerAddressProvider {

    /**
     * 获取所有的provider
     */
    List<InetSocketAddress> getAll();

    /**
     * 从所有服务端的provider中选择一个provider用于远程调用
     */
    InetSocketAddress selector();
    
    /**
     * 关闭provider
     */
    void close();
}
