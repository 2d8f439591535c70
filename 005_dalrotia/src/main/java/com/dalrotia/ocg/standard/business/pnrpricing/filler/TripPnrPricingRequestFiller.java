package com.dalrotia.ocg.standard.business.pnrpricing.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripPricingRequestFiller;

import java.util.List;

/**
 * This Class is responsible for filling a trip pricing request in context of PNR
 *
 */
public class TripPnrPricingRequestFiller extends TripPricingRequestFiller {
    /**
     * The list is held per thread on the shared singleton, so a value set by one caller is not
     * seen by callers on other threads.
     */
    private final ThreadLocal<List> m_listRequestedTravellers = new ThreadLocal<List>();
    /**
     * The constructor is protected so that subclasses can extend this class, while callers of
     * getInstanceOf all share this one instance.
     */
    private static final TripPnrPricingRequestFiller m_instance = new TripPnrPricingRequestFiller();
    
    /**
     * constructeur prive donc interet du singleton
     */
    protected TripPnrPricingRequestFiller() {
        // DONOTHING 
    }

    /**
     * Method getInstanceOf.
     * @return TripPnrPricingRequestFiller
     */
    public static TripPnrPricingRequestFiller getInstanceOf() {
        return m_instance;
    }

    /**
     *     @see
     * com.dalrotia.ocg.standard.business.farecommon.filler.TripPricingRequestFiller#fillRequest(FareContext,
     *      Request, Entity) 
     */
    @Override
    public void fillRequest(final FareContext fareContext, final Request request, final Entity trip)
        throws FareBaseException {
	// DO NOTHING
    }

    /**
     * Method getTicketImageIndex.
     * @param tripListResponse
     * @param idx
     * @param traveller
     * @return int
     */
    @Override
    protected int getTicketImageIndex(final TripListResponse tripListResponse, final int idx, final Traveller traveller) { 
		  // The first name is passed alone, without the middle name that the traveller-group
		  // lookup appends. The same traveller can therefore be matched differently at trip and
		  // group level.
		  return tripListResponse.getTicketImageIndex(                         
		               traveller.getLastName(),
		               traveller.getFirstName(),
		               traveller.getTitle(),
		               traveller.getType(),
		               traveller.getReferenceNumber());
    }

    /**
     * Method setRequestedTravellers.
     * @param list
     */
    public void setRequestedTravellers(final List list) {
        m_listRequestedTravellers.set(list);
    }
    
    /**
     * Method getRequestedTravellers.
     * @return List
     */
    public List getRequestedTravellers() {
        return m_listRequestedTravellers.get();
    }
}
