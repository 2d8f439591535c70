/*
 * Turns the documents of a reprice request into TicketInfo entries on the query, one per document
 * in index order. Each number loses its first hyphen and is cut to 13 characters. Each entry gets
 * the first document's ticket type, an RTF override when that passenger's option is true, and a PI
 * or PA passenger reference.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.TicketInfo;

public abstract class RepriceQueryFiller extends QueryFiller
{
    protected static Integer DOCUMENT_NUMBER_MAX_LENGTH = 13;
	// #####
	// PROCESS METHOD
	// #####

	// ##
	// PROCESS : Processing of tickets associated with a repricing
	// ##
	protected RepriceQuery processTicketInfo(RepriceItineraryRequestInterface request, RepriceQuery repriceQuery)
	{
		// Read once from document 0 and applied to every ticket.
		String ticketType = request.getTicketType(0);
		CommonTicketInfoRequestInterface criRequest = request;
		for (int index = 0, 
				numberOfDocuments = criRequest.getNumberOfDocuments(); 
				index < numberOfDocuments; 
				index++)
		{
			String number = request.getTicketNumberAt(index);
			number = number.replaceFirst("-", "");
			// For example, 123-45678901234 becomes 12345678901234, which has fourteen characters,
			// and is then cut to 1234567890123.
			if(number.length() > DOCUMENT_NUMBER_MAX_LENGTH.intValue())
            {
                number = number.substring(0, DOCUMENT_NUMBER_MAX_LENGTH.intValue());
            }

			String paxIndicator = request.getPaxIndicatorAt(index);
			String passengerTatoo = request.getTicketTravellerReferenceAt(index);

			TicketInfo ticketInfo = TicketInfo.newTicketInfo(number, ticketType);

			addRTFOption(request, ticketInfo, passengerTatoo);
			updateTicketInfoWithPaxAssociation(ticketInfo, paxIndicator, passengerTatoo);

			repriceQuery.addTicketInfo(ticketInfo);
		}
		return repriceQuery;
	}

	protected void updateTicketInfoWithPaxAssociation(TicketInfo ticketInfo, String type, String travellerTattoo)
	{
		if ("INF".equalsIgnoreCase(type))
		{
			ticketInfo.addTravellerTatoo(travellerTattoo, "PI");
		}
		else
		{
			ticketInfo.addTravellerTatoo(travellerTattoo, "PA");
		}
	}


	void addRTFOption(RepriceItineraryRequestInterface request, TicketInfo ticketInfo, String passengerTattoo)
	{
		// The passenger tattoo must be a decimal integer; otherwise Integer.valueOf throws
		// NumberFormatException.
		Integer pasTattooId = Integer.valueOf(passengerTattoo);
		Boolean option = request.getRTFOptionWithPassengerTattoo(pasTattooId);

		// A null option means none was given for that passenger; only true adds RTF.
		if (option != null)
		{
			if (option.booleanValue())
				ticketInfo.addOverridePaxInformation("RTF");
		}
	}
}
