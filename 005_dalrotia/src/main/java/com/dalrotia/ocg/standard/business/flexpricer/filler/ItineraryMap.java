package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For the current outbound/inbound fare family pair, keeps the cheapest recommendation per
 * outbound+inbound flight pair. A beaten recommendation gets that trip as an excluded itinerary.
 */
public class ItineraryMap {

	private Map m_itineraryMap;
	private String m_outBoundFareFamilyShortName = "";
	private String m_inBoundFareFamilyShortName = "";

	/**
	 * Constructor
	 */
	public ItineraryMap() {
		m_itineraryMap = new HashMap();
	}

	/**
	 * This method calculates similar itineraries (same outbound and inbound
	 * flights with same fare families)
	 * 
	 * @param isRedemptionFlow	true for redemption flow, false otherwise
	 * @param recommendation	the currently processed recommendation
	 * @param panel	The response's panel
	 * @param listBound	The list of flights for inbound and outbound sections
	 * @param outBoundFareFamily	The outbound currently processed fare family
	 * @param inBoundFareFamily	The inbound currently processed fare family
	 * @param tripAmount	The trip amount for this recommendation
	 * @param apiToEntityFlightIdMap	A map containing for each flight in the listBound (key:
	 *            number of the bound+API id; value: the entity id)
	 */
	public void calculateExcludedItinerary(boolean isRedemptionFlow, Recommendation recommendation, Panel panel, List listBound,
			FareFamilyCS outBoundFareFamily, FareFamilyCS inBoundFareFamily, Amount tripAmount, Map apiToEntityFlightIdMap) {
		// Runs for every recommendation, including those that are not round trips.
		recommendation.createListExcludedItineraries();
		//If new fare family combination, reset the map
		if (!outBoundFareFamily.getShortName().equals(getOutBoundFareFamilyShortName())
				|| !inBoundFareFamily.getShortName().equals(getInBoundFareFamilyShortName())) {
			// Recommendations are only compared within one fare family pair. A change in either
			// short name drops every stored entry.
			clear();
		}
		setOutBoundFareFamilyShortName(outBoundFareFamily.getShortName());
		setInBoundFareFamilyShortName(inBoundFareFamily.getShortName());
		// Only round trips ("R", any case) are processed. For other trip types only the fare
		// family names are updated.
		if (panel.getSearchInfo().getTripType().equalsIgnoreCase("R")) {//$NON-NLS-1$
			// listBound must hold the outbound bound at 0 and the inbound bound at 1. Each is a
			// map whose "LIST_FLIGHT" list contains flight maps with an Integer "FLIGHT_ID".
			Map outBoundMap = (HashMap) listBound.get(0);
			Map inBoundMap = (HashMap) listBound.get(1);
			FlightGroup outBoundFlightGroup = panel.getFlightGroupAt(0);
			FlightGroup inBoundFlightGroup = panel.getFlightGroupAt(1);

			if (outBoundMap != null && inBoundMap != null) {
				List listInBoundFlights = (ArrayList) inBoundMap.get("LIST_FLIGHT"); //$NON-NLS-1$
				int nbInBoundFlights = listInBoundFlights.size();
				List listOutBoundFlights = (ArrayList) outBoundMap.get("LIST_FLIGHT"); //$NON-NLS-1$
				int nbOutBoundFlights = listOutBoundFlights.size();

				// Every outbound flight is paired with every inbound flight, e.g. 3 outbound and 2
				// inbound give 6 keys.
				for (int outBoundFlight = 0; outBoundFlight < nbOutBoundFlights; outBoundFlight++) {
					for (int inBoundFlight = 0; inBoundFlight < nbInBoundFlights; inBoundFlight++) {
						Map outBoundFlightMap = (HashMap) listOutBoundFlights.get(outBoundFlight);
						Map inBoundFlightMap = (HashMap) listInBoundFlights.get(inBoundFlight);

						if (outBoundFlightMap != null && inBoundFlightMap != null) {
							//get the API identifier for flights
							int apiOutboundFlightId = ((Integer) (outBoundFlightMap.get("FLIGHT_ID"))).intValue(); //$NON-NLS-1$
							int apiInboundFlightId = ((Integer) (inBoundFlightMap.get("FLIGHT_ID"))).intValue(); //$NON-NLS-1$

							//get the corresponding entity identifiers for flights
							String entityOutboundIdMapKey = "0" + String.valueOf(apiOutboundFlightId); //$NON-NLS-1$
							Integer entityOutboundFlightId = (Integer) apiToEntityFlightIdMap.get(entityOutboundIdMapKey);
							String entityInboundIdMapKey = "1" + String.valueOf(apiInboundFlightId); //$NON-NLS-1$
							Integer entityInboundFlightId = (Integer) apiToEntityFlightIdMap.get(entityInboundIdMapKey);

							// Entity ids and both short names, space separated, e.g. "3 7 A B".
							// The same flights under other families give a different key.
							String key = new String(entityOutboundFlightId.toString() + " " //$NON-NLS-1$
									+ entityInboundFlightId.toString() + " " //$NON-NLS-1$
									+ outBoundFareFamily.getShortName() + " " //$NON-NLS-1$
									+ inBoundFareFamily.getShortName());
							//If two recommendations have the same trip and same fare families, 
							//keep the one with the lowest amount and store the trip as 
							//an excluded itinerary of the other one
							if (this.containsKey(key)) {
								Recommendation recoWithSameTrip = (Recommendation) this.get(key);
								// In the redemption flow, tax-exclusive miles are compared;
								// otherwise the monetary amount is compared, as a float.
								float amount = isRedemptionFlow ? recoWithSameTrip.getAmount().getMiles().getMilesTaxExclusive()
										.getQuantity() : recoWithSameTrip.getAmount().getAmount();
								Element outBoundElement = outBoundFlightGroup.getFlightByID(entityOutboundFlightId);
								Element inBoundElement = inBoundFlightGroup.getFlightByID(entityInboundFlightId);
								Itinerary excludedItinerary = new Itinerary();
								excludedItinerary.addElement(outBoundElement);
								excludedItinerary.addElement(inBoundElement);
								float tripAmountValue = isRedemptionFlow ? tripAmount.getMiles().getMilesTaxExclusive().getQuantity()
										: tripAmount.getAmount();
								// On a tie the stored recommendation stays, and the newcomer
								// receives the excluded itinerary.
								if (tripAmountValue >= amount) {
									recommendation.addExcludedItinerary(excludedItinerary);
								} else {
									/* overwrites the old recommendation */
									recoWithSameTrip.addExcludedItinerary(excludedItinerary);
									// The cheaper newcomer replaces the stored recommendation,
									// which now carries the excluded itinerary.
									this.put(key, recommendation);
								}
							} else {
								this.put(key, recommendation);
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Put a key/value couple in the itinerary map
	 * 
	 * @param key
	 *            key of the recommendation to put in the itinerary map
	 * @param value
	 *            value of the recommendation to put in the itinerary map
	 */
	public void put(Object key, Object value) {
		m_itineraryMap.put(key, value);
	}

	/**
	 * Reset the entire fare family combinations map
	 */
	public void clear() {
		// Names are reset too, so the next call always counts as a new fare family combination.
		m_outBoundFareFamilyShortName = "";
		m_inBoundFareFamilyShortName = "";
		m_itineraryMap.clear();
	}

	/**
	 * Returns true if the itinerary map contains a recommendation whose key is
	 * same to the parameter value.
	 * 
	 * @param key
	 *            key of the requested recommendation.
	 * @return true if the itinerary map contains a recommendation with the same
	 *         key, otherwise false.
	 */
	public boolean containsKey(Object key) {
		return m_itineraryMap.containsKey(key);
	}

	/**
	 * Get the recommendation identified by the key value in the itinerary map.
	 * 
	 * @param key
	 *            key of the recommendation to get
	 * @return the recommendation associated to key in the itinerary map
	 */
	public Object get(Object key) {
		return m_itineraryMap.get(key);
	}

	/**
	 * Get the short name of the outbound fare family for this itinerary map
	 * 
	 * @return the short name of the outbound fare family for this itinerary map
	 */
	public String getOutBoundFareFamilyShortName() {
		return m_outBoundFareFamilyShortName;
	}

	/**
	 * Get the short name of the inbound fare family for this itinerary map
	 * 
	 * @return the short name of the inbound fare family for this itinerary map
	 */
	public String getInBoundFareFamilyShortName() {
		return m_inBoundFareFamilyShortName;
	}

	/**
	 * Set the short name of the outbound fare family for this itinerary map
	 * 
	 * @param fareFamilyShortName the short name of the outbound fare family for this itinerary map
	 */
	public void setOutBoundFareFamilyShortName(String fareFamilyShortName) {
		this.m_outBoundFareFamilyShortName = fareFamilyShortName;
	}

	/**
	 * Set the short name of the inbound fare family for this itinerary map
	 * 
	 * @param fareFamilyShortName the short name of the inbound fare family for this itinerary map
	 */
	public void setInBoundFareFamilyShortName(String fareFamilyShortName) {
		this.m_inBoundFareFamilyShortName = fareFamilyShortName;
	}
}
