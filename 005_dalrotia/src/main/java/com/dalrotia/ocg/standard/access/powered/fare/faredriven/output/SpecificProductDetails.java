/*
 * Holds a product reference and its fare context details, built either empty or from a DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class SpecificProductDetails extends ResponseElement {
	SpecificProductDetails() {
	}

	SpecificProductDetails(final DataMap dataMap) {
		if (dataMap != null) {
			this.productReferences = new ProductReferences(dataMap.getDataMap("productReferences"));
			this.fareContextDetails =
					(FareContextDetails[]) this.buildArray(dataMap, "fareContextDetails", FareContextDetails.class);
			// buildArray yields null when the key is absent or its list is empty, replacing the
			// default empty array; the count is then 0.
			this.numberOfFareContextDetails = this.size(this.fareContextDetails);
		}
	}

	ProductReferences productReferences = null;
	int numberOfFareContextDetails = 0;
	FareContextDetails[] fareContextDetails = new FareContextDetails[0];
}
