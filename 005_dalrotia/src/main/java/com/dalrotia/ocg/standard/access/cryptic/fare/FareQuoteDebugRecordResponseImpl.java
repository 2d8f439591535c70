package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareQuoteDebugRecordParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Fare quote debug record response implementation
 * 
 * 
 */

public class FareQuoteDebugRecordResponseImpl extends EnhancedCrypticResponse
		implements FareQuoteDebugRecordResponse {

	/**
	 * Create the response
	 * 
	 * @param functionalTagName
	 * @param dataMap
	 * @param verbHandler
	 * @throws FunctionalException
	 */
    protected FareQuoteDebugRecordResponseImpl(String functionalTagName,
            DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
        // The constructor is protected, so only this package and subclasses can build it.
        // FareQuoteDebugRecordCommandImpl shares the package.
        super(functionalTagName, dataMap, verbHandler);
    }

    /**
     * Process the response
     * 
     * @param dataMap
     * @throws FunctionalException
     */
    protected void processCrypticResponse(DataMap dataMap)
            throws FunctionalException {
        super.processResponse(dataMap);

        final String screen = getCrypticResponse();

        // The parser is kept in a protected field so subclasses can still read other results from
        // it after processing.
        m_parser = new FareQuoteDebugRecordParser();
        m_parser.parse(screen);

        // Server and id are assigned before the messages are checked, so they are already set when
        // a type 2 message aborts.
        m_server = m_parser.getServer();
        m_id = m_parser.getId();

        final Message[] messages = m_parser.getMessages();

        // A null message array counts as no messages rather than an error.
        if (messages != null) {

            for (int messageIndex = 0; messageIndex < messages.length; messageIndex++) {

                final Message message = messages[messageIndex];

                // Type 2 messages abort the processing
                if (message.getType() == 2) {
                    // Messages earlier in the array have already been added. Those after the type
                    // 2 message are never looked at.
                    throw new FunctionalException(message);
                }
                addMessage(message);
            }
        }
    }

    /**
     * Return the server
     * 
     * @return <String>
     */
    @Override
    public String getServer() {
        return m_server;
    }

    /**
     * Return the id
     * 
     * @return <String>
     */
    @Override
    public String getId() {
        return m_id;
    }

    /**
     * The parser where we read the result of fqtsav
     */
    protected FareQuoteDebugRecordParser m_parser;

    /**
     * The server populated by the parser
     */
    private String m_server;

    /**
     * The id populated by the parser
     */
    private String m_id;

}
