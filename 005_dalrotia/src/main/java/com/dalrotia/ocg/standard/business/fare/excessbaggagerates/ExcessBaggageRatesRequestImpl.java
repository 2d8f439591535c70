/*
 * Adapts an ExcessBaggageRatesInput to the ExcessBaggageRatesRequest interface used by the cryptic
 * command, exposing single values taken from the first entry of nested lists. Route and date come
 * from the first requested transportation element, while airline and weight come from the
 * availability preference of the first requested element preference. Each getter walks its chain
 * defensively and returns null as soon as a link is null or a list is empty, so callers must treat
 * null as not supplied. The constructor stores the input reference without copying it, so later
 * changes to the input show through the getters.
 */
package com.dalrotia.ocg.standard.business.fare.excessbaggagerates;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesRequest;

import java.util.Date;

/**
 * Excess baggage rates request
 * 
 */
public class ExcessBaggageRatesRequestImpl implements ExcessBaggageRatesRequest
{
	/**
	 * Request
	 */
	ExcessBaggageRatesInput m_request;

	
	/**
	 * Constructor
	 * */
	public ExcessBaggageRatesRequestImpl (ExcessBaggageRatesInput request)
	{
		// A null input is accepted here; every getter then returns null.
		this.m_request = request;
	}
	
	/**
	 * Get Departure Location Code
	 * @return departure location code
	 */
	public String getDepartureLocationCode()
	{
		if (m_request == null)
			return null;
		if (m_request.isRequestedTransportationElementsEmpty())
			return null;						
		// Only the first requested element is read; any further segments in the input are ignored
		// by all the route and date getters.
		RequestedTransportationElement requestedTransportationElement = m_request.getRequestedTransportationElementAt(0);
		if (requestedTransportationElement == null)
			return null;
		if (requestedTransportationElement.getFrom() == null)
			return null;
		if (requestedTransportationElement.getFrom().isLocationsEmpty())
			return null;
		if (requestedTransportationElement.getFrom().getLocationAt(0) == null)
			return null;
		if (requestedTransportationElement.getFrom().getLocationAt(0).getLocation() == null)
			return null;
		// Only the first location of the from list is used, even when several are given.
		return requestedTransportationElement.getFrom().getLocationAt(0).getLocation().getCode();
	}

	/**
	 * Get Arrival Location Code
	 * @return Arrival location code
	 * */
	public String getArrivalLocationCode()
	{
		if (m_request == null)
			return null;
		if (m_request.isRequestedTransportationElementsEmpty())
			return null;						
		RequestedTransportationElement requestedTransportationElement = m_request.getRequestedTransportationElementAt(0);
		if (requestedTransportationElement == null)
			return null;
		if (requestedTransportationElement.getTo() == null)
			return null;
		if (requestedTransportationElement.getTo().isLocationsEmpty())
			return null;
		if (requestedTransportationElement.getTo().getLocationAt(0) == null)
			return null;
		if (requestedTransportationElement.getTo().getLocationAt(0).getLocation() == null)
			return null;
		// Mirrors getDepartureLocationCode but follows the to side of the same first element.
		return requestedTransportationElement.getTo().getLocationAt(0).getLocation().getCode();
	}

	/**
	 * Get Date
	 * @return date
	 * */
	public Date getDate()
	{
		if (m_request == null)
			return null;
		if (m_request.isRequestedTransportationElementsEmpty())
			return null;						
		RequestedTransportationElement requestedTransportationElement = m_request.getRequestedTransportationElementAt(0);
		if (requestedTransportationElement == null)
			return null;
		if (requestedTransportationElement.getDate() == null)
			return null;
		if (requestedTransportationElement.getDate().getDateInfo() == null)
			return null;
			// Returns the date held in the first element's date info.
			return requestedTransportationElement.getDate().getDateInfo().getDate();
	}

	/**
	 * Get Airline Code
	 * @return airline code
	 * */
	public String getAirlineCode()
	{
		if (m_request == null)
			return null;
		if (m_request.isRequestedElementPreferencesEmpty())
			return null;						
		RequestedElementPreference requestedElementPreference = m_request.getRequestedElementPreferenceAt(0);
		if (requestedElementPreference == null)
			return null;
		if (requestedElementPreference.getAvailabilityPreference() == null)
			return null;
		
		// The cast assumes the preference is a TransportationElementAvailabilityPreference; any
		// other subtype throws ClassCastException instead of returning null.
		TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = 
			(TransportationElementAvailabilityPreference) requestedElementPreference.getAvailabilityPreference();
		
		if (transportationElementAvailabilityPreference == null)
			return null;
		if (transportationElementAvailabilityPreference.isIncludedSuppliersEmpty())
			return null;
		if (transportationElementAvailabilityPreference.getIncludedSupplierAt(0) == null)
			return null;
		// Only the first included supplier code is returned; with two included suppliers, the
		// second is ignored.
		return transportationElementAvailabilityPreference.getIncludedSupplierAt(0).getCode();
	}

	/**
	 * Get Weight
	 * @return the weight
	 * */
	public Double getWeight()
	{
		if (m_request == null)
			return null;
		if (m_request.isRequestedElementPreferencesEmpty())
			return null;						
		RequestedElementPreference requestedElementPreference = m_request.getRequestedElementPreferenceAt(0);
		if (requestedElementPreference == null)
			return null;
		if (requestedElementPreference.getAvailabilityPreference() == null)
			return null;
		
		TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = 
			(TransportationElementAvailabilityPreference) requestedElementPreference.getAvailabilityPreference();
		
		if (transportationElementAvailabilityPreference == null)
			return null;
	
		BaggageAllowance baggage = transportationElementAvailabilityPreference.getBaggage();
		if (baggage == null)
			return null;
		// The negated comparison also rejects NaN: a quantity of -1.0 or NaN gives null, while 0.0
		// passes and is returned as 0.0.
		if (!(baggage.getQuantity() >= 0.0))
			return null;
		// The primitive quantity is boxed so that null can signal that no weight was given.
		return new Double(baggage.getQuantity());
	}
}
