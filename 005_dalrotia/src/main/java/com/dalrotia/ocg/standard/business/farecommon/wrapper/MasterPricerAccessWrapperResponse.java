/*
 * Adapts a MasterPricerResponse to the shared fare wrapper base. The constructor stores it in the
 * inherited m_response field, and most accessors cast that field back to MasterPricerResponse and
 * forward their arguments unchanged. The two price-type accessors never read the wrapped response
 * and return fixed empty results instead. There is no validation, caching or other state, so index
 * ranges, nulls and exceptions come from the wrapped object.
 */
package com.dalrotia.ocg.standard.business.farecommon.wrapper;

import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerFunctionalResponse;

import java.util.List;

/**
 * A wrapper for the MasterPricerResponse interface.
 */
public class MasterPricerAccessWrapperResponse extends
		AbstractFareAccessWrapperResponse {

	/**
	 * Fixed serialization id; changing it breaks deserialization of instances serialized earlier.
	 */
	private static final long serialVersionUID = -979446958547478134L;

	/**
	 * A null argument is not rejected here; every forwarding accessor then throws a
	 * NullPointerException on its first call. The casts also throw ClassCastException if
	 * m_response is later set to an object that is not a MasterPricerResponse.
	 */
	public MasterPricerAccessWrapperResponse(MasterPricerResponse response) {
		this.m_response = response;
	}

	/**
	 * @param resp
	 * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#setResponse(com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerFunctionalResponse)
	 */
	public void setResponse(MasterPricerFunctionalResponse resp) {
		((MasterPricerResponse) m_response).setResponse(resp);
	}

	/**
	 * @param flightIndex
	 * @param groupOfFlightIndex
	 * @param flightDetailsIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getFlightSegmentLastSeatAvailable(int,
	 *      int, int)
	 */
	public String getFlightSegmentLastSeatAvailable(int flightIndex,
			int groupOfFlightIndex, int flightDetailsIndex) {
		// All three flight indexes are int and are passed by position, so swapping two of them
		// would compile and silently read another segment.
		return ((MasterPricerResponse) m_response)
				.getFlightSegmentLastSeatAvailable(flightIndex,
						groupOfFlightIndex, flightDetailsIndex);
	}

	/**
	 * @param flightIndex
	 * @param groupOfFlightIndex
	 * @param flightDetailsIndex
	 * @return
	 * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getFlightSegmentlLevelOfAccess(int,
	 *      int, int)
	 */
	public String getFlightSegmentlLevelOfAccess(int flightIndex,
			int groupOfFlightIndex, int flightDetailsIndex) {
		// Same three indexes as the last-seat accessor, in the same order.
		return ((MasterPricerResponse) m_response)
				.getFlightSegmentlLevelOfAccess(flightIndex, groupOfFlightIndex,
						flightDetailsIndex);
	}

	/**
	 * @return @see
	 *         com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getRequestId()
	 */
	public int getRequestId() {
		// Forwarded through the MasterPricerResponse cast, so it fails the same way as the other
		// accessors if the field is null or of another type.
		return ((MasterPricerResponse) m_response).getRequestId();
	}

	/**
	 * @param recommendationIndex
	 * @param ticketIndex
	 * @return
	 * 
	 * @see com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse#getValidatingCarrierList(int, int)
	 */
    public List getValidatingCarrierList(int recommendationIndex, int ticketIndex) {
        // No copy is made: the same raw List object is returned, and its element types are not
        // checked at compile time.
        return ((MasterPricerResponse) m_response).getValidatingCarrierList(recommendationIndex, ticketIndex);
    }

    /**
     * Returns 0 for any index without touching m_response, so a loop bounded by this count runs no
     * iterations. The fare-driven wrapper forwards this call instead.
     */
    public int getNumberOfRecommendationPriceTicketingPriceType(int recomendationIndex) {
        return 0;
    }

    public String getRecommendationPriceTicketingPriceType(int recomendationIndex, int priceTypeIndex) {
        // Returns null for every index pair, even without a preceding count check. Calling a
        // method such as equals on the result throws a NullPointerException.
        return null;
    }

    /**
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getNumberOfWarningInfoMessages()
     */
    public int getNumberOfWarningInfoMessages() {
        // Warning info is forwarded to the wrapped response, unlike the two constant price-type
        // accessors above.
        return ((MasterPricerResponse) m_response).getNumberOfWarningInfoMessages();
    }

    /**
     * @param messageIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getNumberOfWarningInfoMessageDescriptions(int)
     */
    public int getNumberOfWarningInfoMessageDescriptions(int messageIndex) {
        // messageIndex is passed through without a range check.
        return ((MasterPricerResponse) m_response).getNumberOfWarningInfoMessageDescriptions(messageIndex);
    }

    /**
     * @param messageIndex
     * @param descriptionIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getWarningInfoDescription(int,
     *      int)
     */
    public String getWarningInfoDescription(int messageIndex, int descriptionIndex) {
        // The message index comes first and the description index second, as received.
        return ((MasterPricerResponse) m_response).getWarningInfoDescription(messageIndex, descriptionIndex);
    }

    /**
     * @param messageIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getWarningInfoInformationType(int)
     */
    public String getWarningInfoInformationType(int messageIndex) {
        // Single-index forwarding; the result is returned as is.
        return ((MasterPricerResponse) m_response).getWarningInfoInformationType(messageIndex);
    }

    /**
     * @param messageIndex
     * @return
     * @see com.dalrotia.ocg.standard.access.Response#getWarningInfoTextSubjectQualifier(int)
     */
    public String getWarningInfoTextSubjectQualifier(int messageIndex) {
        // Returns the wrapped String unchanged, including null.
        return ((MasterPricerResponse) m_response).getWarningInfoTextSubjectQualifier(messageIndex);
    }
	
}
