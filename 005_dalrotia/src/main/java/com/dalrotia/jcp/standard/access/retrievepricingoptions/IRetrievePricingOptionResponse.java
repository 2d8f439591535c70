package com.dalrotia.jcp.standard.access.retrievepricingoptions;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;

/**
 * Pricing options of ticket documents, by document index, with the status of each document.
 */
public interface IRetrievePricingOptionResponse extends Response
{
    /** @return the status message of each document, by document index (type 2 for an error) */
    Message[] getMessagesStatus();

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
     * @return the pricing type the document was priced with, a PricingTypeRequestElement constant
     */
    Integer getPricingType(int index);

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

    /**
     * @param passengerTattoo the tattoo of a passenger
     * @return true when the pricing of that passenger was made with the RTF option
     */
    Boolean getRTFOptionWithPassengerTattoo(Integer passengerTattoo);

    /** @return true when the pricing was made with the RVD option */
    boolean isRVDoption();

    /** @return true when the pricing was made without split */
    boolean isNoSplitRequested();

    /** @return true for an award (miles) pricing */
    boolean isAward();

    /** @return true for an upgrade pricing */
    boolean isUpgrade();
}
