package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request definition for the command {@link CreateTicketFieldCommand}
 * 
 * @see CreateTicketFieldCommand
 */
public interface CreateTicketFieldRequest extends Request {

    /**
     * The getTicketFieldType value for an endorsement field, whose text comes from
     * getEndorsementDetail. The value mixes upper and lower case, so compare it with equals, which
     * is case sensitive.
     */
    String TYPE_ENDORSEMENTINFO = "EndorsementInfo";
    /**
     * The getTicketFieldType value for a name override field, whose data comes from
     * getNameOverrideData. As interface fields, both constants are implicitly public, static and
     * final.
     */
    String TYPE_NAMEOVERRIDEINFO = "NameOverrideInfo";

    /**
     * Return the Traveler Identifier Reference list
     * 
     * @param ticketFieldId
     *            the ticket field's id
     * @param travelerId
     *            the traveler's id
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
}
