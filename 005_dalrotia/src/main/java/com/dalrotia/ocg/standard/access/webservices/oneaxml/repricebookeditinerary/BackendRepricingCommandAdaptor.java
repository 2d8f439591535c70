/*
 * Lets the repricing of the PNR TSTs run wherever a PriceItineraryCommand is expected. It runs a
 * new BackendRePricingCommand and turns the first error of the reply into a FunctionalException.
 * Otherwise it wraps the response together with the traveller and segment id mapping.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.adaptor.PriceBookedItineraryResponseAdaptor;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Runs the backend repricing of the PNR TSTs as a price itinerary command.
 */
public class BackendRepricingCommandAdaptor implements PriceItineraryCommand {

    private IdMapper m_idMap;

    /**
     * @param idMap
     *            the mapping of the travellers and segments to their PNR references
     */
    public BackendRepricingCommandAdaptor(IdMapper idMap) {
        m_idMap = idMap;
    }

    /**
     * @throws FunctionalException
     *             with the first error (type 2) of the reply
     */
    @Override
    public PriceItineraryResponse execute(PriceItineraryRequestInterface request, VerbHandler verbHandler)
            throws CommandException {
        // A new command is made per call, because the command keeps its adapter and transport
        // command in fields.
        final PriceBookedItineraryResponse response = new BackendRePricingCommand().execute(request, verbHandler);
        // Only type 2 messages stop the call; warnings and information pass through inside the
        // wrapped response.
        if (response.hasMessage(2)) {
            final Message[] messages = response.getMessagesStatus(2);
            // Only the first error is thrown, and any later errors are not reported.
            throw new FunctionalException(messages[0]);
        }
        return new PriceBookedItineraryResponseAdaptor(response, m_idMap);
    }
}
