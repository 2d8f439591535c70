/*
 * Checks the availability preference of a single requested element with the element transportation
 * availability validator. The shared validateAvailability helper pushes the availability context
 * and adds the path step. An element with no availability preference passes.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates the availability preference of one requested element.
 */
public class RequestedElementPreferenceValidator extends AbstractSettingsValidator implements EntityValidatorInterface
{
    private static final RequestedElementPreferenceValidator s_instance = new RequestedElementPreferenceValidator();

    /** @return the shared instance */
    public static RequestedElementPreferenceValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // There is no type guard: an entity that is not a RequestedElementPreference throws
        // ClassCastException.
        RequestedElementPreference preference = (RequestedElementPreference) entity;
        if (preference.getAvailabilityPreference() == null)
        {
            return true;
        }
        return validateAvailability(getFactory(validationContext).getAvailabilitySettingsValidationFactory()
            .getElementTransportationAvailabilityPreferenceValidator(), preference.getAvailabilityPreference(),
            Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference, validationContext);
    }
}
