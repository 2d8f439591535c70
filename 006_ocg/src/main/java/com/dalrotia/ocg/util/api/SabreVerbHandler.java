/*
 * Ties the pass verb handler to GDS code 1S. One constant feeds both the site parameter list that
 * getApiParameters builds and the value getGDS returns, so the two cannot disagree.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The {@link PassVerbHandler} to Sabre (GDS 1S).
 */
public class SabreVerbHandler extends PassVerbHandler
{
	/** Code of the GDS. */
	private static final String GDS = "1S";

	/** The site parameters the handler needs. */
	public static final String[] APIPARAMETERS = getApiParameters(GDS);

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	public SabreVerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #APIPARAMETERS}
	 */
	public SabreVerbHandler(DataMap params)
	{
		super(params);
	}

	/**
	 * @return "1S"
	 */
	public String getGDS()
	{
		return GDS;
	}
}
