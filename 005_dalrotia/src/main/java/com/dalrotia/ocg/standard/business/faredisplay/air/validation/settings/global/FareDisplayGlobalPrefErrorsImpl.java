/*
 * Provides the fare display error codes. Availability errors come from the shared fare display
 * availability instance and pricing errors from the default pricing set, while the two fare
 * request type checks use fixed codes.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrorsImpl;

public class FareDisplayGlobalPrefErrorsImpl implements FareDisplayGlobalPrefErrors {

  public AvailabilitySettingsValidationErrors getAvailabilitySettingsValidationErrors() {

    return FareDisplayAvailabilityValidationErrorsImpl.getFareDisplayInstance();
  }

  public PricingSettingsValidationErrors getPricingSettingsValidationErrors() {

    return PricingSettingsValidationErrorsImpl.getDefaultInstance();
  }

  @Override
  public int getTooManyFareRequestTypesError() {

    // Reported once when a preference lists more fare request types than the features' maximum.
    return 26060;
  }

  @Override
  public int getFareRequestTypeIsNotAllowedError() {

    // Reported once for each fare request type that the features do not allow.
    return 26061;
  }
}
