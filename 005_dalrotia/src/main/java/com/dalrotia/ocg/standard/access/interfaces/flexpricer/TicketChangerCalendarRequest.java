/*
 * Adds per-segment date range details and trip duration to a ticket changer request, declaring no
 * methods of its own.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentDateRangeDetailsRequestElement;

public interface TicketChangerCalendarRequest
	extends TicketChangerRequest, RequestedSegmentDateRangeDetailsRequestElement,
		RequestedSegmentTripDurationRequestElement
{
}
