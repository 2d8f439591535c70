/*
 * Validates a group of fare request types. It walks the iterator, sets the entity path to each
 * element's index under the group tag, and passes each element to the per-item validator from the
 * context's fare display factory. The result is false if any element fails.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation.settings.global;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareRequestType;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

public class FareRequestTypeGroupValidator implements
    EntityGroupValidatorInterface {

  protected FareRequestTypeGroupValidator() {

  }

  // Singleton for stateless FareRequestTypeGroupValidator instances.
  public static FareRequestTypeGroupValidator getFareDisplayInstance() {

    return null != s_instance ? s_instance
        : (s_instance = new FareRequestTypeGroupValidator());
  }

  protected FareDisplayGlobalPrefValidationFactory getFactory(
      ValidationContext ctx) {

    // Throws ClassCastException unless the context holds a fare display factory.
    return (FareDisplayGlobalPrefValidationFactory) ctx.getValidationFactory();
  }

  // static instance
  private static volatile FareRequestTypeGroupValidator s_instance = null;

  @Override
  public boolean validate(Iterator iterator, int size, String groupTag,
      ValidationContext validationContext) {

    boolean success = true;

    // Fetched once before the loop and used for every element.
    EntityValidatorInterface fareRequestTypeValidator = getFactory(
        validationContext).getFareRequestValidator();

    // Counts the elements actually returned by the iterator, starting at 0.
    int fareSelectionIdx = 0;

    while (iterator.hasNext()) {

      validationContext.appendToEntityPath(groupTag, fareSelectionIdx);

      FareRequestType fareSelection = (FareRequestType) iterator.next();

      // Using &= keeps the loop going after a failure, so every element is validated.
      success &= fareRequestTypeValidator.validate(fareSelection,
          validationContext);

      // Restores the parent path so that the next index is appended at the same level.
      validationContext.backToParentEntityPath();

      fareSelectionIdx++;
    }

    return success;
  }
}
