/*
 * Fills the departure and arrival Locations from an availability request so the inherited checks
 * can compare rules against them. The superclass constructor runs first and loads the custom
 * region table; the request is then read once, at construction. The departure always comes from
 * the first location of the first element's origin. The arrival comes from the last location of a
 * destination, which element depends on the trip type. Trip types other than the four handled
 * leave both Locations freshly created with nothing set.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.ruleengine.util.Location;

public class SmartSearchDataAccessor extends DataAccessor{


	public SmartSearchDataAccessor(CoreAvailabilityInput coreAvailabilityInput, SiteContext siteContext)
	{
		super(siteContext);
		initializeDepartureArrivalLocations(coreAvailabilityInput);
	}

	private void initializeDepartureArrivalLocations( CoreAvailabilityInput coreAvailabilityInput)
	{
		RequestedTransportationElement element;
		RequestedLocation location;
		RequestedLocation arrivalLocation;
		// Both Locations are created before the trip type is tested, so they are never null
		// afterwards, even for unhandled trip types.
		m_departureLocation = new Location();
		m_arrivalLocation = new Location();
		// For round trips and one-way trips only element 0 is read, so the arrival is that
		// element's destination, not the end of any return element.
		if( TripTypeEnum.ROUND_TRIP.equals(coreAvailabilityInput.getTripType()) || TripTypeEnum.ONE_WAY.equals(coreAvailabilityInput.getTripType()))
		{
			element = (RequestedTransportationElement) coreAvailabilityInput.getElementAt(0) ;
			location = element.getFrom();
			m_departureLocation.setCityCode(location.getLocationAt(0).getCity().getCode());
			m_departureLocation.setCountryCode(location.getLocationAt(0).getCountry().getCode());
			m_departureLocation.setLocationCode(location.getLocationAt(0).getLocation().getCode());
			// Location type "A" becomes geography code "AC" and "C" becomes "CA", the codes
			// checkLocation compares against. Any other type leaves the location type unset.
			if("A".equals(location.getLocationAt(0).getLocationType().getCode()))
			{
				m_departureLocation.setLocationType("AC");
			}
			else if ("C".equals(location.getLocationAt(0).getLocationType().getCode()))
			{
				m_departureLocation.setLocationType("CA");
			}
			// State is optional in the request and is copied only when present; region rows of
			// type "SP" compare against it.
			if(location.getLocationAt(0).getState() != null)
			{
				m_departureLocation.setStateCode(location.getLocationAt(0).getState().getCode());
			}

			arrivalLocation = element.getTo();
			// The last entry of the destination list is used; with a single location that is index
			// 0.
			m_arrivalLocation.setCityCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getCity().getCode());
			m_arrivalLocation.setCountryCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getCountry().getCode());
			m_arrivalLocation.setLocationCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getLocation().getCode());
			if("A".equals(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getLocationType().getCode()))
			{
				m_arrivalLocation.setLocationType("AC");
			}
			else if ("C".equals(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getLocationType().getCode()))
			{
				m_arrivalLocation.setLocationType("CA");
			}
			if(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getState() != null)
			{
				m_arrivalLocation.setStateCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getState().getCode());
			}
		}

		else if (TripTypeEnum.COMPLEX_ITINERARY.equals(coreAvailabilityInput.getTripType()) || TripTypeEnum.MULTI_DESTINATION.equals(coreAvailabilityInput.getTripType()))
		{
			element = (RequestedTransportationElement) coreAvailabilityInput.getElementAt(0) ;
			location = element.getFrom();
			m_departureLocation.setCityCode(location.getLocationAt(0).getCity().getCode());
			m_departureLocation.setCountryCode(location.getLocationAt(0).getCountry().getCode());
			m_departureLocation.setLocationCode(location.getLocationAt(0).getLocation().getCode());
			if("A".equals(location.getLocationAt(0).getLocationType().getCode()))
			{
				m_departureLocation.setLocationType("AC");
			}
			else if ("C".equals(location.getLocationAt(0).getLocationType().getCode()))
			{
				m_departureLocation.setLocationType("CA");
			}
			if(location.getLocationAt(0).getState() != null)
			{
				m_departureLocation.setStateCode(location.getLocationAt(0).getState().getCode());
			}

			// For complex and multi-destination trips the arrival comes from the last element, so
			// a trip A to B to C counts as departing A and arriving C.
			element = (RequestedTransportationElement) coreAvailabilityInput.getElementAt(coreAvailabilityInput.getElementsSize()-1) ;
			arrivalLocation = element.getTo();
			m_arrivalLocation.setCityCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getCity().getCode());
			m_arrivalLocation.setCountryCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getCountry().getCode());
			m_arrivalLocation.setLocationCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getLocation().getCode());
			if("A".equals(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getLocationType().getCode()))
			{
				m_arrivalLocation.setLocationType("AC");
			}
			else if ("C".equals(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getLocationType().getCode()))
			{
				m_arrivalLocation.setLocationType("CA");
			}
			if(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getState() != null)
			{
				m_arrivalLocation.setStateCode(arrivalLocation.getLocationAt(arrivalLocation.getLocationsSize()-1).getState().getCode());
			}
		}
	}

}
