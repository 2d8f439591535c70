package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;

/**

 * This is a Flight Information class for Repricing of PNR
 *
 */

public class FlightInformation extends DataHashMap {

	/** options details */
	private static final String ITINERARY_OPTIONS = "itineraryOptions";

	/** flight details */
	private static final String FLIGHT_DETAILS = "flightDetails";

	/** flight tag */
	private static final String FLIGHT_TYPE = "flightType";

	/** seg reference */
	private static final String ITINERARY_SEG_REFERENCE = "itinerarySegReference";

	/** reference details */
	private static final String REF_DETAILS = "refDetails";

	/** reference qualifier */
	private static final String REF_QUALIFIER = "refQualifier";

	/** reference number */
	private static final String REF_NUMBER = "refNumber";

	/** iternary options */
	private DataMap m_itineraryOptions = null;

	/** iternary seg reference */
	private DataMap m_itinerarySegReference = null;

	/**
	 * method to buildDataMap
	 * @return
	 * 		map of type DataMap
	 */
	public static DataMap buildDataMap() {
		return VerbHandler.buildDataMap();
	}

	/**
	 * constructor
	 */
	public FlightInformation() {
		super(VerbHandler.buildDataMap());
		m_itineraryOptions = buildDataMap();
		put(ITINERARY_OPTIONS, m_itineraryOptions);
		m_itinerarySegReference = buildDataMap();
		put(ITINERARY_SEG_REFERENCE, m_itinerarySegReference);
	}

	/**
	 * static method to get FlightInformation Object
	 * @param segmentRefNumbers
	 * 		array list containing segmentRefNumbers
	 * @return
	 * 		object of FlightInformation
	 */
	public static FlightInformation newFlightInformation(ArrayList segmentRefNumbers) {
		// A null or empty list gives null instead of an object, and setFlightInformation then
		// returns null as well, so callers must check.
		if ((segmentRefNumbers == null) ||
				((segmentRefNumbers != null) &&
				(segmentRefNumbers.size() == 0))) {
			return null;
		}
		FlightInformation flightInfo = new FlightInformation();
		// Flight details are written once, before any segment reference, and always carry flight
		// type V.
		flightInfo.setFlightDetails();
		for (int i = 0; i < segmentRefNumbers.size(); i++) {
			// Every element must be an Integer: any other type makes the cast throw
			// ClassCastException, and a null element fails in addSegReference.
			flightInfo.addSegReference((Integer) segmentRefNumbers.get(i));
		}
		return flightInfo;
	}

	/**
	 * method to add Seg Reference Info.
	 * @param reference
	 * 		object contains reference number
	 * @return
	 * 		void
	 */
	private void addSegReference(Integer reference) {
		// Each call adds one refDetails entry with qualifier S. For segments 3 and 5 the result is
		// {S, 3} and {S, 5}, in list order.
		DataMap l_refDetails = buildDataMap();
		l_refDetails.put(REF_QUALIFIER, "S");
		// intValue unboxes, so a null reference throws NullPointerException here.
		l_refDetails.put(REF_NUMBER, reference.intValue());
		m_itinerarySegReference.add(REF_DETAILS, l_refDetails);
	}

	/**
	 * method to set flight details
	 * @return
	 * 		void
	 */
	private void setFlightDetails() {
		DataMap l_flightType = buildDataMap();
		l_flightType.put(FLIGHT_TYPE, "V");
		m_itineraryOptions.put(FLIGHT_DETAILS, l_flightType);
	}
}
