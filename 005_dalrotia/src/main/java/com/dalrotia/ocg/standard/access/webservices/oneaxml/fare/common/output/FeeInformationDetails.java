/*
 * Holds four strings of a fee: its type, amount type, amount and currency, each read from the key
 * of the same name. A null map leaves them all null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Type, sign, amount and currency of a fee.
 */
public class FeeInformationDetails extends ResponseElement {

	public String feeType = null;

	public String feeAmountType = null;

	public String feeAmount = null;

	public String feeCurrency = null;

	public FeeInformationDetails() {
	}

	FeeInformationDetails(DataMap dataMap) {
		if (dataMap != null) {
			feeType = dataMap.getString("feeType");
			feeAmountType = dataMap.getString("feeAmountType");
			feeAmount = dataMap.getString("feeAmount");
			feeCurrency = dataMap.getString("feeCurrency");
		}
	}
}
