package com.dalrotia.ocg.standard.business.familypricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * This RecommendationList init implementation is for family pricer flow. 
 * 
 */
public class TripListFamilyPricerInitImpl implements InitInterface<TripList> {

    /** List containing the recommendation informations. */
    private DataList m_input;

    /**
     * Constructor
     * 
     * @param listRecommendation list containing the recommendation informations 
     */
    public TripListFamilyPricerInitImpl(DataList listRecommendation) {
        m_input = listRecommendation;
    }
    
    /** 
     * @see InitInterface#init(FareContext, Object)
     **/  
    public void init(FareContext fareContext, TripList tripList) throws FareBaseException {

        Log.info(this, "init()");

        // Retrieve infos from input
      
        for (int tripIndex = 0 ; tripIndex < m_input.getElementCount() ; tripIndex++) {

            // a) Extract the recommendation map 
            DataMap recommendation = m_input.getDataMapAt(tripIndex);
        
            // b) Populate the init implementation
            InitInterface<Trip> tripInitImpl = new TripFamilyPricerInitImpl(recommendation);
            // Each recommendation map becomes one trip, added in input order, and an empty list
            // adds nothing. A FareBaseException stops the loop, and trips added before it stay in
            // the list.
            Trip currentTrip = new Trip();
            currentTrip.init(tripInitImpl, fareContext);
            tripList.addTrip(currentTrip);
        }
    }
}
