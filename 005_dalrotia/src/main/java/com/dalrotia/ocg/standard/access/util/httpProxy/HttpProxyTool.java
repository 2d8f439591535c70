/*
 * Reads the JVM HTTP proxy settings on every call, so changes to the system properties are seen at
 * once.
 */
package com.dalrotia.ocg.standard.access.util.httpProxy;

/**
 * The HTTP proxy of the JVM, given by the standard system properties http.proxyHost and
 * http.proxyPort.
 */
public final class HttpProxyTool
{
	/** The port of a proxy whose port is not given. */
	private static final int DEFAULT_PROXY_PORT = 80;

	private HttpProxyTool()
	{
	}

	/**
	 * @return the proxy host, null if there is no proxy
	 */
	public static String getProxyHost()
	{
		String host = System.getProperty("http.proxyHost");
		// Blank values count as no proxy; the host is returned trimmed.
		return host == null || host.trim().length() == 0 ? null : host.trim();
	}

	/**
	 * @return the proxy port, 80 if it is not given
	 */
	public static int getProxyPort()
	{
		String port = System.getProperty("http.proxyPort");
		// " 8080 " gives 8080; a non-numeric port makes Integer.parseInt throw
		// NumberFormatException.
		return port == null || port.trim().length() == 0 ? DEFAULT_PROXY_PORT : Integer.parseInt(port.trim());
	}
}
