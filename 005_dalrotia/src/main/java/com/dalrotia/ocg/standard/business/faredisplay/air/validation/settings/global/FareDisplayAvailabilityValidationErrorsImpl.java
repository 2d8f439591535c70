/*
 * Gives fare display one shared availability error set that keeps the fare shopper error codes,
 * including the too-many-included-suppliers code for either common-fares setting.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability.FareShopperAvailabilityValidationErrors;

public class FareDisplayAvailabilityValidationErrorsImpl
    extends FareShopperAvailabilityValidationErrors {

  // singleton; FareDisplayAvailabilityValidationErrorsImpl is stateless
  public static FareDisplayAvailabilityValidationErrorsImpl getFareDisplayInstance() {

    // Created on the first call and reused by every later call.
    return null != s_instance ? s_instance
        : (s_instance = new FareDisplayAvailabilityValidationErrorsImpl());
  }

  private static volatile FareDisplayAvailabilityValidationErrorsImpl s_instance = null;

  @Override
  public int getTooManyIncludedSuppliers(boolean yyFaresRequested) {

    // Delegates unchanged to the fare shopper code for the given flag.
    return super.getTooManyIncludedSuppliers(yyFaresRequested);
  }
}
