package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;

/**
 * Value pricer trip list init. It reads request-level settings from index 0 of the input, builds
 * the requested itinerary, and then runs the base init.
 */
public class TripListValuePricerObjectModelInitImpl extends TripListObjectModelInitImpl
{
    public TripListValuePricerObjectModelInitImpl(AvailabilityInput availabilityInput)
	{
		super(availabilityInput);
	}

	/** 
	 * initialize a tripList in the framework, based on Value pricer data
	 * @param fareContext the fare context
	 * @param tripListEntity the trip list to initialize
	 * @throws FareBaseException
	 */
    @Override
	public void init(FareContext fareContext, Entity tripListEntity) throws FareBaseException
    {
		TripList tripList = (TripList)tripListEntity;
		
        tripList.setPriceToBeat(ConversionUtils.getPriceToBeat(m_availabilityInput, 0));
        
        boolean isDirectNonStop = ConversionUtils.getDirectNonStop(m_availabilityInput, 0);    
        Integer maxNumberOfConnections = ConversionUtils.getMaxConnections(m_availabilityInput, 0);
    	if (maxNumberOfConnections != null)
    	{
    		// A maximum of 0 connections forces direct non-stop even when the input flag is false.
    		// Any other maximum leaves the flag as given.
    		if(maxNumberOfConnections.intValue() == 0)
            {	
    			isDirectNonStop = true;
    		}
    	}
    	
    	tripList.setIsDirectNonStop(isDirectNonStop);
        tripList.setConnectionMaxDuration(
        	ConversionUtils.getMaximumDomesticConnectionDuration(m_availabilityInput, 0), 
			ConversionUtils.getMaximumDomesticGatewayDuration(m_availabilityInput, 0),
			ConversionUtils.getMaximumInternationalConnectionDuration(m_availabilityInput, 0)
		);

        String arrangeBy = ConversionUtils.getArrangeBy(m_availabilityInput, 0,0);
        
        // Only the first character of arrangeBy is stored, and a null value leaves the existing
        // setting.
        if (arrangeBy != null)
            tripList.setArrangeBy(arrangeBy.charAt(0)); // first character

        //Create the tripList Itinerary
        Itinerary requestedItinerary = new Itinerary();
        InitInterface itineraryInitImpl = new ItineraryValuePricerObjectModelInitImpl(m_availabilityInput);
        requestedItinerary.init(itineraryInitImpl, fareContext);
        // This must be set before super.init, which reads the first element's departure point.
        tripList.setRequestedItinerary(requestedItinerary);
       
    	// The base init sets the fare commands implementation that is read just below.
    	super.init(fareContext, tripList);

		// initialize the fare options with the value pricer fare command input
		FareCommandsCommon fareCommandsAndOptions = tripList.getFareCommandsImplementation();
		// The fare options that the base init gave the point of sale and ticketing are filled from
		// the value pricer fare command input, and enforce-same-carrier is then set on them.
		FareOptions fareOptions = tripList.getFareOptions(true);
		fareOptions.initializeFareOptions(fareCommandsAndOptions, new ValuePricerFareCommandInImpl(m_availabilityInput), false, fareContext);
		tripList.setFareOptions(fareOptions);

		// enforce same carrier if requested in the input
		fareOptions.setEnforceSameCarrier(ConversionUtils.getEnforceSameCarrier(m_availabilityInput, 0));
		
		
		// Set allowVPMgdsMultiCabin. Allow different cabin classes for different legs of itinerary in case of multi-cabin.
		tripList.setAllowVPMgdsMultiCabin(true);
		
    } 
}
