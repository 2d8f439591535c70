/*
 * Turns the transportation elements of an availability request into itinerary elements, in request
 * order. It first sets the requested cabin and the requested user cabin to the same value. For
 * each request element it then derives its availability preference and builds an Element through
 * the element initializer. It also marks whether times are departure or arrival times and appends
 * the element with its position as id. A request with no elements fails with an exception instead
 * of producing an empty itinerary.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;

public class ItineraryObjectModelInitImpl implements InitInterface<Itinerary>
{

	/**
	 * Shared with the value-pricer subclass, which reads trip type, restriction and preferences
	 * from the same input before calling this init.
	 */
	protected AvailabilityInput m_availabilityInput;

	public ItineraryObjectModelInitImpl(AvailabilityInput itineraryInput)
	{
		m_availabilityInput = itineraryInput;
	}

	/**
	 * @throws FareBaseException if the requested itinerary has no elements
	 */
	@Override
	public void init(FareContext fareContext, Itinerary itinerary) throws FareBaseException
	{
		// Both cabin fields start from the same value, taken at index 0 of the input.
		String requestedCabin = ConversionUtils.getRequestedCabins(m_availabilityInput, 0);
		itinerary.setRequestedCabin(requestedCabin);
		itinerary.setRequestedUserCabin(requestedCabin);

		if(!m_availabilityInput.getCommon().isElementsEmpty())
		{
			for(int itineraryIndex=0; itineraryIndex<m_availabilityInput.getCommon().getElementsSize(); itineraryIndex++)
			{
				// initialize the Request Element
				RequestedTransportationElement anItineraryInput = (RequestedTransportationElement) m_availabilityInput.getCommon().getElementAt(itineraryIndex);
				TransportationElementAvailabilityPreference elementAvailabilityPreference = ConversionUtils.getElementAvailabilityPreference(m_availabilityInput, anItineraryInput, 0, 0); 
				
				Element anElement = new Element();
				InitInterface<Element> elementInitImpl = new ElementValuePricerObjectModelInitImpl(anItineraryInput, elementAvailabilityPreference);
				anElement.init(elementInitImpl, fareContext);
				// A request element whose date is not a departure date is treated as arrive-by and
				// gets the ARRIVAL qualifier.
				boolean arriveBy = !anItineraryInput.getIsDepartureDate();
				anElement.setTimeQualifier(arriveBy?"ARRIVAL":"DEPARTURE");
				
				itinerary.addElement(anElement);
				// The id equals the element's index in the request, e.g. the second requested
				// element gets id 1.
				anElement.setId(itineraryIndex);
				
			}
		}
		else
		{
			// Raised before any element is built, so the itinerary holds only its cabin settings.
			throw new FareSystemException("Empty itinerary was found during itinerary initialization");
		}
	}

}
