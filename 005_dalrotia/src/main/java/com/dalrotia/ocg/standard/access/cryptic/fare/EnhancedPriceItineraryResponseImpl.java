/*
 * Extends the pricing screen response with more screens fetched through EnhancedCrypticCommand:
 * for each distinct ticket image, its FQQ screen parsed by DisplayFareComponentsParser and its
 * ladder built by VerticalFareLadder, and later, when requested, its FQN fare notes.
 * processCrypticResponse runs the superclass parse first, because the screen type and passenger
 * lines come from the pricing screen parser; it then fetches the other screens and turns the first
 * parser error into a FunctionalException. updateFqnData must run before the passenger type
 * queries, which return null until then.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.CrypticRequestImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.Parser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.PriceItineraryParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.cryptic.farecommon.VerticalFareLadder;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A price itinerary response read from the pricing screen and, for each ticket image, its ticket
 * image (FQQ) and fare calculation ladder (FQH). The fare notes (FQN) giving the passenger type
 * each fare component was priced at are read afterwards, by {@link #updateFqnData(List[])}.
 */
public class EnhancedPriceItineraryResponseImpl extends PriceItineraryResponseImpl
{
    private static final long serialVersionUID = 1L;

    private static Logger s_logger = LoggerFactory.getLogger(EnhancedPriceItineraryResponseImpl.class);

    /** A fare notes line giving the passenger type of the fare components below it. */
    private static final Pattern FQN_PASSENGER_TYPE = Pattern.compile("PSGR TYPE\\s+([A-Z0-9]{3})");
    /** A fare notes line of a fare component: number, city pair, fare basis. */
    private static final Pattern FQN_FARE_COMPONENT = Pattern.compile("\\s*\\d{2}\\s+[A-Z]{3}\\s?[A-Z]{3}\\s+\\S+.*");

    /** The passenger type of each fare component of each ticket image, null before the fare notes are read. */
    private List<String>[] m_pricedPTCs;
    /** The groups of requested passenger types, the first one for all ticket images. */
    private List[] m_ptcGroups;

    protected EnhancedPriceItineraryResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException
    {
        super(functionalTagName, dataMap, verbHandler);
    }

    /**
     * Reads the pricing screen, then the ticket images and fare calculation ladders.
     */
    protected void processCrypticResponse(DataMap dataMap) throws FunctionalException
    {
        super.processCrypticResponse(dataMap);
        // Cleared so that only the ladders built below remain.
        m_fqhParsers = null;
        if (getFxxParser().getScreenType() == PriceItineraryParser.TICKET_IMAGE_TYPE)
        {
            // One passenger: the superclass has already read the pricing screen as the ticket
            // image, so no FQQ entry is sent, and the ladder uses fare number 1 with that parser.
            m_fqhParsers = new VerticalFareLadderParser[] {
                    new VerticalFareLadder().parseVerticalFareLadder(m_verbHandler, 1, getFqqParsers()[0]) };
        }
        else
        {
            // Several passengers: one ticket image for each passenger line of the pricing screen.
            parseMultiTicketImages(getNumberOfLines());
        }
        // Checked only after every screen has been fetched; the superclass has already thrown on
        // errors in the pricing screen itself.
        addParserMessages(getFqqParsers());
        addParserMessages(m_fqhParsers);
    }

    /**
     * @throws FunctionalException with the first error of the parsers
     */
    private void addParserMessages(Parser[] parsers) throws FunctionalException
    {
        for (int i = 0; parsers != null && i < parsers.length; i++)
        {
            Message[] messages = parsers[i].getMessages();
            for (int j = 0; j < messages.length; j++)
            {
                // Messages before the first type 2 message are added to the response; that message
                // is thrown, and the rest, including those of later parsers, are dropped.
                if (messages[j].getType() == 2)
                {
                    throw new FunctionalException(messages[j]);
                }
                addMessage(messages[j]);
            }
        }
    }

    /**
     * Reads the ticket image and ladder of each passenger line, FQQ1 and FQH1 first; a line of the
     * same type and total as an earlier one shares its ticket image.
     *
     * @param numberOfTicketImages the number of passenger lines
     */
    protected void parseMultiTicketImages(int numberOfTicketImages) throws FunctionalException
    {
        setFqqParsers(new DisplayFareComponentsParser[numberOfTicketImages]);
        m_fqhParsers = new VerticalFareLadderParser[numberOfTicketImages];
        int fareNumber = 1;
        for (int i = 0; i < numberOfTicketImages; i++)
        {
            int same = getFxxParser().getPassengerWithSameTicketImage(i);
            // The shared index must be lower than i, because only earlier slots have been filled
            // so far.
            if (same >= 0)
            {
                getFqqParsers()[i] = getFqqParsers()[same];
                m_fqhParsers[i] = m_fqhParsers[same];
                continue;
            }
            DisplayFareComponentsParser fqqParser = new DisplayFareComponentsParser();
            try
            {
                fqqParser.parse(getScreen("FQQ" + fareNumber));
            }
            catch (CommandException e)
            {
                // A screen that cannot be fetched becomes a type 2 parser message, which
                // addParserMessages throws later; the ladder is still built from this parser.
                fqqParser.addMessage(2, 1, "Unable to get screen");
            }
            getFqqParsers()[i] = fqqParser;
            m_fqhParsers[i] = new VerticalFareLadder().parseVerticalFareLadder(m_verbHandler, fareNumber, fqqParser);
            fareNumber++;
        }
    }

    /**
     * @param entry a cryptic entry
     * @return its whole reply screen
     */
    private String getScreen(String entry) throws CommandException
    {
        // A new command is created for each entry, and the whole reply is logged at debug level.
        String screen = new EnhancedCrypticCommand().execute(new CrypticRequestImpl(entry), m_verbHandler)
                .getCrypticResponse();
        s_logger.debug(screen);
        return screen;
    }

    /**
     * Reads the fare notes (FQN) of each ticket image: the passenger type of each of its fare
     * components.
     *
     * @param ptcGroups the requested passenger types, in their first group
     * @throws CommandException if a fare notes screen cannot be had
     */
    @SuppressWarnings("unchecked")
    public void updateFqnData(List[] ptcGroups) throws CommandException
    {
        // Stored before any screen is fetched, so the groups are kept even if a fare notes screen
        // fails.
        m_ptcGroups = ptcGroups;
        int numberOfTicketImages = getNumberOfTicketImages();
        // One FQN screen per ticket image, even for images that lines share; each entry uses the
        // id that getFareId returns.
        m_pricedPTCs = new List[numberOfTicketImages];
        for (int i = 0; i < numberOfTicketImages; i++)
        {
            List<String> ptcs = new ArrayList<String>();
            // Component lines that come before any PSGR TYPE line are recorded as null.
            String ptc = null;
            for (String line : getScreen("FQN" + getFareId(i)).split("\r\n|\r|\n"))
            {
                Matcher passengerType = FQN_PASSENGER_TYPE.matcher(line);
                if (passengerType.find())
                {
                    // A passenger type applies to every component line after it until the next
                    // PSGR TYPE line: PSGR TYPE ADT followed by two component lines gives [ADT,
                    // ADT].
                    ptc = passengerType.group(1);
                }
                else if (FQN_FARE_COMPONENT.matcher(line).matches())
                {
                    ptcs.add(ptc);
                }
            }
            m_pricedPTCs[i] = ptcs;
        }
    }

    /**
     * @return the passenger type the fare component was priced at, null before the fare notes are
     *         read
     */
    public String getPricedPTC(int ticketImageIndex, int fareComponentIndex)
    {
        // A component index past the end of the list gives null instead of throwing.
        return m_pricedPTCs == null || fareComponentIndex >= m_pricedPTCs[ticketImageIndex].size() ? null
                : m_pricedPTCs[ticketImageIndex].get(fareComponentIndex);
    }

    /**
     * @return true if a fare component was priced at a passenger type not requested, null if the
     *         fare notes or the requested types are unknown
     */
    public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex)
    {
        // Only the first group of requested types is compared; CompletePriceItineraryResponseImpl
        // passes a null first group, so the result there is null.
        if (m_pricedPTCs == null || m_ptcGroups == null || m_ptcGroups.length == 0 || m_ptcGroups[0] == null)
        {
            return null;
        }
        for (String ptc : m_pricedPTCs[ticketImageIndex])
        {
            // Null priced types are skipped: requested [ADT] with priced [ADT, CHD] gives TRUE,
            // and with priced [null, ADT] gives FALSE.
            if (ptc != null && !m_ptcGroups[0].contains(ptc))
            {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * @return true if a ticket image was priced at a passenger type not requested, null if unknown
     */
    public Boolean isNotFaredAtRequestedPassengerType()
    {
        Boolean notFared = null;
        for (int i = 0; i < getNumberOfTicketImages(); i++)
        {
            Boolean ticketImage = isNotFaredAtRequestedPassengerType(i);
            if (ticketImage != null)
            {
                // Unknown images are skipped and a TRUE stays TRUE: per-image results null, FALSE,
                // TRUE give FALSE and then TRUE, and all null gives null.
                notFared = Boolean.valueOf(ticketImage.booleanValue() || Boolean.TRUE.equals(notFared));
            }
        }
        return notFared;
    }
}
