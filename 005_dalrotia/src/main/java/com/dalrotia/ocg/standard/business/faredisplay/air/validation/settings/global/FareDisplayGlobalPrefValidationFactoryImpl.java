/*
 * Serves as the fare display validation factory. One lazily created instance hands out the shared
 * fare request type group validator and the fare display global preference validator, and inherits
 * the remaining validators from the fare shopper factory.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.standard.business.fareshopper.service.validation.common.availability.FareShopperGlobalPreferenceValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

public class FareDisplayGlobalPrefValidationFactoryImpl extends
    FareShopperGlobalPreferenceValidationFactoryImpl implements
    FareDisplayGlobalPrefValidationFactory {

  // singleton; FareDisplayGlobalPrefValidationFactoryImpl is stateless
  public static FareDisplayGlobalPrefValidationFactoryImpl getFareDisplayInstance() {

    // Created on the first call and returned by every later call.
    return (null != s_instance) ? s_instance
        : (s_instance = new FareDisplayGlobalPrefValidationFactoryImpl());
  }

  @Override
  public EntityGroupValidatorInterface getFareRequestTypeGroupValidator() {

    // The group validator calls getFareRequestValidator on this factory once, then uses the result
    // for every element.
    return FareRequestTypeGroupValidator.getFareDisplayInstance();
  }

  // No single FareRequestType validator is provided here.
  @Override
  public EntityValidatorInterface getFareRequestValidator() {

    return null;
  }

  // the fare display specific global preference validator
  public EntityValidatorInterface getGlobalPreferenceValidator() {

    // Used for preference validation, so the fare request type count and allowed-type checks run
    // in addition to the inherited ones.
    return FareDisplayGlobalPreferenceValidator.getFareDisplayInstance();
  }

  private static volatile FareDisplayGlobalPrefValidationFactoryImpl s_instance = null;

  /**
   * Protected so that other code obtains the instance through getFareDisplayInstance, while
   * subclasses can still extend it.
   */
  protected FareDisplayGlobalPrefValidationFactoryImpl() {

  }

}
