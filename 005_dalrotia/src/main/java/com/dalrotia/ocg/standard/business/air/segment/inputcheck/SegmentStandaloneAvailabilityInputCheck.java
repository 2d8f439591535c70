/*
 * Builds the input checks for a standalone segment availability request, covering married-segment
 * groups, traveller codes and the requested segment list.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.TravellerCodeCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SegmentStandaloneAvailabilityInputCheck extends DataMapCheck
{
	private static Logger s_logger = LoggerFactory.getLogger(SegmentStandaloneAvailabilityInputCheck.class);
	
	public SegmentStandaloneAvailabilityInputCheck(DataMap input, SiteContext siteContext)
	{
		//Adding check on married segments
		DataList listSegment = input.getDataList("LIST_SEGMENT");
		// The segment list is read from the input when this object is built, so the marriage-group
		// checks compare against that list. It is null if LIST_SEGMENT is absent.
		addCheck(new ListMarriedSegmentGroupCheck("LIST_MARRIAGE", new MarriedSegmentGroupCheck(listSegment)));
		addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerCodeCheck()));
		// Segments are wrapped twice: ListSegmentInputCheck adds the empty and date-order tests
		// around a DataListCheck built with SegmentInputCheck.
		addCheck(new ListSegmentInputCheck(
				"LIST_SEGMENT",
				new DataListCheck("LIST_SEGMENT", 
						new SegmentInputCheck(siteContext))));
	}
}
