/*
 * Copies the ZO_TICKET_DESIGNATOR value from the input DataMap into a
 * PromotionDiscountAdditionalInfo, ignoring every other key.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionDiscountAdditionalInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * The Class PromotionDiscountAdditionalInfoInitImpl.
 */
public class PromotionDiscountAdditionalInfoInitImpl implements
		InitInterface<PromotionDiscountAdditionalInfo> {

	/** The m_input. */
	private DataMap m_input;

	/**
	 * Instantiates a new promotion discount additional info init impl.
	 * 
	 * @param additionalInfo
	 *            the additional info
	 */
	public PromotionDiscountAdditionalInfoInitImpl(DataMap additionalInfo) {
		m_input = additionalInfo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init
	 * (com.dalrotia.ocg.standard.business.fare.FareContext, java.lang.Object)
	 */
	@Override
	public void init(final FareContext fareContext,
			final PromotionDiscountAdditionalInfo additionalInfo)
			throws FareBaseException {
		Log.info(this, "init()");

		// The designator is set unconditionally, so a missing key still overwrites it with
		// whatever getString returns for that key.
		String zapoffTicketDesignator = m_input
				.getString("ZO_TICKET_DESIGNATOR");

		additionalInfo.setZapoffTicketDesignator(zapoffTicketDesignator);
	}
}
