package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.settings;

import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability.FareShopperAvailabilityValidationErrors;

/**
 * Specific errors that are relevant to the Fare Quote Request processing.
 * 
 */
public class ItineraryInfoQuotAvailValidationErrorsImpl extends
	FareShopperAvailabilityValidationErrors {

    /**
     * single instance of the errors
     * 
     */
    private volatile static ItineraryInfoQuotAvailValidationErrorsImpl s_instance = null;

    /**
     * Getter for the singleton object
     * 
     * @return single instance of the requested segment errors
     */
    public static ItineraryInfoQuotAvailValidationErrorsImpl getInformativePricingInstance() {
	// Creates the shared instance on first use and returns it on later calls.
	return (null != s_instance) ? s_instance
		: (s_instance = new ItineraryInfoQuotAvailValidationErrorsImpl());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTooManyIncludedSuppliers(boolean common) {
	// Delegates for both values of common, so the error code is the same as the parent class's.
	return super.getTooManyIncludedSuppliers(common);
    }

}
