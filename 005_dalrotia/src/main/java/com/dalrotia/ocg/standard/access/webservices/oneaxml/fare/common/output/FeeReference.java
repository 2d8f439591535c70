/*
 * Holds a fee's reference type and number, read from "referenceType" and "feeRefNumber"; a null
 * map leaves both null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The reference of a fee.
 */
public class FeeReference extends ResponseElement {

	public String referenceType = null;

	public String feeRefNumber = null;

	public FeeReference() {
	}

	FeeReference(DataMap dataMap) {
		if (dataMap != null) {
			referenceType = dataMap.getString("referenceType");
			feeRefNumber = dataMap.getString("feeRefNumber");
		}
	}
}
