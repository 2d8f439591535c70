package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.MONHandler;

/**
 * <p>
 * This handler is used to read the monetary information on segment level, see
 * psgSegMonetaryInformation within fareDetails.
 * </p>
 * 
 */
public class PsgSegMonetaryInformationHandler extends MONHandler {

	/** constructor */
	PsgSegMonetaryInformationHandler() {
		super("psgSegMonetaryInformation");
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {
		// The father must be a FareDetails or the cast throws. The value read replaces any earlier
		// psgSegMonetaryInformation.
		FareDetails pfd = (FareDetails) m_father.responseElement();
		pfd.psgSegMonetaryInformation = m_currentMonetaryInformation;
	}
}
