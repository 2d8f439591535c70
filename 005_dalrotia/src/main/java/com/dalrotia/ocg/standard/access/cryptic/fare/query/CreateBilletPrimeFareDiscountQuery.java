package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateBilletPrimeFareDiscountRequestInterface;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds the cryptic command for CreateBilletPrimeFareDiscount
 * operation.
 */
public class CreateBilletPrimeFareDiscountQuery {
    
    /** This is the main command that is passed to the GetScreen. */
    private static String BILLET_PRIME_COMMAND  = "FDBP";
    
    /** The whole cryptic command buffer.*/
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
    protected String buildCrypticCommand( CreateBilletPrimeFareDiscountRequestInterface request )
    {
        // The command is built once per instance. Later calls return the cached string and ignore
        // the request passed in, so a different request needs a new query object.
        if (m_command == null) {
            String airline = request.getAirline();
            String cardNumber =request.getCardNumber();
            String passengerAssociation = request.getPassengerAssociation();
            
            StringBuffer stringBufferCommand = new StringBuffer();
            
            stringBufferCommand.append(BILLET_PRIME_COMMAND);
            stringBufferCommand.append(airline);
            stringBufferCommand.append(cardNumber);
            
            // The passenger association is optional. Without it the airline and card number follow
            // the prefix with no separator, e.g. airline "XX" and card "123" give "FDBPXX123".
            if (null != passengerAssociation) {
                stringBufferCommand.append("/P");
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
        // Returns null until buildCrypticCommand or processRequest has run.
        return m_command;
    }
    
    /**
     * holds the request parameters and the fare query.
     * 
     * @param request
     *            CreateBilletPrimeFareDiscountRequest
     * @return DataMap
     */
    public DataMap processRequest( CreateBilletPrimeFareDiscountRequestInterface request )
    {
        String command = buildCrypticCommand(request);
        return GetScreenQuery.newGetScreenQuery(command).getDataMap();
    }
   
}
