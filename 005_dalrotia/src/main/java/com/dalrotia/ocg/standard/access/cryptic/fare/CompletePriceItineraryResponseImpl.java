/*
 * Builds a price itinerary response that, after its superclass has read the pricing screen, ticket
 * images and fare calculation ladders, reads the fare notes of every ticket image at once, so each
 * response is returned with its priced passenger types filled in. It gives no requested passenger
 * types, so the checks against them return null. FqqRequest wraps the ticket image entry of one
 * fare number as a cryptic request.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * A price itinerary response read at once in full: the pricing screen, the ticket images and fare
 * calculation ladders, and the fare notes, with no requested passenger type to compare with.
 */
public class CompletePriceItineraryResponseImpl extends EnhancedPriceItineraryResponseImpl
{
    private static final long serialVersionUID = 1L;

    /**
     * The request of the ticket image (FQQ) of a fare.
     */
    public static class FqqRequest implements CrypticRequest
    {
        private final int m_fareNumber;

        /**
         * @param fareNumber the number of the fare, as in FQQ1
         */
        public FqqRequest(int fareNumber)
        {
            m_fareNumber = fareNumber;
        }

        public String getEntry()
        {
            // The number is used unchecked: 2 gives FQQ2.
            return "FQQ" + m_fareNumber;
        }
    }

    public CompletePriceItineraryResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException
    {
        super(functionalTagName, dataMap, verbHandler);
        try
        {
            // One group that is null, so m_ptcGroups[0] is null and the passenger type checks
            // return null.
            updateFqnData(new List[1]);
        }
        catch (CommandException e)
        {
            // A fare notes screen that cannot be fetched fails the whole construction with a type
            // 2 message.
            throw new FunctionalException(new Message(2, 1, "Unable to get the fare notes"), e);
        }
    }
}
