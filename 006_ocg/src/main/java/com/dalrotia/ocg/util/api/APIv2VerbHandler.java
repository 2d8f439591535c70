/*
 * Inherits all sending, tracing and 1A XML target behaviour of AmadeusVerbHandler unchanged. It
 * only exposes the parent's site parameter keys as APIPARAMETERS, a copy taken once at class
 * initialization, since getSiteParameters returns a clone.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The {@link AmadeusVerbHandler} that sends the API v2 form of the verbs (the DataMap requests of
 * {@link VerbHandler#process(DataMap)}), as opposed to its 1A XML target.
 */
public class APIv2VerbHandler extends AmadeusVerbHandler
{
	/** The site parameters the handler needs. */
	public static final String[] APIPARAMETERS = getSiteParameters();

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	public APIv2VerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #APIPARAMETERS}
	 */
	public APIv2VerbHandler(DataMap params) throws ApiException
	{
		super(params);
	}
}
