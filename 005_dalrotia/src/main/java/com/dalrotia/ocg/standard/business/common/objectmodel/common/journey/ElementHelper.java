/*
 * Computes how many minutes an element takes, from the departure of its first segment to the
 * arrival of its last. Each end is converted from local time to GMT using the city code of its
 * terminal, through TransportationSegmentHelper.offset. When no service is passed, a new
 * LocalToGMTDateService is created.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.helper.common.location.TerminalLocationHelper;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class ElementHelper
{
	/**
	 * Returns the duration of the element in minutes, from the start of its first
	 * segment to the end of its last segment.
	 */
	public static int getDuration(Element element, LocalToGMTDateService serv)
	{
		LocalToGMTDateService service = serv;
		if (serv == null)
		{
			service = new LocalToGMTDateService();
		}
		// The element must hold at least one segment. With a single segment, first and last are
		// the same segment.
		AbstractTransportationSegment firstSegment = (AbstractTransportationSegment) element
				.getSegmentAt(0);
		AbstractTransportationSegment lastSegment = (AbstractTransportationSegment) element
				.getSegmentAt(element.getSegmentsSize() - 1);
		String startCityCode = TerminalLocationHelper.getCityCode(firstSegment.getFrom());
		String endCityCode = TerminalLocationHelper.getCityCode(lastSegment.getTo());
		// Unlike TransportationSegmentHelper.getDuration, there is no null check on the dates or
		// city codes here. Example: 10:00 local at GMT+1 (09:00 GMT) to 12:00 local at GMT-4
		// (16:00 GMT) gives 420.
		return TransportationSegmentHelper.offset(firstSegment.getStartDate(), startCityCode,
				lastSegment.getEndDate(), endCityCode, service);
	}
}
