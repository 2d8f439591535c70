package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TicketPnrPricingRequestFiller;

/**
 * This class constructs an instance of 
 * <code>FillerInterface</code>
 *
 */
public class FillerFactory implements FillerFactoryInterface {
    
    /** Instance */
    private static final FillerFactory m_instance = new FillerFactory();
    
    
    /**
     * Constructor : "private" to create singleton class
     */
    private FillerFactory() {
        // The private constructor leaves the eagerly created m_instance as the only instance.
        super();
    }
    
    /**
     * Get the instance of FillerFactory 
     * 
     * @return the instance of FillerFactory 
     */
    public static FillerFactory getInstanceOf() {
        return m_instance;
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface#getPnrTicketsFiller
     * @return RequestFiller
     */
    @Override
    public RequestFiller getPnrTicketsFiller(boolean useNewTicketAssociation) {
        // Always returns the shared PnrTicketsPriceRequestFiller instance.
        return PnrTicketsPriceRequestFiller.getInstanceOf();
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface#getTicketFiller
     * @return RequestFiller
     */
    @Override
    public RequestFiller getTicketFiller() {
        return TicketPnrPricingRequestFiller.getInstanceOf();
    }

    /**
     * @see FillerFactoryInterface#getRebookTicketFillerWithBalance
     * @return RequestFiller
     */
     @Override
     public RequestFiller getRebookTicketFillerWithBalance() {
         // This factory supplies no rebook-with-balance filler; callers receive null and must
         // handle it.
         return null;
     }
    
    /**
     * @see FillerFactoryInterface#getTravellerInfoFiller
     */
     @Override
     public RequestFiller getTravellerInfoFiller() {
         // No traveller info filler is supplied; callers receive null.
         return null;
     }
}
