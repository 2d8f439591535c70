package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

/**
 * Class that gives access to the segment part of an itinerary by permitting a search on its attributes.
 */
public final class RetrieveSegmentFromListItinerary {
	
	/**
	 * Constructor
	 */
	private RetrieveSegmentFromListItinerary() {
		
	}
	
	/**
	 * Get the complete ItinerarySegment, given its characteristics.
	 *
	 * @param listItinerary the list itinerary from which the segment is to be retrieved
	 * @param departure the departure code  
	 * @param arrival the arrival code
	 * @param date the date
	 * @param flightNumber the flight number
	 * @param airline the airline
	 * @param rbd the rbd
	 * @return the segment {@link com.dalrotia.ocg.util.dictionary.DataMap}
	 */
	public static DataMap getSegment( DataList listItinerary, String departure, String arrival, Date date, String flightNumber, String airline, String rbd  ){
		DataMap segment = null;
		
		boolean found = false;
		// The first matching segment wins; both loops stop once it is found.
		for(int i = 0; i < listItinerary.getElementCount() && !found; i++){
			DataMap dmItinerary = listItinerary.getDataMapAt(i);
			DataList segmentDL;
			// Segments sit under ELEMENT when that key exists, otherwise directly on the
			// itinerary.
			if (dmItinerary.isThere("ELEMENT")){
				segmentDL = dmItinerary.getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT");
			}
			else {
				segmentDL = dmItinerary.getAsDataList("LIST_SEGMENT");
			}
			for (int j = 0; j < segmentDL.getElementCount() && !found; j++){
				DataMap segmentDM = segmentDL.getDataMapAt(j);
				String segDeparture = segmentDM.getDataMap("B_LOCATION").getString("LOCATION_CODE");
				String segArrival = segmentDM.getDataMap("E_LOCATION").getString("LOCATION_CODE");
				Date segDate = segmentDM.getDate("B_DATE");
				String segFlightNumber = segmentDM.getString("FLIGHT_NUMBER");
				// Leading zeros are stripped on both sides, so "0123" matches "123".
				segFlightNumber = segFlightNumber.replaceFirst("^0*", "");
				// Repeated for every segment; stripping is idempotent, so the value stays the same
				// after the first pass.
				flightNumber = flightNumber.replaceFirst("^0*", "");
				String segAirline = segmentDM.getDataMap("AIRLINE").getString("CODE");
				String segRBD = segmentDM.getString("RBD");
				
				// Codes compare case-insensitively, and a null rbd accepts any RBD. All other
				// criteria must be non-null.
				if (departure.equalsIgnoreCase(segDeparture) && 
						arrival.equalsIgnoreCase(segArrival) && 
						compareDates(date, segDate) && 
						flightNumber.equalsIgnoreCase(segFlightNumber) && 
						airline.equalsIgnoreCase(segAirline) && ( rbd == null || rbd.equalsIgnoreCase(segRBD) ) ){
					found = true;
					segment = segmentDM;	
				}
			}
		}
		
		
		return segment;

	}
	
	/**
	 * Check if two dates are identical, ignoring milliseconds.
	 *
	 * @param d1 the d1
	 * @param d2 the d2
	 * @return true if the two dates are equal
	 */
	private static boolean compareDates(Date d1, Date d2){
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		c1.set(Calendar.MILLISECOND, 0);

		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);
		c2.set(Calendar.MILLISECOND, 0);

		// Both calendars come from getInstance with the default zone, so equality depends only on
		// the instant to the second.
		return c1.equals(c2);
	}
	
	/**
	 * Get the segment id of the given itinerary segment.
	 *
	 * @param listItinerary the list itinerary from which the segment is to be retrieved
	 * @param departure the departure code  
	 * @param arrival the arrival code
	 * @param date the date
	 * @param flightNumber the flight number
	 * @param airline the airline
	 * @param rbd the rbd
	 * @return the segment id
	 */
	public static Integer getSegmentId( DataList listItinerary, String departure, String arrival, Date date, String flightNumber, String airline, String rbd ){
		Integer segmentID = null;
		
		DataMap segment = getSegment(listItinerary, departure, arrival, date, flightNumber, airline, rbd);
		if (segment != null){
			// Null when no segment matches.
			segmentID = segment.getInteger("SEGMENT_ID");
		}
		return segmentID;
	}
}
