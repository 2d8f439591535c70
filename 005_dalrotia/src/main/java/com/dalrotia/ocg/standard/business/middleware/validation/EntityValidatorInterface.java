package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * Validates one entity of an input; the errors go to the validation context.
 */
public interface EntityValidatorInterface
{
    /**
     * @param entity the entity to validate
     * @param validationContext the context: features, errors, path of the entity
     * @return whether the entity is valid
     */
    boolean validate(Entity entity, ValidationContext validationContext);
}
