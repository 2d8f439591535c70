package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability.FareShopperAvailabilityValidationFeatures;

/**
 * Provides features for the outgoing availability preferences validation. It is
 * used as a bridge between the actual validation algorithm and business rules
 * validation. 
 * 
 */
public class ItineraryInfQuotAvailabilityPrefValidationFeatures extends
	FareShopperAvailabilityValidationFeatures {

	/**
     * Default constructor
     * 
     * @param siteContext
     *            - the site context
     */
    public ItineraryInfQuotAvailabilityPrefValidationFeatures(SiteContext siteContext) {
	super(siteContext);
    }

    /**
     * {@inheritDoc}
     */
    public int getMaxNumberOfExcludedSuppliers() {
	// Integer.MAX_VALUE lets any practical number of excluded suppliers pass the count check.
	return Integer.MAX_VALUE; // i.e. no upper limit
    }

    /**
     * Maximum 1 Included Supplier
     * 
     * {@inheritDoc}
     */
    public int getMaxNumberOfIncludedSuppliers() {
	// A request naming two or more included suppliers exceeds this limit.
	return 1;
    }
    
    /**
     * Capped at 3
     * {@inheritDoc}
     */
    @Override
    public int getMaxNumberOfServiceLevels() {
	return 3;
    }
    
    /**
     * No limit to the number of preferred suppliers mentioned
     * {@inheritDoc}
     */
    public int getMaxNumberOfPreferredSuppliers() {
	return Integer.MAX_VALUE;
    }

}
