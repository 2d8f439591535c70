/*
 * Validates a fare display preference. After the inherited global preference checks, it compares
 * the count of fare request types with the features' maximum and checks each type against the
 * allowed set. The factory, features and error set are taken from the ValidationContext and cast
 * to their fare display types, so the context must hold fare display implementations. Errors are
 * added to the context, and the result is false if any check failed.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareRequestType;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.helper.ValidationHelper;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidator;

import java.util.List;

public class FareDisplayGlobalPreferenceValidator extends
    GlobalPreferenceValidator {

  // Singleton for stateless FareDisplayGlobalPreferenceValidator instances.
  public static FareDisplayGlobalPreferenceValidator getFareDisplayInstance() {

    // Created on the first call and returned by every later call.
    return (null != s_instance) ? s_instance
        : (s_instance = new FareDisplayGlobalPreferenceValidator());
  }

  protected FareDisplayGlobalPrefValidationFactory getFareDisplayFactory(
      ValidationContext ctx) {

    // Throws ClassCastException if the context holds a factory of another kind; the features and
    // errors casts below behave the same way.
    return (FareDisplayGlobalPrefValidationFactory) ctx.getValidationFactory();
  }

  protected FareDisplayGlobalPrefValidationFeatures getFareDisplayFeatures(
      ValidationContext ctx) {

    return (FareDisplayGlobalPrefValidationFeatures) ctx
        .getValidationFeatures();
  }

  protected FareDisplayGlobalPrefErrors getFareDisplayErrors(
      ValidationContext ctx) {

    return (FareDisplayGlobalPrefErrors) ctx.getValidationErrors();
  }

  protected FareDisplayGlobalPreferenceValidator() {

  }

  private static volatile FareDisplayGlobalPreferenceValidator s_instance = null;

  @Override
  public boolean validate(Entity entity, ValidationContext validationContext) {

    boolean success = super.validate(entity, validationContext);

    // Other entity types get only the inherited checks.
    if (entity instanceof FareDisplayPreference) {

      FareDisplayPreference fareDisplayPreference = (FareDisplayPreference) entity;

      // Using &= keeps a failure from super while these checks still run, so all errors are
      // reported in one pass.
      success &= validateFareRequestTypes(fareDisplayPreference,
          validationContext);
    }
    return success;
  }

  protected boolean validateFareRequestTypes(
      FareDisplayPreference fareDisplayPreference, ValidationContext validationContext) {

    boolean success = true;

    FareDisplayGlobalPrefValidationFeatures features = getFareDisplayFeatures(validationContext);

    int maxFareRequestTypes = features.getMaxFareRequestTypes();

    int numFareRequestTypes = fareDisplayPreference.getFareRequestTypesSize();

    // Example: with a maximum of 3 and 4 types listed, one error is added and the result is false,
    // but all 4 types are still checked below.
    if (numFareRequestTypes > maxFareRequestTypes) {

      // The error field records the list tag together with the limit and the actual count.
      List errorFields = ValidationHelper.createListErrorField(
          Tags.middleware.service.fare.faredisplay.FareDisplayPreference.fareRequestTypes,
          null, maxFareRequestTypes, numFareRequestTypes, validationContext);

      validationContext.addError(getFareDisplayErrors(validationContext)
          .getTooManyFareRequestTypesError(), errorFields, features
          .getCustomStrings(), true);

      success = false;
    }

    // the number of fare request types is read once, before the loop
    for (int i = 0; i < numFareRequestTypes; i++) {

      // Extending the path with the index makes a not-allowed error point at that element rather
      // than at the whole list.
      validationContext.appendToEntityPath(
          Tags.middleware.service.fare.faredisplay.FareDisplayPreference.fareRequestTypes,
          i);

      FareRequestType fareRequestType = fareDisplayPreference
          .getFareRequestTypeAt(i);

      if (!features.isFareRequestTypeAllowed(fareRequestType)) {

        // The error carries the current path, which includes this element's index.
        validationContext.addError(getFareDisplayErrors(validationContext)
            .getFareRequestTypeIsNotAllowedError(), validationContext
            .getEntityPath(), true);
        success = false;
      }

      // Must pair with appendToEntityPath on every iteration, or later errors would carry a wrong
      // path.
      validationContext.backToParentEntityPath();
    }

    return success;
  }
}
