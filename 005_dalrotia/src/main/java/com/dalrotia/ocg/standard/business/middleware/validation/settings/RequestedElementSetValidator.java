/*
 * Validates a requested element set by running the settings factory's requested element preference
 * validator on each element by position. Each element is tagged with its index under the elements
 * tag. An empty set returns true.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates each requested element preference of a set.
 */
public class RequestedElementSetValidator extends AbstractSettingsValidator implements EntityValidatorInterface
{
    private static final RequestedElementSetValidator s_instance = new RequestedElementSetValidator();

    /** @return the shared instance */
    public static RequestedElementSetValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        RequestedElementSet set = (RequestedElementSet) entity;
        boolean success = true;
        // The indexed loop visits every element even after a failure. For a set of three where the
        // second fails, indices 0, 1 and 2 all run and the result is false.
        for (int i = 0; i < set.getElementsSize(); i++)
        {
            validationContext.appendToEntityPath(Tags.middleware.request.settings.RequestedElementSet.elements, i);
            success &= getFactory(validationContext).getRequestedElementPreferenceValidator().validate(set.getElementAt(i),
                validationContext);
            validationContext.backToParentEntityPath();
        }
        return success;
    }
}
