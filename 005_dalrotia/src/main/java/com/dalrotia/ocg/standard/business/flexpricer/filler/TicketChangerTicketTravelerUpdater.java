package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;

/**
 * Traveller updater for ticket changer responses, which give no internal id and supply the
 * reference number as text.
 */
public class TicketChangerTicketTravelerUpdater extends
		FlexPricerTicketTravellerUpdater {
	 /**
     * Constructor.
     * @param bIsRevalidation Boolean - revalidation flag
     * @param recoIndex int-index of the recommendation
     * @param ticketIndex int
     * @param ptcIndex int - index of the ptc
     */
    public TicketChangerTicketTravelerUpdater(
    		Boolean bIsRevalidation,
            int recoIndex, 
            int ticketIndex,
            int ptcIndex) {
        super(bIsRevalidation, recoIndex, ticketIndex, ptcIndex);
    }
    
    /**
     * Get the internal identifier (as internal_id).
     * @param flexPricerResponse FareDrivenResponse
     * @param travellerIndex int
     * @return int
     */
    @Override
    protected int getInternalId(FareDrivenResponse flexPricerResponse, int travellerIndex) {
    	// Always -1, whatever the traveller.
    	return -1;
    }

    /**
     * Get the internal identifier (as reference number).
     * @param flexPricerResponse FareDrivenResponse
     * @param travellerIndex int
     * @return int
     */
    @Override
    protected int getReferenceNumber(FareDrivenResponse flexPricerResponse, int travellerIndex) {
        // Integer.parseInt throws NumberFormatException if the reference is null or not numeric.
        return Integer.parseInt(flexPricerResponse.getTicketPaxReference(m_recoIndex, m_ticketIndex, m_ptcIndex, travellerIndex));
    }
}
