/*
 * Gives a trip list its fare-command implementation and resolves its point of sale and point of
 * ticketing. Both are resolved by the same solver from the site office id, the matching site
 * parameter, the request's value at index 0, and the departure point of the first requested
 * element. The trip list must therefore already hold a requested itinerary with at least one
 * element before init runs. The resolved values are written into the trip list's fare options, and
 * the fare-command implementation is set afterwards.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.log.Log;

public class TripListObjectModelInitImpl implements InitInterface
{
	/**
	 * Request read for the POS and POT overrides; subclasses read further fields from the same
	 * input.
	 */
	protected AvailabilityInput m_availabilityInput;

	public TripListObjectModelInitImpl(AvailabilityInput availabilityInput)
	{
		m_availabilityInput = availabilityInput;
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
		
		//Initialize POS + POT
		initializePointOfSaleOrTicketing(fareContext.getSiteContext(), tripList);
	
		tripList.setFareCommandsImplementation(FareCommandsFactory.getFareCommandsImplementation(true, false, false, fareContext));
	}
	
	private void initializePointOfSaleOrTicketing(SiteContext siteContext, TripList tripList) throws FareBaseException {

		Log.info(this,"initializePointOfSaleOrTicketing(FareContext fareContext, TripList tripList)");

    	String officeId = FareDatabaseHandler.getStringParameter(siteContext, "SITE_OFFICE_ID");
    	String sitePointOfSale = FareDatabaseHandler.getStringParameter(siteContext, "SITE_POINT_OF_SALE");
    	String sitePointOfTicketing = FareDatabaseHandler.getStringParameter(siteContext, "SITE_POINT_OF_TICKETING");

		// The departure city comes from the first element only, so in a multi-element trip later
		// origins do not affect POS or POT.
		String departureCity = tripList.getRequestedItinerary().getElement(0).getDeparturePoint();
		// The same fare options object receives both the point of sale and the point of ticketing.
		FareOptions fareOptions = tripList.getFareOptions(true);

    	// resolved from office id, site parameters, VP input and departure city
    	fareOptions.setPointOfSale(
    		PointOfSaleOrTicketingSolver.solve(
    			officeId, 
    			sitePointOfSale, 
    			ConversionUtils.getPOS(m_availabilityInput,0), 
    			departureCity)
    	);
    	// Ticketing mirrors the sale resolution but uses the ticketing site parameter and request
    	// value, so the two can differ even for the same departure city.
    	fareOptions.setPointOfTicketing(
    		PointOfSaleOrTicketingSolver.solve(
    			officeId, 
    			sitePointOfTicketing, 
    			ConversionUtils.getPOT(m_availabilityInput,0), 
    			departureCity)
    	);
	}
}
