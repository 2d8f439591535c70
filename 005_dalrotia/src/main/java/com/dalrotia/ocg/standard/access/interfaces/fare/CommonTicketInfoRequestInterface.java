package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * The tickets (documents) of a request on issued tickets, with their travellers, the selected
 * segments and the discounts.
 */
public interface CommonTicketInfoRequestInterface extends Request {

    public int getNumberOfDocuments();

    public String getTicketNumberAt(int index);

    public String getTicketType(int index);

    public String getTicketTravellerReferenceAt(int index);

    public String getPaxIndicatorAt(int index);

    public int getNumberOfSelectedSegments();

    public int getSelectedSegmentNumberAt(int index);

    public int getNumberOfDiscounts();

    public String getDiscountAt(int index);
}
