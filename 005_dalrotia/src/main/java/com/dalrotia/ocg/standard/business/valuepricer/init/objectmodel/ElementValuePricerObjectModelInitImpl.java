/*
 * Builds one itinerary element from a requested transportation element and its availability
 * preference, both fixed at construction. init creates a fresh arrival from the request's
 * destination and a fresh departure from the request itself, covering its origin plus date. Each
 * one is filled by handing its own initializer to the entity. It then attaches preferences, the
 * any-time and direct non-stop flags, and a time window when the requested date carries one.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Preferences;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;

public class ElementValuePricerObjectModelInitImpl 
	implements InitInterface<Element>
{
    /**
     * Request-side element; its to-location feeds the arrival, and its date feeds the departure,
     * the any-time flag and the time window.
     */
    private RequestedTransportationElement m_elementInput;
    /**
     * Per-element availability preference; it drives both the preferences object and the direct
     * non-stop flag.
     */
    private TransportationElementAvailabilityPreference m_elementAvailabilityPreference;
	    
	public ElementValuePricerObjectModelInitImpl(RequestedTransportationElement valuePricerTransportationElement, TransportationElementAvailabilityPreference elementAvailabilityPreference)
    {
        super();
        m_elementInput = valuePricerTransportationElement;
        m_elementAvailabilityPreference = elementAvailabilityPreference;
    }

    /**
     * Initialize an element based on a request input in the Value Pricer context
     * @param fareContext the fare context
     * @param element the element to initialize
     * @throws FareBaseException
     */
	@Override
	public void init(FareContext fareContext, Element element) throws FareBaseException
	{
		// initialize arrival
        Arrival arrival = new Arrival();
        RequestedLocation requestedLocation = m_elementInput.getTo();
        // The base connecting-point initializer is enough for the arrival: it sets location and
        // multi-airport city but no date.
        InitInterface<ConnectingPoint> arrivalInitImpl = new ConnectingPointValuePricerObjectModelInitImpl<ConnectingPoint>(requestedLocation);
        arrival.init(arrivalInitImpl, fareContext);
        element.setArrival(arrival);
        
        //initialize departure
        Departure departure = new Departure();
        // The departure uses the subclass so it also receives the requested date.
        InitInterface<Departure> departureInitImpl = new DepartureValuePricerObjectModelInitImpl(m_elementInput);
        departure.init(departureInitImpl, fareContext);
        element.setDeparture(departure);
        
        // initialize preferences
        Preferences preferences = new Preferences();
        preferences.initializeFromVPInput(m_elementAvailabilityPreference, fareContext);
        element.setPreferences(preferences);     
        element.setIsAnyTime(RequestedDateHelper.isAnytime(m_elementInput.getDate()));
        element.setIsDirectNonStop(ConversionUtils.getElementDirectNonStop(m_elementAvailabilityPreference));
        // A null result means the requested date has no window, and the element's time window is
        // then not set by this code.
        Byte timeWindow = RequestedDateHelper.getTimeWindow(m_elementInput.getDate());
        if(timeWindow != null)
            element.setTimeWindow(timeWindow.intValue());
	}
}
