package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.common.helpers.fare.IdMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.PricingOptionsOverrideRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.TravellerOptionsRequest;

import java.util.List;

/**
 * This class is used to create a tree of request to price an itinerary. It fills a tree of request by copying data from a
 * {@link PriceItineraryRequestInterface} 
 */
public class PriceBookedItineraryRequestTree {
    /**
     * Method that fills the children requests of the initial {@link PriceItineraryRequestInterface}
     */
    protected static PricingOptionsOverrideRequest createChildrenRequests(PriceItineraryRequestInterface priceItineraryRequest,List<TravellerOptionsRequest> travellerOptions, IdMapper mapper) {
        // With zero passengers the loop does nothing and travellerOptions stays as passed in.
        int noOfTravellers = priceItineraryRequest.getNumberOfPassengers();
        
        // get all information for passengers
        for(int tvlIdx=0;tvlIdx< noOfTravellers;tvlIdx++) {
            addTravellerOption(priceItineraryRequest,travellerOptions,mapper,tvlIdx);
        }
        
        // The override is built from the initial request alone and does not depend on the
        // traveller entries created above.
        PricingOptionsOverrideRequestFiller pooFiller = new PricingOptionsOverrideRequestFiller(priceItineraryRequest);
        return new PricingOptionsOverrideRequestImpl(pooFiller);
    }

    /**
     * Method that adds a traveller options request in the tree
     * 
     * @param priceItineraryRequest initial request
     * @param travellerOptions list of travellers options 
     * @param mapper id mapper
     * @param tvlIdx traveller index
     */
    protected static void addTravellerOption(PriceItineraryRequestInterface priceItineraryRequest,List<TravellerOptionsRequest> travellerOptions, IdMapper mapper, int tvlIdx) {
        // The filler keeps the passenger index so that the request reads the data of that
        // passenger only.
        TravellerOptionsRequestFiller requestFiller = new TravellerOptionsRequestFiller(priceItineraryRequest, mapper, tvlIdx);

        TravellerOptionsRequest request = new TravellerOptionsRequestImpl(requestFiller);
        // Appends to the caller's list. Calling this twice for the same index adds a second entry.
        travellerOptions.add(request);
    }

}
