package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

/**
 * The limits (from the site settings) a fare selection is validated against.
 */
public interface FareSelectionValidationFeatures extends ValidationFeaturesInterface
{
    /**
     * @param fareClass a fare class
     * @return whether it is valid
     */
    boolean isValidFareClass(String fareClass);

    /**
     * @param primeBookingCode a prime booking code
     * @return whether it is valid
     */
    boolean isValidPrimeBookingCode(String primeBookingCode);

    /**
     * @param globalDirectionIndicatorOverride a global direction indicator
     * @return whether the site lets it override the priced one
     */
    boolean isGlobalDirectionIndicatorOverrideAllowed(GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride);

    /** @return the features of the corporate rates */
    CorporateRateValidationFeatures getCorporateRateValidationFeatures();
}
