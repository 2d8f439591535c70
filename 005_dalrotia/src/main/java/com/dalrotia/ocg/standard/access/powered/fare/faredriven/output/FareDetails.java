/*
 * Holds one fare detail entry: a segment reference, its groups of fares and the passenger-segment
 * monetary information. It is built empty for the parser or decoded from a DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareDetails extends ResponseElement {

	RefODR segmentRef = null;

	int numberOfGroupOfFares = 0;

	GroupOfFares[] groupOfFares = null;

	MonetaryInformation psgSegMonetaryInformation = null;

	FareDetails() {
		super();
	}

	public FareDetails(DataMap data) {
		super();
		// Null data leaves every field at its default; numberOfGroupOfFares follows the decoded
		// array's size.
		if (data != null) {
			segmentRef = new RefODR(data.getDataMap("segmentRef"));

			Object arrayOfObjectDecoded = null;
			arrayOfObjectDecoded = buildArray(data,
					"groupOfFares",
					GroupOfFares.class);
			groupOfFares = (GroupOfFares[]) arrayOfObjectDecoded;
			numberOfGroupOfFares = size(groupOfFares);

			psgSegMonetaryInformation = new MonetaryInformation(data.getDataMap("psgSegMonetaryInformation"));
		}
	}
	
	public GroupOfFares[] getGroupOfFares() {
		// Returns the field itself, so callers see and share the same array.
		return groupOfFares;
	}
}
