/*
 * Gives ThriftServiceServer its ip to report: a non-blank configured value, trimmed, else the
 * first non-loopback IPv4 address found on this host's interfaces, kept until reset.
 */
package com.elnetix.thrift.thriftServer.support;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.springframework.util.StringUtils;

/**
 * The configured ip when there is one, else this host's first non-loopback IPv4 address.
 */
public class ThriftServerIpLocalNetworkTransfer implements ThriftServerIpTransfer {
	private final String configuredIp;
	private String foundIp;

	public ThriftServerIpLocalNetworkTransfer(String configuredIp) {
		this.configuredIp = configuredIp;
	}

	@Override
	public synchronized String getIp() throws Exception {
		// A null or blank setting means the interfaces are scanned.
		if (StringUtils.hasText(configuredIp)) {
			return configuredIp.trim();
		}
		if (foundIp == null) {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// A found address is never overwritten; if none exists null is returned and
					// the next call scans again.
					if (foundIp == null && address instanceof Inet4Address && !address.isLoopbackAddress()) {
						foundIp = address.getHostAddress();
					}
				}
			}
		}
		return foundIp;
	}

	@Override
	public synchronized void reset() {
		foundIp = null;
	}
}
