/*
 * Result of the automatic ticket update: ticket update data plus the Response marker.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketUpdateInterface;

public interface AutomaticTicketUpdateResponseInterface extends TicketUpdateInterface, Response {
}
