package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.ticketchanger.init.BookedTripListTicketChangerFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * FareShopperTicketChangerFlexPricerInitImpl class initializes the FareShopper entity
 * for the Flex Pricer Ticket Changer flow.
 * 
 */
public class FareShopperTicketChangerFlexPricerInitImpl {
	
	/** the dataMap for init issue */
	private DataMap m_inputDataMap = null;

	
	/**
	 * The request is only stored here and read when init runs. It must hold a BOOKED_TRIP map that
	 * contains a PNR_INFO map.
	 */
	public FareShopperTicketChangerFlexPricerInitImpl(DataMap request) {
		m_inputDataMap = request;
	}
	
	/**
	 * Initialize the entity.
	 * @param flexPricerCtx {@link FlexPricerContext} instance dedicated to the current session
	 * @param entity {@link Entity} the entity to populate
	 * @param travellerGroup {@link TravellerGroup} the Action traveller group
	 * @throws FareBaseException If an error occurs during initialization.
	 */
	
	public void init(FlexPricerContext flexPricerCtx, Entity entity, TravellerGroup travellerGroup) throws FareBaseException {
		
		// The entity must be a FareShopper; any other type makes this cast throw
		// ClassCastException.
		FareShopper fareShopper = (FareShopper) entity;

		
		DataMap bookedTripDM = m_inputDataMap.getDataMap("BOOKED_TRIP");
		DataMap pnrInfoDM = bookedTripDM.getDataMap("PNR_INFO");
		DataList listElementUpdate = m_inputDataMap.getAsDataList("LIST_ELEMENT_UPDATE");
		
		InitUtilities.addPnrInfo(flexPricerCtx,fareShopper, pnrInfoDM);
		
		
		
		/* Init bookedTrip */
		TripList bookedTripList = new TripList();
		/* Set traveller group */
		bookedTripList.setTravellerGroup(travellerGroup);
		
		String pricingType = m_inputDataMap.getString("PRICING_TYPE");
		
		// The same pricingType goes to the booked trip init and to the panel init below, so both
		// steps see one value.
		InitInterface tripListInitImpl = new BookedTripListTicketChangerFaringInitImpl(bookedTripDM, listElementUpdate, pricingType);
		
		bookedTripList.init(tripListInitImpl, flexPricerCtx);
		/* Add the booked trip */
		fareShopper.setBookedTrip(bookedTripList);
		// booked trip init is over - copy the elementActions from the booked trip to the panels
		FareShopperTicketChangerPanelInitImpl fareShopperPanel = new FareShopperTicketChangerPanelInitImpl(flexPricerCtx, fareShopper);
		// This must follow setBookedTrip, because the panel init reads the booked trip back from
		// the fare shopper.
		fareShopperPanel.initPanel(pricingType);
		
	}
	
}
