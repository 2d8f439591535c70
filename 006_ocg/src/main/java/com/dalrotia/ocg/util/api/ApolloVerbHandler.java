/*
 * Fixes the pass connector's GDS to "1V": getGDS returns the constant instead of the SITE_PASS_GDS
 * site parameter, and APIPARAMETERS adds SITE_PASS_1V_SERVER and SITE_PASS_1V_SERVER_PORT to the
 * common keys.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The {@link PassVerbHandler} to Apollo (GDS 1V).
 */
public class ApolloVerbHandler extends PassVerbHandler
{
	/** Code of the GDS. */
	private static final String GDS = "1V";

	/** The site parameters the handler needs. */
	public static final String[] APIPARAMETERS = getApiParameters(GDS);

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	public ApolloVerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #APIPARAMETERS}
	 */
	public ApolloVerbHandler(DataMap params)
	{
		super(params);
	}

	/**
	 * @return "1V"
	 */
	public String getGDS()
	{
		return GDS;
	}
}
