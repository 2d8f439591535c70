package com.dalrotia.ocg.standard.business.air.availability.process.sender;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarBoundRequestImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarDate;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.award.CabinInfo;
import com.dalrotia.ocg.standard.access.interfaces.air.award.ClassOfService;
import com.dalrotia.ocg.standard.access.interfaces.air.award.SegmentInfo;
import com.dalrotia.ocg.standard.access.interfaces.air.award.TravelSolutionInfo;
import com.dalrotia.ocg.standard.business.air.availability.factory.AirCommandFactory;
import com.dalrotia.ocg.standard.business.air.availability.factory.AirFactory;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

/**
 * Turns the central system's award calendar response into the UCS DataMap format, and builds the
 * calendar request from the client DataMap. Instances keep state: m_bAtLeastOneDateNotProcessed is
 * only ever set to true, never reset. After one response containing an unprocessed date, the
 * instance keeps reporting true.
 */
public class AwardCalendarAvailabilitySender {
    
    /** Flag that indicates if one date has not been processed or not */
    private boolean m_bAtLeastOneDateNotProcessed = false;
    
    /**
	 * 
     * <code>execute</code> call the necessary command to get the availability calendar 
	 * @param verbHandler Air Availability Calendar VH instance
	 * @param siteContext super set of all data parameters
	 * @param dmIn Incoming DataMap
	 * @param iPosition Data Part Position - for multi-bound
	 * @param dmVerbHandlerConfiguration Data from ascripted VH configuration file
	 * @return Calendar results
	 * @throws CommandException Exception encountered building command
	 */
	public AwardCalendarResponse execute(VerbHandler verbHandler, SiteContext siteContext, DataMap dmIn, int iPosition, DataMap dmVerbHandlerConfiguration) throws CommandException {
		// Get factory based on provider
		AirCommandFactory airCommandFactory = AirFactory.getInstance(GDSTool.getCurrentGDS(siteContext));
		// Get command factory from central system access
		AwardCalendarCommand availChecker = null;
		try {
			// Factories for providers without an award calendar command throw
			// UnsupportedOperationException. It is rethrown as a TechnicalException carrying its
			// message.
			availChecker = airCommandFactory.newAwardCalendarCommand();
		} catch (UnsupportedOperationException uoe) {
			throw new TechnicalException(new Message(2, -1, uoe.getMessage()));
		}
		// build the request
        AwardCalendarRequest awardRequest = buildRequest(dmIn, iPosition, dmVerbHandlerConfiguration);
		// Return the response
		return availChecker.execute(awardRequest, verbHandler);
	}
    
    
	/**
     * 
     * <code>buildResponse</code> Build the flight schedule response<br>
     * @param dmInput when used as ClientRq
     * @param awardCalendarResponse the array of calendar bounds, if any
     * @param iPosition Air Part position - for multi-part trip
     * @return The final response
     * @throws FunctionalException No flight found in the response
     */
    public DataMap buildResponse(DataMap dmInput, AwardCalendarResponse awardCalendarResponse, int iPosition) throws FunctionalException {
        
        DataMap dmResponse = new DataMap();
        
        // Manage the results of calendar search
        if (awardCalendarResponse != null) {
            DataList dlAvail = new DataList();
            
            // The outward is the first calendar to be processed
            AwardCalendarBoundResponse[] arrBounds = awardCalendarResponse.getBounds();
            
            // Process outward response
            AwardCalendarBoundResponse acr = arrBounds[0];
            // Only the first bound is read. This matches buildRequest, which always sends exactly
            // one bound. The search data echoed back is the destination at the same iPosition.
            DataMap dmCalendar = buildBounds(dmInput.getDataList("LIST_DESTINATION").getDataMapAt(iPosition), acr.getDates());
            dlAvail.add(dmCalendar);
            
            // LIST_AVAILABILITY is omitted when there is no response. TRIP_TYPE and LIST_TRAVELLER
            // below are always copied, even when null.
            dmResponse.put("LIST_AVAILABILITY", dlAvail);
        }
        
        // Trip type added to the output dataMap
        String tripType = dmInput.getString("TRIP_TYPE");
        dmResponse.put("TRIP_TYPE", tripType);
        
        // List Travellers forwarded
        DataList dlListTraveller = dmInput.getDataList("LIST_TRAVELLER");
        dmResponse.put("LIST_TRAVELLER", dlListTraveller);
        
        // Cabin available ?
        String strCabin = dmInput.getString("CABIN");
        if (strCabin != null) {
            dmResponse.put("CABIN", strCabin);
        }
        return dmResponse;
    }
    
    
    /**
     * 
     * <code>buildBounds</code> Build the response format for one calendar search
     * @param dmSearchData input datamap with search criteria
     * @param acdArray Response from the central system
     * @return Calendar output according UCS format
     * @throws FunctionalException No flight found in the request
     */
    private DataMap buildBounds (DataMap dmSearchData, AwardCalendarDate [] acdArray) throws FunctionalException {
        
        DataList dlDates = new DataList();
        // Set only when some date yields a non-empty flight list. Dates with no flights are still
        // added to the output.
        boolean isOneFlight = false;
        
        // Process datas for every date, format it at UCS format
        for (int i = 0; i < acdArray.length; i++) {
            AwardCalendarDate oneDate = acdArray[i];
            DataMap dmCurrentDate = new DataMap();
            
            // Date and no flight at all added for every date
            dmCurrentDate.put("DATE", oneDate.getDate());
            
            dmCurrentDate.put("NO_FLIGHT_AT_ALL", Boolean.valueOf(oneDate.hasNoFlight()));
            
            // updated flag for dates not processed
            if (oneDate.isDateNotProcessed()) {
                // This sticky instance flag is read afterwards through
                // getAtLeastOneDateNotProcessed.
                m_bAtLeastOneDateNotProcessed = true;
                dmCurrentDate.put ("DATE_NOT_PROCESSED", Boolean.TRUE);
            }
            else {
                dmCurrentDate.put("DATE_NOT_PROCESSED", Boolean.FALSE);
            }
            
            
            // if flight at all
            // add cabin status
            if (!oneDate.hasNoFlight() && !oneDate.isDateNotProcessed()) {
                // Cabin status
                DataList dlCabinStatus = new DataList();
                // First
                addCabinStatus(dlCabinStatus, "F", oneDate.isFirstNotProposed(), oneDate.isFirstNotAvailable());
                // Business
                addCabinStatus(dlCabinStatus, "B", oneDate.isBusinessNotProposed(), oneDate.isBusinessNotAvailable());
                // Economy
                addCabinStatus(dlCabinStatus, "E", oneDate.isEconomyNotProposed(), oneDate.isEconomyNotAvailable());
                // The cabin status list is attached only to processed dates that have flights. It
                // can be empty, because addCabinStatus skips cabins whose flags are null.
                dmCurrentDate.put("LIST_CABIN_STATUS", dlCabinStatus);
            }
            
            // Build every travel inside the date
            DataList dlListFlight = buildListFlight(oneDate.getFlights());
            
            if (!dlListFlight.isEmpty()) {
                isOneFlight = true;
                dmCurrentDate.put("LIST_FLIGHT", dlListFlight);
            }
            dlDates.add(dmCurrentDate);
        }
        
        // Thrown when no date carries a flight, including when the dates array is empty. Dates
        // that were built are discarded in that case.
        if (!isOneFlight) {
            throw new FunctionalException(new Message(2, 
                    9101,
                    "No flight found in the response sent by Central System"));
        }
        
        // Build the general response
        DataMap dmCalendar = new DataMap();
        dmCalendar.put("LIST_DATE_FLIGHT", dlDates);
        dmCalendar.put("SEARCH_DATA", dmSearchData);
        
        return dmCalendar;
    }
    
    
    /**
     * <code>addCabinStatus</code>add the status of the cabin - proposed/not available
     * @param dlCabinStatus
     * @param strCabin
     * @param bNotProposed First info Flag
     * @param bNotAvailable Second info Flag
     */
    private void addCabinStatus(DataList dlCabinStatus, String strCabin, Boolean bNotProposed, Boolean bNotAvailable) {
        
        // If either flag is null, the cabin is left out of the list entirely.
        if (bNotProposed == null || bNotAvailable == null)
        {
            return;
        }

        DataMap dmCabin = new DataMap();
        dmCabin.put("CABIN", strCabin);
        // Not proposed takes precedence. A cabin flagged both not proposed and not available is
        // reported as NP.
        if (bNotProposed.booleanValue())
        {
            dmCabin.put("STATUS", "NP");
        }
        else if (bNotAvailable.booleanValue())
        {
            dmCabin.put("STATUS", "NA");
        }
        else
        {
            dmCabin.put("STATUS", "A");
        }
        dlCabinStatus.add(dmCabin);
    }

    
    
    /**
     * 
     * <code>buildListFlight</code> Manage flight dedicated to a date
     * @param travelSolutions
     * @return One date with flights
     */
    private DataList buildListFlight(TravelSolutionInfo [] travelSolutions) {
        DataList dlTravel = new DataList();
        
        // A null travel solution array gives an empty list, which counts as no flight for that
        // date.
        for (int i = 0; travelSolutions != null && i < travelSolutions.length; i++) {
            DataMap dmCurrentFlight = new DataMap();
            TravelSolutionInfo currTravel = travelSolutions[i];
            dmCurrentFlight.put("DURATION", currTravel.getFlightDuration());
            
            // Manage segment
            dmCurrentFlight.put("LIST_SEGMENT", buildSegments (currTravel.getSegments()));
            dlTravel.add(dmCurrentFlight);
        }
        return dlTravel;
    }


    /**
     * <code>buildSegments</code> Manage every segment for a flight
     * @param segmentInfoList
     * @return List o segments
     */
    private DataList buildSegments (SegmentInfo [] segmentInfoList) {
        
        // The segment array must be non-null, because its length is read without a check. Segments
        // are kept in the order received.
        DataList dlSegment = new DataList();
        
        // Loop on every segment
        for (int i = 0; i < segmentInfoList.length; i++) 
        {
            DataMap dmCurrentSegment = new DataMap();
            SegmentInfo currSegment = segmentInfoList[i];
            
            // Departure location
            DataMap dmBLocation = new DataMap();
            dmBLocation.put("LOCATION_CODE", currSegment.getDepartureAirport());
            // CITY_CODE carries the airport code, the same value as LOCATION_CODE.
            dmBLocation.put("CITY_CODE", currSegment.getDepartureAirport());
            dmCurrentSegment.put("B_LOCATION", dmBLocation);
            
            // Arrival location
            DataMap dmELocation = new DataMap();
            dmELocation.put("LOCATION_CODE", currSegment.getArrivalAirport());
            dmELocation.put("CITY_CODE", currSegment.getArrivalAirport());
            dmCurrentSegment.put("E_LOCATION", dmELocation);
            
            dmCurrentSegment.put("E_DATE", currSegment.getArrivalDate());
            
            dmCurrentSegment.put("B_DATE", currSegment.getDepartureDate());
            
            // Departure terminal
            String dTerminal = currSegment.getDepartureTerminal();
            if (dTerminal != null)
            {
               dmCurrentSegment.put("B_TERMINAL", dTerminal); 
            }
            
            // Arrival terminal
            String aTerminal = currSegment.getArrivalTerminal();
            if (aTerminal != null) {
                dmCurrentSegment.put("E_TERMINAL", aTerminal);
            }
            
            // Flight number
            String fNumber = currSegment.getFlightNumber();
            if (fNumber != null) {
                dmCurrentSegment.put("FLIGHT_NUMBER", fNumber);
            }
            
            // Marketing company
            String marketingCompanyCode = currSegment.getMarketingCompanyCode();
            if (marketingCompanyCode != null) {
                DataMap dmAirline = new DataMap();
                dmAirline.put("CODE", marketingCompanyCode);
                dmCurrentSegment.put("AIRLINE", dmAirline);
            }
            
            // Operating company
            String operatingCompanyCode = currSegment.getOperatingCompanyCode();
            if (operatingCompanyCode != null) {
                DataMap dmOtherAirline = new DataMap();
                dmOtherAirline.put("CODE", operatingCompanyCode);
                dmCurrentSegment.put("OTHER_AIRLINE", dmOtherAirline);
            }
            
            // Traffic restriction
            String [] restrictions = currSegment.getRestrictionsList();
            // TRAFFIC_RESTRICTION is always present. A null list and an empty list both give
            // false.
            boolean hasRestriction = (restrictions != null && restrictions.length > 0);
            dmCurrentSegment.put("TRAFFIC_RESTRICTION", hasRestriction);
            //String field 
            String onTimePerf = currSegment.getOnTimePerformance(); 
            if (onTimePerf != null) {
                dmCurrentSegment.put("ON_TIME_PERFORMANCE", onTimePerf);
            }    
            
            // boolean field
            Boolean irregularity = currSegment.getIrregularityStatus();
            if (irregularity != null) {
                dmCurrentSegment.put("IRREGULARITY", irregularity); 
            }
            
            // String field
            String accessLevel = currSegment.getAccessLevel();
            if (accessLevel != null) {
                dmCurrentSegment.put("ACCESS_LEVEL", accessLevel); 
            }
            
            Boolean eTicketing = currSegment.getElectronicTicketStatus();
            if (eTicketing != null) {
                dmCurrentSegment.put("E_TICKETING", eTicketing); 
            }
            
            // integer field
            Integer numberOfStop = currSegment.getNumberOfStops();
            if (numberOfStop != null) {
                dmCurrentSegment.put("NUMBER_OF_STOPS", numberOfStop); 
            }
            
            // integer field
            Integer segmentDuration = currSegment.getSegmentDuration();
            if (segmentDuration != null) {
                dmCurrentSegment.put("FLIGHT_TIME", segmentDuration); 
            }
            
            // boolean field
            Boolean meal = currSegment.getMealStatus();
            if (meal != null) {
                dmCurrentSegment.put("MEAL", meal); 
            }
            
            // EQUIPMENT CHANGE - boolean field
            dmCurrentSegment.put("EQUIPMENT_CHANGE", currSegment.getEquipmentChangeStatus());
            // These three status fields are put without a null check, unlike the optional fields
            // around them.
            dmCurrentSegment.put("TIME_CHANGE", currSegment.getTimeChangeStatus());
            dmCurrentSegment.put("LAST_SEAT_AVAILABILITY", currSegment.getLastSeatAvailabilityStatus());
            
            // CODE-SHARE
            String strCodeShareIndicator = currSegment.getCodeShareIndicator();
            if (strCodeShareIndicator != null) {
                dmCurrentSegment.put("CODE_SHARE_INDICATOR", strCodeShareIndicator);
                // OP_FLAG appears only together with a code share indicator. It is never written
                // as false.
                dmCurrentSegment.put("OP_FLAG", Boolean.TRUE);
            }
            
            // Equipment code
            String equipment = currSegment.getEquipmentCode();
            if (equipment != null) {
                DataMap dmEquipment = new DataMap();
                dmEquipment.put("CODE", equipment);
                dmCurrentSegment.put("EQUIPMENT", dmEquipment);
            }
            
            // Manage the List of Cabin information
            CabinInfo[] listCabin = currSegment.getCabins();
            if (listCabin != null && listCabin.length > 0) {
                dmCurrentSegment.put("LIST_CABIN", buildListCabin(listCabin));
            }
            
            dlSegment.add(dmCurrentSegment);
        }
        
        return dlSegment;
    }


    /**
     * <code>buildListCabin</code> Manage every cabin info and RBD data
     * @param cabins
     * @return Every cabin availabilty data generated at UCS format
     */
    private DataList buildListCabin(CabinInfo [] cabins) {
        DataList dlCabins = new DataList();
        // Every Cabin 
        for (int i = 0; i < cabins.length; i++) {
            DataMap dmCurrCabin = new DataMap();
            CabinInfo currCabin = cabins[i];
            
            // Cabin type
            String strCabin = "";
            // Cabin types -1, -2 and -3 map to F, B and E. These are the same codes buildRequest
            // sends through setCabin. Any other value leaves CABIN as an empty string.
            switch (currCabin.getCabinType()) {
                case -3 : {
                    strCabin = "E";
                    break;
                }
                case -2 : {
                    strCabin = "B";
                    break;
                }
                case -1 : {
                    strCabin = "F";
                    break;
                }
            }
            dmCurrCabin.put("CABIN", strCabin);
            
            // Manage RBD information
            dmCurrCabin.put("LIST_RBD", buildRBD(currCabin.getListOfClasses()));
            dlCabins.add(dmCurrCabin);
        }
        return dlCabins;
    }
    
    
    /**
     * 
     * <code>buildRBD</code> RBD data loop
     * @param listRbd
     * @return list of RBD info
     */
    private static DataList buildRBD(ClassOfService [] listRbd) {
        DataList dlRBD = new DataList();
        // Every RBD 
        for (int i = 0; i < listRbd.length; i++) {
            DataMap dmCurrRBD = new DataMap();
            ClassOfService rBD = listRbd[i];
            dmCurrRBD.put("RBD", rBD.getDesignator());
            dmCurrRBD.put("STATUS", rBD.getAvailabilityStatus());
            dlRBD.add(dmCurrRBD);
        }
        return dlRBD;
    }
	
	/**
     * 
     * <code>buildRequest</code> Build the request Calendar
     * @param dmIn one day flight request / Calendar request
     * @param iPosition Air Part position - for multi-part trip
     * @param dmVerbHandlerConfiguration Data from ascripted VH configuration file
     * @return The calendar request to be processed
     * @throws FunctionalException missing traveller or frequent flyer card data
     */
    private AwardCalendarRequest buildRequest(DataMap dmIn, int iPosition, DataMap dmVerbHandlerConfiguration) throws FunctionalException {
        AwardCalendarRequestImpl request = new AwardCalendarRequestImpl();
     
        // Loop the frequent flyer info
        DataList dlFFcard = null;
        DataList dlTraveller = null;
        // Both lists must be present. Only their first entries are used after this check.
        if (!dmIn.isThere("LIST_TRAVELLER") || !dmIn.isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD"))
        {
            throw new FunctionalException(new Message(2, 
                    -1000,
                    "Couldn't get user profile info"));
        }
        
        dlTraveller = dmIn.getDataList("LIST_TRAVELLER");
        DataMap dmTraveller = dlTraveller.getFirstDataMap();
        // Only the first traveller's last name is sent. The passenger count per bound uses the
        // full LIST_TRAVELLER size.
        request.setPassengerName(dmTraveller.getString("LAST_NAME"));
        
        dlFFcard = dmIn.getDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
        DataMap dmFFCard = dlFFcard.getFirstDataMap();
        String strCompanyCode = dmFFCard.getString("COMPANY");
        String strCardNumber = dmFFCard.getString("NUMBER");
        // Both values are trimmed before use, so a whitespace-only company code or card number
        // counts as missing.
        if (strCompanyCode == null || strCompanyCode.trim().length() == 0 || strCardNumber == null
                || strCardNumber.trim().length() == 0) {
            throw new FunctionalException(new Message(2,
                    -1000,
                    "Couldn't get company code or card number from ff card"));
        }
        request.setAirlineCode(strCompanyCode.trim());
        request.setAwardCardNumber(strCardNumber.trim());
        
        // Add tier level from frequent flyer card info
        String strTierLevel = dmFFCard.getString("TIER_LEVEL");
        // A tier level is required as well, and is reported with code -1001.
        if (strTierLevel == null || strTierLevel.trim().length() == 0) {
            throw new FunctionalException(new Message(2, 
                    -1001,
                    "Couldn't get company code or card number from ff card"));
        }
        request.setTierLevel(strTierLevel.trim());
        
        // Cabin requested ?
        // if no cabin information but .properties configuration, add
        // this info to the request
		// else add information to request to extract cabin info from DataMap
        String strCabin = dmIn.getString("CABIN");
        // With no CABIN in the input, -5 is sent only together with the configuration map, and -4
        // when there is none. Any cabin other than F or B, compared case-insensitively, is sent as
        // -3.
        if ( strCabin == null ) {
        	if ( dmVerbHandlerConfiguration != null ) {
        		request.setCabin(-5);
        		request.setVerbHandlerConfiguration(dmVerbHandlerConfiguration);
            } else {
            	request.setCabin(-4);
            }
		} else {
			if ("F".equalsIgnoreCase(strCabin)) {
				request.setCabin(-1);
			} else if ("B".equalsIgnoreCase(strCabin)) {
				request.setCabin(-2);
			} else {
				request.setCabin(-3);
			}
		}

        
        // Build every bound
        DataList dlDest = dmIn.getDataList("LIST_DESTINATION");
        // Only one bound is requested
        int arrSize = 1;
        // Exactly one bound is built, taken from LIST_DESTINATION at iPosition.
        AwardCalendarBoundRequestImpl[] bounds = new AwardCalendarBoundRequestImpl[arrSize];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = new AwardCalendarBoundRequestImpl();
            DataMap dmDestination = dlDest.getDataMapAt(iPosition);
            // departure and arrival airports
            bounds[i].setDepartureAirport(dmDestination.getDataList("LIST_B_LOCATION").getFirstDataMap().getString("LOCATION_CODE"));
            bounds[i].setArrivalAirport(dmDestination.getDataList("LIST_E_LOCATION").getFirstDataMap().getString("LOCATION_CODE"));
            // Calendar start date
            Calendar c = Calendar.getInstance();
            c.setTime(dmDestination.getDate("B_DATE"));
            // The calendar starts MIN_BOUND days before B_DATE. For example, B_DATE on the 10th
            // with MIN_BOUND 3 gives a begin date on the 7th. MIN_BOUND and MAX_BOUND must both be
            // present, since intValue is called on them directly.
            c.add(Calendar.DAY_OF_YEAR, -dmDestination.getInteger("MIN_BOUND").intValue());
            bounds[i].setBeginDate(c.getTime());
            // Backward and forward
            int iCalendarSpan = 1;
            iCalendarSpan += dmDestination.getInteger("MIN_BOUND").intValue();
            iCalendarSpan += dmDestination.getInteger("MAX_BOUND").intValue();
            // The span counts the requested day plus the days before and after it. MIN_BOUND 3 and
            // MAX_BOUND 3 give 1 + 3 + 3 = 7 days, the 7th to the 13th in the example above.
            bounds[i].setCalendarSpan(iCalendarSpan);

            // set Number of passengers
            bounds[i].setNumberOfPassengers(dmIn.getAsDataList("LIST_TRAVELLER").getElementCount());
            
            // preferred airlines
            if (dmDestination.isThere("LIST_FLIGHT_PREFERENCE")) {
                DataList dlAirlinePreference = dmDestination.getDataList("LIST_FLIGHT_PREFERENCE");
                String[] preferredAirlines = new String[dlAirlinePreference.getElementCount()];
                for (int j = 0; j < preferredAirlines.length; j++) {
                    // Preferred airlines keep the order of LIST_FLIGHT_PREFERENCE. An entry
                    // without AIRLINE leaves a null in the array.
                    preferredAirlines[j] = dlAirlinePreference.getDataMapAt(j).getString("AIRLINE");
                }
                bounds[i].setPreferredAirlines(preferredAirlines);
            }
        }
        request.setRequestedBounds(bounds);
        
        return request;
    }

    /**
     * @return the atLeastOneDateNotProcessed
     */
    public boolean getAtLeastOneDateNotProcessed() {
        return m_bAtLeastOneDateNotProcessed;
    }
}
