package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Map;

/**
 * This class is used to deal with the entity: 'FlightGroup' : 1 'Itineray'
 * =1'flight group'
 */
public class FlexPricerPanelFlightGroupFiller implements FlexPricerFiller<Panel> {

	/**
	 * Attribute
	 */
	protected DecodeCache m_cache = null;
	protected Map m_apiToEntityFlightIdsMap = null;

	/**
	 * Constructor of the class
	 * 
	 * @param cache
	 * @param apiToEntityFlightIdsMap
	 */
	public FlexPricerPanelFlightGroupFiller(final DecodeCache cache, final Map apiToEntityFlightIdsMap) {
		this.m_cache = cache;
		this.m_apiToEntityFlightIdsMap = apiToEntityFlightIdsMap;
	}

	/**
	 * Update the flight groups of the panel from the response
	 */
	@Override
	public void updateFromResponse(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
			final Panel panel, final FlexPricerCache flexPricerCache, final FlexPricerRequest flexPricerRequest) throws FareBaseException {
		int nbOfBounds = flexPricerResponse.getNumberOfRequestedSegment();
		// Flight groups are created only when the panel has none; otherwise the panel's existing
		// groups are updated in place, one per bound index.
		boolean createFlightGroups = !panel.hasFlightGroup();
		if (createFlightGroups) {
			panel.createFlightGroups(nbOfBounds);
		}
		for (int boundIndex = 0; boundIndex < nbOfBounds; boundIndex++) {
			updateFlightGroup(boundIndex, flexPricerContext, flexPricerResponse, panel, flexPricerCache,
					flexPricerRequest, createFlightGroups);
		}
	}

	/**
	 * This method update the FlightGroup entity from response
	 * 
	 * @param boundIndex
	 * @param flexPricerContext
	 * @param flexPricerResponse
	 * @param panel
	 * @param flexPricerCache
	 * @param createFlightGroups
	 * @throws FareBaseException
	 */
	protected final FlightGroup updateFlightGroup(final int boundIndex, final FlexPricerContext flexPricerContext,
			final FareDrivenResponse flexPricerResponse, final Panel panel, final FlexPricerCache flexPricerCache,
			final FlexPricerRequest flexPricerRequest, boolean createFlightGroups) throws FareBaseException {
		// The bound index is stored before the flights are filled, because the same cache is
		// passed down to the flight fillers.
		this.updateFlexPricerCacheIndex(flexPricerCache, "currentGroupOfFlightsIndex", boundIndex);
		FlightGroup flightGroup = this.getFlightGroup(panel, boundIndex, createFlightGroups);
		this.updateListOfFlights(boundIndex, flexPricerContext, flexPricerResponse, flightGroup, flexPricerCache,
				flexPricerRequest);
		// A newly created group is attached to the panel only after its flights are filled; a
		// reused group is already on the panel.
		if (createFlightGroups) {
			panel.addFlightGroup(flightGroup);
		}
		return flightGroup;
	}

	/**
	 * This method update list of Flights
	 * 
	 * @param boundIndex
	 * @param flexPricerContext
	 * @param flexPricerResponse
	 * @param flightGroup
	 * @param flexPricerCache
	 * @throws FareBaseException
	 */
	protected final void updateListOfFlights(final int boundIndex, final FlexPricerContext flexPricerContext,
			final FareDrivenResponse flexPricerResponse, final FlightGroup flightGroup,
			final FlexPricerCache flexPricerCache, final FlexPricerRequest flexPricerRequest) throws FareBaseException {
		int nbOfFlights = flexPricerResponse.getNumberOfProposedSegments(boundIndex);
		// The flight list is sized from the number of proposed segments for this bound, for new
		// and reused groups alike.
		flightGroup.createFlightList(nbOfFlights);
		for (int flightIndex = 0; flightIndex < nbOfFlights; flightIndex++) {
			Element flight = this.updateFlight(flightIndex, flexPricerContext, flexPricerResponse, flightGroup,
					flexPricerCache, flexPricerRequest);
			// This must run after updateFlight, because it reads the flight id set by the family
			// filler and then overwrites it.
			this.mapEntityFlightsOnApiFlights(flight, boundIndex, flightIndex);
		}
	}

	/**
	 * This method update Flight
	 * 
	 * @param flightIndex
	 * @param flexPricerContext
	 * @param flexPricerResponse
	 * @param flightGroup
	 * @param flexPricerCache
	 * @return flight
	 * @throws FareBaseException
	 */
	protected Element updateFlight(final int flightIndex, final FlexPricerContext flexPricerContext,
			final FareDrivenResponse flexPricerResponse, final FlightGroup flightGroup,
			final FlexPricerCache flexPricerCache, final FlexPricerRequest flexPricerRequest) throws FareBaseException {
		// The flight index is stored before the family filler runs, since that filler receives the
		// same cache.
		this.updateFlexPricerCacheIndex(flexPricerCache, "CurrentFlightIndex", flightIndex);
		Element element = new Element();
		FamilyElementFiller familyElementFiller = new FamilyElementFiller(this.m_cache);
		familyElementFiller.updateFromResponse(flexPricerContext, flexPricerResponse, element, flexPricerCache,
				flexPricerRequest);
		flightGroup.addFlight(element);
		return element;
	}

	/* Cache Management */

	/**
	 * This method store the index in the cache
	 * 
	 * @param fpCache
	 * @param tagIndex
	 * @param idxValue
	 */
	private void updateFlexPricerCacheIndex(final FlexPricerCache fpCache, final String tagIndex, final int idxValue) {
		fpCache.setCurrentIndex(tagIndex, idxValue);
	}

	/**
	 * Return the flight group entity of the panel or a newly created one
	 * 
	 * @param panel
	 * @param boundIndex
	 * @return flight group
	 */
	private FlightGroup getFlightGroup(final Panel panel, final int boundIndex, final boolean createFlightGroups) {
		// A new detached group is returned when creating; otherwise the panel must already hold a
		// group at boundIndex.
		return createFlightGroups ? new FlightGroup() : panel.getFlightGroupAt(boundIndex);
	}

	/* Mapping */

	private void mapEntityFlightsOnApiFlights(final Element flight, final int boundIndex, int flightIndex) {
		// The key is the bound index followed by the API flight id as text. For example, bound 1
		// and flight id 23 give key "123", mapped to the flight's position in the bound.
		m_apiToEntityFlightIdsMap.put(String.valueOf(boundIndex) + String.valueOf(flight.getId()), flightIndex);
		// The entity id becomes the position within the bound, so the map is the only link back to
		// the id from the response.
		flight.setId(flightIndex);
	}

}
