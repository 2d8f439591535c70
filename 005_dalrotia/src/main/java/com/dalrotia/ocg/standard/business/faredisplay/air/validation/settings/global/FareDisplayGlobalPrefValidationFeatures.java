/*
 * Adds the fare display limits to the global preference features: the maximum number of fare
 * request types, whether a single type is allowed, and substitution strings for error messages.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareRequestType;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFeatures;

import java.util.Map;

public interface FareDisplayGlobalPrefValidationFeatures
    extends GlobalPreferenceValidationFeatures {

  public int getMaxFareRequestTypes();

  public boolean isFareRequestTypeAllowed(FareRequestType fareRequestType);

  public Map getCustomStrings();
}
