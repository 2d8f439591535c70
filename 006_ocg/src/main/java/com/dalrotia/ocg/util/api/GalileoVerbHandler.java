package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The {@link PassVerbHandler} to Galileo (GDS 1G).
 */
public class GalileoVerbHandler extends PassVerbHandler
{
	/** Code of the GDS. */
	private static final String GDS = "1G";

	/** The site parameters the handler needs. */
	public static final String[] APIPARAMETERS = getApiParameters(GDS);

	/**
	 * Needed by {@link java.io.Externalizable}.
	 */
	public GalileoVerbHandler()
	{
		super();
	}

	/**
	 * @param params the site parameters, see {@link #APIPARAMETERS}
	 */
	public GalileoVerbHandler(DataMap params)
	{
		super(params);
	}

	/**
	 * @return "1G"
	 */
	public String getGDS()
	{
		return GDS;
	}
}
