/*
 * Holds a fare product's cabin product, fare product detail, corporate ids and break point. The
 * no-argument constructor leaves every field empty for the parsing handler to fill, while the
 * DataMap constructor copies the same data out of an already built map.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class ProductInformation extends ResponseElement {

	CabinProduct cabinProduct = null;

	FareProductDetail fareProductDetail = null;

	int numberOfCorporateIds = 0;

	String[] corporateId = null;

	/** @see ProductInformation#getBreakPoint() */
	String breakPoint = null;

	/** constructor */
	ProductInformation() {
	}

	/** constructor */
	ProductInformation(DataMap prdInf) {
		if (prdInf != null) {
			cabinProduct = new CabinProduct(prdInf.getDataMap("cabinProduct"));
			fareProductDetail = new FareProductDetail(prdInf.getDataMap("fareProductDetail"));
			corporateId = buildStringArray(prdInf, "corporateId");
			// The count is derived from the built array, so it stays 0 when no corporateId entries
			// are present.
			numberOfCorporateIds = size(corporateId);
			breakPoint = prdInf.getString("breakPoint");
		}
	}

	/** BreakPoint information */
	public String getBreakPoint() {
		return breakPoint;
	}

	/**
	 * <p>
	 * fare product detail
	 */
	static class FareProductDetail implements Serializable {

		String fareBasis = null;
		String passengerType = null;

		String[] fareTypes = null;
		int numberOfFareTypes = 0;

		/** default constructor */
		FareProductDetail() {
		}

		/** constructor */
		FareProductDetail(DataMap fareProDet) {
			if (fareProDet != null) {
				fareBasis = fareProDet.getString("fareBasis");
				passengerType = fareProDet.getString("passengerType");
				// FareProductDetail is a static nested class with no ProductInformation of its
				// own, so it creates a throwaway instance to reach the inherited buildStringArray
				// and size helpers.
				fareTypes = new ProductInformation().buildStringArray(fareProDet, "fareType");
				numberOfFareTypes = new ProductInformation().size(fareTypes);
			}
		}
	}
}
