/*
 * Turns a subscriber creation screen reply into a response that exposes subscriber names and
 * messages. processCrypticResponse runs the base processing and asks the parser whether the screen
 * needs a follow-up retrieve. If so, it replaces the screen with the one from getScreenAfterRT
 * before parsing, then copies messages and throws on type 2. The subscriber getters read from
 * m_parser, so they only work after processCrypticResponse has run.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.CreateSubscriberParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.SimpleRetrieveResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * CreateSubscriberResponseImpl.
 */
public class CreateSubscriberResponseImpl extends EnhancedCrypticResponse implements CreateSubscriberResponse {

	protected CreateSubscriberParser m_parser;
	
	/**
	 * The error id used in both failure messages built by getScreenAfterRT, each of which has type
	 * 2.
	 */
	public static final int SIMPLE_RT_ERROR_ID = 3;
	public static final String SIMPLE_RT_ERROR_DESC = "RT command after FFA failed.";

	/**
	 * @param functionalTagName
	 * @param dataMap
	 * @param verbHandler
	 * @throws FunctionalException
	 */
	protected CreateSubscriberResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
		super(functionalTagName, dataMap, verbHandler);
		Log.debug(this, "CreateSubscriberResponseImpl(tag, dm, verbHandler)");
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse#processCrypticResponse(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	protected void processCrypticResponse(DataMap dataMap) throws FunctionalException {
		Log.info(this, "processCrypticResponse");
		super.processResponse(dataMap);
		// The parser is created before the screen is read because its isRTRequired check decides
		// which screen gets parsed.
		m_parser = new CreateSubscriberParser();
		
		String screen = getCrypticResponse();
		Log.info(this, screen);

		if (m_parser.isRTRequired(screen)){
			screen = getScreenAfterRT();
		}		
		
        m_parser.parse(screen);
		
        //Handle messages
        Message[] messages = m_parser.getMessages();
        // Messages are added in order. The first of type 2 is thrown instead of added, and it
        // stops the loop.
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
	
	/**
	 * Runs a separate SimpleRetrieveCommand with this response's m_verbHandler and returns its
	 * screen. A CommandException becomes a FunctionalException whose text appends the cause's
	 * message. A null screen gives the same error without a cause, so callers never get null back.
	 */
	protected String getScreenAfterRT() throws FunctionalException {
		String cripticResponse = null;
		
		try {
			SimpleRetrieveCommand retrieveCommandImpl = new SimpleRetrieveCommandImpl();
			SimpleRetrieveRequest retrieveReqImpl = new SimpleRetrieveRequestImpl();

			SimpleRetrieveResponse response = retrieveCommandImpl.execute(retrieveReqImpl, m_verbHandler);
			
			cripticResponse = response.getCrypticScreen();
		} catch (CommandException e) {
			Message message = new Message(2, SIMPLE_RT_ERROR_ID, SIMPLE_RT_ERROR_DESC + " Caused by: " + e.getMessage());
			throw new FunctionalException(message);
		}
		
		if(cripticResponse == null) {
			Message message = new Message(2, SIMPLE_RT_ERROR_ID, SIMPLE_RT_ERROR_DESC);
			throw new FunctionalException(message);
		}
		
		return cripticResponse;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse#getNumberOfSubscribers()
	 */
	public int getNumberOfSubscribers() {
		// m_parser is null before processCrypticResponse runs. This getter and the name getters
		// therefore throw NullPointerException if called earlier, and the valid index range is
		// whatever the parser accepts.
		return m_parser.getNumberOfSubscribers();
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse#getSubscriberFirstName(int)
	 */
	public String getSubscriberFirstName(int subscriberIndex) {
		return m_parser.getSubscriberFirstName(subscriberIndex);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.fare.CreateSubscriberResponse#getSubscriberLastName(int)
	 */
	public String getSubscriberLastName(int subscriberIndex) {
		return m_parser.getSubscriberLastName(subscriberIndex);
	}

}
