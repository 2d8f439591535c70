/*
 * Stubs the HTTP verb handler for tests: extractConnectivityParameters does nothing, so the site
 * parameters never reach the connection context, and getGdsName always returns null.
 */
package com.dalrotia.ocg.standard.util.api;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpVerbHandler;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.connection.HttpConnectionContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MockHttpVerbHandler extends HttpVerbHandler {

	protected void extractConnectivityParameters(final DataMap apiSiteParameters, final HttpConnectionContext httpContext) {	}

	public String getGdsName() {
		return null;
	}
}
