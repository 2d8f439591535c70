/*
 * Serves as both the factory and the validator it returns:
 * getRequestedElementFullPreferenceValidator gives this same shared, stateless object. Validation
 * expects a global preference context on top. It takes the availability factory, features and
 * errors from that context, pushes them, and checks the availability preference with the element
 * transportation availability validator. It then restores the path and the context. A full
 * preference without an availability preference passes with no checks.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementFullPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFeatures;

/**
 * The validator of the full preference of a requested element, run in the global preference
 * flow: its availability preference is checked with the element availability validator.
 */
public class RequestedElementFullPreferenceFactoryImpl implements RequestedElementFullPreferenceFactory,
        EntityValidatorInterface
{
    private static final RequestedElementFullPreferenceFactoryImpl s_instance =
        new RequestedElementFullPreferenceFactoryImpl();

    /** @return the shared instance */
    public static RequestedElementFullPreferenceFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getRequestedElementFullPreferenceValidator()
    {
        // Returning this makes the factory and its validator one object.
        return this;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The entity must be a RequestedElementFullPreference; any other type throws
        // ClassCastException here.
        RequestedElementFullPreference preference = (RequestedElementFullPreference) entity;
        if (preference.getAvailabilityPreference() == null)
        {
            return true;
        }
        // The availability factory is taken before pushContext and kept in a local, because after
        // the push the context's current factory is this factory itself.
        AvailabilitySettingsValidationFactory factory =
            ((GlobalPreferenceValidationFactory) validationContext.getValidationFactory()).getAvailabilityPreferenceFactory();
        validationContext.pushContext(factory,
            ((GlobalPreferenceValidationFeatures) validationContext.getValidationFeatures()).getAvailabilitySettingsValidationFeatures(),
            ((GlobalPreferenceValidationErrors) validationContext.getValidationErrors()).getAvailabilitySettingsValidationErrors());
        // Uses the RequestedElementPreference tag for the path step, the same one
        // RequestedElementPreferenceValidator appends.
        validationContext.appendToEntityPath(Tags.middleware.request.settings.RequestedElementPreference.availabilityPreference);
        boolean success = factory.getElementTransportationAvailabilityPreferenceValidator().validate(
            preference.getAvailabilityPreference(), validationContext);
        // Path first, then context, in the reverse of the order they were set, so the caller's
        // global preference context is restored.
        validationContext.backToParentEntityPath();
        validationContext.popContext();
        return success;
    }
}
