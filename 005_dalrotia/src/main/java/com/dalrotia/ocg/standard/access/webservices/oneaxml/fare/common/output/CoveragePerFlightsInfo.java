/*
 * Builds a covered bound from a DataMap: one reference read from "numberOfItemsDetails", and the
 * covered legs built as an array from "lastItemsDetails".
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A bound covered by a service and its legs.
 */
public class CoveragePerFlightsInfo extends ResponseElement {

	NumberOfItemsDetails numberOfItemsDetails = null;

	LastItemsDetails[] lastItemsDetails = null;

	/**
	 * The map must not be null, since it is read without a check; a missing "numberOfItemsDetails"
	 * still gives a NumberOfItemsDetails, with null fields.
	 */
	CoveragePerFlightsInfo(DataMap dataMap) {
		numberOfItemsDetails = new NumberOfItemsDetails(dataMap.getDataMap("numberOfItemsDetails"));
		lastItemsDetails = (LastItemsDetails[]) buildArray(dataMap, "lastItemsDetails", LastItemsDetails.class);
	}

	public NumberOfItemsDetails getNumberOfItemsDetails() {
		return numberOfItemsDetails;
	}

	public LastItemsDetails[] getLastItemsDetails() {
		return lastItemsDetails;
	}

	/**
	 * There is no bounds check, so an index outside the array, or a null array, throws.
	 */
	public LastItemsDetails getLastItemsDetailsAtIndex(int index) {
		return lastItemsDetails[index];
	}

	/**
	 * The reference of the bound.
	 */
	public static class NumberOfItemsDetails extends ResponseElement {

		String referenceQualifier = null;

		String refNum = null;

		NumberOfItemsDetails(DataMap dataMap) {
			if (dataMap != null) {
				referenceQualifier = dataMap.getString("referenceQualifier");
				refNum = dataMap.getString("refNum");
			}
		}

		public String getReferenceQualifier() {
			return referenceQualifier;
		}

		public String getRefNum() {
			return refNum;
		}
	}
}
