/*
 * Holds a recommendation item and its product details, built either empty or from a DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class SpecificRecDetails extends ResponseElement {
	SpecificRecDetails() {
	}

	SpecificRecDetails(final DataMap dataMap) {
		if (dataMap != null) {
			this.specificRecItem = new SpecificRecItem(dataMap.getDataMap("specificRecItem"));
			this.specificProductDetails = (SpecificProductDetails[]) this.buildArray(dataMap, "specificProductDetails",
					SpecificProductDetails.class);
			// A missing or empty specificProductDetails list leaves the array null and the count
			// 0, because buildArray returns null then.
			this.numberOfSpecificProductDetails = this.size(this.specificProductDetails);
		}
	}

	SpecificRecItem specificRecItem = null;
	int numberOfSpecificProductDetails = 0;
	SpecificProductDetails[] specificProductDetails = new SpecificProductDetails[0];
}
