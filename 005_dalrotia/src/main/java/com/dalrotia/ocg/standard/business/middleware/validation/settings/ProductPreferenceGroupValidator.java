/*
 * Walks a group of product preferences and validates each one with the product preference
 * validator of the settings factory in the current context. It records each index in the entity
 * path and combines the results with AND.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * Validates each product preference of a request.
 */
public class ProductPreferenceGroupValidator extends AbstractSettingsValidator implements EntityGroupValidatorInterface
{
    private static final ProductPreferenceGroupValidator s_instance = new ProductPreferenceGroupValidator();

    /** @return the shared instance */
    public static ProductPreferenceGroupValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        boolean success = true;
        for (int index = 0; iterator.hasNext(); index++)
        {
            Entity preference = (Entity) iterator.next();
            validationContext.appendToEntityPath(groupTag, index);
            // The factory is looked up from the context on every pass, so the settings context
            // must be on top here. The &= goes on after a failure so that every preference is
            // reported, and an empty iterator returns true.
            success &= getFactory(validationContext).getProductPreferenceValidator().validate(preference, validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
