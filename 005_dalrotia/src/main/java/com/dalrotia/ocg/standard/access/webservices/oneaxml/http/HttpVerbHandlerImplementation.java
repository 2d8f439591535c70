/*
 * Sets up the HTTP connection for one endpoint by copying the server address and a timeout from
 * the site parameters into the connection context. It also reports a fixed handler name. The
 * inherited constructor receives the API parameters.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.http;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpVerbHandler;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.connection.HttpConnectionContext;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.constants.HttpParameter;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

public class HttpVerbHandlerImplementation extends HttpVerbHandler {

	public static final String SERVER_URI = "SERVER_URI";

	public static final String SERVER_TMT = "SERVER_TMT";

	public static final String SERVER_OPERATION_PATH = "SERVER_OPERATION_PATH";

	private final static String NAME = "HttpVerbHandlerImplementation";

	public HttpVerbHandlerImplementation(DataMap apiParameters)
			throws BadClassInitException {
		super(apiParameters);
	}

	protected void extractConnectivityParameters(DataMap apiSiteParameters,
			HttpConnectionContext context) {
		context.setServerUri(apiSiteParameters.getString(SERVER_URI));
		String serverTmt = apiSiteParameters.getString(SERVER_TMT);
		// SERVER_TMT is read as whole seconds and stored as milliseconds, so "30" becomes 30000. A
		// missing or non-numeric value makes Integer.parseInt throw NumberFormatException.
		context.setParameter(HttpParameter.SOCKET_TIMEOUT,
				Integer.parseInt(serverTmt) * 1000);
	}
	
	public String getGdsName() {
		return NAME;
	}
}
