package com.dalrotia.ocg.standard.business.middleware.validation;

import java.util.Iterator;

/**
 * Validates a group of entities of an input taken together.
 */
public interface EntityGroupValidatorInterface
{
    /**
     * @param iterator the entities of the group
     * @param size the number of entities
     * @param groupTag the tag of the group in the entity path
     * @param validationContext the context: features, errors, path of the entity
     * @return whether the group is valid
     */
    boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext);
}
