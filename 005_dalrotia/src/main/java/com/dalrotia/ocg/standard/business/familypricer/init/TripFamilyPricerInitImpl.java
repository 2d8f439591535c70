package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * This Recommendation init implementation is for family pricer flow. 
 * 
 */
public class TripFamilyPricerInitImpl implements InitInterface<Trip> {

    /** Map containing the trip information and the element list. */
    private DataMap m_input;

    /**
     * Constructor
     * 
     * @param recommendation map containing the trip informations 
     */
    public TripFamilyPricerInitImpl(DataMap recommendation) {
        m_input = recommendation;
    }

    /** 
     * @see InitInterface#init(FareContext, Object)
     **/  
    public void init(FareContext fareContext, Trip trip) throws FareBaseException {

        Log.info(this, "init()");
                
        // Retrieve infos from input
       
        // Elements list
           
        DataList listElement = m_input.getDataList("LIST_ITINERARY");
        
        // Despite its name, listElement is LIST_ITINERARY. Every entry becomes one element of a
        // single itinerary, so this init sets exactly one itinerary on the trip.
        InitInterface<Itinerary> itineraryInitImpl = new ItineraryFamilyPricerInitImpl(listElement);        
        Itinerary itinerary = new Itinerary();
        
        // Init indeed a fare business entity
        itinerary.init(itineraryInitImpl, fareContext);
        // The itinerary is attached only after its init succeeds, so a FareBaseException leaves
        // the trip without this itinerary.
        trip.setItinerary(itinerary);     
    }
}
