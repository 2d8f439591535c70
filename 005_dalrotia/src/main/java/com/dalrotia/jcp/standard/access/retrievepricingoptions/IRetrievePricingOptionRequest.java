package com.dalrotia.jcp.standard.access.retrievepricingoptions;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request of the pricing options of ticket documents: the documents by index.
 */
public interface IRetrievePricingOptionRequest extends Request
{
    /** @return the number of documents */
    int getNumberOfDocuments();

    /**
     * @param index the document index
     * @return the ticket number of the document
     */
    String getTicketNumberAt(int index);

    /**
     * @param index the document index
     * @return the type code of the document
     */
    String getTicketType(int index);

    /**
     * @param index the document index
     * @return the reference of the traveller of the document
     */
    String getTicketTravellerReferenceAt(int index);

    /**
     * @param index the document index
     * @return the passenger indicator of the document (INF for an infant)
     */
    String getPaxIndicatorAt(int index);
}
