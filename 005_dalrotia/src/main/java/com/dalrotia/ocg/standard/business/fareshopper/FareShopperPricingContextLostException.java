package com.dalrotia.ocg.standard.business.fareshopper;

/** This exception is thrown when FareShopper detects that the PricingContext has been lost during two method calls depending on the PricingContext state. */
public class FareShopperPricingContextLostException extends FareShopperException {

	private static final long serialVersionUID = -5378406384775949030L;

	public FareShopperPricingContextLostException(String p_message) {
		// The message is passed through as given, with no prefix added.
		super(p_message);
	}

	public FareShopperPricingContextLostException(String p_message, Throwable p_cause) {
		super(p_message, p_cause);
	}

	public FareShopperPricingContextLostException(Throwable p_cause) {
		// Without a message, the generic FareShopper message from the parent is used.
		super(p_cause);
	}

}
