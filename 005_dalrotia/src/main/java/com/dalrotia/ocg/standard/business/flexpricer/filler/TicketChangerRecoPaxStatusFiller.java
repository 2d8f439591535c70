package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * This class gets information from Amadeus DIPShop ticket changer and inject it
 * into CM_FlexPricePanelRS.
 * 
 * 
 */
public class TicketChangerRecoPaxStatusFiller extends TicketChangerRecomendationStatusFiller {
    /**
     * Passenger index.
     */
    protected int m_paxIndex = 0;

    /**
     * Standard Contructor.
     * 
     * @param recoIndex
     *            Index of the option we are treating
     * @param paxIndex
     *            the index of the pax we are treating
     */
    public TicketChangerRecoPaxStatusFiller(int recoIndex, int paxIndex) {
        // Call the super class
        super(recoIndex);

        // Save the pax index
        m_paxIndex = paxIndex;
    }
    
    /** {@inheritDoc} */
    @Override
    protected int getNumberOfPriceTicketingTypes(TicketChangerResponse flexPricerResponse) {
        // The pax-level fare detail ticketing types replace the recommendation-level ones used by
        // the superclass.
        return flexPricerResponse.getNumberOfRecomendationPaxFareDetailPriceTicketingType(m_recoIndex, m_paxIndex);
    }

    /** {@inheritDoc} */
    @Override
    protected String getPriceTicketingType(TicketChangerResponse flexPricerResponse, int ticketingIndex) {
        return flexPricerResponse.getRecomendationPaxFareDetailPriceTicketingType(m_recoIndex, m_paxIndex, ticketingIndex);
    }

    /**  {@inheritDoc} */
    @Override
    protected Boolean isRevalidation(TicketChangerResponse flexPricerResponse) {
        // The primitive result is boxed so the override matches the superclass return type.
        return flexPricerResponse.isRecomendationPaxFareDetailPriceTicketingRevalidation(m_recoIndex, m_paxIndex)
            ? Boolean.TRUE
            : Boolean.FALSE;
    }

    /** {@inheritDoc} */
    @Override
    public void updateFromResponse(FlexPricerContext flexPricerContext,
            FareDrivenResponse flexPricerResponse, Entity entity,
            FlexPricerCache flexPricerCache,
            FlexPricerRequest flexPricerRequest) throws FareBaseException {
        // The superclass updateFromResponse is not called, so only the revalidation status is
        // updated for a passenger. A non ticket changer response is rejected with an explicit
        // ClassCastException.
        if (flexPricerResponse instanceof TicketChangerResponse) {
            updateRevalidationStatus((TicketChangerResponse) flexPricerResponse);
        } else {
            throw new ClassCastException("Expecting ticket changer response, but receiving" + flexPricerResponse.getClass() + " instead");
        }
    }
}
