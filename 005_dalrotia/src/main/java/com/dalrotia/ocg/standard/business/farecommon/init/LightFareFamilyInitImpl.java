/*
 * Copies nine fare-family strings from a map into a LightFareFamily: short name, publishing
 * carrier, type of fare, fare class, prime booking code, combinability, hierarchy, colour and
 * brand name.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.LightFareFamily;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class LightFareFamilyInitImpl implements InitInterface<LightFareFamily> {

	private DataMap m_lff;

	/**
	 * @param searchDataInput
	 *            search data
	 */
	public LightFareFamilyInitImpl(DataMap searchDataInput) {
		m_lff = searchDataInput;
	}

	@Override
	public void init(FareContext fareContext, LightFareFamily entity)
			throws FareBaseException {
		// The context is ignored, so callers without a FareContext can call init(lff) directly
		// with the same result.
		init(entity);
	}

	/**
	 * Init.
	 * 
	 * @param lff
	 *            the lff
	 */
	public void init(LightFareFamily lff) {
		lff.setShortName(m_lff
				.getString("SHORT_NAME"));
		lff.setPublishingCarrier(m_lff
				.getString("FARE_PUBLISHING_CARRIER"));
		lff.setTypeOfFare(m_lff
				.getString("TYPE_OF_FARE"));
		lff.setFareClass(m_lff
				.getString("FARE_CLASS"));
		lff.setPrimeBookingCode(m_lff
				.getString("PRIME_BOOKING_CODE"));
		lff.setFareFamilyCombinability(m_lff
				.getString("FARE_FAMILY_COMBINABILITY"));
		lff.setHierarchy(m_lff
				.getString("HIERARCHY"));
		// The colour field is read from the COLOR_CODE key.
		lff.setColor(m_lff
				.getString("COLOR_CODE"));
		lff.setBrandName(m_lff
				.getString("BRAND_NAME"));
	}
}
