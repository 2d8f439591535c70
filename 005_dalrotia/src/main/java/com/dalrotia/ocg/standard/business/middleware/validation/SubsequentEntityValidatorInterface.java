package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 * Validates an entity of a subsequent request against the entity of the request it follows.
 */
public interface SubsequentEntityValidatorInterface
{
    /**
     * @param entity the entity of the subsequent request
     * @param previousEntity the entity of the previous request
     * @param errorList the list of observations about the request
     * @param validationContext the context: features, errors, path of the entity
     * @return whether the entity is valid
     */
    boolean validate(Entity entity, Entity previousEntity, ErrorList errorList, ValidationContext validationContext);
}
