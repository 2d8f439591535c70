/*
 * Singleton filler factory for PNR repricing that overrides three of the parent's filler getters
 * and inherits the rest from FillerFactory. Both ticket getters return the informative ticket
 * repricing filler, and the traveller info getter returns the informative traveller filler.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.factory;

import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.TravellerInfoInformativeRepricingRequestFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.FillerFactory;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler.TicketInformativePnrRepricingRequestFiller;

/**
 * PnrRepricingFillerFactory is a singleton to give an easy access to the pnr repricing fillers.
 * 
 */
public class PnrRepricingFillerFactory extends FillerFactory
{
    
    /** the single instance. */
    private static PnrRepricingFillerFactory m_instance = new PnrRepricingFillerFactory();
    
    /**
     * private PnrRepricingFillerFactory constructor.
     */
    private PnrRepricingFillerFactory()
    {
        super();
    }
    
    /**
     * return the instance.
     * 
     * @return PnrRepricingFillerFactory instance
     */
    public static FillerFactory getInstanceOf()
    {
        // The instance is created eagerly when the class loads and is exposed as the parent type.
        return m_instance;
    }
    
    @Override
    public RequestFiller getTicketFiller()
    {
        // The same shared filler as getRebookTicketFillerWithBalance, so this factory makes no
        // distinction between plain tickets and rebook tickets with balance.
        return TicketInformativePnrRepricingRequestFiller.getInstanceOf();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public RequestFiller getRebookTicketFillerWithBalance()
    {
        return TicketInformativePnrRepricingRequestFiller.getInstanceOf();
    }
    
    @Override
    public RequestFiller getTravellerInfoFiller()
    {
       // That filler class is reached through getInstance, not getInstanceOf.
       return TravellerInfoInformativeRepricingRequestFiller.getInstance();
    }
}
