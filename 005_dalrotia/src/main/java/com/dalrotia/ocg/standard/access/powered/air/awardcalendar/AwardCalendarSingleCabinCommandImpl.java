/*
 * Turns one award calendar request into a nested DataMap for the PoweredAir_MultiAvailability
 * message, then wraps the reply in an AwardCalendarSingleCabinResponseImpl. buildRequest keeps the
 * request in a field, so buildResponse can hand it over together with the reply. The message holds
 * fixed function codes, the traveller's surname and frequent-traveller data, and one
 * requestSection entry for each requested bound. Each entry carries that bound's date, airports,
 * passenger count, optional preferred airlines, cabin option and a fixed list of four options.
 * Only cabin codes -1, -2 and -3 restrict the search to one cabin.
 */
package com.dalrotia.ocg.standard.access.powered.air.awardcalendar;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;

public class AwardCalendarSingleCabinCommandImpl extends PoweredCommand implements AwardCalendarCommand {
	/**
	 * Common format of the date.
	 */
	private SimpleDateFormat m_dateSDF = new SimpleDateFormat("ddMMyy");


	/**
	 * The request.
	 */
	private AwardCalendarRequest m_awardRequest;

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#buildRequest(com.dalrotia.ocg.standard.access.Request, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
		// Builds a PoweredAir_MultiAvailability request for a single cabin
		m_awardRequest = (AwardCalendarRequest)request;
		// The root map holds only the message-named map, and every field below goes into
		// dmAwardRequest.
		DataMap dmRequest = VerbHandler.buildDataMap();
		DataMap dmAwardRequest = VerbHandler.buildDataMap();
		dmRequest.put("PoweredAir_MultiAvailability", dmAwardRequest);
		
		DataMap dmActionDetails = VerbHandler.buildDataMap();
		dmAwardRequest.put("messageActionDetails", dmActionDetails);
		
		DataMap dmFuncDetails = VerbHandler.buildDataMap();
		dmActionDetails.put("functionDetails", dmFuncDetails);
		// These function codes are constants and are the same for every request.
		dmFuncDetails.put("businessFunction", "1");
		dmFuncDetails.put("actionCode", "48");

		DataMap dmTraveller = VerbHandler.buildDataMap();
		dmAwardRequest.put("frequentTraveller", dmTraveller);
		
		DataMap dmTravellerDetails = VerbHandler.buildDataMap();
		dmTraveller.put("travellerDetails", dmTravellerDetails);
		
		DataMap dmPaxDetails = VerbHandler.buildDataMap();
		dmTravellerDetails.put("paxDetails", dmPaxDetails);
		// The passenger name is sent as the surname field.
		dmPaxDetails.put("surname", m_awardRequest.getPassengerName());

		DataMap dmTravellerId = VerbHandler.buildDataMap();
		dmTraveller.put("travelleridentification", dmTravellerId);
		
		DataMap dmFrequentTravellerDetails = VerbHandler.buildDataMap();
		dmTravellerId.put("frequentTravellerDetails", dmFrequentTravellerDetails);
		
		// The airline code is used twice: here as the frequent-traveller carrier, and again below
		// as the argument of the BIA option.
		dmFrequentTravellerDetails.put("carrier", m_awardRequest.getAirlineCode());
		
		dmFrequentTravellerDetails.put("number", m_awardRequest.getAwardCardNumber());
		dmFrequentTravellerDetails.put("priorityCode", m_awardRequest.getTierLevel());
		
		// If the request has no bounds, the requestSection list is left out entirely. The message
		// then carries only the action details and the traveller data.
		AwardCalendarBoundRequest bounds[] = m_awardRequest.getRequestedBounds();
		if (bounds!= null) {
			DataList dlBounds = new DataList();
			dmAwardRequest.put("requestSection", dlBounds);
			
			for (int i=0; i< bounds.length; i++) {
				DataMap dmBound = VerbHandler.buildDataMap();
				dlBounds.add(dmBound);
				DataMap dmAvailInfo = VerbHandler.buildDataMap();
				dmBound.put("availabilityProductInfo", dmAvailInfo);
				DataMap dmAvailDetails = VerbHandler.buildDataMap();
				dmAvailInfo.put("availabilityDetails", dmAvailDetails);
				// The date is written as two digits each for day, month and year, using the shared
				// ddMMyy formatter.
				dmAvailDetails.put("departureDate", m_dateSDF.format(bounds[i].getBeginDate()));
				DataMap dmDepartureInfo = VerbHandler.buildDataMap();
				dmAvailInfo.put("departureLocationInfo", dmDepartureInfo);
				dmDepartureInfo.put("cityAirport", bounds[i].getDepartureAirport());
				DataMap dmArrivalInfo = VerbHandler.buildDataMap();
				dmAvailInfo.put("arrivalLocationInfo", dmArrivalInfo);
				dmArrivalInfo.put("cityAirport", bounds[i].getArrivalAirport());
				
				DataMap dmPaxNumber = VerbHandler.buildDataMap();
				dmBound.put("numberOfSeatsInfo", dmPaxNumber);
				// The passenger count is stored as an Integer, not as text.
				dmPaxNumber.put("numberOfPassengers", Integer.valueOf(bounds[i].getNumberOfPassengers()));
				//optionnal preferred airlines
				if (bounds[i].getPreferredAirlines()!= null) {
					// putSubDataList creates the list under its key and returns it. An empty
					// preferred-airline array therefore still adds an empty airlineOrFlightOption
					// list.
					DataList dlPreferredAirlines = dmBound.putSubDataList("airlineOrFlightOption");
					for (int j=0; j< bounds[i].getPreferredAirlines().length; j++) {
						DataMap dmPreferredAirline = VerbHandler.buildDataMap();
						DataMap dmFlightId  = VerbHandler.buildDataMap();
						dmPreferredAirline.put("flightIdentification", dmFlightId);
						dmFlightId.put("airlineCode", bounds[i].getPreferredAirlines()[j]);
						dlPreferredAirlines.add(dmPreferredAirline);
					}
				} 
				
				DataMap dmCabinOption = VerbHandler.buildDataMap();
				dmBound.put("cabinOption", dmCabinOption);
				DataMap dmCabinDesignation = VerbHandler.buildDataMap();
				dmCabinOption.put("cabinDesignation", dmCabinDesignation);
				// other cabin values: do not set the value
				int iCabin = 0;
				// The cabin comes from the request, not from the bound, so every bound gets the
				// same value. -3 maps to 3, -2 to 2 and -1 to 1. Any other code, such as -4 or -5,
				// leaves iCabin at 0.
				switch (m_awardRequest.getCabin()) {
				case -3:
					iCabin = 3;
					break;
				case -2:
					iCabin = 2;
					break;
				case -1:
					iCabin = 1;
					break;
				default:
					break;
				}
				// With iCabin at 0 the cabin designation map stays empty, and the cabin is not
				// restricted.
				if (iCabin!=0)
					dmCabinDesignation.put("cabinClassOfServiceList", Integer.valueOf(iCabin));
				// orderClassesByCabin is set whatever the cabin value is.
				dmCabinOption.put("orderClassesByCabin", "702");
				
				DataMap dmOptions = VerbHandler.buildDataMap();
				dmBound.put("availabilityOptions", dmOptions);
				DataMap dmTypeOfRequest = VerbHandler.buildDataMap();
				dmOptions.put("productTypeDetails", dmTypeOfRequest);
				dmTypeOfRequest.put("typeOfRequest", "TN");
				
				// Four options are added in a fixed order. Only BIA and ACA take values from the
				// request: the airline code and the bound's calendar span.
				DataList dlOptions = dmOptions.putSubDataList("optionInfo");
				DataMap dmOption;
				dmOption = VerbHandler.buildDataMap();
				dmOption.put("type", "BIA");
				dmOption.put("arguments", m_awardRequest.getAirlineCode());
				dlOptions.add(dmOption);

				dmOption = VerbHandler.buildDataMap();
				dmOption.put("type", "RED");
				dmOption.put("arguments", "RE");
				dlOptions.add(dmOption);
				
				dmOption = VerbHandler.buildDataMap();
				dmOption.put("type", "ACA");
				// The calendar span is read per bound, so bounds may use different spans.
				dmOption.put("arguments", Integer.valueOf(bounds[i].getCalendarSpan()));
				dlOptions.add(dmOption);

				dmOption = VerbHandler.buildDataMap();
				dmOption.put("type", "NBJ");
				dmOption.put("arguments", Integer.valueOf(1));
				dlOptions.add(dmOption);
			} //for (int i=0; i< bounds.length; i++) 
		}
		// The returned map is the root that holds the message-named map.
		return dmRequest;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	protected Response buildResponse(DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		// m_awardRequest is set only by buildRequest, so buildRequest must run first on this
		// instance.
		return new AwardCalendarSingleCabinResponseImpl(dataMap, m_awardRequest);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand#execute(com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest, com.dalrotia.ocg.util.api.VerbHandler)
	 */
	@Override
	public AwardCalendarResponse execute(AwardCalendarRequest awardCalendarRequest, VerbHandler verbHandler) throws CommandException {
		// The cast holds because buildResponse always builds an
		// AwardCalendarSingleCabinResponseImpl.
		return (AwardCalendarResponse) super.execute(awardCalendarRequest, verbHandler);
	}
}
