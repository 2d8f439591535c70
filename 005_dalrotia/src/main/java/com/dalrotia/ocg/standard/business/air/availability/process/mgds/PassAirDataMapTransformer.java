/*
 * Converts a pass-air availability response into a result DataMap whose LIST_AVAILABILITY sub-map
 * holds one LIST_SEGMENT list of segment maps. setResponse wraps the incoming map in a
 * PassAirResponse for the given GDS code and must be called before any other public method;
 * otherwise m_passAirResponse is still null. transformDataMap then walks the flights under segment
 * index 0 and skips any flight that has a cancelled segment. For each remaining segment,
 * createSegment runs a chain of setters that each read one field and write a key only when the
 * value is non-null and non-empty. The token and error accessors delegate to the same wrapped
 * response.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PassAirDataMapTransformer {

    /**
     * Set by setResponse and read by every other method, so one transformer instance holds one
     * response at a time.
     */
    private PassAirResponse m_passAirResponse;

    private DataMap inputDm;
    /**
     * Result tree rebuilt by initialize on each transform call; list_availabilityDL is the
     * LIST_SEGMENT list inside it, kept as a field so transform can append to it directly.
     */
    private DataMap dM1aRES;
    private DataList list_availabilityDL;

    /**
     * Used as the outer index for every response lookup, so only the first group of flights in the
     * response is ever read.
     */
    private static final int ZERO = 0;
    private static final String Y = "Y";
    private static final String N = "N";
    private static final String M = "M";
    private static final String ET = "ET";
    private static final String EN = "EN";
    /**
     * Fixed value added to LIST_INDICATOR by setCodeShare whenever an operating carrier code is
     * present.
     */
    private static final String AIRLINE_CODE = "701";
    
    private static final Logger s_logger = LoggerFactory.getLogger(PassAirDataMapTransformer.class);

    public PassAirDataMapTransformer() {
        super();
    }
    
    /**
     * Replaces any earlier response; results from an earlier transformDataMap call keep referring
     * to their own maps.
     */
    public void setResponse(DataMap inputDm,String strGDSCode){
        this.inputDm = inputDm;
        m_passAirResponse = new PassAirResponse(strGDSCode);
        m_passAirResponse.setResponse(this.inputDm);
    }

    public boolean getResponseCode(){
        return m_passAirResponse.getResponseCode();
    }
    
    public DataMap transformDataMap(){
        return transform();
    }
   
    /**
     * Returns null when the token is null or empty, so callers only need a null check to see
     * whether more flights can be requested.
     */
    public String getMoreFlightsToken(){   
        if(isValid(m_passAirResponse.getMoreFlightsToken())){
            return m_passAirResponse.getMoreFlightsToken();
        }
        return null;
    }
    
    public int getNumberOfErrorMessages() {
		return m_passAirResponse.getNumberOfErrorMessages();
    }

	/**
	 * Any exception from the lookup, such as an index outside the error list, is logged at info
	 * level and replaced by a fixed fallback code, so callers always get a string back.
	 */
	public String getErrorCode(int errorIndex) {
		try {
			return m_passAirResponse.getErrorCode(errorIndex);
		} catch (Exception exc) {
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Unable to get pass air response error code",
						exc);
			}
			return "XX0013";
		}
	}
	
    /**
     * Creates a fresh result map and links the empty segment list into it before any segment is
     * added; segments added to list_availabilityDL then appear in the returned tree because the
     * same list object is stored there.
     */
    private void initialize() {
        dM1aRES = VerbHandler.buildDataMap();
        list_availabilityDL = new DataList();
        
       DataMap listAvailabilityDM = dM1aRES.putSubDataMap("LIST_AVAILABILITY");
       listAvailabilityDM.put("LIST_SEGMENT", list_availabilityDL);
                
    }

    /**
     * A flight contributes all of its segments or none of them. A cancelled segment, meaning an
     * indicator equal to "Y" in any case, drops the whole flight, and only the first segment of
     * each kept flight carries ITEM_ID.
     */
    private DataMap transform() {
         initialize();

        int segmentIndex = ZERO;
		// With zero flights the loop does not run and the returned tree holds an empty
		// LIST_SEGMENT.
		int noOfFlights = m_passAirResponse.getNoOfFlights(segmentIndex);

        for (int flightIndex = 0; flightIndex < noOfFlights; flightIndex++) {
			boolean isCancelled = false;
            int elementSize = m_passAirResponse.getSegmentDLSizeAtIndex(segmentIndex,
					flightIndex);
            // a flight with any cancelled segment is skipped entirely
            for (int preSegIndex = 0; preSegIndex < elementSize; preSegIndex++) {
				if (Y.equalsIgnoreCase(m_passAirResponse
						.getCancelledIndicator(segmentIndex, flightIndex,
								preSegIndex))) {
                	isCancelled = true;
                	break;
                }
			}

			if (!isCancelled) {
				// The segment count is fetched again on each pass; it matches elementSize, which
				// was read for the same flight.
				for (int segIndex = 0; segIndex < m_passAirResponse
						.getSegmentDLSizeAtIndex(segmentIndex, flightIndex); segIndex++) {
					DataMap segmentDM = createSegment(flightIndex, segIndex);
					
					if (segIndex == 0) {
						setItemId(flightIndex, segmentDM);
					}
					list_availabilityDL.add(segmentDM);
				}
            }
        }

        return dM1aRES;
    }

    /**
     * Shared emptiness test: null and "" both count as absent, so the setters leave the key out
     * and never write an empty value.
     */
    private boolean isValid(String toCheck) {
        return ((toCheck != null) && (toCheck.length() > 0));
    }

    /**
     * Each setter writes its own keys into segmentDM, so the order below only fixes the order in
     * which the keys are inserted.
     */
    private DataMap createSegment(int flightIndex, int segmentIndex) {
        DataMap segmentDM = VerbHandler.buildDataMap();

        setRbdList(flightIndex, segmentIndex, segmentDM);
        setFlightNumber(flightIndex, segmentIndex, segmentDM);
        setB_Location(flightIndex, segmentIndex, segmentDM);
        setEterminalDM(flightIndex, segmentIndex, segmentDM);
        setAirlineDM(flightIndex, segmentIndex, segmentDM);
        setOtherAirlineDM(flightIndex, segmentIndex, segmentDM);
        setFlightTime(flightIndex, segmentDM);
        setB_Location(flightIndex, segmentIndex, segmentDM);
        setE_Location(flightIndex, segmentIndex, segmentDM);
        setOnTimePerformance(flightIndex, segmentIndex, segmentDM);
        setTrafficRestrictions(flightIndex, segmentIndex, segmentDM);
        setlistFacilitiesDL(flightIndex, segmentIndex, segmentDM);
        setEquipment(flightIndex, segmentIndex, segmentDM);
        setBterminalDM(flightIndex, segmentIndex, segmentDM);
        setEtime(flightIndex, segmentIndex, segmentDM);
        setEdate(flightIndex, segmentIndex, segmentDM);
        setNoOfStops(flightIndex, segmentIndex, segmentDM);
        setListIndicatorDM(flightIndex, segmentIndex, segmentDM);
        setBtime(flightIndex, segmentIndex, segmentDM);
        setBdate(flightIndex, segmentIndex, segmentDM);
        return segmentDM;
    }

    /**
     * LIST_RBD is always put, even when empty, because setRbdDM skips classes with no code or no
     * status.
     */
    private void setRbdList(int flightIndex, int segmentIndex, DataMap input) {
        DataList rbdList = new DataList();
		int listSize = m_passAirResponse.getNoOfClassOfServices(
				ZERO, flightIndex, segmentIndex);

        for (int classSer = 0; classSer < listSize; classSer++) {
		    setRbdDM(flightIndex, segmentIndex, classSer, rbdList);
        }
        input.put("LIST_RBD", rbdList);
    }

    private void setRbdDM(int flightIndex, int segmentIndex, int classIndex, DataList inputDL) {
		String classOfService = m_passAirResponse.getClassOfService(
				ZERO, flightIndex, segmentIndex, classIndex);
		String statusOfService = m_passAirResponse.getClassStatus(
				ZERO, flightIndex, segmentIndex, classIndex);

        if (isValid(classOfService) && isValid(statusOfService)) {
            DataMap rbdDM = VerbHandler.buildDataMap();
            rbdDM.put("STATUS", statusOfService);
            rbdDM.put("RBD", classOfService);
            inputDL.add(rbdDM);
        }
    }

    private void setFlightNumber(int flightIndex, int segmentIndex, DataMap input) {
		String flightNumber = m_passAirResponse.getCarrierFlightNumber(
				ZERO, flightIndex, segmentIndex);
        
        if (isValid(flightNumber)) {
            input.put("FLIGHT_NUMBER", flightNumber);
        }
    }

    private void setEterminalDM(int flightIndex, int segmentIndex, DataMap input) {
		String e_terminal = m_passAirResponse.getArrivalTerminal(
				ZERO, flightIndex, segmentIndex);

        if (isValid(e_terminal)) {
            DataMap e_terminalDM = input.putSubDataMap("E_TERMINAL");
            e_terminalDM.put("TERMINAL", e_terminal);
        }
    }

    private void setAirlineDM(int flightIndex, int segmentIndex, DataMap input) {
		String airlineCode = m_passAirResponse.getCarrierAirlineCode(
				ZERO, flightIndex, segmentIndex);
           
        if (isValid(airlineCode)) {
            DataMap airlineDM = input.putSubDataMap("AIRLINE");
            airlineDM.put("CODE", airlineCode);
        }
    }

    /**
     * With "**", a coded-indicator "3" and the carrier free text go into a nested
     * FLIGHT_ERROR_WARNING structure and OTHER_AIRLINE is not written; any other non-empty code
     * becomes OTHER_AIRLINE/CODE.
     */
    private void setOtherAirlineDM(int flightIndex, int segmentIndex, DataMap dm) {
		String code = m_passAirResponse.getOperatingCarrierAirlineCode(
				ZERO, flightIndex, segmentIndex);
		// "**" means the operating carrier is given as free text instead of a code
		if ("**".equals(code)) {
			dm.putSubDataMap("FLIGHT_ERROR_WARNING")
					.putSubDataMap("FLIGHT_ERROR_WARNING_TEXT")
					.putSubDataMap("FREE_TEXT_QUALIFICATION")
					.put("CODED_INDICATOR", "3");
			String freeText = m_passAirResponse.getOperatingCarrierFreeText(ZERO, flightIndex, segmentIndex);
            dm.putSubDataMap("FLIGHT_ERROR_WARNING").putSubDataMap("FLIGHT_ERROR_WARNING_TEXT").put("FREE_TEXT", freeText);
        }
        else if (isValid(code)) {
            DataMap airline = dm.putSubDataMap("OTHER_AIRLINE");
            airline.put("CODE", code);
        }
    }

    /**
     * The journey time is read per flight, not per segment, so every segment of one flight gets
     * the same FLIGHT_TIME. For example, "05:40" is stored as "0540".
     */
    private void setFlightTime(int flightIndex, DataMap input) {
		String flightTime = m_passAirResponse.getJourneyTime(0, flightIndex);
        if (isValid(flightTime)) {
            flightTime = changeDurationTo1Res(flightTime);
            input.put("FLIGHT_TIME", flightTime);
        }
    }

    private void setB_Location(int flightIndex, int segmentIndex, DataMap input) {
		String blocation = m_passAirResponse.getDepartureAirportCode(
				ZERO, flightIndex, segmentIndex);

        if (isValid(blocation)) {
            input.put("B_LOCATION", blocation);
        }
    }

    private void setE_Location(int flightIndex, int segmentIndex, DataMap input) {
		String elocation = m_passAirResponse.getArrivalAirportCode(
				ZERO, flightIndex, segmentIndex);

        if (isValid(elocation)) {
            input.put("E_LOCATION", elocation);
        }
    }

    private void setOnTimePerformance(int flightIndex, int segmentIndex, DataMap input) {
		String onTimePerf = m_passAirResponse.getOnTimeInfo(ZERO,
				flightIndex, segmentIndex);
        if (isValid(onTimePerf)) {
            input.put("ON_TIME_PERFORMANCE", onTimePerf);
        }
    }

    /**
     * Builds a list with a single entry: one restriction string becomes one CODE map.
     */
    private void setTrafficRestrictions(int flightIndex, int segmentIndex, DataMap segmentDM) {
		String code = m_passAirResponse.getTrafficRestrictions(ZERO,
				flightIndex, segmentIndex);

        if (isValid(code)) {
            DataList trafficRestDL = new DataList();
            DataMap codeDM = VerbHandler.buildDataMap();
            codeDM.put("CODE", code);
            trafficRestDL.add(codeDM);
            segmentDM.put("LIST_TRAFFIC_RESTRICTION", trafficRestDL);
        }
    }

    /**
     * The ID comes from the flight's position in the response, not from a running count of kept
     * flights. With flights 0, 1 and 2 where flight 1 is cancelled, the IDs written are "1" and
     * "3".
     */
    private void setItemId(int flightIndex, DataMap input) {
        int one = 1;
		input.put("ITEM_ID", String.valueOf(flightIndex + one));
    }

    /**
     * The meals value is checked here and again in setMealServedDM; only its presence matters,
     * because the entry always has type M and the value itself is not copied.
     */
    private void setlistFacilitiesDL(int flightIndex, int segmentIndex, DataMap input) {
		if (isValid(m_passAirResponse.getMealsServed(ZERO, flightIndex,
				segmentIndex))) {
            DataList listFacDL = new DataList();
            input.put("LIST_FACILITIES", listFacDL);
            setMealServedDM(flightIndex, segmentIndex, listFacDL);
        }
    }

    private void setMealServedDM(int flightIndex, int segmentIndex, DataList inputDL) {
		String mealsServed = m_passAirResponse.getMealsServed(ZERO,
				flightIndex, segmentIndex);
        
        if (isValid(mealsServed)) {
            DataMap mealDM = VerbHandler.buildDataMap();
            mealDM.put("TYPE", M);
            inputDL.add(mealDM);
        }
    }

    private void setEquipment(int flightIndex, int segmentIndex, DataMap input) {
		String equipment = m_passAirResponse.getEquipmentCode(ZERO,
				flightIndex, segmentIndex);

        if (isValid(equipment)) {
            input.put("EQUIPMENT", equipment);
        }
    }

    private void setBterminalDM(int flightIndex, int segmentIndex, DataMap input) {
		String b_terminal = m_passAirResponse.getDepartureTerminal(
				ZERO, flightIndex, segmentIndex);
		if (isValid(b_terminal)) {
            DataMap b_terminalDM = input.putSubDataMap("B_TERMINAL");
            b_terminalDM.put("TERMINAL", b_terminal);
        }
    }

    /**
     * Times and dates in the setters below are converted with FTimeTool/FDateTool.formatForAPI,
     * and only after the emptiness check.
     */
    private void setEtime(int flightIndex, int segmentIndex, DataMap input) {
        String e_time = m_passAirResponse.getArrivalTime(0, flightIndex, segmentIndex);
        if (isValid(e_time)) {
            e_time = FTimeTool.formatForAPI(e_time);
            input.put("E_TIME", e_time);
        }
    }

    private void setEdate(int flightIndex, int segmentIndex, DataMap input) {
		String e_date = m_passAirResponse.getArrivalDate(0, flightIndex,
				segmentIndex);
		if (isValid(e_date)) {
			e_date = FDateTool.formatForAPI(e_date);
            input.put("E_DATE", e_date);
        }
    }

    private void setNoOfStops(int flightIndex, int segmentIndex, DataMap input) {
        String noOfStops = m_passAirResponse.getNoOfStops(0, flightIndex, segmentIndex);
        if (isValid(noOfStops)) {
            input.put("NUMBER_OF_STOPS", noOfStops);
        }
    }

    /**
     * The list is created when either source value is present, so it can hold only the ticketing
     * entry, only the code-share entry, or both in that order.
     */
    private void setListIndicatorDM(int flightIndex, int segmentIndex, DataMap input) {
        if (isValid(m_passAirResponse.getElectronicTicketingIndicator(ZERO, flightIndex, segmentIndex))
                || isValid(m_passAirResponse.getOperatingCarrierAirlineCode(ZERO, flightIndex, segmentIndex))) {
            DataList indicatorDL = new DataList();
            input.put("LIST_INDICATOR", indicatorDL);

            setElectronicTicketingIndicator(flightIndex, segmentIndex, indicatorDL);
            setCodeShare(flightIndex, segmentIndex, indicatorDL);
        }
    }

    /**
     * "Y" and "N" in any case become ET and EN; any other non-empty value is added unchanged.
     */
    private void setElectronicTicketingIndicator(int flightIndex, int segmentIndex, DataList inputDL) {
		String etIndicator = m_passAirResponse
				.getElectronicTicketingIndicator(ZERO, flightIndex, segmentIndex);
		
		if (isValid(etIndicator)) {
			if (etIndicator.equalsIgnoreCase(Y)) {
                etIndicator = ET;
            }
			if (etIndicator.equalsIgnoreCase("N")) {
                etIndicator = EN;
            }
            inputDL.add(etIndicator);
        }
    }

    /**
     * Any non-empty operating carrier, including "**", adds the fixed AIRLINE_CODE entry.
     */
    private void setCodeShare(int flightIndex, int segmentIndex, DataList inputDL) {
		String carrierAirlineCode = m_passAirResponse
				.getOperatingCarrierAirlineCode(ZERO, flightIndex,
						segmentIndex);

		if (isValid(carrierAirlineCode)) {
            inputDL.add(AIRLINE_CODE);
        }
    }

    private void setBtime(int flightIndex, int segmentIndex, DataMap input) {
        String b_time = m_passAirResponse.getDepartureTime(0, flightIndex, segmentIndex);
        if (isValid(b_time)) {
            b_time = FTimeTool.formatForAPI(b_time);
            input.put("B_TIME", b_time);
        }
    }

    private void setBdate(int flightIndex, int segmentIndex, DataMap input) {
		String b_date = m_passAirResponse.getDepartureDate(0, flightIndex,
				segmentIndex);

		if (isValid(b_date)) {
			b_date = FDateTool.formatForAPI(b_date);
            input.put("B_DATE", b_date);
        }
    }
    
    // removes the first ':' from a duration such as "hh:mm"
    private String changeDurationTo1Res(String timePass) {
		try {
			// Only the first colon is removed: "02:35" gives "0235" and "1:2:3" gives "12:3". A
			// string with no colon, or one that starts with a colon such as ":30", is returned
			// unchanged.
			int separatoIndex = timePass.indexOf(':');
			if (separatoIndex <= 0) {
				return timePass;
			}
			String duration = timePass.substring(0, separatoIndex);
			duration = duration + timePass.substring(separatoIndex + 1);
			return duration;
		} catch (Exception ex) {
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Unbale to change duration of" + timePass
						+ " to Jres format", ex);
			}
			return null;
		}
	}
    
}
