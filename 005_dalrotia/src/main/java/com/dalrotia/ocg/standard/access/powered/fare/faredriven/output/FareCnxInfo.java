package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareCnxInfo extends ResponseElement {

	int numberOfCabinProduct = 0;

	CabinProduct[] cabinProduct = null;

	ContextDetails contextDetails = null;

	FareCnxInfo() {
		super();
	}

	/**
	 * Cabin products come from the "cabinProduct" entry. Null data leaves every field at its
	 * default.
	 */
	FareCnxInfo(DataMap data) {
		super();
		if (data != null) {
			Object arrayOfObjectDecoded = null;
			arrayOfObjectDecoded = buildArray(data,
					"cabinProduct", CabinProduct.class);
			cabinProduct = ((CabinProduct[]) arrayOfObjectDecoded);
			// The count always matches the array built above.
			numberOfCabinProduct = size(cabinProduct);
		}
	}
}
