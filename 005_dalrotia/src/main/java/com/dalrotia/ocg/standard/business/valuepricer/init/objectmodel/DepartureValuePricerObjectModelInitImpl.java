/*
 * Initializes a departure from the origin of a requested transportation element: the parent fills
 * location and multi-airport city from the element's from-location, then the element's requested
 * date and time are set.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;

public class DepartureValuePricerObjectModelInitImpl extends ConnectingPointValuePricerObjectModelInitImpl<Departure>	
{ 
	/**
	 * Kept so init can read the requested date.
	 */
	protected RequestedTransportationElement m_element;
	
	public DepartureValuePricerObjectModelInitImpl(RequestedTransportationElement element)
	{
		super(element.getFrom());
		m_element = element;
	}
	
	@Override
	public void init(FareContext fareContext, Departure departure)
	{
		super.init(fareContext, departure);
		departure.setDate(ConversionUtils.getDateAndTime(m_element.getDate()));
	}

}
