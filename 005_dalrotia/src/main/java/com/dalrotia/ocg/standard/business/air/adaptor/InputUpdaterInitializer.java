/*
 * Declares the site-dependent settings the input pre-processor reads, such as minimum time span,
 * airline restrictions and exclusions, wait-listing, arrange-by values, post-filtering and true
 * point of sell. Each method takes the SiteContext to read from. InputUpdaterInitializerFactory
 * returns one of two implementations.
 */
package com.dalrotia.ocg.standard.business.air.adaptor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Following interface contains all the required methods for the input
 * pre-processor to the initial settings.<br>
 * 
 */

public interface InputUpdaterInitializer{


    public abstract String[] getMinimumTimeSpan(SiteContext siteContext_);
    
    public abstract boolean isForceRequestDateOnToMinTimeSpan(SiteContext siteContext_);
    
    public abstract String getRestrictedAirlinesString(SiteContext siteContext_);
    
    public abstract String getExcludedAirlinesString(SiteContext siteContext_);
    
    public abstract boolean isBookOnWaitListEnabled(SiteContext siteContext_);
    
    public abstract String getArrangeByValuesString(SiteContext siteContext_);
    
    public abstract boolean doAirlinePostFiltering(SiteContext siteContext_);
    
    public abstract String getTruePointOfSellSupplierCode(SiteContext siteContext_);
    
    public abstract boolean isTposEnabled(SiteContext siteContext_);
    

}
