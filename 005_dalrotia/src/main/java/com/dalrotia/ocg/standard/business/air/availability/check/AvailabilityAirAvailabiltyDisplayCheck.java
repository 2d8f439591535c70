/*
 * Decides whether each leg of a plain availability search may offer previous-day and next-day
 * links, and writes the flags into the availability entries of the output map. check runs
 * prevNextDayDecode and then returns the inherited doCheck result. For a round trip the two legs
 * bound each other, with the site minimum and maximum dates as the outer limits. For "O" and "C"
 * trips the single leg is bounded only by those site dates.
 */
package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

public class AvailabilityAirAvailabiltyDisplayCheck extends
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
	 * @return result of the check
	 */
	public static boolean check(DataMap inDataMap, ErrorList el, SiteContext ctx, DataMap outDataMap) {

		DataList listAvailability = outDataMap.getDataList("LIST_AVAILABILITY");

		// The availability list is read from the output map, while TRIP_TYPE and LIST_DESTINATION
		// come from the input map.
		AvailabilityAirAvailabiltyDisplayCheck check = new AvailabilityAirAvailabiltyDisplayCheck();

		check.prevNextDayDecode(inDataMap, listAvailability, ctx, outDataMap);
		return check.doCheck(outDataMap, el, ctx, null);
	}

	private void prevNextDayDecode(DataMap dmIn, DataList listAvailability,
			SiteContext ctx, DataMap outDataMap) {

		if (listAvailability == null)
			return;

		String tripType = dmIn.getString("TRIP_TYPE");

		// With no TRIP_TYPE, a single availability entry is treated as one-way; any other count
		// returns with no flags set.
		if (tripType == null) {

			if (listAvailability.getElementCount() != 1)
				return;
			else
				tripType = "O";
		}

		Date firstAllowedDate = getDateFromParameters(ctx, "SITE_MIN_AVAIL_DATE_SPAN");
		Date lastAllowedDate = getDateFromParameters(ctx, "SITE_MAX_AIR_DATE_SPAN");
		DataList listDest = dmIn.getDataList("LIST_DESTINATION");

		// A round trip needs exactly two entries: the first is handled as the inbound leg and the
		// second as the outbound leg.
		if (tripType.equalsIgnoreCase("R")) {

			if (listAvailability.getElementCount() != 2)
				return;

			DataMap inboundAvailability = listAvailability.getFirstDataMap();
			DataMap outboundAvailability = listAvailability.getDataMapAt(1);

			DataMap inboundSearchData = null;
			DataMap outboundSearchData = null;

			Date inboundFlightDate = null;
			Date outboundFlightDate = null;

			boolean allowPreviousLinkInbound = false;
			boolean allowNextLinkInbound = false;
			boolean allowPreviousLinkOutbound = false;
			boolean allowNextLinkOutbound = false;

			if (inboundAvailability != null
					&& inboundAvailability.isThere("SEARCH_DATA"))
				inboundSearchData = inboundAvailability
						.getDataMap("SEARCH_DATA");

			// Each leg's day comes from its SEARCH_DATA when present, otherwise from
			// LIST_DESTINATION. The inbound leg uses the first destination; the outbound leg uses
			// the second only when exactly two destinations exist.
			if (inboundSearchData != null)
				inboundFlightDate = getDateOnly(inboundSearchData.getDate("B_DATE"));
			else if (listDest != null && !listDest.isEmpty())
				inboundFlightDate = getDateOnly(listDest.getFirstDataMap().getDate("B_DATE"));

			if (outboundAvailability != null
					&& outboundAvailability.isThere("SEARCH_DATA"))
				outboundSearchData = outboundAvailability
						.getDataMap("SEARCH_DATA");

			if (outboundSearchData != null)
				outboundFlightDate = getDateOnly(outboundSearchData.getDate("B_DATE"));
			else if (listDest != null && listDest.getElementCount() == 2)
				outboundFlightDate =  getDateOnly(listDest.getDataMapAt(1).getDate("B_DATE"));

			// If either day is unknown, no flag is written for either leg.
			if (inboundFlightDate != null && outboundFlightDate != null) {

				if (inboundFlightDate != null
						&& getDateOnly(inboundFlightDate).after(getDateOnly(firstAllowedDate)))
					allowPreviousLinkInbound = true;

				// The legs bound each other strictly. With both legs on day 5, inbound gets no
				// next link and outbound gets no previous link. With inbound on day 5 and outbound
				// on day 7, both links are allowed.
				if (inboundFlightDate != null
						&& getDateOnly(inboundFlightDate).before(getDateOnly(outboundFlightDate)))
					allowNextLinkInbound = true;

				if (outboundFlightDate != null
						&& getDateOnly(outboundFlightDate).after(getDateOnly(inboundFlightDate)))
					allowPreviousLinkOutbound = true;

				if (outboundFlightDate != null
						&& getDateOnly(outboundFlightDate).before(getDateOnly(lastAllowedDate)))
					allowNextLinkOutbound = true;

				inboundAvailability
						.put(
								"DISPLAY_NEXT_DAY_LINK",
								allowNextLinkInbound ? Boolean.TRUE
										: Boolean.FALSE);
				inboundAvailability
						.put("DISPLAY_PREVIOUS_DAY_LINK",
								allowPreviousLinkInbound ? Boolean.TRUE
										: Boolean.FALSE);
				outboundAvailability
						.put("DISPLAY_NEXT_DAY_LINK",
								allowNextLinkOutbound ? Boolean.TRUE
										: Boolean.FALSE);
				outboundAvailability.put("DISPLAY_PREVIOUS_DAY_LINK",
						allowPreviousLinkOutbound ? Boolean.TRUE
								: Boolean.FALSE);

			}

		} else if (tripType
				.equalsIgnoreCase("O")
				|| tripType
						.equalsIgnoreCase("C")) {

			boolean allowPreviousLink = false;
			boolean allowNextLink = false;

			DataMap searchData = null;

			if (listAvailability.getFirstDataMap().isThere("SEARCH_DATA"))
				searchData = listAvailability.getFirstDataMap().getDataMap(
						"SEARCH_DATA");

			Date flightDate = null;

			// With no SEARCH_DATA and no destinations, the method returns without writing flags.
			if (searchData != null)
				flightDate = getDateOnly(searchData.getDate("B_DATE"));
			else if (listDest == null || listDest.isEmpty())
				return;
			else
				flightDate = getDateOnly(listDest.getFirstDataMap().getDate("B_DATE"));

			// Both comparisons are strict, so a search on the site minimum or maximum day loses
			// the matching link.
			if (flightDate != null
					&& getDateOnly(flightDate).after(getDateOnly(firstAllowedDate)))
				allowPreviousLink = true;

			if (flightDate != null
					&& getDateOnly(flightDate).before(getDateOnly(lastAllowedDate)))
				allowNextLink = true;

			listAvailability.getFirstDataMap().put(
					"DISPLAY_NEXT_DAY_LINK",
					allowNextLink ? Boolean.TRUE : Boolean.FALSE);
			listAvailability.getFirstDataMap().put(
					"DISPLAY_PREVIOUS_DAY_LINK",
					allowPreviousLink ? Boolean.TRUE : Boolean.FALSE);

		} else
			return;

	}

}
