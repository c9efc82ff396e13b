/*
 * Reports the machine's addresses. getExternalIp asks three public lookup services in a fixed
 * order and keeps the first non-blank first line of a reply, while getLocalIp takes the local
 * host's address; getIpSummary joins both into one labelled string. Failures are absorbed, so
 * callers get an empty string instead of an exception.
 */
package com.selnovik;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IpAddresses {

	private static final String awsIpCheckUrl = "http://checkip.amazonaws.com/";
	private static final String whatIsMyIpUrl = "http://automation.whatismyip.com/n09230945.asp";
	private static final String exipIpUrl = "http://api-ams01.exip.org/?call=ip";

	private static Logger logger = LoggerFactory.getLogger(IpAddresses.class);

	public static String getIpSummary() {
		String externalIp = getExternalIp();
		String internalIp = getLocalIp();
		return "External/Internet: " + externalIp + "  --  Internal/Intranet: " + internalIp;
	}

	public static String getLocalIp() {
		try {
			InetAddress localhost = InetAddress.getLocalHost();
			return (localhost.getHostAddress()).toString();
		} catch (UnknownHostException e) {
			logger.debug("Could not get local IP address", e);
			return "";
		}
	}

	public static String getExternalIp() {
		String externalIp = null;
		// Try each service in turn until one answers.
		externalIp = fetchLine(awsIpCheckUrl);
		if (!TextUtils.isNullOrBlank(externalIp)) {
			return externalIp;
		}
		externalIp = fetchLine(whatIsMyIpUrl);
		if (!TextUtils.isNullOrBlank(externalIp)) {
			return externalIp;
		}
		externalIp = fetchLine(exipIpUrl);
		if (!TextUtils.isNullOrBlank(externalIp)) {
			return externalIp;
		}
		return "";
	}

	/**
	 * Reads only the first line of the response. Any IOException, from a bad URL, connecting or
	 * reading, gives null so the caller moves on to the next service, and try-with-resources
	 * closes the stream either way.
	 */
	private static String fetchLine(String url) {
		try {
			URL myIp = new URL(url);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					myIp.openStream()))) {
				return in.readLine();
			}
		} catch (IOException e) {
			// Do nothing
			return null;
		}
	}

}
