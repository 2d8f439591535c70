/*
 * Decides whether the availability display for a flight being modified in place may offer
 * previous-day and next-day links. check passes the one-based index and the two output-map lists
 * to prevNextDayDecode, then returns the inherited doCheck result. The modified flight keeps its
 * own slot, so its day is bounded by the nearest air elements before and after that slot. At
 * either end of the itinerary, the site minimum and maximum dates bound it instead.
 */
package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class AvailabilityAirModifyDisplayCheck extends
		AvailabilityDisplayCheck {

	/**
	 * Codecheck that will be called to do the treatment.
	 * 
	 * @param index
	 *            One-based position of the modified flight in the itinerary
	 * @param inDataMap
	 *            Input datamap
	 * @param el
	 *            Error list
	 * @param ctx
	 *            SiteContext
	 * @param outDataMap
	 *            Output datamap
	 * @return result of the check
	 */
	public static boolean check(Integer index, DataMap inDataMap, ErrorList el,
			SiteContext ctx, DataMap outDataMap) {

		DataList listItinerary = outDataMap.getDataList("LIST_ITINERARY");
		DataList listAvailability = outDataMap.getDataList("LIST_AVAILABILITY");

		AvailabilityAirModifyDisplayCheck check = new AvailabilityAirModifyDisplayCheck();

		check.prevNextDayDecode(index, inDataMap, listAvailability,
				listItinerary, ctx, outDataMap);

		return check.doCheck(outDataMap, el, ctx, null);
	}

	private void prevNextDayDecode(Integer index, DataMap dmIn,
			DataList listAvailability, DataList listItinerary, SiteContext ctx,
			DataMap outDataMap) {

		// No flags are written when the itinerary is empty or the index is missing.
		if (listAvailability == null || listItinerary == null
				|| listItinerary.getElementCount() == 0)
			return;

		if (index == null)
			return;

		// Zero-based slot of the flight being modified; for example, index 2 gives slot 1.
		int flightIndex = index.intValue() - 1;

		Date firstAllowedDate = getDateFromParameters(ctx,
				"SITE_MIN_AVAIL_DATE_SPAN");
		Date lastAllowedDate = getDateFromParameters(ctx,
				"SITE_MAX_AIR_DATE_SPAN");

		boolean allowPreviousLink = false;
		boolean allowNextLink = false;

		Date flightDate = getDateOnly(dmIn.getDate("B_DATE"));

		if (flightDate != null) {

			// At slot 0 the site minimum bounds the day strictly. If that test fails, the loop
			// below starts at -1 and the flag stays false.
			if (flightIndex == 0
					&& flightDate.after(getDateOnly(firstAllowedDate)))
				allowPreviousLink = true;
			else if (flightIndex < listItinerary.getElementCount()) {
				boolean bPreviousAirElement = false;
				// Starts one before the slot, so the flight's own current element is never its
				// bound. The first element whose TYPE is set and is not "S" decides on its own.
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
									.getDataMapAt(
											listSegment.getElementCount() - 1)
									.getDate("E_DATE");

							if (previousFlightDate != null
									&& flightDate
											.after(getDateOnly(previousFlightDate)))
								allowPreviousLink = true;
						}
					}
				}
			}

			// At the last slot the site maximum applies. A slot past the end fails both branches,
			// so both links stay false.
			if (flightIndex == listItinerary.getElementCount() - 1
					&& getDateOnly(flightDate).before(
							getDateOnly(lastAllowedDate)))
				allowNextLink = true;
			else if (flightIndex < listItinerary.getElementCount() - 1) {

				boolean bNextAirElement = false;

				// Starts one after the slot. Example: at slot 1 of three entries, where entry 2 is
				// air departing on day 9, a requested day 8 allows the next link and day 9 does
				// not.
				for (int iCpt = flightIndex + 1; iCpt >= 0
						&& !bNextAirElement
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
							Date nextFlightDate = listSegment.getFirstDataMap()
									.getDate("B_DATE");

							if (nextFlightDate != null
									&& flightDate
											.before(getDateOnly(nextFlightDate)))
								allowNextLink = true;
						}
					}
				}
			}
		}
		// Written even when B_DATE is missing, in which case both flags are false.
		listAvailability.getFirstDataMap().put("DISPLAY_NEXT_DAY_LINK",
				allowNextLink ? Boolean.TRUE : Boolean.FALSE);
		listAvailability.getFirstDataMap().put("DISPLAY_PREVIOUS_DAY_LINK",
				allowPreviousLink ? Boolean.TRUE : Boolean.FALSE);
	}

}
