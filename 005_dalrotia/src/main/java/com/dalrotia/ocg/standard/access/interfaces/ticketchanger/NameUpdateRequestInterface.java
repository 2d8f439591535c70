/*
 * Input of the name update command: common ticket information and requested segments, typed as a
 * Request.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonTicketInfoRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.requestedsegment.RequestedSegmentRequestElement;

public interface NameUpdateRequestInterface extends Request, CommonTicketInfoRequestInterface, RequestedSegmentRequestElement {
}
