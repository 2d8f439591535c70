/*
 * Extends the global preference validation factory with lookups for the fare request type group
 * validator and for the per-item fare request type validator, which the group validator calls on
 * each element.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory;

public interface FareDisplayGlobalPrefValidationFactory
    extends GlobalPreferenceValidationFactory {

  public EntityGroupValidatorInterface getFareRequestTypeGroupValidator();

  public EntityValidatorInterface getFareRequestValidator();
}
