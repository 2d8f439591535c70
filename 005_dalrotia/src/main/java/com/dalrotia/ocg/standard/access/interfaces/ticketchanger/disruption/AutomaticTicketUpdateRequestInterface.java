package com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentRequestElement;

/**
 * Request for AutomaticTicketUpdate command
 */
public interface AutomaticTicketUpdateRequestInterface extends Request, CommonTicketInfoRequestInterface, RequestedSegmentRequestElement {
}
