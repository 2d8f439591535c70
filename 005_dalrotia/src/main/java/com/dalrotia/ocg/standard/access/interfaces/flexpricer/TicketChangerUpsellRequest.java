/*
 * Extends the ticket-changer request with the segment time at destination, number of
 * recommendations and easy round trip elements. It adds no methods, so an upsell request can be
 * passed wherever a TicketChangerRequest is expected.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.EasyRoundTripRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.NumberOfRecommendationsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTimeAtDestinationRequestElement;

public interface TicketChangerUpsellRequest extends TicketChangerRequest, RequestedSegmentTimeAtDestinationRequestElement,
    NumberOfRecommendationsRequestElement, EasyRoundTripRequestElement
{
}
