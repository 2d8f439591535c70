/*
 * Response data holding a ticket's additional fare details and discount details, with a count of
 * discount entries. The DataMap constructor builds both from sub-entries and derives the count
 * from the resulting array.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketInfos extends ResponseElement
{

	private static final long serialVersionUID = 1L;

	TicketInfos()
	{
		additionalFareDetails = null;
		discountDetails = null;
		numberOfDiscountDetails = 0;
	}

	TicketInfos(DataMap datamap)
	{
		additionalFareDetails = null;
		discountDetails = null;
		numberOfDiscountDetails = 0;
		if (datamap != null)
		{
			// A non-null map always yields a non-null additionalFareDetails object, whatever the
			// sub-map holds.
			additionalFareDetails = new AdditionalFareDetails(datamap.getDataMap("additionalFareDetails"));
			discountDetails = (DiscountDetails[])buildArray(datamap, "discountDetails", com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.DiscountDetails.class);
			// The count is read from the built array, so it always matches the array's length.
			numberOfDiscountDetails = size(discountDetails);
		}
	}

	AdditionalFareDetails additionalFareDetails;
	DiscountDetails discountDetails[];
	int numberOfDiscountDetails;
}
