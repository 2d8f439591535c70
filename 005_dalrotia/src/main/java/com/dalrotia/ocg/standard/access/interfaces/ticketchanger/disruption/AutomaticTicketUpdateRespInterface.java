package com.dalrotia.ocg.standard.access.interfaces.ticketchanger.disruption;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DocumentInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketUpdateInterface;

/**
 * Interface for the combination of response to an Exchange (Reissue/Name Change) 
 * of a ticket plus the document info of the new ticket.
 */
public interface AutomaticTicketUpdateRespInterface extends TicketUpdateInterface, DocumentInfoInterface, Response {
}
