/*
 * Supplies journey validation error codes for the itinerary informative quotation. It keeps every
 * inherited code except the too-many-destinations code, which it replaces, and shares one lazily
 * created instance through getInstance.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.validation.core;

import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;

/**
 * Journey validation errors for the itinerary informative quotation.
 */
public class ItineraryInfQuotErrorsImpl extends JourneyValidationErrorsImpl implements
	JourneyValidationErrors {

    /**
     * Static instance of the errors
     * 
     */
    private volatile static ItineraryInfQuotErrorsImpl s_instance = null;

    public static ItineraryInfQuotErrorsImpl getInstance() {
	// Builds the instance on the first call and returns the stored one on later calls.
	return (null != s_instance) ? s_instance
		: (s_instance = new ItineraryInfQuotErrorsImpl());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTooManyDestinations() {
	return 26024;
    }

}
