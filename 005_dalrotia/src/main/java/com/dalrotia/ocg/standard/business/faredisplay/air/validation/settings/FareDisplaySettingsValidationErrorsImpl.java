/*
 * Supplies the error codes for fare display settings validation: each request for the global
 * settings errors returns a new FareDisplayGlobalPrefErrorsImpl, which in turn hands out the
 * availability and pricing error sets.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings;

import com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global.FareDisplayGlobalPrefErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.FareSettingsValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrors;

public class FareDisplaySettingsValidationErrorsImpl implements FareSettingsValidationErrors {

  public GlobalPreferenceValidationErrors getGlobalSettingsValidationErrors() {

    return new FareDisplayGlobalPrefErrorsImpl();
  }
}
