/*
 * Builds one site's fare cache settings by combining the server FareCacheConfiguration with site
 * parameters read through FareDatabaseHandler. The constructor returns early when the server
 * disables caching or the site global switch is off; otherwise setupFareCacheParameters reads the
 * partition setup, limits, modes and purge options. For each numeric limit the smallest of the
 * candidate values is kept. The caching flag is set only as the last step of setup, so any early
 * return leaves isFareCacheActivated false and the other fields at their Java defaults.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache.configuration;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.farecache.CachePartitionSetup;

import java.io.Serializable;

/**
 * Mirror of a fare cache context setup. 
 * <br>
 * The server configuration is combined with the site parameters; for the limits
 * the smallest value is kept.
 */
public final class FareCacheSettings implements Serializable {

	/**
	 * Stays false unless setupFareCacheParameters reaches its last line; numeric limits then read
	 * as 0 and strings as null.
	 */
	private boolean m_isCachingEnabled = false;
    
    private boolean m_isRoundTripPricingAllowed;

    private int m_maxCalRangeOfDays;

    private int m_dateLimit;

    private int m_tripDurationLimit;

    private String m_supportedTypeOfFare;
    
    private double m_maxPricingMessagesRatio;

    private String m_upsellInsertionMode;
    
    private String m_pojoMode = null;
    
    private CachePartitionSetup m_partitionSetup = null;

	private boolean m_isPurgeEnabled;

	private String m_purgeMode;

	private String m_lowestCFF;

    
    public FareCacheSettings(SiteContext ctx) {
    	this(ctx, FareCacheConfiguration.getInstance());
    }
    
    
    FareCacheSettings(SiteContext ctx,
    		AbstractFareCacheConfiguration fcServerConfig) {
    	
    	// The server switch takes priority: when it is off, no site parameter is read at all.
    	if(!fcServerConfig.isCachingEnabled()) {
    		return;
    	}
    	
    	boolean isOverrideAllowed = fcServerConfig.isOverrideAllowed();
    	// The site override parameter is read only when the server allows overrides; otherwise the
    	// flag stays false whatever the site sets.
    	if(isOverrideAllowed) {
    		isOverrideAllowed = FareDatabaseHandler.getBooleanParameter(
    	    		ctx,
    	    		"SITE_FC_OVERRIDE_ENABLED",
    	    		false);
    	}

    	// The override result is passed as this parameter's fallback value, so a site with no
    	// global switch follows the override decision.
    	boolean cacheEnabled = FareDatabaseHandler.getBooleanParameter(
    	    		ctx,
    	    		"SITE_FC_GLOBAL_ON",
    	    		isOverrideAllowed);
    	
    	if(cacheEnabled) {
    		setupFareCacheParameters(ctx, fcServerConfig, isOverrideAllowed);
    	}
    }
    
    
    void setupFareCacheParameters(SiteContext ctx,
    		AbstractFareCacheConfiguration fcServerConfig,
    		boolean isOverrideAllowedForSiteSetup) {

    	CachePartitionSetup partitionSetup = CachePartitionSetup.getPartitionSetup(ctx);
    	// Without a partition or its aggregated ID, setup stops here and the caching flag stays
    	// false.
    	if(partitionSetup == null || partitionSetup.getAggregatedID() == null) {
    		return;
    	}
    	
        m_partitionSetup = partitionSetup;

        int maxRangeConfig = fcServerConfig.getMaxCalendarDaysRange();
        // The site maximum is read with the override flag as its third argument, then capped by
        // the regular site value; the server value caps both. Example: server 5, site maximum 10,
        // site value 7 gives min(5, min(10, 7)) = 5; with throttling off the server returns
        // Integer.MAX_VALUE and the result is 7.
        int maxRangeSite = Math.min(
        		FareDatabaseHandler.getIntegerParameter(ctx,
        				"SITE_FC_MAX_CAL_MAX_RANGE",
        				isOverrideAllowedForSiteSetup).intValue(),
        		FareDatabaseHandler.getIntegerParameter(ctx,
        				"SITE_FC_CAL_MAX_RANGE").intValue());
        m_maxCalRangeOfDays = Math.min(maxRangeConfig, maxRangeSite);


        // The same three-way minimum applies here. Example: server 0.5, site maximum 0.8, site
        // value 0.6 gives 0.5; with throttling off the server returns 1.0, so the site values
        // decide unless they exceed 1.0.
        double maxRatioServer = fcServerConfig.getMaxPricingMessagesRatio();
        double maxRatioSite = Math.min(
        		FareDatabaseHandler.getFloatParameter(ctx,
        				"SITE_FC_MAX_CAL_RATIO",
        				isOverrideAllowedForSiteSetup).doubleValue(),
        		FareDatabaseHandler.getFloatParameter(ctx,
        				"SITE_FC_CAL_RATIO").doubleValue());
        m_maxPricingMessagesRatio = Math.min(maxRatioServer, maxRatioSite);
        
        m_pojoMode = FareDatabaseHandler.getStringParameter(
        		ctx, "SITE_FP_POJO_ACTIVE");
        
        // The date and trip duration limits use only the two site values, with no server cap.
        m_dateLimit = Math.min(FareDatabaseHandler.getIntegerParameter(ctx,
        		"SITE_FC_MAX_DATE_LIMIT",
        		isOverrideAllowedForSiteSetup).intValue(),
        		FareDatabaseHandler.getIntegerParameter(ctx,
        				"SITE_FC_DATE_LIMIT").intValue());
        
        m_tripDurationLimit = Math.min(FareDatabaseHandler.getIntegerParameter(ctx,
        	    "SITE_FC_MAX_TRIP_DUR_LIMI",
        	    isOverrideAllowedForSiteSetup).intValue(),
        	FareDatabaseHandler.getIntegerParameter(ctx,
        			"SITE_FC_TRIP_DUR_LIMIT").intValue());
        
        m_supportedTypeOfFare = FareDatabaseHandler.getStringParameter(
                ctx, "SITE_FC_TYPE_OF_FARE");
        
        m_upsellInsertionMode = FareDatabaseHandler.getStringParameter(
                ctx, "SITE_FC_INSERT_MODE");  
        
        // Round-trip handling comes from the server alone: it is true when round-trip caching is
        // allowed or when throttling is off.
        m_isRoundTripPricingAllowed = fcServerConfig.isRoundTripAllowedForStorage();
        
        m_isPurgeEnabled = FareDatabaseHandler.getBooleanParameter(
            ctx, "SITE_FC_PURGE_ENABLED", false);
        
        m_purgeMode = FareDatabaseHandler.getStringParameter(
            ctx, "SITE_FC_PURGE_MODE", false);
        
        String lowestCFF = FareDatabaseHandler.getStringParameter(
            ctx, "SITE_FC_LOWEST_CFF");
        // A site value takes precedence; when it is null, the partition's lowest CFF is used
        // instead.
        if(lowestCFF == null) {
        	m_lowestCFF = partitionSetup.getLowestCFF();
        } else {
        	m_lowestCFF = lowestCFF;
        }
        

        // Set last, so it is true only once every value above has been read.
        m_isCachingEnabled = true;
	}
    

    public boolean isFareCacheActivated() {
        return m_isCachingEnabled && m_partitionSetup != null;
    }
    
    
    public CachePartitionSetup getPartitionSetup() {
    	return m_partitionSetup;
    }
    
    
    /**
     * Are round trip offers allowed to be stored within the cache?
     */
    public boolean isPricingByItineraryHandled() {
        return m_isRoundTripPricingAllowed;
    }

    
    /**
     * Is it to consider that the location code can have multiple cities, seaports which
     * mustn't be interlaced?
     */
    public boolean isLocationCodeToBeConsideredForCaching(String locationCode) {
        // Always returns true, whatever the location code.
        return true;
    }
    
    
    public int getDateLimitForInsertion() {
        return m_dateLimit;
    }
    
    
    public String getSupportedTypeOfFare() {
    	return m_supportedTypeOfFare;
    }
    
    
    public int getTripDurationLimit(){
        return m_tripDurationLimit;
    }
    

    public double getMaxPricingMessagesRatio() {
    	return m_maxPricingMessagesRatio;
    }
    
    
    public int getMaxCalRangeOfDays(){
    	return m_maxCalRangeOfDays;
    }
    
    
    public String getUpsellInsertionMode() {
        return m_upsellInsertionMode;
    }
    
    
    public String getPojoMode() {
    	return m_pojoMode;
    }

    
    public boolean isPurgeEnabled() {
        // Purging counts as enabled only when both the site flag is set and a purge mode was read.
        return m_isPurgeEnabled && m_purgeMode != null;
    }
    

    public boolean hasLowestCFF() {
        return m_lowestCFF != null;
    }
    

    public String getLowestCFF() {
        return m_lowestCFF;
    }
    

    public String getPurgeMode() {
        return m_purgeMode;
    }
}
