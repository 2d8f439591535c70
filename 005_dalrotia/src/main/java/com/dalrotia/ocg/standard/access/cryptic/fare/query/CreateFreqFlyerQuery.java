package com.dalrotia.ocg.standard.access.cryptic.fare.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFreqFlyerRequestInterface;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CreateFreqFlyerQuery {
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
    
    protected String buildCrypticCommand( CreateFreqFlyerRequestInterface request )
    {
        // The command is built once per instance. Later calls return the cached string whatever
        // request is passed in.
        if (null == m_command) {
            String airline = request.getAirline();
            String cardNumber = request.getCardNumber();
            String description = request.getDescription();

            StringBuffer stringBufferCommand = new StringBuffer();
            
            // Service codes 0, 1 and 2 select the FFN, FFA and FFR prefix. Any other code adds no
            // prefix, so the command starts directly with the airline.
            switch (request.getServiceCode()) {
                case CreateFreqFlyerRequestInterface.EARN_MILES:
                    stringBufferCommand.append("FFN");
                    break;
                case CreateFreqFlyerRequestInterface.EARN_MILES_ABONNE:
                    stringBufferCommand.append("FFA");
                    break;
                case CreateFreqFlyerRequestInterface.REDEEM_MILES:
                    stringBufferCommand.append("FFR");
                    break;
            }
            
            stringBufferCommand.append(airline);
            // The dash is always written between airline and card number. A null airline or card
            // number is appended by StringBuffer as the text "null".
            stringBufferCommand.append("-");
            stringBufferCommand.append(cardNumber);
            
            // The optional description follows a slash, e.g. "FFAXX-123/TEXT".
            if (null != description) {
                stringBufferCommand.append("/");
                stringBufferCommand.append(description);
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
    
    public DataMap processRequest(  CreateFreqFlyerRequestInterface request )
    {
        String command = buildCrypticCommand(request);
        return GetScreenQuery.newGetScreenQuery(command).getDataMap();
    }

}
