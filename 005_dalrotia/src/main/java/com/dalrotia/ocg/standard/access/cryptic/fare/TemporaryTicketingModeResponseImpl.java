/*
 * Wraps a cryptic screen reply for the temporary ticketing mode command and turns it into parsed
 * data plus messages. The constructor only hands the reply to EnhancedCrypticResponse. Parsing
 * happens later in processCrypticResponse, which reads the screen text, runs a
 * TemporaryTicketingModeParser over it and copies the parser's messages onto this response.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TemporaryTicketingModeParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TemporaryTicketingModeResponseImpl extends EnhancedCrypticResponse implements TemporaryTicketingModeResponse {

    /**
     * Stays null until processCrypticResponse gets past its status check; each such call replaces
     * it with a new parser.
     */
    protected TemporaryTicketingModeParser m_parser;

    //
    // Constructors
    //

    public TemporaryTicketingModeResponseImpl(String p_functionalTagName, DataMap p_dataMap, VerbHandler p_verbHandler) throws FunctionalException {
        super(p_functionalTagName, p_dataMap, p_verbHandler);
        Log.debug(this, "TemporaryTicketingModeResponseImpl(tag, dm, verbHandler)");
    }

    //
    // Implementation
    //

    public void processCrypticResponse(final DataMap p_dataMap) throws FunctionalException {
        Log.info(this, "processCrypticResponse");

        super.processResponse(p_dataMap);
        final String r_screen = getCrypticResponse();

        // Parsing runs only when a functional reply exists and no message matching hasMessage(2,
        // 0) is present; otherwise the message status is thrown as a FunctionalException.
        if (hasFunctionalResponse() && !hasMessage(2, 0)) {

            Log.info(this, r_screen);

            // Parse.
            m_parser = new TemporaryTicketingModeParser();
            m_parser.parse(r_screen);

            // Propagate messages; an error message aborts processing.
            final Message[] r_messages = m_parser.getMessages();

            if (r_messages != null) {
                for (int messageIndex = 0; messageIndex < r_messages.length; messageIndex++) {

                    final Message r_message = r_messages[messageIndex];

                    // A message of type 2 stops the loop by throwing, but messages before it in
                    // the array have already been added to this response.
                    if (r_message.getType() == 2) {
                        throw new FunctionalException(r_message);
                    }

                    addMessage(r_message);

                }

            }

        } else {

            throw new FunctionalException(getMessageStatus());
        }

    }

}
