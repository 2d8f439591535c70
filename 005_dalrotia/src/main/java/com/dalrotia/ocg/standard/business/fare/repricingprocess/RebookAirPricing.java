package com.dalrotia.ocg.standard.business.fare.repricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AirPricing;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.RebookOBFeeSolver;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * {@link RebookAirPricing} main process to be started when a rebooking/repricing itinerary is sent.
 * All common behavior is shared by inheriting {@link AirPricing} class.
 * Only the specific treatments are implemented here.
 */

public class RebookAirPricing extends AirPricing 
{
	
	/**  
	 * @param fareCommandImplementation  : sending information to Forms for Fares subsystem
	 * @param listItinerary      		 : list of {@link Itinerary} to be priced
	 * @param tripList			         : list of trips to be priced
	 * @param isBooking					 : true if in booking mode
	 * 
	 * @see AirPricing#AirPricing(FareCommandsCommon, DataList, TripList, boolean)
	 */
	public RebookAirPricing(FareCommandsCommon fareCommandImplementation, DataList listItinerary, TripList tripList, boolean isBooking) 
	{
		
		// All arguments go unchanged to AirPricing; the only rebooking-specific behaviour is added
		// in init.
		super(fareCommandImplementation, listItinerary, tripList, isBooking);
	}

	/**
	 * When finish with common initializations of the parent class
	 * Add RebookingSpecific treatments or redefine common treatments if needed. 
	 * 
	 * @param dataIn        : the data input as a HashMap with parameter values.
     * @param travellerGroup: the traveller group that contains various traveller type.
     * @param itinerary     : an itinerary
     * @param pnrInfo		: the PNR information
     * @param siteContext 	: the site context which contains the parameters for computing price.
     *   
     * @see AirPricing#init(DataMap, TravellerGroup, Itinerary, PnrInfo,SiteContext)
     * @see TravellerGroup
     * @see Itinerary
     * @see DataMap
     * @see SiteContext
     * @see PnrInfo
	 */
	@Override
	protected void init(DataMap dataIn,TravellerGroup travellerGroup,Itinerary itinerary,PnrInfo pnrInfo, SiteContext siteContext) 
	{
		// The solver is assigned after super.init. This rebooking solver therefore replaces
		// whatever the parent's init left in m_obFeeSolver, and the common initialisation is not
		// redone for it.
		super.init(dataIn, travellerGroup, itinerary, pnrInfo, siteContext);
		
		// Override OB fee solver service 
		m_obFeeSolver          = new RebookOBFeeSolver(siteContext);
		
		
	}
	

}
