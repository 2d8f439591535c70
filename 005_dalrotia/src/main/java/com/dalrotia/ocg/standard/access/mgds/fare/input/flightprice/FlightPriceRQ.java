package com.dalrotia.ocg.standard.access.mgds.fare.input.flightprice;

import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TicketingInfo;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * The FlightPriceRQ entity is derived from the Fare Search operation for
 * calling the Flight Price operation.
 * 
 * 
 */
public class FlightPriceRQ extends RequestDataMap {
	/**
	 * Constructor of FlightPriceRQ entity. This entity is used to examine a
	 * specific fare and return it's fare details, booking codes and the
	 * associated rules.
	 */
	public FlightPriceRQ() {
		super("FlightPriceRQ");
	}

	/**
	 * Set SaleInfo
	 * 
	 * @param saleInfo
	 *            Sale information that defines the sales environment in which
	 *            the request is to be interpreted.
	 */
	public void setSaleInfo(SaleInfo saleInfo) {
		if (saleInfo != null) {
			m_query.putAll(saleInfo.getRQDataMap());
		}
	}

	/**
	 * Set TicketingInfo
	 * 
	 * @param ticketingInfo
	 *            Information regarding how and where to ticket a particular
	 *            itinerary.
	 */
	public void setTicketingInfo(TicketingInfo ticketingInfo) {
		if (ticketingInfo != null) {
			m_query.putAll(ticketingInfo.getRQDataMap());
		}
	}

	/**
	 * Add TravelerInfo
	 * 
	 * @param travellerType
	 *            Tells whether a traveler is adult or child or something else
	 * @param nbTraveller
	 *            Number of travellers
	 */
	public void addTraveller(String travellerType, int nbTraveller) {
		if (travellerType != null) {
			// Each call appends a new TravelerInfo entry holding the count as text, with the type
			// as its attribute: addTraveller("ADT", 2) adds "2" typed ADT. Two calls with the same
			// type add two entries rather than a sum. Zero or negative counts are sent as given.
			m_query.add("TravelerInfo", (Integer
					.valueOf(nbTraveller)).toString());
			m_query.addAttribute("TravelerInfo",
					"Type", travellerType);
		}
	}

	/**
	 * Add TravelerInfo for Infant
	 * 
	 * @param nbTraveller
	 *            Number of infant travellers
	 */
	public void addInfant(int nbTraveller) {
		// Unlike addTraveller, nothing is skipped here, and the type is always INF.
		m_query.add("TravelerInfo", (Integer
				.valueOf(nbTraveller)).toString());
		m_query.addAttribute("TravelerInfo",
				"Type", "INF");
	}

	/**
	 * Add OriginDestination
	 * 
	 * @param passOriginDestination
	 *            OriginDestination
	 */
	public void addOriginDestination(OriginDestination passOriginDestination) {
		if (passOriginDestination != null) {
			// Entries are appended, so the index used by addFlight follows the order of these
			// calls.
			m_query.add("OriginDestination",
					passOriginDestination.getDataMap());
		}
	}

	/**
	 * Add Flight to specific OriginDestination. The flight is added only if the
	 * specified OriginDestination exists.
	 * 
	 * @param originDestinationIndex
	 *            Index of the origin destination
	 * @param passFlight
	 *            Flight to be added to specified OriginDestination
	 */
	public void addFlight(int originDestinationIndex, Flight passFlight) {
		// The OriginDestination must already exist at this index. If the list is missing or the
		// index is out of range, the exception is logged, the flight is dropped and the caller is
		// not told.
		try {
			if (passFlight != null) {
				m_query.getAsDataList("OriginDestination")
						.getDataMapAt(originDestinationIndex).add(
								"Flight",
								passFlight.getDataMap());
			}
		} catch (Exception ex) {
			Log.error(this, ex);
		}
	}

	/**
	 * Set Pricing Information
	 * 
	 * @param passPricingInfo
	 *            Pricing Information
	 */
	public void setPricingInfo(PricingInfo passPricingInfo) {
		if (passPricingInfo != null) {
			m_query.putAll(passPricingInfo.getRQDataMap());
			// Elements are merged first, then the pricing attributes are written onto this
			// request's map by a separate call.
			passPricingInfo.setAttributes(getDataMap());
		}
	}
}
