package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;

/**
 * The class <code>RequestedTimeHelper</code> gives utility methods to deal
 * with {@link RequestedTime} 
 */
public abstract class RequestedTimeHelper {
	
	/**
	 * Tell wether or not a RequestedTime object covers any time
	 * 
	 * @param requestedTime
	 *            the requested time to test.
	 * 
	 * @return true if the given RequestedTime object covers any time
	 */
	public static boolean isAnyTimeRequested(
			RequestedTime requestedTime) {
		// Only a RequestedTimeRange from exactly 00:00 to 24:00 counts. Null and any other
		// RequestedTime give false, and a range whose start or end is null throws.
		return requestedTime instanceof RequestedTimeRange
				&& ((RequestedTimeRange) requestedTime).getTimeStart()
						.getHour() == 0
				&& ((RequestedTimeRange) requestedTime).getTimeStart()
						.getMinute() == 0
				&& ((RequestedTimeRange) requestedTime).getTimeEnd()
						.getHour() == 24
				&& ((RequestedTimeRange) requestedTime).getTimeEnd()
						.getMinute() == 0;
	}

}
