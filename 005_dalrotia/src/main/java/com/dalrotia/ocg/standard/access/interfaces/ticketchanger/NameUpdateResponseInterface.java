/*
 * Output of the name update command, which joins ticket update data with the document info of the
 * ticket.
 */
package com.dalrotia.ocg.standard.access.interfaces.ticketchanger;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.DocumentInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketUpdateInterface;

public interface NameUpdateResponseInterface extends TicketUpdateInterface, DocumentInfoInterface, Response {
}
