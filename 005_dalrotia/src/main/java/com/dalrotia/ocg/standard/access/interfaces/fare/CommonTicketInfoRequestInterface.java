/*
 * Exposes the documents of a ticket request by index: read getNumberOfDocuments() first, then pass
 * each index below it to the per-document getters, including getTicketType.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * The tickets (documents) of a request on issued tickets, with their travellers.
 */
public interface CommonTicketInfoRequestInterface extends Request {

    public int getNumberOfDocuments();

    public String getTicketNumberAt(int index);

    public String getTicketType(int index);

    public String getTicketTravellerReferenceAt(int index);

    public String getPaxIndicatorAt(int index);

}
