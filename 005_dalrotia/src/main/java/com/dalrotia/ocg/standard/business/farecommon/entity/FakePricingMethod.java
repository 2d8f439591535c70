package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * The FakePricingMethod represent the different value for the Pricing Method for Unpublished fare on a fake
 * 
 */
public enum FakePricingMethod {
	/**
	 * Two ways to price an unpublished fare on a fake segment.
	 */
	INVERSE_ORIGIN_AND_DESTINATION, USE_FAKE_SEGMENT_LINE_NUMBER  
}
