package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.pricing.PricingValidationErrors;

/**
 * This is class {@link BookedItineraryPricingInputValidationErrors}
 */
public class BookedItineraryPricingInputValidationErrors implements PricingValidationErrors {

    /**
     * Protected so that subclasses can exist besides the shared instance.
     */
    protected BookedItineraryPricingInputValidationErrors() {
    }

    // singleton stuff
    private static volatile BookedItineraryPricingInputValidationErrors s_instance;
    /**
     * Creates the shared instance on the first call and returns the stored one afterwards.
     */
    public static BookedItineraryPricingInputValidationErrors getInstance() {
        return (s_instance != null ? s_instance : (s_instance = new BookedItineraryPricingInputValidationErrors()));
    }
    
    /**
     * @return error code for a travellers number mismatch
     */
    public int getTravellersNumberDontMatch() {
        // Constant code, not read from any site setting.
        return 26122;
    }

    /**
     * @see {@link PricingValidationErrors#getJourneyValidationErrors()}
     * @return journey validation errors for booked itinerary pricing
     */
    public JourneyValidationErrors getJourneyValidationErrors() {
        // Journey errors come from the default journey errors instance, not from this class.
        return JourneyValidationErrorsImpl.getDefaultInstance();
    }
}
