package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * The documents (tickets) reported by a response, read by index.
 */
public interface DocumentInfoInterface {

    /**
     * @return the number of documents
     */
    int getNumberOfDocuments();

    /**
     * @return the ticket number of the document at index
     */
    String getTicketNumberAt(int index);

    /**
     * @return the traveller reference of the document at index, may be null
     */
    String getTicketTravellerReferenceAt(int index);

    /**
     * @return the ticket type of the document at index, may be null
     */
    String getTicketType(int index);
}
