package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

/**
 * Fills request for Itinerary Price Request
 */

public class TravellerGroupInformativePricingRequestFiller extends
		TravellerGroupPriceRequestFiller {

    /** Unique instance. */
	private static final TravellerGroupInformativePricingRequestFiller m_instance = new TravellerGroupInformativePricingRequestFiller();

	/**
	 * Constructor : protect new call
	 */
	private TravellerGroupInformativePricingRequestFiller() {

	}

	/**
	 * Returns the unique instance
	 * @return instance
	 */
	public static TravellerGroupPriceRequestFiller getInstanceOf() {
		// This single instance is created eagerly when the class loads. The private constructor
		// prevents any other instance.
		return m_instance;
	}

	/**
	 * Return the type for the requested traveller, according to the given traveller's type
	 * and if using API PTC feature.
	 * @param traveller the traveller to get the type of
	 * @return the type as a code
	 */
	@Override
	protected String getType(Traveller traveller) {
	    String fqPtcCode = ApiPassengerTypeResolver.getSpecificPaxTypeCode(traveller.getType());
	    // A specific API passenger type code, when one exists, takes precedence. Otherwise the
	    // traveller's own type is returned unchanged.
	    return fqPtcCode != null ? fqPtcCode : traveller.getType();
	}
}
