package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response definition for the command {@link CreateTicketFieldCommand}
 * 
 * @see CreateTicketFieldCommand
 */
public interface CreateTicketFieldResponse extends Response {

    /**
     * Return the Traveler Identifier Reference list
     * 
     * @param ticketFieldId
     *            the ticket field's id
     * @param travelerId
     *            the traveler's id in the name table
     * @return the Traveler Identifier Reference list as a {@link String} ,
     *         return null if the Traveler Identifier Reference list is not set
     */
    String getTravelerIDRef(int ticketFieldId, int travelerId);

    /**
     * Return the ticket field's list of traveler's ids
     * 
     * @param ticketFieldId
     *            the ticket field's id
     * @return the Ticket field's list of traveler's ids as a {@link Integer} ,
     *         return 0 if there is no Traveler Identifier Reference list
     */
    int getNumberOfTraveler(int ticketFieldId);

    /**
     * Return the number of ticket fields
     * 
     * @return the number of ticket fields
     */
    int getNumberOfTicketField();

    /**
     * Return the endorsement Detail linked to the segment
     * 
     * @param index
     *            the segment's id
     * @return the endorsement Detail as a {@link String} , return null if the
     *         endorsement Detail is not set
     */
    String getEndorsementDetail(int index);

    /**
     * Return the NameOverride's ticket field data
     * 
     * @param index
     *            the index id
     * @return the NameOverride's ticket field data as a {@link String} , return
     *         null if the NameOverride's ticket field data is not set
     */
    String getNameOverrideData(int index);

    /**
     * Return the ticket field type
     * 
     * @param index
     *            the index id
     * @return the ticket field type as a {@link String} , return null if the
     *         ticket field type is not set
     */
    String getTicketFieldType(int index);

    /**
     * Return ticket field's tattoo number
     * 
     * @param index
     *            the index id
     * @return the number of tattoo as a{@link String} , return null if the
     *         tattoo number is not set
     */
    String getTattooNumber(int index);
}
