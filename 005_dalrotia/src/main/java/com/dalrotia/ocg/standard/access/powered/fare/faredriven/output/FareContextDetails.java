/*
 * Holds the requested segment info and connection context details for one fare context, decoded
 * from a DataMap or filled field by field by the parser handlers.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareContextDetails extends ResponseElement {

	RequestedSegmentInfo requestedSegmentInfo = null;

	int numberOfCnxContextDetails = 0;

	CnxContextDetails[] cnxContextDetails = null;

	FareContextDetails() {
		super();
	}

	FareContextDetails(DataMap data) {
		super();
		// Null data leaves all fields at their defaults; the count is the size of the decoded
		// array.
		if (data != null) {
			requestedSegmentInfo = new RequestedSegmentInfo(data
					.getDataMap("requestedSegmentInfo"));

			Object arrayOfObjectDecoded = null;
			arrayOfObjectDecoded = buildArray(data,
					"cnxContextDetails",
					CnxContextDetails.class);
			cnxContextDetails = ((CnxContextDetails[]) arrayOfObjectDecoded);
			numberOfCnxContextDetails = size(cnxContextDetails);
		}
	}

}
