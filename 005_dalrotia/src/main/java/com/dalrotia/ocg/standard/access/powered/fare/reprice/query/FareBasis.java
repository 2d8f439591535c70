package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *
 * This is a FareBasis class for Repricing of PNR
 *
 */

public class FareBasis extends DataHashMap {

	/** FareBasis details */
	private static final String FARE_BASIS_DETAILS = "fareBasisDetails";

	/** rate tariff class */
	private static final String RATE_TARIFF_CLASS = "rateTariffClass";

	/** fare basis details */
	private DataMap m_fareBasisDetails = null;

	/**
	 * method to buildDataMap
	 * @return
	 * 		map of type DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}

	/**
	 * constructor
	 * @param fareBasis
	 * 		string containing fareBasis
	 */
	public FareBasis(String fareBasis) {
		// The string is nested one level down: newFareBasis("ABC") builds { fareBasisDetails: {
		// rateTariffClass: "ABC" } }.
		super(VerbHandler.buildDataMap());
		m_fareBasisDetails = buildDataMap();
		m_fareBasisDetails.put(RATE_TARIFF_CLASS, fareBasis);
		put(FARE_BASIS_DETAILS, m_fareBasisDetails);
	}

	/**
	 * static method to get FareBasis Object
	 * @param fareBasisStr
	 * 		string containing fareBasis
	 * @return
	 * 		object of FareBasis
	 */
	public static FareBasis newFareBasis(String fareBasisStr) {
		// No checks here; a null or empty string is passed to the constructor as given.
		return new FareBasis(fareBasisStr);
	}
}
