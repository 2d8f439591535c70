/*
 * Exposes a parsed fare-components screen as a ticket image response. The constructor stores the
 * parser and copies each of its messages into the response. getTicketImage then returns the same
 * parser instance the command created.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageResponse;

public class TicketImageResponseImpl extends AbstractResponse implements TicketImageResponse {

    private static final long serialVersionUID = 6691327495630374172L;

    private DisplayFareComponentsParser m_parser;

    public TicketImageResponseImpl(String functionalTagName, DisplayFareComponentsParser p_parser) {
        super(functionalTagName);
        m_parser = p_parser;
        initMessages();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageResponse#getTicketImage()
     */
    public DisplayFareComponentsParser getTicketImage() {
        return m_parser;
    }

    private void initMessages() {
        // Expects the parser to return an array, even an empty one; messages are added in array
        // order.
        Message[] messages = m_parser.getMessages();
        for (int i = 0; i < messages.length; i++) {
            addMessage(messages[i]);
        }
    }

}
