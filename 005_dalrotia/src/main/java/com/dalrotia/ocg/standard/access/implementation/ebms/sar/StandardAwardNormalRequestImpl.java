package com.dalrotia.ocg.standard.access.implementation.ebms.sar;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.implementation.ebms.AbstractEbmsRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;

import java.util.Arrays;

/**
 * Class representing an internal implementation of an access request to get the
 * total cost of a journey using miles. The class is a wrapper to the EBMS Web
 * Service, by calling the GetStandardAwardNormal method of the EBMS Shared
 * Service.
 *
 * Request should contain 1 bounds (outward search) for one way flights, 2
 * bounds (outward and return search) for flights with a return booking.
 * Optionally, when a flight is requested with a frequent flyer, the information
 * about this frequent flyer are contained in this request.
 *
 */
public class StandardAwardNormalRequestImpl extends AbstractEbmsRequest implements EbmsStandardAwardNormalRequest {

	/** An array of flight search criteria. */
	private ExternalSystemBound[] m_bounds;

	/** An array containing the number of tickets of each traveller type. */
	private ExternalSystemTravellerTypeCount[] m_travellersPerTravellerType;

	/** The frequent flyer ID of the airline company. */
	private String m_frequentFlyerID;

	/** The reference of the traveller type to match the frequent flyer. */
	private String m_frequentFlyerTravellerType;

	/** A partner ID for the airline company. */
	private String m_partnerId;

	/** A flag to check whether the frequent flyer is travelling. */
	private boolean m_isFrequentFlyerTravelling;

	/**
	 * Constructor.
	 * @param ebmsConnectionInfo connection information
	 * @param bounds the flight requests
	 * @param travellersPerTravellerType number of travellers
	 * @param frequentFlyerID the frequent flyer number
	 * @param frequentFlyerTravellerType the traveller type of the frequent flyer
	 * @param partnerId the partner ID code for the airline company
	 * @param isFrequentFlyerTravelling whether the frequent flyer is travelling
	 * @throws TechnicalException if failure
	 */
	public StandardAwardNormalRequestImpl(
			final EbmsConnectionInfo ebmsConnectionInfo,
			final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
			final String frequentFlyerID,
			final String frequentFlyerTravellerType,
			final String partnerId,
			final boolean isFrequentFlyerTravelling
	) throws TechnicalException {

		super(ebmsConnectionInfo);

		// A null array leaves the field null, and the getter then returns null. The copy is
		// shallow: the array is new, but the bound objects are shared with the caller.
		if (bounds != null) {
			m_bounds = Arrays.copyOf(bounds, bounds.length);
		}

		if (travellersPerTravellerType != null) {
			m_travellersPerTravellerType = Arrays.copyOf(travellersPerTravellerType, travellersPerTravellerType.length);
		}

		// The ID is stored as returned by processFrequentFlyerId, not as passed in.
		m_frequentFlyerID = processFrequentFlyerId(frequentFlyerID);
		// Stored without checking it against the traveller counts. The command only adjusts counts
		// when this is ADT or CHD.
		m_frequentFlyerTravellerType = frequentFlyerTravellerType;
		m_partnerId = partnerId;
		m_isFrequentFlyerTravelling = isFrequentFlyerTravelling;

	}

	/**
	 * @return an array of flight search criteria
	 */
	@Override
	public ExternalSystemBound[] getBounds() {
		// Returns the internal array itself, so a caller writing into it changes this request.
		return m_bounds;
	}

	/**
	 * @return an array containing the number of tickets for each traveller type
	 */
	@Override
	public ExternalSystemTravellerTypeCount[] getTravellersPerTravellerType() {
		return m_travellersPerTravellerType;
	}

	/**
	 * @return the frequent flyer ID of the airline company
	 */
	@Override
	public String getFrequentFlyerID() {
		return m_frequentFlyerID;
	}

	/**
	 * @return the reference of the traveller type to match the frequent flyer
	 */
	@Override
	public String getFrequentFlyerTravellerType() {
		return m_frequentFlyerTravellerType;
	}

	/**
	 * @return a partner ID for the airline company
	 */
	@Override
	public String getPartnerId() {
		return m_partnerId;
	}

	/**
	 * @return <code>true</code> if the frequent flyer is travelling including
	 * themself as a traveller, <code>false</code> otherwise.
	 */
	@Override
	public boolean isFrequentFlyerTravelling() {
		return m_isFrequentFlyerTravelling;
	}

}
