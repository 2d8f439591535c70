/*
 * Turns a GetScreen reply into a minimum connecting time result. processCrypticResponse runs the
 * base response processing on the data map, takes the screen text, parses it with a new
 * DisplayMinimumConnectingTimeParser stored in m_parser, and copies the parser's messages onto the
 * response. getMinimumConnectingTime then reads the value straight from that parser.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayMinimumConnectingTimeParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p> 
 * Implementation of <i>DisplayMinimumConnectingTimeResponse</i>.
 * </p>
 */
public class DisplayMinimumConnectingTimeResponseImpl extends
        EnhancedCrypticResponse implements DisplayMinimumConnectingTimeResponse {

    /*--------------------------------------*
     *             ATTRIBUTES               *
     *--------------------------------------*/

	/**
     * For parsing cryptic output.
     */
    protected DisplayMinimumConnectingTimeParser m_parser;
    
    /*--------------------------------------*
     *            CONSTRUCTOR               *
     *--------------------------------------*/

    /**
     * Constructor
     * @param functionalTagName
     * @param dataMap
     * @param verbHandler
     * @throws FunctionalException
     */
    protected DisplayMinimumConnectingTimeResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler) throws FunctionalException {
        super(functionalTagName, dataMap, verbHandler);
        Log.debug(this, "DisplayMinimumConnectingTimeResponseImpl(tag, dm, verbHandler)");
    }

    /*--------------------------------------*
     *            METHODS                   *
     *--------------------------------------*/

    /**
     * <p>Process the Cryptic response.</p>
     *
     * @param dm the core's response
     * @throws FunctionalException if a fonctionnal error occured.
     */
    protected void processCrypticResponse(DataMap dm) throws FunctionalException {
        Log.info(this, "processCrypticResponse");

        super.processResponse(dm);

        String crypticCommand = getCrypticResponse();
        Log.info(this, crypticCommand);

        // Parse cryptic response with DisplayMinimumConnectingTimeParser
        m_parser = new DisplayMinimumConnectingTimeParser();

        // m_parser is assigned only in this method, so getMinimumConnectingTime needs it to have
        // run first. Each call creates a new parser for the current screen.
        m_parser.parse(crypticCommand);

        // Transfer messages to response from parser

        Message[] messages = m_parser.getMessages();

        // Messages are read in order, and the first one of type 2 ends processing with a
        // FunctionalException. For types 1, 2, 1 the first is added, the second is thrown and the
        // third is never added; any message added before the throw stays on the response.
        if (messages != null) {
            for (int iError = 0; iError < messages.length; iError++) {
                Message message = messages[iError];

                if(message.getType() == 2) {
                    throw new FunctionalException(message);
                }else {
                    addMessage(message);
                }
            }
        }
    }

    /*--------------------------------------*
     *            Overridden METHODS        *
     *--------------------------------------*/
	/**
	 * <p>See {@link DisplayMinimumConnectingTimeResponse} for details.</p>
	 */
    public long getMinimumConnectingTime() {
        // The parser's value is returned without caching or checking. Before
        // processCrypticResponse has run, m_parser is null and this call throws
        // NullPointerException.
        return m_parser.getMinimumConnectingTime();
    }
}
