package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.ValuePricerTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketSegmentDataCommonPricingRequestFiller;

/**
 * This class is responsible to fill the request using segment information. The
 * filled request make the "Price" OCG request.
 */
public class TicketSegmentDataPriceRequestFiller extends
		TicketSegmentDataCommonPricingRequestFiller {

	/** Instance of this class */
	private static final TicketSegmentDataPriceRequestFiller m_instance = new TicketSegmentDataPriceRequestFiller();

	/**
	 * Default constructor private since the getInstanceOf method has to be
	 * used by the user.
	 */
	private TicketSegmentDataPriceRequestFiller() {
	}

	/**
	 * Returns the instance of this class.
	 * 
	 * @return an instance of this class
	 */
	public static TicketSegmentDataPriceRequestFiller getInstanceOf() {
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCurrentRbd(TripListResponse response) {
		// For an infant with a parent set, class of service is read at the parent's index; -1
		// means no parent, and then the infant's own index is used.
		int currentTraveller = 0;
		// request information
		if (response.isCurrentTravellerAnInfant()) {
			if (response.getCurrentInfantParentIndex() == -1) {
				// the infant doesn't have parent, need to use current traveller
				currentTraveller = response.getCurrentTravellerIndex();
			} else {
				// the infant has parent, need to use current infant parent
				// index
				currentTraveller = response.getCurrentInfantParentIndex();
			}
		} else {
			currentTraveller = response.getCurrentTravellerIndex();
		}
		// Like the other getters here, this reads the recommended segment and flight segment the
		// caller last set as current on the response.
		return response.getPassengerClassOfService(currentTraveller,
				response.getCurrentRecommendationIndex(),
				response.getCurrentRecommendedSegmentIndex(),
				response.getCurrentFlightSegmentIndex());
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCorporateCode(TripListResponse response) {
		// The corporate code depends only on traveller and recommendation, so it is the same for
		// every segment of a recommendation.
		return response.getPassengerCorporateCode(response
				.getCurrentTravellerIndex(), response.getCurrentRecommendationIndex());
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCurrentFareBasis(TripListResponse response) {
		return response.getPassengerFareBasis(response
				.getCurrentTravellerIndex(), response
				.getCurrentRecommendationIndex(), response
				.getCurrentRecommendedSegmentIndex(), response
				.getCurrentFlightSegmentIndex());
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCurrentConnexionType(TripListResponse response) {
		// Connexion type is indexed by traveller and flight segment only, not by recommendation or
		// recommended segment.
		return response.getPassengerConnexionType(response
				.getCurrentTravellerIndex(), response
				.getCurrentFlightSegmentIndex());
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCurrentTicketDesignator(TripListResponse response) {
		return response.getPassengerTicketDesignator(response
				.getCurrentTravellerIndex(), response
				.getCurrentRecommendationIndex(), response
				.getCurrentRecommendedSegmentIndex(), response
				.getCurrentFlightSegmentIndex());
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getCurrentBaggageAllowance(TripListResponse response) {
		return response.getPassengerBaggageAllowance(response
				.getCurrentTravellerIndex(), response
				.getCurrentRecommendationIndex(), response
				.getCurrentRecommendedSegmentIndex(), response
				.getCurrentFlightSegmentIndex());
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected String getPseudoCityCode(TripListResponse response) {
		// A private fares office is read only from a value pricer response; any other response
		// gives null.
		if (response instanceof ValuePricerTripResponse) {
			ValuePricerTripResponse vptr = (ValuePricerTripResponse) response;
			
			return vptr.getPassengerPrivateFaresOffice(
					vptr.getCurrentTravellerIndex(),
					vptr.getCurrentRecommendationIndex());
		}
		return null;
	}
	
}
