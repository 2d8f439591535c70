/*
 * Configures the NG (JAX-WS) verb handler for the trip quote engine. It names TQEServiceSoap as
 * the port interface, takes the endpoint from the SITE_TQE_SERVER_URL site parameter, and reuses
 * the constants and GDS name of TQEVerbHandler, so both handlers report the same name.
 */
package com.dalrotia.ocg.standard.access.webservices.tqe;

import com.dalrotia.jcp.generated.aetb.pojos.TQEServiceSoap;
import com.dalrotia.ocg.standard.access.webservices.ng.NGBindingProviderContext;
import com.dalrotia.ocg.standard.access.webservices.ng.NGWebServiceVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Verb handler of the trip quote engine (TQE) web service through JAX-WS; its server is the site
 * parameter SITE_TQE_SERVER_URL.
 */
public class TQEMetroVerbHandler extends NGWebServiceVerbHandler
{
	/**
	 * @param apiSiteParameters the site parameters, see {@link TQEVerbHandler#APIPARAMETERS}
	 * @throws BadClassInitException if the port cannot be bound
	 */
	public TQEMetroVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
	{
		super(apiSiteParameters);
	}

	protected void setPort(DataMap argConfigParams, NGBindingProviderContext context)
	{
		// Only the endpoint address is set on the binding context; the endpoint is read from the
		// configuration map passed in, not from a field.
		context.setServer_endpoint(argConfigParams.getString(TQEVerbHandler.SITE_TQE_SERVER_URL));
	}

	public Class<?> getPortClass()
	{
		return TQEServiceSoap.class;
	}

	public String getGdsName()
	{
		return TQEVerbHandler.GDS_NAME;
	}
}
