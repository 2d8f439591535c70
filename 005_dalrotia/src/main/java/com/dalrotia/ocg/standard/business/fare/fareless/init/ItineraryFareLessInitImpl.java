package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.init.ItineraryFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is in charge of the fareless default initialize method for Itinerary entity.
 * 
 */
public class ItineraryFareLessInitImpl extends ItineraryFaringInitImpl
{
    /**
     * Constructor.
     * 
     * @param itineraryInput the itinerary input
     */
    public ItineraryFareLessInitImpl(DataMap itineraryInput)
    {
        super(itineraryInput);
    }

    /**
     * Initialize the itinerary entity for fare less.
     * 
     * @param context the fare context
     * @param itinerary the itinerary to initialize
     */
    @Override
    public void init(FareContext context, Itinerary itinerary) throws FareBaseException
    {
        // Only the common faring initialisation runs, so any change to commonFaringInit changes
        // the fareless itinerary too.
        super.commonFaringInit(context, itinerary);
    }
}
