package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFeatures;

/**
 * The features of the distinct requests of a fare shopper input.
 */
public interface FareSettingsValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the features of the global preference */
    GlobalPreferenceValidationFeatures getGlobalSettingsValidationFeature();
}
