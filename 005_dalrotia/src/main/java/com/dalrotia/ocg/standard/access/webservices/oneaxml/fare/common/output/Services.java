/*
 * Holds the reference and status strings of one service read from a DataMap; a null map leaves
 * both null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A service of a fare family: its reference and status.
 */
public class Services extends ResponseElement {

	String reference = null;

	String status = null;

	Services(DataMap dataMap) {
		if (dataMap != null) {
			reference = dataMap.getString("reference");
			status = dataMap.getString("status");
		}
	}

	public String getReference() {
		return reference;
	}

	public String getStatus() {
		return status;
	}
}
