package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripPricingRequestFiller;

/**
 * Differs from TripPricingRequestFiller only in an empty fillRequest and a getTicketImageIndex
 * that looks travellers up by identity.
 */
public class TripPriceRequestFiller extends TripPricingRequestFiller {

    /**
     * Only this class can instantiate himself
     */
    private static final TripPriceRequestFiller m_instance = new TripPriceRequestFiller();

    /**
     * Hidden constructor
     */
    protected  TripPriceRequestFiller() {
    }

    /** Get the instance
     * @return instance
     */
    public static TripPriceRequestFiller getInstanceOf() {
        // The constructor is protected, so subclasses can still create their own instances besides
        // this one.
        return m_instance;
    }

    /**
     * Does nothing
     */
    @Override
    public void fillRequest(final FareContext fareContext,
                            final Request request, final Entity entity)
    throws FareBaseException {
    }

    /**
     * Looks up the ticket image of the traveller by name, type and reference number;
     * the current index is not used.
     */
    @Override
    protected int getTicketImageIndex(final TripListResponse tripListResponse,
                                      final int ticketImageIndex,
                                      final Traveller traveller)
    {
        // The incoming index is ignored. Two travellers equal in last name, first name, type and
        // reference number are indistinguishable to this lookup.
        return tripListResponse.getTicketImageIndex(traveller.getLastName(),
                                                    traveller.getFirstName(),
                                                    traveller.getType(),
                                                    traveller.getReferenceNumber());

    }

}
