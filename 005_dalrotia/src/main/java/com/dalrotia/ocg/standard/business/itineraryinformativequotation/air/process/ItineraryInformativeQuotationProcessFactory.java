package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.process;

/**
 * Factory to instantiate a new object of class implementing the
 * ItineraryInformativeQuotationProcess interface.
 */
public class ItineraryInformativeQuotationProcessFactory {
	/**
	 * Default constructor. private in order to disable instantiation of this
	 * class.
	 */
	private ItineraryInformativeQuotationProcessFactory() {
		super();
	}

	/**
	 * This method is to be used to get the ItineraryInformativeQuotationProcess object to be used for a given
	 * targetedProvider.
	 * 
	 * @param targetedProvider
	 * @return the implementation of ItineraryInformativeQuotationProcess interface that has to be used,
	 *         or null if there is no such a one for this targetedProvider
	 */
	public static ItineraryInformativeQuotationProcess getItineraryInformativeQuotationProcess(String targetedProvider) {
		// Only "1A" has an implementation. Any other value, including null, gives null, so callers
		// must check the result.
		if ("1A".equals(targetedProvider)) {
			return AmadeusItineraryInformativeQuotationProcess.getInstance();
		} else {
			return null;
		}
	}
}
