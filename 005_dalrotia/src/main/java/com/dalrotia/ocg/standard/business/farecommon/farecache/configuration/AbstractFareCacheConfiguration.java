package com.dalrotia.ocg.standard.business.farecommon.farecache.configuration;

/**
 * Server-level fare cache limits. When write throttling is off, the limit getters ignore the
 * configured values and return fixed ones instead.
 */
abstract class AbstractFareCacheConfiguration {
   
	private final boolean m_isCachingEnabled;

	private final boolean m_isOverrideAllowed;
	
    private final boolean m_isWriteThrottlingActivated;

    private final boolean m_isRTCachingAllowed;

    private final int m_maxRangeOfDays;

    private final double m_maxPricingMessagesRatio;

    
    AbstractFareCacheConfiguration(
    		boolean isCachingEnabled,
    		boolean isOverrideAllowed,
    		boolean isWriteThrottlingEnabled,
    		boolean isRTCachingAllowed,
    		int maxRangeofDays,
    		double maxPricingMessagesRatio)
    {
    	m_isCachingEnabled = isCachingEnabled;
    	m_isOverrideAllowed = isOverrideAllowed;
    	m_isWriteThrottlingActivated = isWriteThrottlingEnabled;
    	m_isRTCachingAllowed = isRTCachingAllowed;
    	m_maxRangeOfDays = maxRangeofDays;
    	m_maxPricingMessagesRatio = maxPricingMessagesRatio;
    }

    
    /**
     * Is the caching feature enabled at server level?
     */
    public final boolean isCachingEnabled() {
    	return m_isCachingEnabled;
    }

    
    /**
     * Is this server configuration allowing site configurations to override it?
     */
    public final boolean isOverrideAllowed() {
    	return m_isOverrideAllowed;
    }
    

    /**
     * Is the write throttling feature enabled at server level?
     */
    public final boolean isWriteThrottlingEnabled() {
        return m_isWriteThrottlingActivated;
    }

    
    /**
     * Is it allowed to cache/send to the pricer round trip offers besides one way offers?
     */
    public final boolean isRoundTripAllowedForStorage() {
        // Round trips are storable if explicitly allowed, or whenever throttling is off. For
        // example, allowed=false with throttling on gives false, and allowed=false with throttling
        // off gives true.
        return m_isRTCachingAllowed || !m_isWriteThrottlingActivated;
    }
    
    
    /**
     * Is it to consider that the location code can have multiple cities, seaports which
     * mustn't be interlaced?
     */
    public boolean isLocationCodeToBeConsideredForCaching(String locationCode) {
        return true;
    }
    
    
    public final int getMaxCalendarDaysRange() {
        // Without throttling there is no day limit. Integer.MAX_VALUE makes any later Math.min
        // keep the other operand.
        if (m_isWriteThrottlingActivated == false)
            return Integer.MAX_VALUE;
        return m_maxRangeOfDays;
    }
    

    /**
     * In case of calendar, there must be a limit to the ratio pricing requests vs pricing answers to prevent
     * overloading the system.
     */
    public final double getMaxPricingMessagesRatio() {
        // Without throttling this returns 1.0 instead of the configured ratio.
        if (m_isWriteThrottlingActivated == false)
            return 1.0;
        return m_maxPricingMessagesRatio;
    }
}
