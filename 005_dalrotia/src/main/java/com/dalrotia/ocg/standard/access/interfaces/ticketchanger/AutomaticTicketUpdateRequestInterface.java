/*
 * Combines the Request marker with the ticket document list, discount and requested-segment
 * elements to form the input of the automatic ticket update command.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.DiscountsRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentRequestElement;

public interface AutomaticTicketUpdateRequestInterface extends Request, TicketDocumentListRequestInterface, DiscountsRequestElement, RequestedSegmentRequestElement {
}
