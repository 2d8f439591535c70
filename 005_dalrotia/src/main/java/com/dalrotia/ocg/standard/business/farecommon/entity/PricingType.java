package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Defines the pricing types available for fare pricing
 */
public enum PricingType {

    /**
     * Public by Itinerary. In this pricing a fare is calculated for each segment of an itinerary 
     */
    PRICING_BY_ITINERARY("I"),


    /**
     * Public by City Pair. In this pricing a fare is calculated for each SO&D of an itinerary. 
     */
    PRICING_BY_CITY_PAIR("C"),

    /**
     * All fares that are available with the itinerary in OTHER BOUND (in case of round trip
     * or multicity within same country) must be shown as oneway by ignoring the departure date 
     * of the other bound.
    */
    ONEWAY_DISPLAY("O");
    


    /**
     * A single-letter code. fromPricingTypeCode(p.toPricingTypeCode()) always returns p.
     */
    private String m_pricingTypeCode;
    
	/**
	 * Constructor
	 * 
	 * @param code Pricing Type Code
	 */
	private PricingType(final String code) {
		m_pricingTypeCode = code;
	}

	/**
	 * Create a PricingType based on the pricing type code
	 * 
	 * @param pricingType Pricing type code: "C", "I" or "O" (case insensitive)
	 * @return PricingType from code 
	 */
	static public PricingType fromPricingTypeCode(final String pricingType) {
		
		// Matching ignores case, so "c" also gives PRICING_BY_CITY_PAIR. A null or any other code
		// falls through to the exception.
		if ("C".equalsIgnoreCase(pricingType)) 
			return PRICING_BY_CITY_PAIR;
		
		if ("I".equalsIgnoreCase(pricingType)) 
			return PRICING_BY_ITINERARY;
		
		if ("O".equalsIgnoreCase(pricingType)) 
			return ONEWAY_DISPLAY;
		
		throw new IllegalArgumentException("Invalid pricing type");	
	}

	/**
	 * Get the pricing type code
	 * @return the pricing type code 
	 */
	public String toPricingTypeCode() {
		return m_pricingTypeCode;
	}

}
