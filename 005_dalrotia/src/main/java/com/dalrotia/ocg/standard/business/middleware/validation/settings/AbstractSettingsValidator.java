/*
 * Base for the product preference validators. It casts the context's current factory, features and
 * errors to their settings types, and it runs one availability preference check inside a nested
 * context. Subclasses call getFactory, getFeatures and getErrors only while the settings context
 * is on top. validateAvailability pushes the availability factory, features and errors, appends
 * the tag, validates, and then unwinds in reverse order.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Gives the product preference validators the factory, features and errors of the current flow,
 * and validates a part in the availability or pricing flow.
 */
public abstract class AbstractSettingsValidator
{
    /**
     * @param ctx the validation context
     * @return the settings validator factory of the current flow
     */
    protected SettingsValidationFactory getFactory(ValidationContext ctx)
    {
        // The cast holds only while a SettingsValidationFactory is the current factory; called
        // after a nested context has been pushed, it throws ClassCastException.
        return (SettingsValidationFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the settings features of the current flow
     */
    protected SettingsValidationFeatures getFeatures(ValidationContext ctx)
    {
        return (SettingsValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the settings errors of the current flow
     */
    protected SettingsValidationErrors getErrors(ValidationContext ctx)
    {
        return (SettingsValidationErrors) ctx.getValidationErrors();
    }

    /**
     * Validates an availability preference in the availability flow.
     * @param validator the validator
     * @param entity the preference
     * @param tag its tag in the entity path
     * @param ctx the context
     * @return whether it is valid
     */
    protected boolean validateAvailability(EntityValidatorInterface validator, Entity entity, String tag,
            ValidationContext ctx)
    {
        // Java evaluates all three arguments before the push, so they are read from the settings
        // context; after the push the context returns the availability objects instead.
        ctx.pushContext(getFactory(ctx).getAvailabilitySettingsValidationFactory(),
            getFeatures(ctx).getAvailabilitySettingsValidationFeatures(), getErrors(ctx).getAvailabilitySettingsValidationErrors());
        ctx.appendToEntityPath(tag);
        boolean success = validator.validate(entity, ctx);
        // Undone in reverse order, path step first and then context, so the caller gets back the
        // same path and the same settings context it had.
        ctx.backToParentEntityPath();
        ctx.popContext();
        return success;
    }
}
