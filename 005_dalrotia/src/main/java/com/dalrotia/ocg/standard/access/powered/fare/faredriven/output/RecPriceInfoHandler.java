package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MONHandler;

/**
 * <p>
 * This handler is used to read the price information (monetary information),
 * see recPriceInfo within Recommendation in the XML schema.
 * </p>
 * 
 */
public class RecPriceInfoHandler extends MONHandler {

	/** constructor */
	public RecPriceInfoHandler() {
		super("recPriceInfo");
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {
		// The father must be a Recommendation; the value read replaces any priceInfo set earlier.
		Recommendation reco = (Recommendation) m_father.responseElement();
		reco.priceInfo = m_currentMonetaryInformation;
	}
}
