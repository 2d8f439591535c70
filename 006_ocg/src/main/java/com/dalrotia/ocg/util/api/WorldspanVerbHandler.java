/*
 * Ties the pass verb handler to GDS code 1P. One constant feeds both the site parameter list that
 * getApiParameters builds and the value getGDS returns, so the two cannot disagree.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The {@link PassVerbHandler} to Worldspan (GDS 1P).
 */
public class WorldspanVerbHandler extends PassVerbHandler
{
	/** Code of the GDS. */
	private static final String GDS = "1P";

	/** The site parameters the handler needs. */
	public static final String[] APIPARAMETERS = getApiParameters(GDS);

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	public WorldspanVerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #APIPARAMETERS}
	 */
	public WorldspanVerbHandler(DataMap params)
	{
		super(params);
	}

	/**
	 * @return "1P"
	 */
	public String getGDS()
	{
		return GDS;
	}
}
