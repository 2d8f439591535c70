/*
 * Builds small test fixtures for the flexpricer fillers: a reply-status DataMap nested under a
 * caller-chosen response tag, and Search objects with one or two bounds made from origin and
 * destination codes. createSearch hands each bound to createDestination and reverses the two codes
 * for the return bound.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

public class PanelFillerHelper
{

	/**
	 * The result has the shape {tag: {replyStatus: {status: {advisorTypeInfo: FQX}}}}, where tag
	 * is the argument. The three inner maps are built on LinkedHashMap, while the outer map uses
	 * the default constructor.
	 */
	public static DataMap createReplyStatusDM(String p_ResponseTagName)
	{
		DataMap replyStatusDM = new DataMap();
		DataMap dm = new DataMap(new LinkedHashMap());
		dm.put("advisorTypeInfo", "FQX");
		DataMap dm2 = new DataMap(new LinkedHashMap());
		dm2.put("status", dm);
		DataMap dm3 = new DataMap(new LinkedHashMap());
		dm3.put("replyStatus", dm2);
		replyStatusDM.put(p_ResponseTagName, dm3);
		return replyStatusDM;
	}

	/**
	 * Defaults the tag to the calendar search reply, which is the tag the calendar filler tests
	 * wrap their responses with.
	 */
	public static DataMap createReplyStatusDM()
	{
		return createReplyStatusDM("PoweredCalendar_SearchReply");
	}

	public static DataMap createReplyStatusDMFromTagName(String p_ResponseTagName)
	{
		return createReplyStatusDM(p_ResponseTagName);
	}

	public static Search createSearch(String origin, String destination, String tripType, String pricingType)
	{
		Search search = new Search();
		search.setPricingType(pricingType);
		search.setTripType(tripType);

		search.createDestination();

		Destination outbound = createDestination(origin, destination);
		search.addDestination(0, outbound);

		// round trip: add the return bound
		if ("R".equals(tripType))
		{
			// Only trip type "R" adds a second bound, so createSearch("OSL", "LYR", "R", ...)
			// yields bound 0 OSL→LYR and bound 1 LYR→OSL. Any other trip type leaves just bound 0.
			Destination inbound = createDestination(destination, origin);
			search.addDestination(1, inbound);
		}
		return search;
	}

	public static Destination createDestination(String origin, String destination)
	{
		Destination outbound = new Destination();
		Location fromLoc = new Location();
		Location toLoc = new Location();
		fromLoc.setLocation(origin);
		toLoc.setLocation(destination);
		outbound.setFrom(fromLoc);
		outbound.setTo(toLoc);
		return outbound;
	}
}
