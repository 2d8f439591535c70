/*
 * Wraps the array of a fee's parameters, built by buildArray from the "feeParameter" entries.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The parameters of a fee.
 */
public class FeeParameters extends ResponseElement {

	public FeeParameter[] feeParameter = null;

	public FeeParameters() {
	}

	FeeParameters(DataMap dataMap) {
		if (dataMap != null) {
			feeParameter = (FeeParameter[]) buildArray(dataMap, "feeParameter", FeeParameter.class);
		}
	}

	/**
	 * Counts through size, so callers can check the count before indexing the array.
	 */
	public int getNumberOfFeeParameter() {
		return size(feeParameter);
	}
}
