/*
 * Copies the booked trip's element actions onto the fare shopper's panels, pairing each action
 * with every panel whose bound id matches the bound of the action's element. This happens only
 * when the pricing type is "C", the site parameter SITE_FP_ATC_FORCE_OWC is on and exactly two
 * itinerary elements were requested. initPanel reads the shopper and context set by the
 * two-argument constructor, so the no-argument constructor leaves it with null fields.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAction;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementActionGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Iterator;

/**
 * FareShopperTicketChangerPanelInitImpl class initializes the ElementAction of the panels
 * based on the Flex Pricer Ticket Changer booked trip information.
 * 
 */
public class FareShopperTicketChangerPanelInitImpl {
	
	/** The FareShopper */
	private FareShopper m_fareShopper;
	
	private FlexPricerContext			m_flexPricerContext					= null;
	
	public FareShopperTicketChangerPanelInitImpl (){}
	
	
	public FareShopperTicketChangerPanelInitImpl(FlexPricerContext flexPricerCtx,FareShopper fareShopper)
	{
		m_fareShopper = fareShopper;
		m_flexPricerContext = flexPricerCtx;
	}
	
	

	public void initPanel(String pricingType)
	{
		// copy the elementaction from bookedTrip in all panels
		TripList bookTripList = m_fareShopper.getBookedTrip();
		int reqElements  = m_fareShopper.getItineraryNumberOfRequestedElements() ;
		// Without a booked trip no panel is touched.
		if (bookTripList != null)
		{
			ElementActionGroup group = bookTripList.getElementActionGroup();
	        Iterator<ElementAction> groupIterator = group.getGroupIterator();
		
	        
	        // Boolean.FALSE is passed as the default for this site parameter.
	        Boolean forceOWCmode = FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_ATC_FORCE_OWC", Boolean.FALSE);
	    	 
	    	if(pricingType.equals("C") && forceOWCmode && reqElements == 2)
	    	{
		        while (groupIterator.hasNext()) {
		        	ElementAction ea = groupIterator.next();
		            
		        	FareShopper.PanelIterator panelIterator = m_fareShopper.iterator();
		        	while(panelIterator.hasNext())
		           	{
		        		Panel panel = panelIterator.next();
		        		// If several actions share a bound, the last one iterated overwrites the
		        		// earlier ones on that panel.
		        		if (panel.getBoundId()==ea.getElement().getBound())
		        			panel.setElementAction(ea);
		        		
		           	}
		        }
	    	}
		}
	}
}
