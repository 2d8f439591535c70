package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**

 * This is a PricingFareBase class for Repricing of PNR
 *
 */

public class PricingFareBase extends DataHashMap {

	/** Fare Basis */
	private static final String FARE_BASIS_TAG = "fareBasis";

	/** reference qualifier */
	private static final String REFERENCE_QUALIFIER_TAG = "referenceQualifier";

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
	 */
	public PricingFareBase() {
		// Starts empty. Only newPricingFareBase adds the fareBasis entry, so an object built
		// directly has none.
		super(VerbHandler.buildDataMap());
	}

	/**
	 * static method to get PricingFareBase Object
	 * @param fareBasis
	 * 		object contains fare basis
	 * @return
	 * 		object of PricingFareBase
	 */
	public static PricingFareBase newPricingFareBase(FareBasis fareBasis) {
		PricingFareBase pricingFareBase = new PricingFareBase();
		pricingFareBase.setFareBasis(fareBasis);
		return pricingFareBase;
	}

	/**
	 * method to set Fare Basis
	 * @param fareBasis
	 * 		object contains fare basis
	 * @return
	 * 		void
	 */
	private void setFareBasis(FareBasis fareBasis) {
		// A null fareBasis throws NullPointerException, since getDataMap is called on it.
		put(FARE_BASIS_TAG, fareBasis.getDataMap());
	}

	/**
	 * method to add reference qualifier details
	 * @param refQualifier
	 * 		object contains reference qualifier
	 * @return
	 * 		void
	 */
	public void addReferenceQualifier(PasSegSelection refQualifier) {
		// Uses add rather than put, so several qualifiers can be attached. A null argument throws
		// NullPointerException.
		add(REFERENCE_QUALIFIER_TAG, refQualifier.getDataMap());
	}
}
