/*
 * Handles availability for one step of a multi-destination search, where the earlier destinations
 * are already in the itinerary. check first runs prevNextDayDecode, which picks the searched
 * destination by counting air elements. It bounds that destination's day by the last itinerary
 * arrival and the next destination's day, falling back to the site minimum and maximum dates.
 * check then runs addSelectableFlag, which marks flights departing before that last arrival as not
 * selectable, and finally returns the inherited doCheck result.
 */
package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class AvailabilityAirComplexAvailDisplayCheck extends
		AvailabilityDisplayCheck {

	/**
	 * Codecheck that will be called to do the treatment.
	 * 
	 * @param inDataMap
	 *            Input datamap
	 * @param el
	 *            Error list
	 * @param ctx
	 *            SiteContext
	 * @param outDataMap
	 *            Output datamap
	 * @param listDestination
	 *            List of searched destinations
	 * @return result of the check
	 */
	public static boolean check(DataMap inDataMap, ErrorList el,
			SiteContext ctx, DataMap outDataMap, DataList listDestination) {

		DataList listItinerary = outDataMap.getDataList("LIST_ITINERARY");
		DataList listAvailability = outDataMap.getDataList("LIST_AVAILABILITY");

		AvailabilityAirComplexAvailDisplayCheck check = new AvailabilityAirComplexAvailDisplayCheck();

		check.prevNextDayDecode(inDataMap, listAvailability, listItinerary,
				ctx, outDataMap, listDestination);
		
		check.addSelectableFlag(listAvailability, listItinerary);

		return check.doCheck(outDataMap, el, ctx, null);
	}

	private void addSelectableFlag(DataList listAvailability,
			DataList listItinerary) {
		
		if (null != listAvailability && null != listItinerary) {
			
			if (listItinerary.getElementCount() > 0) {
				
				// Uses the last itinerary entry whatever its TYPE, and takes its last segment's
				// E_DATE as the earliest allowed departure.
				DataMap previousFlight = listItinerary.getDataMapAt(listItinerary.getElementCount() - 1);
				
				DataList listSegment = previousFlight.getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
				if (listSegment == null || listSegment.isEmpty()) {
					return;
				}
				int numberSegment = listSegment.getElementCount();
				Date arrivalPrevious = listSegment.getDataMapAt(numberSegment - 1).getDate("E_DATE");
				
				// Only flights of the first availability entry are marked.
				int elementCount = listAvailability.getFirstDataMap().getDataList("LIST_FLIGHT").getElementCount();
				
				for (int i = 0; i < elementCount; i++) {
					
					DataMap flight = listAvailability.getFirstDataMap().getDataList("LIST_FLIGHT").getDataMapAt(i);
					Date departureFollowing = flight.getDataList("LIST_SEGMENT").getDataMapAt(0).getDate("B_DATE");
					
					// Full values, not day-only values, are compared. Example: with a previous
					// arrival at 14:00, a flight leaving at 13:30 gets SELECTABLE false. A flight
					// leaving at 14:00 is not before it and is left as is, with no true written.
					if (departureFollowing.before(arrivalPrevious)) {
						
						flight.put("SELECTABLE", false);
					}
				}
			}
		}
	}

	private void prevNextDayDecode(DataMap dmIn, DataList listAvailability,
			DataList listItinerary, SiteContext ctx, DataMap outDataMap,
			DataList listDestination) {

		if (listAvailability == null) {
			return;
		}

		Date firstAllowedDate = getDateFromParameters(ctx,
				"SITE_MIN_AVAIL_DATE_SPAN");
		Date lastAllowedDate = getDateFromParameters(ctx,
				"SITE_MAX_AIR_DATE_SPAN");

		boolean allowPreviousLink = false;
		boolean allowNextLink = false;

		Date flightDate = null;

		// Each air element already booked used up one destination, so this count is the index of
		// the destination now being searched. Example: two air elements and three destinations
		// select destination 2, the last one. listDestination must be non-null, because it is
		// dereferenced without a check.
		int destinationIndex = countNonSurfaceElements(listItinerary);
		if (listDestination.getElementCount() > destinationIndex) {

			DataMap destination = listDestination.getDataMapAt(destinationIndex);

			if (destination != null) {
				flightDate = getDateOnly(listDestination
						.getDataMapAt(destinationIndex).getDate("B_DATE"));
			}
		}

		if (flightDate != null) {

			// With a non-empty itinerary, the bound is the last entry's final arrival. If that
			// entry has no segments, the previous link stays false and the site minimum is not
			// consulted.
			if (listItinerary != null && !listItinerary.isEmpty()) {

				DataList listSegment = listItinerary
						.getDataMapAt(listItinerary.getElementCount() - 1)
						.getDataMap("ELEMENT").getDataList(
								"LIST_SEGMENT");

				if (listSegment != null && !listSegment.isEmpty()) {

					Date previousFlightDate = listSegment.getDataMapAt(
							listSegment.getElementCount() - 1).getDate(
							"E_DATE");

					if (previousFlightDate != null
							&& flightDate
									.after(getDateOnly(previousFlightDate))) {
						allowPreviousLink = true;
					}
				}

			} else if (getDateOnly(flightDate).after(
					getDateOnly(firstAllowedDate))) {
				allowPreviousLink = true;
			}

			// A following destination bounds the day strictly; the site maximum applies only to
			// the last destination.
			if (listDestination.getElementCount() > destinationIndex + 1) {

				Date nextDateFlight = getDateOnly(listDestination.getDataMapAt(
						destinationIndex + 1).getDate("B_DATE"));

				if (nextDateFlight != null
						&& getDateOnly(flightDate).before(
								getDateOnly(nextDateFlight))) {
					allowNextLink = true;
				}

			} else if (getDateOnly(flightDate).before(
					getDateOnly(lastAllowedDate))) {
				allowNextLink = true;
			}
		}

		listAvailability.getFirstDataMap().put("DISPLAY_NEXT_DAY_LINK",
				allowNextLink ? Boolean.TRUE : Boolean.FALSE);
		listAvailability.getFirstDataMap().put("DISPLAY_PREVIOUS_DAY_LINK",
				allowPreviousLink ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Count the air items in the itinerary
	 * 
	 * @param dlItinerary
	 *            Itinerary list
	 * @return number of non-surface elements
	 */
	private int countNonSurfaceElements(DataList dlItinerary) {

		int result = 0;

		if (dlItinerary != null) {

			for (int i = 0; i < dlItinerary.getElementCount(); i++) {

				DataMap dmItinerary = dlItinerary.getDataMapAt(i);

				// Entries without ELEMENT or TYPE are not counted, and "S" is matched regardless
				// of case.
				if (dmItinerary != null
						&& dmItinerary.isThere("ELEMENT")
						&& dmItinerary.getDataMap("ELEMENT").isThere("TYPE")
						&& !dmItinerary.getDataMap("ELEMENT").getString("TYPE")
								.equalsIgnoreCase("S"))
					result++;
			}
		}

		return result;
	}

}
