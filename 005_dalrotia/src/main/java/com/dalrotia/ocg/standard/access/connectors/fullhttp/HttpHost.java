/*
 * Gives the verb handlers the one outbound HTTP sender, found through java.util.ServiceLoader. The
 * lookup sits in the nested holder class, whose static initializer runs on the first call to
 * find(). The scan therefore happens once per class loader, and every later call reuses its
 * result, which may be null.
 */
package com.dalrotia.ocg.standard.access.connectors.fullhttp;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpQuery;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpReply;
import com.dalrotia.ocg.util.api.ApiException;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * The HTTP servers as the {@link HttpVerbHandler}s see them: the point where a query leaves the
 * process. The implementation is found with java.util.ServiceLoader (a
 * META-INF/services/com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpHost entry); without
 * one, every query fails with an ApiException.
 */
public interface HttpHost
{
	/**
	 * @param serverUri the URI of the server, which the URI of the query is resolved against
	 * @param query the query
	 * @return the reply of the server
	 * @throws ApiException when the query cannot be sent or answered
	 */
	HttpReply send(String serverUri, HttpQuery query) throws ApiException;

	/**
	 * @return the host registered through java.util.ServiceLoader, looked up once; null when none is
	 */
	static HttpHost find()
	{
		return Registered.HOST;
	}

	/** Holds the registered host, found on first use. */
	final class Registered
	{
		static final HttpHost HOST;

		/**
		 * Only the first provider the iterator yields is kept and any others are ignored; with no
		 * provider, HOST stays null for the life of the class and every send fails.
		 */
		static
		{
			Iterator<HttpHost> hosts = ServiceLoader.load(HttpHost.class).iterator();
			HOST = hosts.hasNext() ? hosts.next() : null;
		}

		private Registered()
		{
		}
	}
}
