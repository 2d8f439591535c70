/*
 * Holds a fee parameter's type and description, read from the keys of the same name; a null map,
 * or the no-argument constructor, leaves both null.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A parameter of a fee: its type and value.
 */
public class FeeParameter extends ResponseElement {

	public String feeParameterType = null;

	public String feeParameterDescription = null;

	public FeeParameter() {
	}

	FeeParameter(DataMap dataMap) {
		if (dataMap != null) {
			feeParameterType = dataMap.getString("feeParameterType");
			feeParameterDescription = dataMap.getString("feeParameterDescription");
		}
	}
}
