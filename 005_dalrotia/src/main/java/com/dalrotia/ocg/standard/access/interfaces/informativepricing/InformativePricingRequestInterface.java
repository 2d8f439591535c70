/*
 * Adds one Boolean switch, useOldTIPNRQImpl, to the common pricing request; it may be null.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing;

/**
 * Informative pricing of the given itineraries.
 */
public interface InformativePricingRequestInterface extends InformativePricingRequestCommonInterface {

	public Boolean useOldTIPNRQImpl();
}
