/*
 * Runs the current factory's fare selection validator over each fare selection of a group. Each
 * entry is checked with groupTag and its index pushed onto the entity path, so errors point at the
 * right fare selection. The loop goes on after a failure so all errors are collected, and the
 * factory is fetched through the context for each entry, which lets a flow swap the per-entry
 * validator.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Validates each fare selection of a group.
 */
public class FareSelectionGroupValidator extends AbstractFareSelectionValidator implements EntityGroupValidatorInterface
{
    private static final FareSelectionGroupValidator s_instance = new FareSelectionGroupValidator();

    /** @return the shared instance */
    public static FareSelectionGroupValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        boolean success = true;
        // Runs until the iterator is exhausted, so an empty group returns true.
        for (int index = 0; iterator.hasNext(); index++)
        {
            Entity fareSelection = (Entity) iterator.next();
            validationContext.appendToEntityPath(groupTag, index);
            success &= getFactory(validationContext).getFareSelectionValidator().validate(fareSelection, validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
