package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Implementation of a specific filler for the PriceRequest.
 */
public class InfantPriceRequestFiller extends TravellerPriceRequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final InfantPriceRequestFiller m_instance = new InfantPriceRequestFiller();

	/**
	 * Private constructor.
	 */
	private InfantPriceRequestFiller() {
		super();
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the only instance of this class.
	 */
	public static InfantPriceRequestFiller getInstanceOf() {
		// This filler adds nothing to the request. Only the response lookups below differ.
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getFaredType(TripListResponse response, int travellerIndex, int recommendationIndex) {
		// The fared type is always read at element 0, segment 0, giving one type per traveller and
		// recommendation.
		return response.getPassengerType(travellerIndex, recommendationIndex, 0, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getClassOfService(TripListResponse response, int travellerIndex, int recommendationIndex, int elementIndex, int segmentIndex) {
		// The class of service, unlike the fared type, is read per element and segment.
		return response.getPassengerClassOfService(travellerIndex, recommendationIndex, elementIndex, segmentIndex);
	}
}
