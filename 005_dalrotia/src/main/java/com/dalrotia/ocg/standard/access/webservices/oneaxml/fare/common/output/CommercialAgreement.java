/*
 * Reads the code share part of a flight from a DataMap: the main codeShareDetails entry and the
 * array of other code shares, each held as a CodeShareDetails of type, airline and flight number.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The code shares of a flight: the main one and the others.
 */
public class CommercialAgreement extends ResponseElement {

	CodeShareDetails codeShareDetails = null;

	CodeShareDetails[] otherCodeShareDetails = null;

	CommercialAgreement(DataMap dataMap) {
		DataMap main = dataMap.getDataMap("codeShareDetails");
		// The main code share stays null when the map has no codeShareDetails entry.
		if (main != null) {
			codeShareDetails = new CodeShareDetails(main);
		}
		otherCodeShareDetails = (CodeShareDetails[]) buildArray(dataMap, "otherCodeShareDetails", CodeShareDetails.class);
	}

	public CodeShareDetails getCodeShareDetails() {
		return codeShareDetails;
	}

	public int getNumberOfOtherCodeShareDetails() {
		return size(otherCodeShareDetails);
	}

	public CodeShareDetails getOtherCodeShareDetails(int index) {
		// There is no bounds or null check here, so keep the index below
		// getNumberOfOtherCodeShareDetails().
		return otherCodeShareDetails[index];
	}

	/**
	 * A code share: its type, airline and flight number.
	 */
	public static class CodeShareDetails extends ResponseElement {

		String codeShareType = null;

		String airlineDesignator = null;

		String flightNumber = null;

		CodeShareDetails(DataMap dataMap) {
			// The map must not be null here; the main entry is only built after a null check.
			codeShareType = dataMap.getString("codeShareType");
			airlineDesignator = dataMap.getString("airlineDesignator");
			flightNumber = dataMap.getString("flightNumber");
		}

		public String getCodeShareType() {
			return codeShareType;
		}

		public String getAirlineDesignator() {
			return airlineDesignator;
		}

		public String getFlightNumber() {
			return flightNumber;
		}
	}
}
