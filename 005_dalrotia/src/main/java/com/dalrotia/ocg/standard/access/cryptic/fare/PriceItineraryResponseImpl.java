/*
 * Parses the pricing screen reply with a PriceItineraryParser and keeps that parser for the
 * subclasses and getters. When the parser finds a ticket image screen, the same text is parsed
 * again with a DisplayFareComponentsParser and stored as the only ticket image parser, so no
 * separate ticket image entry is sent. Pricing screen messages are copied onto the response until
 * the first type 2 message, which is thrown.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.PriceItineraryParser;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A price itinerary response read from the pricing screen alone. When that screen is a ticket
 * image (one passenger), it is also read as the ticket image.
 */
public class PriceItineraryResponseImpl extends CommonPriceItineraryResponseImpl
{
    private static final long serialVersionUID = 1L;

    private static Logger s_logger = LoggerFactory.getLogger(PriceItineraryResponseImpl.class);

    public PriceItineraryResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException
    {
        super(functionalTagName, dataMap, verbHandler);
    }

    /**
     * Reads the pricing screen; a ticket image screen is read as the ticket image too.
     *
     * @throws FunctionalException with the first error found on the screen
     */
    protected void processCrypticResponse(DataMap dataMap) throws FunctionalException
    {
        // Must run before getFxxParser is used below, because this call stores the parser.
        String screen = processResponseSuperGetScreenAndParse(dataMap, new PriceItineraryParser(), s_logger);
        if (getFxxParser().getScreenType() == PriceItineraryParser.TICKET_IMAGE_TYPE)
        {
            DisplayFareComponentsParser parser = new DisplayFareComponentsParser();
            // This parser's errors are not checked here; EnhancedPriceItineraryResponseImpl checks
            // them.
            parser.parse(screen);
            setFqqParsers(new DisplayFareComponentsParser[] { parser });
        }
        Message[] messages = getFxxParser().getMessages();
        for (int i = 0; i < messages.length; i++)
        {
            // When the type 2 message is thrown, the messages before it have already been added.
            if (messages[i].getType() == 2)
            {
                throw new FunctionalException(messages[i]);
            }
            addMessage(messages[i]);
        }
    }

    /**
     * Gets the whole pricing screen and reads it with the given parser, kept as the pricing screen
     * parser.
     *
     * @param dataMap the reply
     * @param fxxParser the parser of the pricing screen
     * @param logger the logger the screen is traced to
     * @return the screen
     */
    protected String processResponseSuperGetScreenAndParse(DataMap dataMap, PriceItineraryParser fxxParser,
            Logger logger)
    {
        String screen = getCrypticResponse();
        // The whole screen is logged only when debug is enabled.
        if (logger.isDebugEnabled())
        {
            logger.debug(screen);
        }
        fxxParser.parse(screen);
        // Stored after parsing, so getFxxParser returns a parser that has already read this
        // screen.
        m_fxxParser = fxxParser;
        return screen;
    }
}
