/*
 * Singleton ticket filler for informative PNR repricing. It reuses the PNR pricing ticket filler
 * and changes only the new-ticket association step, which it sends to the parent's ticket changer
 * variant.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TicketPnrPricingRequestFiller;

/**
 * Information Repricing Filler Class.
 * extends TicketPnrPricingRequestFiller with the ticket changer ticket association
 * 
 */
public class TicketInformativePnrRepricingRequestFiller extends TicketPnrPricingRequestFiller
{
    private static final TicketInformativePnrRepricingRequestFiller m_instance = new TicketInformativePnrRepricingRequestFiller();

    private TicketInformativePnrRepricingRequestFiller()
    {
        // The only instance is built with the parent's flag set to true.
        super(true);
    }

    /**
     * The instance is returned as the parent type, so callers see only the parent's interface.
     */
    public static TicketPnrPricingRequestFiller getInstanceOf()
    {
        return m_instance;
    }
    
    @Override
    protected void handleTicketSegmentDataNewTicketAssociation(FareContext fareContext, Ticket ticket,
                                                               TripListResponse tripListResponse, int currentRecommendationIndex)
    throws FareBaseException
    {
        // The override passes all four arguments unchanged to the ticket changer association in
        // the parent.
        super.handleTicketSegmentDataNewTicketAssociationForTicketChanger(fareContext, ticket, 
                tripListResponse, currentRecommendationIndex);
    }
}
