package com.dalrotia.ocg.standard.business.valuepricer.factory;

import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;
import com.dalrotia.ocg.standard.business.valuepricer.filler.PnrTicketsValuePricerRequestFiller;
import com.dalrotia.ocg.standard.business.valuepricer.filler.TicketValuePricerRequestFiller;

/**
 *
 * Provide the 3 kind of fillers for the fare module
 */

public class FillerFactory implements FillerFactoryInterface {

    /** Unique instance of the FillerFactory */
    private static FillerFactory m_instance = new FillerFactory(); 

    /**
     * Constructor
     */
    private FillerFactory() {}
    
    /**
     * Get the unique instance of the FillerFactory
     * @return the singleton instance of the FillerFactory
     */
    public static FillerFactory getInstanceOf() {
        // Created eagerly when the class loads, so every caller gets the same factory.
        return m_instance;
    }

    /**
     * Get the PNR_TICKETS filler
     * @param useNewTicketAssociation defines if used for master and for association
     * @return PNR_TICKETS filler for Value Pricer
     */
    @Override
    public RequestFiller getPnrTicketsFiller(boolean useNewTicketAssociation) {
        // The association flag is passed straight through to the value pricer PNR tickets filler.
        return PnrTicketsValuePricerRequestFiller.getInstanceOf(useNewTicketAssociation) ;
    }

    /**
     * Get the TICKET filler
     * @return TICKET filler for Value Pricer  
     */
    @Override
    public RequestFiller getTicketFiller() {
        return TicketValuePricerRequestFiller.getInstanceOf(false) ;
    }

    /**
     * Get the TICKET filler for rebook
     * @return TICKET filler for Value Pricer for rebook operation with balance
     */
    @Override
    public RequestFiller getRebookTicketFillerWithBalance() {
    	// The true flag selects the rebook variant with balance. The plain ticket filler uses
    	// false.
    	return TicketValuePricerRequestFiller.getInstanceOf(true);
    }

	/**
	 * Return null : not supported by value pricer
	 */
	@Override
	public RequestFiller getTravellerInfoFiller() {
	    // Callers must handle null, since this factory has no traveller info filler.
	    return null ;
	}

}
