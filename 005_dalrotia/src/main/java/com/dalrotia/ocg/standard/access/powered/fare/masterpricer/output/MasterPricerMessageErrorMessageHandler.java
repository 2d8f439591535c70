/*
 * Maps an error code and its text to a Message for the shared error-message handler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MessageErrorMessageHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

/**
 * This handler is used to interpret error messages.
 */
public class MasterPricerMessageErrorMessageHandler extends MessageErrorMessageHandler implements ElementHandler {

    /** {@inheritDoc} */
    @Override
    protected Message createSpecificMessage(int errorCode, String messageText) {
        // The no-fare code and any code that MasterPricerAPIResponseImpl reports as a warning both
        // give a Message built with 1, 0 and the text; every other code returns null.
        Message message = null;

        if (MasterPricerAPIResponseImpl.NO_FARE_FOUND_CODE == errorCode) {
            message = new Message(1, 0, messageText);
        } else if (MasterPricerAPIResponseImpl.isWarning(errorCode)) {
            message = new Message(1, 0, messageText);
        }

        return message;
    }
}
