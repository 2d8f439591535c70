package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityInputAdapter;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is in charge of adapting input data for the Air Availability
 * service.
 * <p>
 */
public class SegmentStandaloneAvailabilityInputAdapter implements
		GenericAirAvailabilityInputAdapter {

	/**
	 * Sent as a string in every adapted request. The request itself cannot override it.
	 */
	private static final String MAXIMUM_MOVE_DOWN_COUNT = "10";

	private static final Logger s_logger = LoggerFactory
			.getLogger(SegmentStandaloneAvailabilityInputAdapter.class);

	/**
	 * This method converts the input data for the Air Availability service.
	 */
	@Override
	public DataMap adaptInputToAirAvailability(DataMap request) {

		s_logger.info("DataMap adaptInputToAirAvailability(DataMap request)");

		// A null request gives null, not an empty map, so callers must handle a null result.
		if (request == null) {
			return null;
		}

		// Output Map
		DataMap adaptedInput = new DataMap();

		// Segments grouped by marriage; each entry is a list of segments
		// handled together
		List<DataList> listSegmentsProcessed = new ArrayList<DataList>();
		DataList listSegments = request.getDataList("LIST_SEGMENT");
		// Fills listSegmentsProcessed with marriage groups. Each group becomes exactly one
		// destination below.
		GenericAirAvailabilityUtil.treatMarriage(request
				.getDataList("LIST_MARRIAGE"), listSegments,
				listSegmentsProcessed);

		// Generation of DataList LIST_DESTINATION
		DataList listDestination = new DataList();
		for (int i = 0; i < listSegmentsProcessed.size(); i++) {

			DataList currentSegProcessed = listSegmentsProcessed.get(i);

			DataMap destination = new DataMap();
			// The date and origin come from the first segment of a group and the arrival from its
			// last. For example, married segments A-B and B-C give one destination from A to C.
			destination.put("B_DATE", currentSegProcessed.getDataMapAt(0)
					.getString("B_DATE"));
			destination.put("E_LOCATION", currentSegProcessed.getDataMapAt(
					currentSegProcessed.size() - 1).getString("E_LOCATION"));
			destination.put("B_LOCATION", currentSegProcessed.getDataMapAt(0)
					.getString("B_LOCATION"));

			DataList listFlightPreferences = new DataList();

			// Looking if the rbd must be given to rebook
			boolean addRbd = GenericAirAvailabilityUtil
					.giveRBDToRebook(currentSegProcessed);

			for (int j = 0; j < currentSegProcessed.size(); j++) {

				DataMap flightPreference = new DataMap();

				DataMap currentSegmentContent = currentSegProcessed
						.getDataMapAt(j);

				flightPreference.put("FLIGHT_NUMBER", currentSegmentContent
						.getString("FLIGHT_NUMBER"));
				flightPreference.put("AIRLINE", currentSegmentContent
						.getString("AIRLINE"));

				// RBD is set on every flight preference of the group or on none of them.
				if (addRbd)
					flightPreference.put("RBD", currentSegmentContent
							.getString("RBD"));

				listFlightPreferences.add(flightPreference);
			}

			destination.put("LIST_FLIGHT_PREFERENCE", listFlightPreferences);
			listDestination.add(destination);
		}
		adaptedInput.put("LIST_DESTINATION", listDestination);

		// Input doesn't need adaptation for list traveler
		DataList listTravellers = request.getAsDataList("LIST_TRAVELLER");
		adaptedInput.put("LIST_TRAVELLER", listTravellers);

		// Don't want any arrange
		adaptedInput.put("ARRANGE_BY", "N");

		/*
		 * Get LIST_AVAILABILITY_OPTIONS to check if we should consider only
		 * waitlist available flights (cases where the use-case is only for 
		 * waitlisting).
		 */
		boolean isWaitlist          = false; // Don't check waitlist only
											 // flights by default
		if (request.isThere("LIST_AVAILABILITY_OPTIONS")) {
			/*
			 * Scan the Input Data Map to find the desired value
			 */
			DataList listAvailOptions =
				request.getAsDataList("LIST_AVAILABILITY_OPTIONS");

			for (int i = 0; i < listAvailOptions.getElementCount(); i++) {
				final DataMap availOptions = listAvailOptions.getDataMapAt(i);
				/*
				 * Find the desired value
				 * override default value by the value passed in the input
				 */
				if (availOptions.isThere("ALLOW_WAITLIST")) {
					final Boolean allowWaitlist =
						availOptions.getBoolean("ALLOW_WAITLIST");
					// A null value leaves the earlier setting in place. If several option maps
					// carry ALLOW_WAITLIST, the last non-null one wins.
					if (allowWaitlist != null) {
						adaptedInput.put("ALLOW_WAITLIST", allowWaitlist);
						isWaitlist = allowWaitlist;
					}
				}
			}
		}
		// The traveller count is requested only when waitlisting was not enabled.
		if(!isWaitlist) {
			adaptedInput.put("USE_NUMBER_OF_TRAVELLERS",
					Boolean.TRUE.toString());
		}

		// Trip Type
		if (listDestination.size() == 1)
			adaptedInput.put("TRIP_TYPE", "O");

		else
			adaptedInput.put("TRIP_TYPE", "M");

		// Max move down count
		adaptedInput.put("MAXIMUM_MOVE_DOWN_COUNT", MAXIMUM_MOVE_DOWN_COUNT);

		// Adding recloc to Input Map of Availability Service
		adaptedInput.put("REC_LOC", request.getString("REC_LOC"));
		
		// Don't allow exclusion of any route 
		adaptedInput.put("ALLOW_EXCLUDED_ROUTE", Boolean.FALSE);

		return adaptedInput;
	}
}
