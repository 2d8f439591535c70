package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityOutputAdapter;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The main aim of this class is to adapt output from air availability before
 * it is returned. In case of segment standalone availability it filters the
 * returned segments against the requested ones and adds fake, not bookable
 * entries for requested flights that were not returned.
 * 
 */
public class ListAvailabilityOutputAdapter implements
		GenericAirAvailabilityOutputAdapter {

	private static final Logger s_logger = LoggerFactory
			.getLogger(ListAvailabilityOutputAdapter.class);
	/**
	 * Request input from setRequestInput. setFlightFoundTag reads it without a null check, so it
	 * has to be set before adapting output that carries LIST_AVAILABILITY.
	 */
	private DataMap m_segAvailInput;

	/**
	 * Checks if result from air availability should be adapted. A null output
	 * or a not successful output without the segment availability error 9100
	 * is returned back unchanged. Otherwise the output is filtered and
	 * completed.
	 * 
	 * @param output
	 *            DataMap response from air availability service
	 * 
	 * @return output adapted DataMap or not adapted when adaptation is not need
	 */
	@Override
	public DataMap adaptOutputFromAirAvailability(DataMap output) {
		s_logger.info("DataMap adaptOutputFromAirAvailability(DataMap output)");
		
		if ( isFilteringNotNeeded(output) )
				return output;

		if (output.isThere("LIST_AVAILABILITY")) {
			DataList listAvailability = output
					.getAsDataList("LIST_AVAILABILITY");
			// Filtering must run before updateNotFoundFlights. Fake segments carry FLIGHT_FOUND
			// false, so filtering afterwards would remove them again.
			setFlightFoundTag(listAvailability);
			// DATE is copied only for returned bounds. Fake bounds added later carry B_DATE in
			// SEARCH_DATA but no DATE.
			setDateSearchData(listAvailability);
		} else {
			// With an empty list, updateNotFoundFlights takes its location-matching path, so each
			// requested bound gets a fake availability. Example: two destinations give fakes at
			// index 0 and 1. With no destinations nothing is added.
			DataList listAvailability = new DataList();
			output.put("LIST_AVAILABILITY", listAvailability);
		}

		updateNotFoundFlights(output);
		return output;
	}


	/**
	 * Simple function to determine input DataMap in case is ok or not
	 * 
	 * @param output DataMap in case with error
	 * @return boolean result
	 */
	public boolean isFilteringNotNeeded(DataMap output) {
		// Output without TX_STATUS is always adapted. A failed status that carries message 9100 is
		// adapted too, so the requested flights come back as not bookable entries.
		return 	(null == output ) 	||
				(output.isThere("TX_STATUS") && 
				!"SUCCESS".equalsIgnoreCase((output.getString("TX_STATUS"))) &&
				!ErrorUtil.isThere(output.getAsDataList("LIST_MSG"), 9100 ));
	}

	/**
	 * This method creates fake output from air availability service for a
	 * requested bound that was not returned.
	 * 
	 * @param dmDestinationRequested
	 *            requested destination
	 * @return DataMap fake availability created according to segment
	 *         standalone query, or null when the requested destination or the
	 *         request input is missing.
	 */
	DataMap getFakeAvailability(
			final DataMap dmDestinationRequested) {
		// Builds one bound holding a single not bookable flight. Its segments come from request
		// segments whose FLIGHT_NUMBER matches a flight preference.
		s_logger.info("DataMap getFakeAvailability(DataMap dmDestinationRequested)");

		if (dmDestinationRequested == null || m_segAvailInput == null) {
			return null;
		}
		
		//get request
		final DataList nonAdaptedSegmentList = m_segAvailInput
				.getAsDataList("LIST_SEGMENT");

		final DataMap availabilityDM = new DataMap();
		final DataList listFlight = new DataList();
		final DataMap flight = new DataMap();
		final DataMap searchData = new DataMap();
		final DataList listSegment = new DataList();

		availabilityDM.put("LIST_FLIGHT", listFlight);
		availabilityDM.put("SEARCH_DATA", searchData);

		searchData.put("B_DATE", dmDestinationRequested.getDate("B_DATE"));
		// Only the first requested departure and arrival locations are kept.
		searchData.put("B_LOCATION", dmDestinationRequested.getAsDataList(
				"LIST_B_LOCATION").getDataMapAt(0));
		searchData.put("E_LOCATION", dmDestinationRequested.getAsDataList(
				"LIST_E_LOCATION").getDataMapAt(0));

		searchData.put("LIST_FLIGHT_PREFERENCE", dmDestinationRequested
				.getAsDataList("LIST_FLIGHT_PREFERENCE"));

		flight.put("TYPE", "F");
		flight.put("BOOKABLE", Boolean.FALSE);
		flight.put("LIST_SEGMENT", listSegment);

		listFlight.add(flight);

		final DataList dlFlightPreference = searchData
				.getAsDataList("LIST_FLIGHT_PREFERENCE");
		if (dlFlightPreference != null) {
			for (int i = 0; i < dlFlightPreference.getElementCount(); i++) {
				final DataList listFlightPreference = searchData
						.getAsDataList("LIST_FLIGHT_PREFERENCE");
				final String flightNumber = listFlightPreference.getDataMapAt(i)
						.get("FLIGHT_NUMBER").toString();
				
				// The search stops at the first request segment with the same flight number, so
				// each preference adds at most one segment. Airline is not compared here, and a
				// preference with no match adds nothing.
				boolean segmentFoundInNonAdaptedRequest = false;
				int j = 0;
				while (j < nonAdaptedSegmentList.getElementCount()
						&& !segmentFoundInNonAdaptedRequest) {
					final DataMap dmNonAdaptedSegment = nonAdaptedSegmentList
							.getDataMapAt(j);
					
					if (flightNumber
							.equals(dmNonAdaptedSegment.get("FLIGHT_NUMBER"))) {
						segmentFoundInNonAdaptedRequest = true;
						listSegment.add(getFakeSegment(dmNonAdaptedSegment));
					} else {
						j++;
					}
				}
			}
		}
		return availabilityDM;
	}

	/**
	 * This method creates from input segment of non-adapted input segment new
	 * DataMap in the output SEGMENT format.
	 * 
	 * @param nonAdaptedSegment
	 *            original not adapted DataMap of segment
	 * @return fake DataMap of SEGMENT
	 */
	private DataMap getFakeSegment(final DataMap nonAdaptedSegment) {
		// Converts the flat request fields into the nested output shape (AIRLINE.CODE,
		// B_LOCATION.LOCATION_CODE), the same paths the matching code reads.
		s_logger.info("DataMap getFakeSegment(final DataMap nonAdaptedSegment)");
		final DataMap segDM = new DataMap();
		segDM.put("FLIGHT_NUMBER", nonAdaptedSegment.getString("FLIGHT_NUMBER"));
		
		final String airline = nonAdaptedSegment.getString("AIRLINE");
		
		final DataMap dmAirline = new DataMap();
		dmAirline.put("CODE", airline);
		
		segDM.put("AIRLINE", dmAirline);
		
		segDM.put("FLIGHT_FOUND", Boolean.FALSE);
		segDM.put("B_DATE", nonAdaptedSegment.getDate("B_DATE"));
		
		final DataMap departureLocation = new DataMap();
		departureLocation.put("LOCATION_CODE", nonAdaptedSegment
				.getString("B_LOCATION"));
		
		final DataMap arrivalLocation = new DataMap();
		arrivalLocation.put("LOCATION_CODE", nonAdaptedSegment
				.getString("E_LOCATION"));
		
		segDM.put("B_LOCATION", departureLocation);
		segDM.put("E_LOCATION", arrivalLocation);
		return segDM;
	}

	/**
	 * This method fill outputDM tag with boolean true or false that it is able
	 * to define, if correct requested flight has been found from flight
	 * preference.
	 * 
	 * @param listAvailability
	 *            root DataList passed by reference and a result is directly
	 *            changed and modified.
	 */
	void setFlightFoundTag(final DataList listAvailability) {
		s_logger.info("setFlightFoundTag(DataList listAvailability)");
		
		for (int i = 0; i < listAvailability.getElementCount(); i++) {
			final DataMap availability = listAvailability.getDataMapAt(i);
			final DataList listFlight = availability
					.getAsDataList("LIST_FLIGHT");
			for (int j = 0; listFlight != null && j < listFlight.getElementCount(); j++) {
				final DataMap dmFlight = listFlight.getDataMapAt(j);
				final DataList listSegment = dmFlight
						.getAsDataList("LIST_SEGMENT");
				
				final DataList listInputSegment = m_segAvailInput
						.getAsDataList("LIST_SEGMENT");
				updateSegmentsWithFoundTag(listSegment, listInputSegment);
			}

		}
	}

	/**
	 * Sub method for setFlightFoundTag() method performing main logic of
	 * comparison.
	 * 
	 * @param listSegment
	 *            result segment list comming from air availability
	 * @param listInputSegment
	 *            requested segment list transaction object - request context
	 */
	void updateSegmentsWithFoundTag(DataList listSegment,
			final DataList listInputSegment) {
		s_logger.info("void updateSegmentsWithFoundTag(DataList listSegment, final DataList listInputSegment)");

		if (listSegment != null && listInputSegment != null) {
			final int numberOfInputSegments = listInputSegment.getElementCount();

			for (int indexInputSeg = 0; indexInputSeg < numberOfInputSegments; indexInputSeg++) {
				final DataMap dmInputSegment = listInputSegment
						.getDataMapAt(indexInputSeg);
				final String segAirline = dmInputSegment.getString("AIRLINE");
				final String segFlightNumber = dmInputSegment
						.getString("FLIGHT_NUMBER");
				final String segDeparture = dmInputSegment
						.getString("B_LOCATION");

				final String segArrival = dmInputSegment.getString("E_LOCATION");
				final Date segDepartureDate = dmInputSegment.getDate("B_DATE");
				final int numberOfSegments = listSegment.getElementCount();
				
				for (int indexSeg = 0; indexSeg < numberOfSegments; indexSeg++) {
					final DataMap dmSegment = listSegment.getDataMapAt(indexSeg);
					
					final String airline = dmSegment.isThere("AIRLINE") ? dmSegment.getDataMap(
									"AIRLINE").getString("CODE") : null;
									
					final String flightNumber = dmSegment.getString("FLIGHT_NUMBER");
					
					final String departure = dmSegment.isThere("B_LOCATION") ? dmSegment
							.getDataMap("B_LOCATION").getString("LOCATION_CODE"): null;
							
					final String arrival = dmSegment.isThere("E_LOCATION") ? dmSegment
							.getDataMap("E_LOCATION").getString("LOCATION_CODE")
							: null;
							
					final Date departureDate = dmSegment.getDate("B_DATE");

					// compare treats null on either side as a match, so an empty request field or
					// a missing output field acts as a wildcard.
					if (compare(segDeparture, departure)
							&& compare(segArrival, arrival)
							&& compare(segDepartureDate, departureDate)
							&& compare(segFlightNumber, flightNumber)
							&& compare(segAirline, airline)) {
						dmSegment.put("FLIGHT_FOUND", Boolean.TRUE);
					} else {
						// A TRUE set by an earlier request segment is kept, so a segment survives
						// if it matches any one request segment.
						if (!(dmSegment.isThere("FLIGHT_FOUND") && dmSegment
								.getBoolean("FLIGHT_FOUND"))) {
							dmSegment.put("FLIGHT_FOUND", Boolean.FALSE);
						}
					}
				}
			}
			// This runs after all request segments were compared. With an empty request list
			// nothing is marked, so every segment without an earlier FLIGHT_FOUND true is removed.
			removeNotRequestedFlights(listSegment);
		}
	}

	/**
	 * This method removes from output DataList of SEGMENTs the items that have
	 * no FLIGHT_FOUND tag set to true.
	 * 
	 * @param dlSegment
	 */
	void removeNotRequestedFlights(DataList dlSegment) {
		s_logger.info("void removeNotRequestedFlightsAndUpdateIfNotFound(DataList listAvailability)");
		if (dlSegment != null) {
			// Matches are collected first and removed afterwards, so removal never shifts indices
			// during the scan.
			final List<DataMap> listToRemove = new ArrayList<DataMap>(
					dlSegment.getElementCount());
			for (int i = 0; i < dlSegment.getElementCount(); i++) {
				final DataMap dmSegment = dlSegment.getDataMapAt(i);
				if (!(dmSegment.isThere("FLIGHT_FOUND") && dmSegment
						.getBoolean("FLIGHT_FOUND"))) {
					listToRemove.add(dmSegment);
				}
			}
			Iterator<DataMap> itToRemove = listToRemove.iterator();
			while (itToRemove.hasNext()) {
				dlSegment.remove(itToRemove.next());
			}

		}
	}

	/**
	 * Util method for comparing of two objects. It is checked if any object is
	 * null or not.
	 * 
	 * @param element1
	 *            first object to be compared
	 * @param element2
	 *            second object to be compared
	 * @return true in case when both objects are equals or when one of objects
	 *         is null. false otherwise.
	 */
	private boolean compare(final Object element1, final Object element2) {
		// Example: compare(null, "LH") is true, and compare("LH", "LX") is false.
		if (element1 != null && element2 != null) {
			return element1.equals(element2);
		}
		return true;
	}

	/**
	 * This method adds tag DATE to each bound output, copied from B_DATE.
	 * 
	 * @param listAvailability
	 *            root DataList; on each bound the tag DATE is added under
	 *            SEARCH_DATA.
	 */
	void setDateSearchData(DataList listAvailability) {
		for (int i = 0; i < listAvailability.getElementCount(); i++) {
			final DataMap availability = listAvailability.getDataMapAt(i);
			final DataMap searchData = availability.getDataMap("SEARCH_DATA");
			// Every bound must carry SEARCH_DATA, since it is dereferenced without a check.
			searchData.put("DATE", searchData.getDate("B_DATE"));
		}
	}

	/**
	 * This method is update not found flight and not found bound of flight for
	 * information that they are not bookable.
	 * 
	 * @param output
	 *            response from air availability service.
	 */
	void updateNotFoundFlights(DataMap output) {
		s_logger.info("void updateNotFoundFlights(DataMap output)");
		final DataList listDestination = output
				.getAsDataList("LIST_DESTINATION");

		if (output.isThere("LIST_AVAILABILITY")) {
			final DataList listAvailability = output
					.getAsDataList("LIST_AVAILABILITY");

			// When the counts are equal, bounds are paired with destinations by position, not by
			// location.
			if (output.getAsDataList("LIST_AVAILABILITY").getElementCount() == listDestination
					.getElementCount()) {
				for (int boundIndex = 0; boundIndex < output.getAsDataList(
						"LIST_AVAILABILITY").getElementCount(); boundIndex++) {
					final DataList dlFlightPreference = listDestination
							.getDataMapAt(boundIndex).getAsDataList(
									"LIST_FLIGHT_PREFERENCE");
					DataList dlFlight = output.getAsDataList(
							"LIST_AVAILABILITY").getDataMapAt(boundIndex)
							.getAsDataList("LIST_FLIGHT");
					// A bound without flights gets one not bookable flight. The loop below gives
					// it an empty segment list, which updateListFlight fills with one fake segment
					// per preference.
					if (dlFlight == null) {
						dlFlight = new DataList();
						final DataMap dmFlight = new DataMap();
						dmFlight.put("BOOKABLE", Boolean.FALSE);
						dlFlight.add(dmFlight);
						output.getAsDataList("LIST_AVAILABILITY")
								.getDataMapAt(boundIndex).put("LIST_FLIGHT",
										dlFlight);
					}

					for (int flightIndex = 0; flightIndex < dlFlight
							.getElementCount(); flightIndex++) {
						final DataMap dmFlight = dlFlight
								.getDataMapAt(flightIndex);
						DataList dlSegment = dmFlight
								.getAsDataList("LIST_SEGMENT");
						if (dlSegment == null) {
							dlSegment = new DataList();
							dlFlight.getDataMapAt(flightIndex).put(
									"LIST_SEGMENT", dlSegment);
							dmFlight.put("BOOKABLE", Boolean.FALSE);
						}

						// BOOKABLE is only ever set to false here, never back to true.
						if (updateListFlight(dlFlightPreference, dlSegment)) {
							dmFlight.put("BOOKABLE", Boolean.FALSE);
						}
					}
				}
			} else {
				// When the counts differ, bounds are matched on the first departure and arrival
				// location codes. Example: if A-B and C-D are requested and only C-D is returned,
				// a fake A-B is inserted at 0 and C-D is then found at index 1.
				final int numberOfRequestedBounds = listDestination
						.getElementCount();

				for (int i = 0; i < numberOfRequestedBounds; i++) {
					final DataMap dmRequestedDestination = listDestination
							.getDataMapAt(i);
					final String requestedDepartureLocationCode = dmRequestedDestination
							.getAsDataList("LIST_B_LOCATION").getDataMapAt(0)
							.getString("LOCATION_CODE");
					final String requestedArrivalLocationCode = dmRequestedDestination
							.getAsDataList("LIST_E_LOCATION").getDataMapAt(0)
							.getString("LOCATION_CODE");

					boolean isBoundFound = false;
					// The loop does not stop at a match, so every returned bound with the same
					// locations is updated.
					for (int j = 0; j < listAvailability.getElementCount(); j++) {
						final DataMap dmAvailability = listAvailability
								.getDataMapAt(j);
						final String returnedDepartureLocationCode = dmAvailability
								.getDataMap("SEARCH_DATA").getDataMap(
										"B_LOCATION").getString("LOCATION_CODE");
						final String returnedArrivalLocationCode = dmAvailability
								.getDataMap("SEARCH_DATA").getDataMap(
										"E_LOCATION").getString("LOCATION_CODE");
						if (requestedDepartureLocationCode
								.equals(returnedDepartureLocationCode)
								&& requestedArrivalLocationCode
										.equals(returnedArrivalLocationCode)) {
							isBoundFound = true;
							final DataList dlFlightPreference = dmRequestedDestination
									.getAsDataList("LIST_FLIGHT_PREFERENCE");
							final DataList dlFlight = dmAvailability
									.getAsDataList("LIST_FLIGHT");
							for (int flightIndex = 0; flightIndex < dlFlight
									.getElementCount(); flightIndex++) {
								final DataMap dmFlight = dlFlight
										.getDataMapAt(flightIndex);
								DataList dlSegment = dmFlight
										.getAsDataList("LIST_SEGMENT");
								if (dlSegment == null) {
									dlSegment = new DataList();
									dlFlight.getDataMapAt(flightIndex).put(
											"LIST_SEGMENT", dlSegment);
								}
								if (updateListFlight(dlFlightPreference,
										dlSegment)) {
									dmFlight.put("BOOKABLE", Boolean.FALSE);
								}
							}
						}
					}
					if (!isBoundFound) {
						// Inserting at the request index keeps missing bounds in request order.
						listAvailability.add(i,
								getFakeAvailability(dmRequestedDestination));
					}
				}
			}

		} else {
			if (listDestination != null) {
				final DataList dlAvailability = new DataList();
				output.put("LIST_AVAILABILITY", dlAvailability);
				for (int indexRequestedDestination = 0; indexRequestedDestination < listDestination
						.getElementCount(); indexRequestedDestination++) {
					final DataMap availabilityDM = getFakeAvailability(listDestination
							.getDataMapAt(indexRequestedDestination));
					// One fake bound per destination, in request order.
					dlAvailability.add(indexRequestedDestination, availabilityDM);
				}
			}

		}
	}

	/**
	 * For each request FLIGHT_PREFERENCE there has to be a output SEGMENT,
	 * otherwise a fake segment is added for the request FLIGHT_PREFERENCE that
	 * has not been found. This method is called for each returned FLIGHT node.
	 * 
	 * @param dlFlightPreference
	 * @param dlSegment
	 * @return true when a requested flight was not found
	 */
	boolean updateListFlight(	final DataList dlFlightPreference,
								DataList dlSegment) {
		s_logger.info("void updateListFlight(final DataList dlFlightPreference, DataList dlSegment)");
		// Enrich returned flight with fake segment when needed.

		boolean flightNotFound = false;
		if (dlFlightPreference != null && dlSegment != null) {
			for (int requestedflightIndex = 0; requestedflightIndex < dlFlightPreference
					.getElementCount(); requestedflightIndex++) {
				final DataMap dmFlightPreference = dlFlightPreference
						.getDataMapAt(requestedflightIndex);
				final String flightNumber = dmFlightPreference
						.getString("FLIGHT_NUMBER");
				final String airline = dmFlightPreference.getString("AIRLINE");

				// Only the first preference can reach this branch, because after its fake segment
				// is appended the list is no longer empty.
				if (dlSegment.getElementCount() == 0) {
					dlSegment.add(	getFakeSegment(	getSegmentFromNonAdaptedInput(flightNumber,
																				  airline)));
					flightNotFound |= true;
				} else {
					boolean wasFound = false;
					for (int segmentIndex = 0; segmentIndex < dlSegment.getElementCount(); segmentIndex++) 
					{
						final DataMap dmSegment = dlSegment
								.getDataMapAt(segmentIndex);

						final String outputFlightNumber = dmSegment
								.getString("FLIGHT_NUMBER");
						final String outputAirline = dmSegment.isThere("AIRLINE") ? dmSegment
										.getDataMap("AIRLINE").getString("CODE") : null;

						// Fake segments added for earlier preferences take part in this search, so
						// a duplicate preference adds no second fake.
						if (compare(outputFlightNumber, flightNumber)
								&& compare(outputAirline, airline)) {
							wasFound = true;
						}
					}
					if (!wasFound) {
						// The fake is inserted at the preference index. Example: preferences LH100
						// and LH200 with returned segment LH200 give fake LH100, then LH200, and a
						// true result.
						dlSegment.add(requestedflightIndex, getFakeSegment(
								getSegmentFromNonAdaptedInput(flightNumber,
										airline)));
						flightNotFound |= true;
					}
				}
			}
		} else {
			// Null preferences with null segments report a missing flight. Null preferences with
			// existing segments report none.
			if (dlSegment == null) {
				flightNotFound = true;
			}
		}
		return flightNotFound;
	}

	/**
	 * This method searches correct segment which is not adapted in LIST_SEGMENT
	 * of Transaction object.
	 * 
	 * @param flightNumber
	 * @param airline
	 * @return null or NON ADAPTED DataMap of searched segment.
	 */
	DataMap getSegmentFromNonAdaptedInput(final String flightNumber,
			final String airline) {
		s_logger.info("DataMap getSegmentFromNonAdaptedInput(final String flightNumber, final String airline)");
		DataMap dmFoundSegment = null;
		if (m_segAvailInput != null) {
			final DataList dlSegment = m_segAvailInput.getAsDataList("LIST_SEGMENT");
			if (dlSegment != null) {
				final int numberOfRequestedSegment = dlSegment
						.getElementCount();
				for (int i = 0; i < numberOfRequestedSegment; i++) {
					final DataMap dmSegment = dlSegment
							.getDataMapAt(i);
					final String inputFlightNumber = dmSegment
							.getString("FLIGHT_NUMBER");
					final String inputAirline = dmSegment.getString("AIRLINE");
					// The loop does not break, so the last matching request segment wins, and null
					// fields match anything. Returns null when nothing matches.
					if (compare(inputFlightNumber, flightNumber)
							&& compare(inputAirline, airline)) {
						dmFoundSegment = dmSegment;
					}
				}
			}
		}
		return dmFoundSegment;
	}

	@Override
	public void setRequestInput(final DataMap dmNonAdaptedInput) {
		// Stores the reference, and every later adaptation on this instance reads this request
		// until it is replaced.
		m_segAvailInput = dmNonAdaptedInput;
	}

	/*
	 * This method is empty and it is not used in this implementation.
	 */
	@Override
	public void setAdaptedInput(DataMap dmAdaptedInput) {
	}
}
