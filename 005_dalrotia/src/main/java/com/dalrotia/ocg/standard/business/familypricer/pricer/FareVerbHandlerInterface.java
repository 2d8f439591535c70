package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;

import java.util.List;

/** Defines the interface of all strategy classes.
 * This interface defines the list mode available on a transaction.
 */
public interface FareVerbHandlerInterface
{
    /** Opens a Worksession.
     */
    void openConversation()
        throws CommandException;

    /** Closes the worksession.
     */
    void closeConversation()
        throws CommandException;

    /** Closes the conversation.
     */
    void release()
        throws CommandException;

    /** Enters the temporary ticketing mode.
     */
    void enterTemporaryTicketingMode()
        throws CommandException;

    /** Adds a name element.
     */
    void addNameElement()
        throws CommandException;

    /** Adds a fare discount.
     * @param passengerAssociation the name or the number of passenger in alpha type.
     */
    void addFareDiscount(String discountCode,
                         String passengerAssociation)
        throws CommandException;

    /** Bundle long sell.
     */
    void bundleLongSell(String rbd,
                        List listFlightNumber)
        throws CommandException;

    /** Prices an itinerary.
     */
    void priceItinerary()
        throws CommandException;

    /** Cancels an itinerary.
     */
    void cancelItinerary()
        throws CommandException;

    /** Returns the response of the last mode that was executed.
     * @return the response, null if no mode has been executed yet.
     */
    Response getResponse();
}
