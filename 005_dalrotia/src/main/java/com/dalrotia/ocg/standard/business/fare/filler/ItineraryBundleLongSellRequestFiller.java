package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.util.log.Log;

/**
 * This request filler updates every element of the itinerary from the bundle long sell response.
 *
 */
public class ItineraryBundleLongSellRequestFiller extends RequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final ItineraryBundleLongSellRequestFiller s_instance = new ItineraryBundleLongSellRequestFiller();
	
	/**
	 * Private constructor.
	 */
	private ItineraryBundleLongSellRequestFiller() {
		super();
	}
	
	/**
	 * Get the only instance of this class.
     * 
	 * @return the only instance of this class.
	 */
	public static ItineraryBundleLongSellRequestFiller getInstanceOf() {
	    // This filler adds nothing to the request and only acts on the response.
	    return s_instance;
    }

    /**
     * {@inheritDoc}
     */
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
    }

    /**
	 * {@inheritDoc}
	 */
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");
        
        Itinerary itinerary = (Itinerary) entity;
        // Each element, in index order from 0 to size-1, is updated from the same whole response.
        // An empty itinerary updates nothing.
        int numberOfElements = itinerary.size();
        
		for (int i = 0; i < numberOfElements ; i++) {
            // This returns the same shared instance on every pass.
            ElementBundleLongSellRequestFiller requestFiller = ElementBundleLongSellRequestFiller.getInstanceOf();
            requestFiller.updateFromResponse(fareContext, response, itinerary.getElement(i));
        }		
	}
}
