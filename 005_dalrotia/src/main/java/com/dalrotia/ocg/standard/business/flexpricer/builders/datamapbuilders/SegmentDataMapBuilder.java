/*
 * Converts one Segment into a DataMap of flight fields, taking location, airline, equipment and
 * technical-stop sub-maps from the context's DataMapBuilderCache. getInstanceOf hands out one
 * shared instance, and build keeps no state of its own, so each call returns a new map. Optional
 * keys are written only when their source value is present, non-zero or enabled by the context
 * settings.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SegmentDataMapBuilder implements DataMapBuilderInterface<Segment> {

	private SegmentDataMapBuilder() {
	}
	
	/**
	 * Created when the class loads; with the private constructor, this is the only instance the
	 * class makes.
	 */
	private static final DataMapBuilderInterface<Segment> m_instance = new SegmentDataMapBuilder();
	public static DataMapBuilderInterface<Segment> getInstanceOf() {
		return m_instance;
	}
	
	@Override
	public DataMap build(Segment segment, DataMapBuilderContext dataMapBuilderContext) {
		DataMap theSegment = new DataMap();
		final DataMapBuilderCache dataMapBuilderCache = dataMapBuilderContext.getDataMapBuilderCache();
		theSegment.put("SEGMENT_ID", segment.getId());
		theSegment.put("B_LOCATION", dataMapBuilderCache.getLocationDM(segment.getDeparture()));
		theSegment.put("E_LOCATION", dataMapBuilderCache.getLocationDM(segment.getArrival()));
		theSegment.put("AIRLINE", dataMapBuilderCache.getAirlineDM(segment.getAirlineAttribute()));
		theSegment.put("FLIGHT_NUMBER", segment.getFlightNumber());

		theSegment.put("B_DATE", segment.getDepartureDate());
		theSegment.put("E_DATE", segment.getArrivalDate());

		// A day indicator of 0 is left out, so B_DAY_INDICATOR and E_DAY_INDICATOR appear only for
		// non-zero values.
		if (segment.getDeparture().getDayIndicator() != 0)
			theSegment.put("B_DAY_INDICATOR", segment.getDeparture().getDayIndicator());
		if (segment.getArrival().getDayIndicator() != 0)
			theSegment.put("E_DAY_INDICATOR", segment.getArrival().getDayIndicator());

		if (segment.getDepartureTerminal() != null)
			theSegment.put("B_TERMINAL", segment.getDepartureTerminal());
		if (segment.getArrivalTerminal() != null)
			theSegment.put("E_TERMINAL", segment.getArrivalTerminal());

		if (segment.getETicketIndicator())
			theSegment.put("E_TICKETING", true);

		theSegment.put("NUMBER_OF_STOPS", segment.getNumberOfStops());

		if (segment.getEquipmentAttribute() != null)
			theSegment.put("EQUIPMENT", dataMapBuilderCache.getEquipmentDM(segment.getEquipmentAttribute()));

		Integer segmentFlightTime = segment.getSegmentFlightTime();
		if (segmentFlightTime != null) {
			theSegment.put("SEGMENT_FLIGHT_TIME", segmentFlightTime);
		}

		// It is possible that an airline set as operating account is not same
		// as airline
		if (segment.getOtherAirline() != null) {
			CodeDescriptor cd = segment.getOtherAirlineAttribute();
			// When the other airline's descriptor is known, it is emitted only if the other
			// airline differs from the segment's airline. When the descriptor is unknown, it is
			// emitted regardless. Both cases set OP_FLAG.
			if (!cd.isUnknown()) {
				if (!segment.getOtherAirline().equals(segment.getAirline())) {
					DataMap d = dataMapBuilderCache.getAirlineDM(cd);
					theSegment.put("OTHER_AIRLINE", d);
					theSegment.put("OP_FLAG", true);
				}
			} else {
				DataMap ifNull = dataMapBuilderCache.getAirlineDM(cd);
				theSegment.put("OTHER_AIRLINE", ifNull);
				theSegment.put("OP_FLAG", true);
			}
		}
		if (segment.getCodeShareIndicator() != null)
			theSegment.put("CODE_SHARE_INDICATOR", segment.getCodeShareIndicator());
		// Adds one sub-map for each technical stop index from 0 to getNumberOfTechnicalStop()-1;
		// LIST_STOPS is omitted when the count is zero.
		DataList stopDL = new DataList();
		for (int i = 0; i < segment.getNumberOfTechnicalStop(); i++) {
			stopDL.add(dataMapBuilderCache.getTechnicalStopDM(segment.getTechnicalStopAt(i)));
		}
		if (stopDL.size() > 0)
			theSegment.put("LIST_STOPS", stopDL);
		// The three ticket-changer keys are independent: each needs the flow flag and its own
		// non-null value.
		if (dataMapBuilderContext.settings().isTicketChangerFlow() && segment.getTattooNumber() != null)
			theSegment.put("SEGMENT_TATTOO", segment.getTattooNumber());
		if (dataMapBuilderContext.settings().isTicketChangerFlow() && segment.getLineNumber() != null)
			theSegment.put("LINE_NUMBER", segment.getLineNumber());
		if (dataMapBuilderContext.settings().isTicketChangerFlow() && segment.isFlown() != null)
			theSegment.put("BOOL_FLOWN", segment.isFlown());
		// This check runs after the flown check, so when both settings are on and isPastDated is
		// non-null, its value replaces the one already written for BOOL_FLOWN.
		if (dataMapBuilderContext.settings().isFPTravelPassEnabled() && segment.isPastDated() != null)
			theSegment.put("BOOL_FLOWN", segment.isPastDated());

		String acv = segment.getACVDescription();
		String sc = segment.getSCDescription();
		// The nested configuration map is added only when both descriptions exist; if only one
		// exists, it is dropped.
		if (acv != null && sc != null) {
			DataMap fg = new DataMap();
			fg.put("AIRCRAFT_CONFIG_VERSION", acv);
			fg.put("SALEABLE_CONFIG", sc);
			theSegment.put("FLIGHT_CONFIGURATION", fg);
		}
		return theSegment;
	}

}
