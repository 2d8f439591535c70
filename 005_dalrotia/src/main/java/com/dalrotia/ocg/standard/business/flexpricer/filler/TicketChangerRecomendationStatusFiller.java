package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * This class get information from Amadeus DIPShop AirFlexiPricer
 * XFP_ProcessFareChangericer and inject it into CM_FlexPricePanelRS.
 * 
 * 
 */
public class TicketChangerRecomendationStatusFiller extends FlexPricerRecomendationStatusFiller {
    /** Revalidation status **/
    String m_revalidationStatus = null;

    /** Is Revalidation */
    Boolean m_isRevalidation = Boolean.FALSE;

    /**
     * Standard Contructor.
     * 
     * @param recoIndex
     *            Index of the option we are treating
     */
    public TicketChangerRecomendationStatusFiller(int recoIndex) {
        // Call the super class
        super(recoIndex);
    }

    /** {@inheritDoc} */
    @Override
    public void updateFromResponse(FlexPricerContext flexPricerContext, 
            FareDrivenResponse flexPricerResponse,
            Entity entity, 
            FlexPricerCache flexPricerCache,
            FlexPricerRequest flexPricerRequest) throws FareBaseException {
        // Call super class
        super.updateFromResponse(flexPricerContext, flexPricerResponse, entity, flexPricerCache, flexPricerRequest);

        // Update revalidation status if it is necessary
        updateRevalidationStatus((TicketChangerResponse) flexPricerResponse);
    }

    /**
     * @param tcResponse
     *            The response of ticket changer flex pricer
     */
    protected void updateRevalidationStatus(TicketChangerResponse tcResponse) throws FareBaseException {
        // The number of price ticketing 
        int numberOfTicketingStatus = getNumberOfPriceTicketingTypes(tcResponse);
        // Each pass overwrites the status, so only the last ticketing type is kept. With zero
        // types, the previous value stays, which is null at first.
        for (int ticketingIndex = 0; ticketingIndex < numberOfTicketingStatus; ticketingIndex++) {
            // same type as priceTicketingType
            m_revalidationStatus = getPriceTicketingType(tcResponse, ticketingIndex);
        }

        // Is revalidation
        m_isRevalidation = isRevalidation(tcResponse);
    }

    /**
     * @param tcResponse
     *            the ticket changer response
     * @param ticketingIndex
     *            ticketing index
     * @return the value
     */
    protected String getPriceTicketingType(TicketChangerResponse tcResponse,
            int ticketingIndex) {
        // This reads at recommendation level. Subclasses override it, together with the count and
        // the revalidation flag, to read at another level.
        return tcResponse.getRecomendationItemNumberPriceTicketingType(m_recoIndex, ticketingIndex);
    }

    /**
     * @param tcResponse ticket changer response
     * @return the number of ticketing types 
     */
    protected int getNumberOfPriceTicketingTypes(TicketChangerResponse tcResponse) {
        // This count bounds the indexes passed to getPriceTicketingType.
        return tcResponse.getNumberOfRecomendationItemNumberPriceTicketingType(m_recoIndex);
    }

    /**
     * @param tcResponse the ticket changer response
     * @return the revalidation status
     */
    protected Boolean isRevalidation(TicketChangerResponse tcResponse) {
        // The result is always Boolean.TRUE or Boolean.FALSE and never null.
        return tcResponse.isRecomendationItemNumberPriceTicketingRevalidation(m_recoIndex)
            ? Boolean.TRUE
            : Boolean.FALSE;
    }
}
