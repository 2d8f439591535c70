package com.dalrotia.ocg.standard.business.common.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public abstract class SegmentHelper
{
	/**
	 * From a segment returns its duration in minutes.
	 */
	public static Integer getDuration(Segment segment)
	{
		// Passing null lets the transportation helper create its own date service.
		return SegmentHelper.getDuration(segment, null);
	}

	/**
	 * From a segment returns its duration in minutes.
	 */
	public static Integer getDuration(Segment segment, LocalToGMTDateService service)
	{
		// Returns null for a null segment, a missing date, or any segment that is not a
		// TransportationSegment.
		if (segment != null && segment.getStartDate() != null && segment.getEndDate() != null)
		{
			if (segment instanceof TransportationSegment)
			{
				return TransportationSegmentHelper.getDuration((TransportationSegment) segment, service);
			}
			else
			{
				// Non applicable
				return null;
			}
		}
		else
		{
			// Non applicable
			return null;
		}
	}
}
