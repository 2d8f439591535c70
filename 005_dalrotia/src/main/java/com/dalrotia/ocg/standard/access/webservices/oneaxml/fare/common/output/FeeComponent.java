/*
 * Groups one fee's reference, information and parameters, each built from its own sub-map of the
 * fee's DataMap.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A fee of the reply: its reference, its information (requester, type, amount) and parameters.
 */
public class FeeComponent extends ResponseElement {

	public FeeReference feeReference = null;

	public FeeInformation feeInformation = null;

	public FeeParameters feeParameters = null;

	public FeeComponent() {
	}

	/**
	 * @param dataMap the fee, or null
	 */
	public FeeComponent(DataMap dataMap) {
		if (dataMap != null) {
			// With a non-null map, all three parts are always created, even when their key is
			// missing; they then keep null fields.
			feeReference = new FeeReference(dataMap.getDataMap("feeReference"));
			feeInformation = new FeeInformation(dataMap.getDataMap("feeInformation"));
			feeParameters = new FeeParameters(dataMap.getDataMap("feeParameters"));
		}
	}
}
