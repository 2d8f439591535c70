/*
 * Turns a frequent-flyer screen reply into a response that carries the parser's messages. After
 * the base processing, processCrypticResponse fetches the screen text and parses it with a fresh
 * CreateFreqFlyerParser held in m_parser. It then copies each message onto the response, throwing
 * on the first of type 2.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.CreateFreqFlyerParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateFreqFlyerResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * CreateFreqFlyerResponseImpl.
 */
public class CreateFreqFlyerResponseImpl extends EnhancedCrypticResponse implements CreateFreqFlyerResponse {
	
	/**
	 * Null until processCrypticResponse runs; each call replaces it with a new parser.
	 */
	protected CreateFreqFlyerParser m_parser;

	/**
	 * @param functionalTagName
	 * @param dataMap
	 * @param verbHandler
	 * @throws FunctionalException
	 */
	protected CreateFreqFlyerResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
			throws FunctionalException {
		super(functionalTagName, dataMap, verbHandler);
		Log.debug(this, "CreateFreqFlyerResponseImpl(tag, dm, verbHandler)");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse#processCrypticResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	protected void processCrypticResponse(DataMap dataMap) throws FunctionalException {
		Log.info(this, "processCrypticResponse");
		super.processResponse(dataMap);
		String screen = getCrypticResponse();
		Log.info(this, screen);
		
        m_parser = new CreateFreqFlyerParser();
        m_parser.parse(screen);
        
        //Handle messages
        Message[] messages = m_parser.getMessages();
        // There are no messages when the array is null. A type-2 message becomes a
        // FunctionalException without being added. Messages earlier in the array are already on
        // the response, and later ones are skipped.
        if (messages != null) {
            for (int messageIndex = 0; messageIndex < messages.length; messageIndex++) {
                Message message = messages[messageIndex];
                if (message.getType() == 2) {
                    throw new FunctionalException(message);
                }
                addMessage(message);
            }
        }		
	}
}
