/*
 * Holds the fee identification string and its details; the details are read from a nested map that
 * is also keyed "feeInformation".
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The requester of a fee and its details, found in an inner "feeInformation".
 */
public class FeeInformation extends ResponseElement {

	public String feeIdentification = null;

	public FeeInformationDetails feeInformationDetails = null;

	public FeeInformation() {
	}

	FeeInformation(DataMap dataMap) {
		if (dataMap != null) {
			feeIdentification = dataMap.getString("feeIdentification");
			// The details are created whenever the outer map exists, with null fields if the inner
			// key is absent.
			feeInformationDetails = new FeeInformationDetails(dataMap.getDataMap("feeInformation"));
		}
	}
}
