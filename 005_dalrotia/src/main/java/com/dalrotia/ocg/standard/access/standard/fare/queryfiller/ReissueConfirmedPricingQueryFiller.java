/*
 * Builds a reissue confirmed pricing query that holds only ticket entries and returns its data
 * map. Its ticket step keeps each document's own ticket type. Unlike the RepriceQueryFiller
 * version, it does not truncate numbers, add RTF or attach passenger references.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.ReissueConfirmedPricingQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.TicketInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ReissueConfirmedPricingQueryFiller extends RepriceQueryFiller
{
	
	public DataMap processRequest(ReissueConfirmedPricingRequestInterface request)
	{
		RepriceQuery query = ReissueConfirmedPricingQuery.newReissueConfirmedPricingQuery();
		query = processTicketInfo(request, query);

		return query.getDataMap();
	}

	@Override
	protected RepriceQuery processTicketInfo(RepriceItineraryRequestInterface request, RepriceQuery repriceQuery)
	{
		CommonTicketInfoRequestInterface criRequest = request;
		criRequest.getNumberOfDocuments();
		for (int index = 0, 
				numberOfDocuments = criRequest.getNumberOfDocuments(); 
				index < numberOfDocuments; 
				index++)
		{
			String number = request.getTicketNumberAt(index);
			// Only the first hyphen is removed, so 123-4567890123 becomes 1234567890123. The
			// ticket number must be non-null.
			number = number.replaceFirst("-", "");

			TicketInfo ticketInfo = TicketInfo.newTicketInfo(number, criRequest.getTicketType(index));
			repriceQuery.addTicketInfo(ticketInfo);
		}
		return repriceQuery;
	}

}
