/*
 * Converts one Segment entity into a DataMap dictionary with fixed uppercase keys, for consumers
 * that read segments by key. Identifier, locations, airline, flight number, dates and stop count
 * are put unconditionally. Optional values are added only when set: null, -1 or 0 marks them as
 * absent, and some flags are written only when true. Nested values are built by the shared
 * CodeDescriptor, Location, Leg and fare-family builders. The singleton has no other fields, so
 * each call works only on the map it creates and returns.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CO2CabinInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.LegInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Map;

public class SegmentDataMapBuilder implements DataMapBuilderInterface<Segment> {
	/**
	 * Shared instance handed out by getInstanceOf; it has no per-call state, so one instance can
	 * serve every caller.
	 */
	private final static SegmentDataMapBuilder m_instance = new SegmentDataMapBuilder();

	/**
	 * Protected, so callers go through getInstanceOf while subclasses can still be created.
	 */
	protected SegmentDataMapBuilder() {
		super();
	}

	public static SegmentDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	/**
	 * @param segment the segment to convert
	 * @param context the build context
	 * @return a DataMap corresponding to a Segment
	 */
	public DataMap build(Segment segment, DataMapBuilderContext context) {

		DataMap theSegment = new DataMap();
		// Departure and arrival are dereferenced without checks below, so a segment lacking either
		// causes a NullPointerException.
		Departure departure = segment.getDeparture();
		Arrival arrival = segment.getArrival();
		CodeDescriptorDataMapBuilder codeDescriptorDataMapBuilder =
			CodeDescriptorDataMapBuilder.getInstanceOf();

		theSegment.put("SEGMENT_ID", Integer.valueOf(segment.getId()));

		theSegment.put(
			"B_LOCATION",
			LocationDataMapBuilder.buildDataMap(
				departure.getFullLocation()));

		theSegment.put(
			"E_LOCATION",
			LocationDataMapBuilder.buildDataMap(
				arrival.getFullLocation()));

		theSegment.put(
			"AIRLINE",
			codeDescriptorDataMapBuilder.build(
				segment.getAirlineAttribute()));

		// OTHER_AIRLINE is added only when a second airline attribute exists; the OP_FLAG logic
		// below relies on it to identify the operating carrier.
		CodeDescriptor otherAirlineAttr = segment.getOtherAirlineAttribute();

		if(otherAirlineAttr != null) {
			theSegment.put(
				"OTHER_AIRLINE",
				codeDescriptorDataMapBuilder.build(
					otherAirlineAttr));
		}

		theSegment.put("FLIGHT_NUMBER", segment.getFlightNumber());

		theSegment.put("B_DATE", departure.getDate());

		theSegment.put("E_DATE", arrival.getDate());

		if(departure.getTerminal() != null) {
			theSegment.put("B_TERMINAL", departure.getTerminal());
		}

		if(arrival.getTerminal() != null) {
			theSegment.put("E_TERMINAL", arrival.getTerminal());
		}

		// A day indicator of zero is omitted; a departure indicator of 1 is stored as
		// B_DAY_INDICATOR = 1.
		if (departure.getDayIndicator() != 0){
			theSegment.put("B_DAY_INDICATOR", Integer.valueOf( departure.getDayIndicator() ) );
		}

		if (arrival.getDayIndicator() != 0){
			theSegment.put("E_DAY_INDICATOR", Integer.valueOf( arrival.getDayIndicator() ) );
		}

		// These Boolean getters are tri-state: null omits the key, so a consumer must treat a
		// missing key differently from FALSE.
		Boolean hasTrafficRestriction = segment.hasTrafficRestriction();
		if(hasTrafficRestriction != null) {
			theSegment.put("TRAFFIC_RESTRICTION", hasTrafficRestriction);
		}
		int onTimePerformance = segment.getOnTimePerformance();
		// -1 is the sentinel for no value, so a real score of 0 is still written.
		if(onTimePerformance != -1) {
			theSegment.put("ON_TIME_PERFORMANCE", Integer.valueOf(onTimePerformance));
		}
		Boolean irregularityIndicator = segment.getIrregularityIndicator();
		if(irregularityIndicator != null) {
			theSegment.put("IRREGULARITY", irregularityIndicator);
		}
		Boolean hasMeal = segment.hasMeal();
		if(hasMeal != null) {
			theSegment.put("MEAL", hasMeal);
		}
		Boolean isLastSeatAvailable = segment.isLastSeatAvailable();
		if(isLastSeatAvailable != null) {
			theSegment.put("LAST_SEAT_AVAILABILITY", isLastSeatAvailable);
		}
		Boolean hasEntertainment = segment.hasEntertainment();
		if(hasEntertainment != null) {
			theSegment.put("ENTERTAINMENT", hasEntertainment);
		}
		Boolean equipmentChangeIndicator = segment.getEquipmentChangeIndicator();
		if(equipmentChangeIndicator != null) {
			theSegment.put("EQUIPMENT_CHANGE", equipmentChangeIndicator);
		}
		Boolean timeChangeIndicator = segment.getTimeChangeIndicator();
		if(timeChangeIndicator != null) {
			theSegment.put("TIME_CHANGE", timeChangeIndicator);
		}
		String availableCabin = segment.getAvailableCabin();
		if(availableCabin != null) {
			theSegment.put("AVAILABLE_CABIN", availableCabin);
		}
		Boolean isShuttleFlight = segment.isShuttleFlight();
		if(isShuttleFlight != null) {
			theSegment.put("SHUTTLE", isShuttleFlight);
		}
		Boolean isCancelledFlight = segment.isCancelledFlight();
		if(isCancelledFlight != null) {
			theSegment.put("CANCELLED", isCancelledFlight);
		}
		String tattooNumber = segment.getTattooNumber();
		if(tattooNumber != null) {
			theSegment.put("SEGMENT_TATTOO", tattooNumber);
		}

		Boolean isPastDated = segment.isPastDated();
		if(isPastDated != null) {
			theSegment.put("BOOL_FLOWN", isPastDated);
		}

		Integer lineNumber = segment.getLineNumber();
		if(lineNumber != null) {
			theSegment.put("LINE_NUMBER", lineNumber);
		}

		String accessLevel = segment.getAccessLevel();
		if(accessLevel != null) {
			theSegment.put("ACCESS_LEVEL", accessLevel);
		}

		String availDataSource = segment.getAvailDataSource();
		if(availDataSource != null) {
			theSegment.put("AVAIL_DATA_SOURCE", availDataSource);
		}

		Boolean isTlaFlight = segment.isTicketLessAccessFlight();
		if(isTlaFlight != null) {
			theSegment.put("TICKETLESS_ACCESS", isTlaFlight);
		}

		boolean eTicketIndicator = segment.getETicketIndicator();
		// The indicator is a primitive boolean, so only true is emitted; a missing E_TICKETING key
		// means false.
		if(eTicketIndicator) {
			theSegment.put("E_TICKETING", Boolean.TRUE);
		}

		// add blacklisted field only if true
		if(segment.isBlacklisted()) {
			theSegment.put("BLACKLISTED", Boolean.TRUE);
		}

		// OP_FLAG is set for any non-null code-share indicator. Without one, it is set when
		// another airline is present and either its attribute is unknown or its code differs from
		// AIRLINE. For example, AIRLINE XX with other airline YY sets the flag, while XX with XX
		// and a known attribute does not. The else branch calls isUnknown on the attribute
		// whenever getOtherAirline is non-null, so that attribute must then exist.
		String codeShareIndicator = segment.getCodeShareIndicator();
		if(codeShareIndicator != null) {
			// Indicates that it is a code share flight
			// to retrieve operating carrier, use OTHER_AIRLINE field
			theSegment.put("CODE_SHARE_INDICATOR", codeShareIndicator);
			theSegment.put("OP_FLAG", Boolean.TRUE);
		} else {
			// to retrieve operating carrier, use OTHER_AIRLINE field.
			// Indicates that it is a code share flight when AIRLINE and OTHER_AIRLINE are different
			// otherAirline can be null so we should avoid dereferencing if it is null
			if (segment.getOtherAirline() != null
					&& (segment.getOtherAirlineAttribute().isUnknown()
							|| !segment.getOtherAirline().equals(segment.getAirline()))) {
				theSegment.put("OP_FLAG", Boolean.TRUE);
			}
		}

		// Written even when zero, unlike most numeric fields here.
		theSegment.put("NUMBER_OF_STOPS", Integer.valueOf(segment.getNumberOfStops()));

		Integer segmentFlightTime = segment.getSegmentFlightTime();
		if(segmentFlightTime != null) {
			theSegment.put("SEGMENT_FLIGHT_TIME", segmentFlightTime);
		}

		CodeDescriptor equipment = segment.getEquipmentAttribute();
		if (equipment != null) {
			theSegment.put(
				"EQUIPMENT",
				codeDescriptorDataMapBuilder.build(equipment));
		}

		int displayRank = segment.getDisplayRank();
		// -1 means no display rank, so the key is omitted.
		if(displayRank != -1) {
			theSegment.put("DISPLAY_RANK", Integer.valueOf(displayRank));
		}

		FareFamilyCS fareFamily = segment.getFareFamilyCS();
		if(fareFamily != null) {

			DataMapBuilderInterface <FareFamilyCS> fareFamilyBuilder = FlexPricerFareFamilyDataMapBuilder.getInstanceOf();
			// The same context is passed on, so the fare-family builder sees the caller's
			// settings.
			DataMap fareFamilyCSFaringDM = fareFamilyBuilder.build(fareFamily, context);

			theSegment.put("FARE_FAMILY", fareFamilyCSFaringDM);
		}

		// LIST_LEG is built only for segments with stops and leg information. The first leg goes
		// in as a bare leg map, and each later leg carries the stop that precedes it.
		if (segment.hasStop() && segment.getLegInformation()!= null){
			DataList listLegDL = new DataList();
			LegInformation legInfo= segment.getLegInformation();
			listLegDL.add(LegDataMapBuilder.buildDataMap(legInfo.getFirstLeg()));

			// Index i drives getNextLegs, getTechnicalStopAt and getLegAt together, so all three
			// must accept 0 to size-1; with 2 next legs, LIST_LEG ends up with 3 maps.
			for(int i=0; i<legInfo.getNextLegs().size(); i++ ) {
				TechnicalStop stop = legInfo.getTechnicalStopAt(i);
				DataMap stopDM = new DataMap();
				Location loc = stop.getLocation();
				DataMap locDM = LocationDataMapBuilder.buildDataMap(loc);
				stopDM.put("LOCATION", locDM );
				stopDM.put("DURATION", Integer.valueOf(stop.getDuration()));
				// CHANGE_OF_GAUGE appears only when the stop reports a gauge change.
				if(stop.getGaugeChange()!=null)	stopDM.put("CHANGE_OF_GAUGE", stop.getGaugeChange());
				//list of legs contains all legs (omitting first leg) with added stop inforamtion of previous leg
				DataMap legDM = LegDataMapBuilder.buildDataMap(legInfo.getLegAt(i));
				legDM.put("PRECEDING_TECHNICAL_STOP", stopDM);
				listLegDL.add(legDM);
			}

			theSegment.put("LIST_LEG", listLegDL);
		}

		// CO2 information
		if(segment.hasCO2CabinMap()){
			DataList listCO2 = new DataList();
			HashMap<String, CO2CabinInfo> co2cabinMap = segment.getCO2CabinMap();

			//Check if there is values set to true
			for(Map.Entry<String, CO2CabinInfo> entry : co2cabinMap.entrySet()) {
				// Only cabins with a non-null entry whose selected flag is true are listed;
				// because the source is a HashMap, the order of LIST_CO2 is unspecified.
				if(entry.getValue() != null && entry.getValue().getSelected()) {
					DataMap co2DataMap = new DataMap();
					co2DataMap.put("CABIN", entry.getKey());
					co2DataMap.put("VALUE", entry.getValue().getValue());
					listCO2.add(co2DataMap);
				}
			}
			// If no cabin is selected, LIST_CO2 is left out entirely rather than written as an
			// empty list.
			if(!listCO2.isEmpty())
				theSegment.put("LIST_CO2", listCO2);

		}

		Boolean isTicketChangerUpgradeStatus = segment.isTicketChangerUpgradeStatus();
		if(isTicketChangerUpgradeStatus != null) {
			theSegment.put("UPG_ELIGIBLE_TO_UPGRADE", isTicketChangerUpgradeStatus);
		}

		String acv = segment.getACVDescription();
		String sc = segment.getSCDescription();
		// FLIGHT_CONFIGURATION needs both descriptions; if only one is present, neither is
		// emitted.
		if(acv != null && sc != null) {
			DataMap fg = new DataMap();
			fg.put("AIRCRAFT_CONFIG_VERSION", acv);
			fg.put("SALEABLE_CONFIG", sc);
			theSegment.put("FLIGHT_CONFIGURATION", fg);
		}

		return theSegment;
	}
}
