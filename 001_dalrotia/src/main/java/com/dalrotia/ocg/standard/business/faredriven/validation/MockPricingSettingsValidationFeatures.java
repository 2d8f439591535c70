package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeaturesImpl;

/**
 * Mock of {@link FareSelectionValidationFeaturesImpl}.
 * 
 * This mock features only overrides the following methods, whose results are set by the test: <br/>
 * 	- isValidFareClass <br/>
 * 	- isValidPrimeBookingCode <br/>
 * The other methods keep the inherited behaviour.
 */
public class MockPricingSettingsValidationFeatures extends
		FareSelectionValidationFeaturesImpl {
	
	/**
	 * {@link #isValidPrimeBookingCode(java.lang.String)}'s result 
	 */
	private boolean			m_ValidPrimeBookingCodeResponse;

	/**
	 * {@link #isValidFareClass(java.lang.String)}'s result 
	 */
	private boolean			m_ValidFareClassResponse;	

	/**
	 * @param siteContext
	 */
	public MockPricingSettingsValidationFeatures(SiteContext siteContext) {
		// Every method except the two validity checks keeps the parent's behaviour for this site
		// context.
		super(siteContext);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeaturesImpl#isValidFareClass(java.lang.String)
	 */
	public boolean isValidFareClass(String fareClass) {
		// The fare class is ignored, null included. Returns false until
		// setValidFareClassResponse(true) is called.
		return m_ValidFareClassResponse;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeaturesImpl#isValidPrimeBookingCode(java.lang.String)
	 */
	public boolean isValidPrimeBookingCode(String primeBookingCode) {
		// The code is ignored, null included. Returns false until
		// setValidPrimeBookingCodeResponse(true) is called.
		return m_ValidPrimeBookingCodeResponse;
	}
	/**
	 * @param validFareClassResponse
	 */
	public void setValidFareClassResponse(boolean validFareClassResponse) {
		// Stays in effect for every later call until set again.
		this.m_ValidFareClassResponse = validFareClassResponse;
	}

	/**
	 * @param validPrimeBookingCoeResponse
	 */
	public void setValidPrimeBookingCodeResponse(
			boolean validPrimeBookingCoeResponse) {
		this.m_ValidPrimeBookingCodeResponse = validPrimeBookingCoeResponse;
	}

}
