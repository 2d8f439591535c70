/*
 * Hands out the request fillers used to build pricing requests, choosing among them by flags. The
 * factory is one eagerly built shared instance. Its one mutable field, set through
 * setHasExternalFares, is read only by getPnrTicketsFiller, so it must be set before that call and
 * applies to every user of the shared instance. getNonInfantFiller takes the external-fares choice
 * as an argument instead. Requested-segment fillers are built new on each call, while the other
 * methods return the fillers' own getInstanceOf results.
 */
package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.standard.business.fare.filler.NonInfantExternalFaresPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.NonInfantPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsExternalFaresPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TicketPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.informativepricing.RequestedSegmentMGDSRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.informativepricing.RequestedSegmentRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.PnrTicketsRebookingPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.filler.TicketRebookingPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;

/**
 * The filler factory store everything independent from ticketing data context.
 */
public class FaringFillerFactory implements FillerFactoryInterface {

    /**
     * Built when the class loads. The constructor is protected, so code outside the package and
     * its subclasses obtains the factory only through getInstanceOf.
     */
    private static FaringFillerFactory m_instance = new FaringFillerFactory();
    
    /** True if the site treat external fare on data. */
    private boolean m_hasExternalFares = false;

    /**
     * Protected constructor.
     */
    protected FaringFillerFactory() {
    }

    /**
     *  Unique instance.
     * @return the instance.
     */
    public static FaringFillerFactory getInstanceOf() {
        return m_instance;
    }

    /**
     * This changes state on the shared instance, so it alters the filler that later
     * getPnrTicketsFiller calls return for every caller.
     */
    public void setHasExternalFares(boolean hasExternalFares) {
        m_hasExternalFares = hasExternalFares;
    }

    /**
     * @return the non infant filler, the external fares one if requested.
     */
    public RequestFiller getNonInfantFiller(boolean hasExternalFares) {
        // This decision uses the argument and ignores the field set by setHasExternalFares.
        if(hasExternalFares){
            return NonInfantExternalFaresPriceRequestFiller.getInstanceOf();
        } else {
            return NonInfantPriceRequestFiller.getInstanceOf();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface#getPnrTicketsFiller(boolean)
     */
    @Override
    public RequestFiller getPnrTicketsFiller(boolean useNewTicketAssociation) {
        RequestFiller requestFiller = null;
        // The new ticket association check comes first. For example, (true, external fares on)
        // gives the rebooking filler, (false, on) gives the external fares filler, and (false,
        // off) gives the plain one.
        if (useNewTicketAssociation) {
            requestFiller = PnrTicketsRebookingPricingRequestFiller.getInstanceOf();
        } else if (m_hasExternalFares) {
            requestFiller = PnrTicketsExternalFaresPriceRequestFiller.getInstanceOf();
        } else {
            requestFiller = PnrTicketsPriceRequestFiller.getInstanceOf();
        }
        return requestFiller;
    }
    
    /**
     * {@inheritDoc}
     * @see FillerFactoryInterface#getTicketFiller()
     */
    @Override
    public RequestFiller getTicketFiller() {
        return TicketPriceRequestFiller.getInstanceOf();
    }
    
    /**
     * {@inheritDoc}
     * @see FillerFactoryInterface#getRebookTicketFillerWithBalance()
     */
    @Override
    public RequestFiller getRebookTicketFillerWithBalance() {
        // The rebooking pricing filler serves ticket rebooking with balance, the same family that
        // getPnrTicketsFiller uses when useNewTicketAssociation is true.
        return TicketRebookingPricingRequestFiller.getInstanceOf();
    }

    @Override
    public RequestFiller getTravellerInfoFiller() {
     // The result is always null, so callers must check before using it.
     return null;
    }

    public RequestedSegmentRequestFiller getRequestedSegmentRequestFiller(String currentGDS) {
        // Calling equals on the literal means a null currentGDS takes the default branch without
        // throwing.
        if ("XX".equals(currentGDS)) {
            return new RequestedSegmentMGDSRequestFiller();
        }
        return new RequestedSegmentRequestFiller();
    }

}
