package com.dalrotia.ocg.standard.business.middleware.validation.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * The features of a pricing request of a booked itinerary.
 */
public interface PricingValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the features of the travellers */
    TravellerValidationFeatures getTravellerFeatures();

    /** @return the features of the journey */
    JourneyValidationFeatures getJourneyValidationFeatures();

    /** @return the features of the pricing options */
    PricingSettingsValidationFeatures getPricingSettingsValidationFeatures();
}
