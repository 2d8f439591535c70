/*
 * Converts one origin-destination availability response into a DataMap holding
 * LIST_AVAILABILITY/LIST_SEGMENT, with one segment map per segment of each flight, in order.
 * setSingleResponse must be called before transformResponse. Each transform rebuilds the result
 * map through initialize, then walks flights and segments. For each segment it stores the current
 * segment in a field, and the set* helpers build the segment map from that field. Day changes
 * recorded on earlier segments of a flight are summed and move the dates of later segments
 * forward.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.standard.access.interfaces.air.FlightResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.SegmentResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

public class AirResponseTransformer {
	/**
	 * Kept until the next setSingleResponse; if it is null, transform fails on the first getFlight
	 * call.
	 */
	private OriginDestinationResponse m_originDestinationResponse;
	/**
	 * Cursor for the segment being converted; every set* helper reads it, so it must be assigned
	 * before createSegment runs.
	 */
	private SegmentResponse m_segmentResponse;
	
	/**
	 * Result root and the segment list placed inside it; both are replaced on every transform, so
	 * a returned map is not reused by a later call.
	 */
	private DataMap dM1aRES;
	private DataList 	list_availabilityDL;
	
	/**
	 * Added to LIST_INDICATOR when the segment carries an electronic-ticket flag that is true.
	 */
	private static final String ETIX = "ET";
	/**
	 * Added to LIST_INDICATOR when that flag is present and false.
	 */
	private static final String NO_ETIX = "EN";
	/**
	 * Added to LIST_INDICATOR after the ticketing code when the segment is operated.
	 */
	private static final  String OPERATED_CODE = "701";

	/**
	 * Set up a single availability response
	 * @param odr
	 */
	public void setSingleResponse(OriginDestinationResponse odr){
		m_originDestinationResponse = odr;
	}

	/**
	   * 
	   * Transform a OriginDestinationResponse object into an OCGRequest/Response DataMap
	   * 
	   * @return DataMap DataMap with all the flights from the gds for a departing location
	   * 
	   * 
	   */
	public DataMap transformResponse(){
		return transform();
	}

	 /**
	   * 
	   * Transform a OriginDestinationResponse object into an OCGRequest/Response DataMap
	   * 
	   * @return DataMap DataMap with all the flights from the gds for a departing location
	   * 
	   * 
	   */
	private DataMap transform(){

		// Must run first so that list_availabilityDL is the list stored inside the new dM1aRES.
		initialize();

		// add all flights to list_availabilityDL
		FlightResponse [] flResp = m_originDestinationResponse.getFlight();
		// An empty flight array yields an empty LIST_SEGMENT; a null array throws.
		int noOfFlights = flResp.length;
		for (int f = 0; f < noOfFlights; f++){
			SegmentResponse [] segResp = flResp[f].getSegment();
			int flightNo = flResp[f].getFlightLineNumber();
			Integer flightTime = flResp[f].getJourneyTime();
			int noOfSegments = segResp.length;
			// keep track of any change of day that affects this flight and later segments in this flight 
			int changeOfDayIncrement = 0;
			for (int s = 0; s < noOfSegments; s++){
				m_segmentResponse = segResp[s];
				// Passes only the increment from earlier segments; setEdatetime adds this
				// segment's own change of day for its arrival.
				DataMap segmentDM = createSegment(changeOfDayIncrement);
				if (s == 0){
					// ITEM_ID goes on the first segment only, and FLIGHT_TIME on the last segment
					// only, and only when a journey time exists.
					setItemId(flightNo, segmentDM);
				}
				if (flightTime != null && s == noOfSegments - 1){
					setFlightTime(flightTime.intValue(), segmentDM);
				}				
				// if the segment has an effective period, keep track of days to add
				// from number of overnight flights
				if (segmentDM.isThere("EFFECTIVE_PERIOD")){
					Integer changeOfDay = m_segmentResponse.getChangeOfDay();
					if (changeOfDay != null){
						if (changeOfDay.intValue() != 0){
							changeOfDayIncrement += changeOfDay.intValue();
						}
					}
				}
				list_availabilityDL.add(segmentDM);
			}
		}
		return dM1aRES;
	}

	/**
	 * Initialise all the objects
	 */
	private void initialize(){
		dM1aRES = VerbHandler.buildDataMap();
		list_availabilityDL = new DataList();
		// Builds the path LIST_AVAILABILITY then LIST_SEGMENT, which the segment loop fills.
		DataMap list_availabilityDM = dM1aRES.putSubDataMap("LIST_AVAILABILITY");
		list_availabilityDM.put("LIST_SEGMENT", list_availabilityDL);
	}

	/**
	   * 
	   * Validate that a string is usable - not null, and not empty
	   * 
	   * @param xToCheck  
	   * @return boolean true if the String is both not null, and of length > 0
	   * 
	   */
	private boolean isValid(String xToCheck){
		boolean val = false;
		// Treats null and "" alike, so empty source strings produce no key at all rather than an
		// empty value.
		if ( xToCheck != null && xToCheck.length() > 0 ){
			val = true;
		}
		return val;
	}

	/**
	 * 
	 * Set up a single segment of a flight 
	 *
	 * @param dateIncrement - set from previous overnight journeys on this flight
	 * @return DataMap for ribbon - single flight between two locations 
	 * 
	 * 
	 */
	private DataMap createSegment(int dateIncrement){
		// Each helper adds its keys only when the source value is present, except LIST_RBD, which
		// is always added.
		DataMap segmentDM = VerbHandler.buildDataMap();
		setB_Location(segmentDM);
		setBdatetime(dateIncrement, segmentDM);
		setBterminalDM(segmentDM);
		setE_Location(segmentDM);
		setEdatetime(dateIncrement, segmentDM);
		setEterminalDM(segmentDM);
		setAirlineDM(segmentDM);
		setFlightNumber(segmentDM);
		setOtherAirlineDM(segmentDM);
		setOnTimePerformance(segmentDM);
		setTrafficRestrictions(segmentDM);
		setlistFacilitiesDL(segmentDM);
		setEquipment(segmentDM);
		setNoOfStops(segmentDM);
		setListIndicatorDM(segmentDM);  
		setRbdList(segmentDM);
		setDaysOfOperation(segmentDM);
		setEffectivePeriod(segmentDM);
		return segmentDM;
	}
	
	private void setItemId(int flightNo, DataMap input){
		input.put("ITEM_ID", String.valueOf(flightNo));
	}
	
	private void setFlightTime(int flightTime, DataMap input){
		// Divides by 1000, so the journey time is read as milliseconds; seconds are truncated. For
		// example, 9,000,000 gives 9000 s, which is 2 h 30 min, formatted as "0230". Hours of 100
		// or more give three digits.
		flightTime = flightTime/1000;
		int hours = (flightTime/3600);
		int minutes = (flightTime%3600)/60;
		String jresTime = null;
		if (hours < 10){
			jresTime = "0"+hours;
		}else{
			jresTime = String.valueOf(hours);
		}
		if (minutes < 10){
			jresTime += "0"+minutes;
		}else{
			jresTime += minutes;
		}
		input.put("FLIGHT_TIME", jresTime);
	}
	
	private void setB_Location(DataMap input){
		String blocation = m_segmentResponse.getDeparturePoint();
		if (isValid(blocation) ){
			input.put("B_LOCATION", blocation);
		}
	}
	
	private void setE_Location(DataMap input){
		String elocation = m_segmentResponse.getArrivalPoint();
		if (isValid(elocation) ){
			input.put("E_LOCATION", elocation);
		}
	}
	
	private void setBdatetime(int dateIncrement, DataMap input){ 
		Date m_date = m_segmentResponse.getDepartureDate();
		if (m_date != null){
			String b_date = "";
			String b_time = "";
			// B_DATE needs to be adjusted by the accumulated day change to reflect actual date
			if (dateIncrement != 0){
				// Calendar.getInstance uses the default time zone and locale for the day
				// arithmetic.
				Calendar cal = Calendar.getInstance();
				cal.setTime(m_date);
				cal.add(Calendar.DATE, dateIncrement);
				m_date = cal.getTime();
			}
			// Date and time are formatted separately as ddMMyy and HHmm.
			b_date = FDateTool.date(m_date, "ddMMyy");
			b_time = FDateTool.date(m_date, "HHmm");
			input.put("B_DATE", b_date);
			input.put("B_TIME", b_time);
		}
	}
	
	private void setEdatetime(int dateIncrement, DataMap input){
		Date m_date = m_segmentResponse.getArrivalDate();
		Integer changeOfDay = m_segmentResponse.getChangeOfDay();
		if (m_date != null){
			if (changeOfDay != null){
				if (changeOfDay.intValue() != 0){
					// Only the local copy changes, so the caller's increment is unaffected. For
					// example, with an increment of 0 and change of day 1, E_DATE is one day after
					// the arrival date.
					dateIncrement += changeOfDay.intValue();
				}
			}
			// E_DATE needs to be adjusted by the accumulated day change to reflect actual date
			if (dateIncrement != 0){
				Calendar cal = Calendar.getInstance();
				cal.setTime(m_date);
				cal.add(Calendar.DATE, dateIncrement);
				m_date = cal.getTime();
			}
			String e_date = FDateTool.date(m_date, "ddMMyy");
			String e_time = FDateTool.date(m_date, "HHmm");
			input.put("E_DATE", e_date);
			input.put("E_TIME", e_time);
		}
	}
	
	private void setBterminalDM(DataMap input){
		String b_terminal = m_segmentResponse.getDepartureTerminal();
		if (isValid(b_terminal) ){
			DataMap b_terminalDM = input.putSubDataMap("B_TERMINAL");
			b_terminalDM.put("TERMINAL", b_terminal);
		}
	}
	
	private void setEterminalDM(DataMap input){
		String e_terminal = m_segmentResponse.getArrivalTerminal();
		if (isValid(e_terminal) ){
			DataMap e_terminalDM = input.putSubDataMap("E_TERMINAL");
			e_terminalDM.put("TERMINAL", e_terminal);
		}
	}
	
	private void setAirlineDM(DataMap input){
		String airlineCode = m_segmentResponse.getAirlineCode();
		if (isValid(airlineCode) ){
			DataMap airlineDM = input.putSubDataMap("AIRLINE");
			airlineDM.put("CODE", airlineCode);
		}
	}
	
	private void setFlightNumber(DataMap input){
		String flightNumber = m_segmentResponse.getFlightNumber();
		if (isValid(flightNumber) ){
			input.put("FLIGHT_NUMBER", flightNumber);
		}
	}
	
	private void setOtherAirlineDM(DataMap input){
		String otherAirlineCode = m_segmentResponse.getOperatingAirlineCode();
		if (isValid(otherAirlineCode) ){
			DataMap airlineDM = input.putSubDataMap("OTHER_AIRLINE");
			airlineDM.put("CODE", otherAirlineCode);
		}
	}
	
	private void setOnTimePerformance(DataMap input){
		String onTimePerf = m_segmentResponse.getOnTimeInfo();
		if (isValid(onTimePerf) ){
			input.put("ON_TIME_PERFORMANCE", onTimePerf);
		}
	}
	
	private void setTrafficRestrictions(DataMap input){
		String code = m_segmentResponse.getTrafficRestriction();
		if (isValid( code ) ){
			// The list always has exactly one CODE entry, since the source holds a single
			// restriction string.
			DataList trafficRestDL = new DataList();
			DataMap codeDM = VerbHandler.buildDataMap();
			codeDM.put("CODE", code);
			trafficRestDL.add(codeDM);
			input.put("LIST_TRAFFIC_RESTRICTION", trafficRestDL);
		}
	}
	
	private void setEquipment(DataMap input){
		String equipment = m_segmentResponse.getEquipmentCode();
		if (isValid( equipment ) ){
			input.put("EQUIPMENT", equipment);
		}
	}
	
	private void setNoOfStops(DataMap input){
		if (m_segmentResponse.getNumberOfStops() != null){
			input.put("NUMBER_OF_STOPS", m_segmentResponse.getNumberOfStops().toString());
		}
	}
	
	private void setlistFacilitiesDL(DataMap input){
		Boolean m_isMeal = m_segmentResponse.isMeal();
		boolean isMeal = true;
		// A missing meal flag counts as no meal, so LIST_FACILITIES is left out.
		if (m_isMeal == null){
			isMeal = false;
		}
		else{
			isMeal = m_isMeal.booleanValue();
		}
		if (isMeal){
			DataList listFacDL = new DataList();
			input.put("LIST_FACILITIES", listFacDL);
			setMealServedDM(listFacDL);
		}
	}

	private void setMealServedDM(DataList inputDL){
		DataMap mealDM = VerbHandler.buildDataMap();
		SegmentResponse mm_segmentResponse = m_segmentResponse;
		// The only facility ever added is a single TYPE "M" entry.
		mealDM.put("TYPE","M");
		inputDL.add(mealDM);
	}

	private void setListIndicatorDM(DataMap input){
		Boolean m_isETix = m_segmentResponse.isElectronicTkt();
		boolean isEtix = true;
		// A missing e-ticket flag counts as false here.
		if (m_isETix == null){
			isEtix = false;
		}
		else{
			isEtix = m_isETix.booleanValue();
		}
		// Either condition creates the list. For example, a flag of false on an operated segment
		// gives ["EN", OPERATED_CODE], while a missing flag on an operated segment gives only
		// [OPERATED_CODE].
		if (isEtix || m_segmentResponse.isOperated()){
			DataList indicatorDL = new DataList();
			setElectronicTicketingIndicator(indicatorDL);
			setCodeShare(indicatorDL);
			input.put("LIST_INDICATOR", indicatorDL);
		}
	}

	private void setElectronicTicketingIndicator(DataList inputDL){
		// Nothing is added when the flag is missing; any present flag adds exactly one code.
		if (m_segmentResponse.isElectronicTkt() != null){
			String etIndicator = null;
			if (m_segmentResponse.isElectronicTkt().booleanValue()){
				etIndicator = ETIX;
			}
			else{
				etIndicator = NO_ETIX;
			}
			inputDL.add(etIndicator);
		}
	}

	private void setCodeShare(DataList inputDL){
		if (m_segmentResponse.isOperated()){
			inputDL.add(OPERATED_CODE);
		}
	}

	private void setDaysOfOperation(DataMap input){
		String op_days = m_segmentResponse.getDaysOfOperation();
		if (isValid(op_days) ){
			input.add("OPERATIONAL_DAYS", op_days);
		}
	}


	private void setEffectivePeriod(DataMap input){
		// Both dates are formatted first; the entry is added only when both results are non-empty.
		String s_date = FDateTool.date(m_segmentResponse.getOperationBeginDate(), "ddMMyy");
		String e_date = FDateTool.date(m_segmentResponse.getOperationEndDate(), "ddMMyy");
		if (isValid(s_date) && isValid(e_date) ){
			// The value is both dates joined, as ddMMyy followed by ddMMyy.
			input.add("EFFECTIVE_PERIOD",s_date+e_date);
		}
	}

	private void setRbdList(DataMap input){
		DataList rbdList = new DataList();
		int listSize = m_segmentResponse.getNumberOfRBD();
		int classSer = 0;
		// Visits indices 0 to count minus 1; a count of 0 or less leaves the list empty.
		while (classSer < listSize){
			setRbdDM(classSer, rbdList);
			classSer++;
		}
		// LIST_RBD is always present, even when it is empty.
		input.put("LIST_RBD",rbdList);
	}

	private void setRbdDM(int classSer, DataList inputDL){
		String classOfService = m_segmentResponse.getRBD(classSer);
		String statusOfService = m_segmentResponse.getRBDstatus(classSer);
		// Pairs missing either the class or the status are skipped, so positions in LIST_RBD can
		// differ from the source RBD indices.
		if (isValid(classOfService) && isValid(statusOfService) ){
			DataMap rbdDM = VerbHandler.buildDataMap();
			rbdDM.put("STATUS", statusOfService);
			rbdDM.put("RBD", classOfService );
			inputDL.add(rbdDM);
		}
	}

}
