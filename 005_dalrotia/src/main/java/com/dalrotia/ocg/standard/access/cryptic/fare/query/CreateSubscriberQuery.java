/*
 * Turns a subscriber request into a cryptic frequent-flyer entry, sends it through GetScreenQuery
 * and returns the resulting DataMap. processRequest calls buildCrypticCommand, which assembles the
 * text once and caches it in m_command. getCrypticCommand reads that cached text, so it stays null
 * until a request has been processed.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberRequestInterface;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CreateSubscriberQuery {
    protected final String EARN_MILES = "FQTV";
    protected final String REDEEM_MILES = "FQTR";
        
    /** The cryptic command buffer.*/
    protected   String m_command = null;
    
    /**
     * Construct a cryptic command by concatenating the entered parameters with
     * the command signature.
     * 
     * @param request -
     *                          contain the parameters required for building the
     *                          cryptic entry.
     * @return The cryptic command.
     */

    protected String buildCrypticCommand( CreateSubscriberRequestInterface request )
    {
        // The command is built only on the first call; later calls, even with a different request,
        // return the cached text unchanged.
        if(null == m_command) {
            String airline = request.getAirline();
            String cardNumber =request.getCardNumber();
            String description = request.getDescription();
            String passengerAssociation = request.getPassengerAssociation();
            
            StringBuffer stringBufferCommand = new StringBuffer();
     
            // Picks the three-letter prefix from the service code; a code matching none of the
            // three cases adds no prefix, so the entry starts directly with the airline.
            switch(request.getServiceCode()){
                case CreateSubscriberRequestInterface.EARN_MILES: 
                    stringBufferCommand.append("FFN");
                    break;
                case CreateSubscriberRequestInterface.EARN_MILES_ABONNE: 
                    stringBufferCommand.append("FFA");
                    break;
                case CreateSubscriberRequestInterface.REDEEM_MILES: 
                    stringBufferCommand.append("FFR");
                    break;
            }
            
            // StringBuffer.append writes a null airline or card number as the text "null".
            // Example: EARN_MILES, airline AF, card 123, description X and association P1 give
            // FFNAF-123-X/P1.
            stringBufferCommand.append(airline);
            stringBufferCommand.append("-");
            stringBufferCommand.append(cardNumber);
            
            if( null != description) {
                stringBufferCommand.append("-");
                stringBufferCommand.append(description);
            }
            // The association goes after a slash, following the optional description, so with a
            // null description the example above becomes FFNAF-123/P1.
            if( null != passengerAssociation){  
                stringBufferCommand.append("/");
                stringBufferCommand.append(passengerAssociation);
            }
            
            m_command = stringBufferCommand.toString();   
        }
        return m_command;   
    }

    /**
     * @return The crytic command.
     */
    public String getCrypticCommand() {
        return m_command;
   }
    
    /**
     * holds the request parameters and the fare query.
     * 
     * @param request
     * @return DataMap
     */
    public DataMap processRequest( CreateSubscriberRequestInterface request )
    {
        String command = buildCrypticCommand(request);
        return GetScreenQuery.newGetScreenQuery(command).getDataMap();
    } 
}
