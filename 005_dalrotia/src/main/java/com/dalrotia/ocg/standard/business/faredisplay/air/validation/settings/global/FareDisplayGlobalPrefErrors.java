/*
 * Adds to the global preference error set the two codes the fare display validator reports: too
 * many fare request types, and a fare request type missing from the site's allowed set.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrors;

public interface FareDisplayGlobalPrefErrors extends GlobalPreferenceValidationErrors {

  public abstract int getTooManyFareRequestTypesError();

  public abstract int getFareRequestTypeIsNotAllowedError();
}
