/*
 * Decides whether the availability display for a flight being added to an itinerary may offer
 * previous-day and next-day links. check takes LIST_ITINERARY and LIST_AVAILABILITY from the
 * output map, runs prevNextDayDecode, then returns the inherited doCheck result. prevNextDayDecode
 * uses locateIndexToInsert to find where the requested day falls among the air elements. It then
 * bounds that day by the neighbouring air elements or, at either end of the itinerary, by the site
 * minimum and maximum dates.
 */
package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

public class AvailabilityAirAddFlightAvailabilityDisplayCheck extends
		AvailabilityDisplayCheck {

	public static boolean check(DataMap inDataMap, ErrorList el,
			SiteContext ctx, DataMap outDataMap) {

		DataList listItinerary = outDataMap.getDataList("LIST_ITINERARY");
		DataList listAvailability = outDataMap.getDataList("LIST_AVAILABILITY");

		AvailabilityAirAddFlightAvailabilityDisplayCheck check = new AvailabilityAirAddFlightAvailabilityDisplayCheck();

		check.prevNextDayDecode(inDataMap, listAvailability, listItinerary,
				ctx, outDataMap);

		return check.doCheck(outDataMap, el, ctx, null);
	}

	private void prevNextDayDecode(DataMap dmIn, DataList listAvailability,
			DataList listItinerary, SiteContext ctx, DataMap outDataMap) {

		// Nothing to flag without an availability list.
		if (listAvailability == null)
			return;

		Date firstAllowedDate = getDateFromParameters(ctx,
				"SITE_MIN_AVAIL_DATE_SPAN");
		Date lastAllowedDate = getDateFromParameters(ctx,
				"SITE_MAX_AIR_DATE_SPAN");

		boolean allowPreviousLink = false;
		boolean allowNextLink = false;

		Date flightDate = null;

		flightDate = getDateOnly(dmIn.getDate("B_DATE"));

		if (flightDate != null) {

			// Gives 0 when the itinerary is null or empty. The previous link then depends only on
			// the site minimum date.
			int flightIndex = this.locateIndexToInsert(listItinerary,
					dmIn.getDate("B_DATE"));
			int itineraryCount = listItinerary == null ? 0 : listItinerary
					.getElementCount();

			// At the start of the itinerary the day must be strictly after the site minimum. If
			// that test fails at index 0, the else branch still runs, but its loop starts at -1,
			// so the flag stays false.
			if (flightIndex == 0
					&& flightDate.after(getDateOnly(firstAllowedDate)))
				allowPreviousLink = true;
			else if (flightIndex < itineraryCount + 1) {

				boolean bPreviousAirElement = false;

				// Only the nearest earlier element whose TYPE is set and is not "S" is compared;
				// finding it ends the loop even when that element has no segments.
				for (int iCpt = flightIndex - 1; iCpt >= 0
						&& !bPreviousAirElement; iCpt--) {

					DataMap element = listItinerary.getDataMapAt(iCpt)
							.getDataMap("ELEMENT");

					if (element != null
							&& element.getString("TYPE") != null
							&& !element
									.getString("TYPE")
									.equals("S")) {

						bPreviousAirElement = true;

						if (element.getDataList("LIST_SEGMENT") != null
								&& !element.getDataList("LIST_SEGMENT")
										.isEmpty()) {
							DataList listSegment = element
									.getDataList("LIST_SEGMENT");
							Date previousFlightDate = listSegment
									.getDataMapAt(listSegment.getElementCount() - 1)
									.getDate("E_DATE");

							if (previousFlightDate != null
									&& flightDate
											.after(getDateOnly(previousFlightDate)))
								allowPreviousLink = true;
						}
					}
				}
			}

			// Otherwise the forward scan starts at flightIndex itself, because the new flight is
			// not yet inserted and the element now at that position is the one that would follow
			// it.
			if (flightIndex == itineraryCount
					&& getDateOnly(flightDate).before(
							getDateOnly(lastAllowedDate)))
				allowNextLink = true;
			else if (flightIndex < itineraryCount) {

				boolean bNextAirElement = false;

				for (int iCpt = flightIndex; iCpt >= 0 && !bNextAirElement
						&& iCpt < listItinerary.getElementCount(); iCpt++) {

					DataMap element = listItinerary.getDataMapAt(iCpt)
							.getDataMap("ELEMENT");

					if (element != null
							&& element.getString("TYPE") != null
							&& !element
									.getString("TYPE")
									.equals("S")) {

						bNextAirElement = true;

						if (element.getDataList("LIST_SEGMENT") != null
								&& !element.getDataList("LIST_SEGMENT")
										.isEmpty()) {
							DataList listSegment = element
									.getDataList("LIST_SEGMENT");
							Date nextFlightDate = listSegment
									.getFirstDataMap().getDate("B_DATE");

							if (nextFlightDate != null
									&& flightDate
											.before(getDateOnly(nextFlightDate)))
								allowNextLink = true;
						}
					}
				}
			}
		}

		// Both flags are written whenever listAvailability is non-null, so a missing B_DATE gives
		// two false flags rather than none.
		listAvailability.getFirstDataMap().put("DISPLAY_NEXT_DAY_LINK",
				allowNextLink ? Boolean.TRUE : Boolean.FALSE);
		listAvailability.getFirstDataMap().put("DISPLAY_PREVIOUS_DAY_LINK",
				allowPreviousLink ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Finds the position in the itinerary after the last air element that
	 * begins before the given flight date; 0 if none or on error.
	 */
	private int locateIndexToInsert(DataList itinerary, Date flightDate) {

		int i = 0;
		Date beginDateItinerary = null;

		try {
			// Scanning from the end returns one past the latest air element whose first segment
			// starts before flightDate. Example: air from day 3, an "S" entry, then air from day
			// 8, with flightDate on day 5. Day 8 fails, the "S" entry is skipped, day 3 passes,
			// and 1 is returned.
			for (i = itinerary.getElementCount(); i > 0; i--) {

				DataMap element = itinerary.getDataMapAt(i - 1).getDataMap(
						"ELEMENT");

				if (element != null
						&& element.getString("TYPE") != null
						&& !element.getString("TYPE")
								.equals("S")) {

					DataList segmentList = element.getAsDataList("LIST_SEGMENT");
					beginDateItinerary = segmentList.getDataMapAt(0).getDate(
							"B_DATE");

					// Uses the value as passed in, not a day-only value.
					if (flightDate.after(beginDateItinerary))
						return i;
				}
			}

		} catch (Exception e) {

			// A null itinerary throws on the first call and ends up here; the method then returns
			// 0, the same result as when there is no earlier air element.
			Log.warning(this,
					"There was exception in finding flight index for insertion");
		}

		return 0;
	}

}
