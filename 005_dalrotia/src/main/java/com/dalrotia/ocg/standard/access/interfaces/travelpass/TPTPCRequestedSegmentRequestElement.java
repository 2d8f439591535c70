/*
 * Builds the TravelPass requested segment from the shared segment elements for location, booking
 * class, included carrier, date and flight info, and adds a numeric identifier for each segment.
 */
package com.dalrotia.ocg.standard.access.interfaces.travelpass;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentBasicLocationRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentDateRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentFlightInfoRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentBookingClassRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentIncludedCarrierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentRequestElement;

/**
 * Describes the TravelPass-specific requested segment structure.
 */
public interface TPTPCRequestedSegmentRequestElement extends RequestedSegmentRequestElement,RequestedSegmentBasicLocationRequestElement,RequestedSegmentBookingClassRequestElement,RequestedSegmentIncludedCarrierRequestElement, RequestedSegmentDateRequestElement,RequestedSegmentFlightInfoRequestElement,RequestElement {
	/**
	 * Returns the numeric identifier of the requested segment at the given position, next to the
	 * per-segment accessors inherited above.
	 */
	int getSegmentId(int index);

}
