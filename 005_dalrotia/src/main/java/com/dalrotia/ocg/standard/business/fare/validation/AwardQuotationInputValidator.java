package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * This is class AwardQuotationInputValidator; every entity is accepted
 */
public class AwardQuotationInputValidator implements EntityValidatorInterface {

  /**
   * Accepts every entity and adds no errors, so award quotation input never fails at this level.
   */
  @Override
  public boolean validate(Entity entity, ValidationContext validationContext) {
    // nothing to validate
    return true;
  }

}
