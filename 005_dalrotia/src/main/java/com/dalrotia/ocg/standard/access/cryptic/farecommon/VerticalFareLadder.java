/*
 * Sends the FQH entry for one fare through the enhanced cryptic command and hands the reply to a
 * ladder parser seeded with the fare's ticket image. A failed call never throws out of the method;
 * it shows up as a message on the returned parser.
 */
package com.dalrotia.ocg.standard.access.cryptic.farecommon;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.CrypticRequestImpl;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedCrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Gets and reads the fare calculation ladder (FQH) of a fare.
 */
public class VerticalFareLadder
{
    /**
     * @param verbHandler the handler reaching the reservation system
     * @param fareNumber the number of the fare, as in FQH1
     * @param ticketImageParser the ticket image of the fare, null if none
     * @return the parser of the ladder; if the screen cannot be had, it holds an error message
     */
    public VerticalFareLadderParser parseVerticalFareLadder(VerbHandler verbHandler, int fareNumber,
            DisplayFareComponentsParser ticketImageParser)
    {
        // Created before the call so the error path below still has a parser to carry its message.
        VerticalFareLadderParser parser = new VerticalFareLadderParser(ticketImageParser);
        try
        {
            parser.parse(new EnhancedCrypticCommand().execute(new CrypticRequestImpl("FQH" + fareNumber), verbHandler)
                    .getCrypticResponse());
        }
        catch (CommandException e)
        {
            // Only a CommandException is turned into this message, and parse is then never called.
            parser.addMessage(2, 1, "Unable to get screen");
        }
        return parser;
    }
}
