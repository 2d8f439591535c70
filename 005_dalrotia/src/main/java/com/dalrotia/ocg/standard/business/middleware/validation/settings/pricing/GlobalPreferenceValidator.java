/*
 * Validates a global preference by running the conflict hook and then descending into each child
 * that is present. For the availability preference and the pricing option it pushes that child's
 * factory, features and errors onto the validation context, extends the entity path with the
 * child's tag, runs the child's validator, then restores the path and context. The three getters
 * read whatever the context currently holds, so they return the right types only while a global
 * preference context is on top. Results are combined without short-circuit, so every child is
 * checked even after a failure.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

/**
 * Validates a global preference: its availability preference in the availability flow and its
 * pricing option in the pricing flow.
 */
public class GlobalPreferenceValidator implements EntityValidatorInterface
{
    /**
     * The class has no instance fields, so one instance serves every validation.
     */
    private static final GlobalPreferenceValidator s_instance = new GlobalPreferenceValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected GlobalPreferenceValidator()
    {
    }

    /** @return the shared instance */
    public static GlobalPreferenceValidator getDefaultInstance()
    {
        return s_instance;
    }

    /**
     * @param ctx the validation context
     * @return the global preference validator factory of the current flow
     */
    protected GlobalPreferenceValidationFactory getFactory(ValidationContext ctx)
    {
        // The cast throws ClassCastException if the context's current factory is not a global
        // preference factory.
        return (GlobalPreferenceValidationFactory) ctx.getValidationFactory();
    }

    /**
     * @param ctx the validation context
     * @return the global preference features of the current flow
     */
    protected GlobalPreferenceValidationFeatures getFeatures(ValidationContext ctx)
    {
        return (GlobalPreferenceValidationFeatures) ctx.getValidationFeatures();
    }

    /**
     * @param ctx the validation context
     * @return the global preference errors of the current flow
     */
    protected GlobalPreferenceValidationErrors getErrors(ValidationContext ctx)
    {
        return (GlobalPreferenceValidationErrors) ctx.getValidationErrors();
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        GlobalPreference preference = (GlobalPreference) entity;
        boolean success = validateConflictingOptions(preference, validationContext);
        if (preference.getAvailabilityPreference() != null)
        {
            // The factory, features and errors are all read before pushContext, while the context
            // still holds the global preference entries; read after the push, they would be the
            // child's entries instead.
            AvailabilitySettingsValidationFactory factory = getFactory(validationContext).getAvailabilityPreferenceFactory();
            validationContext.pushContext(factory, getFeatures(validationContext).getAvailabilitySettingsValidationFeatures(),
                getErrors(validationContext).getAvailabilitySettingsValidationErrors());
            validationContext.appendToEntityPath(Tags.middleware.request.settings.GlobalPreference.availabilityPreference);
            success &= factory.getGlobalTransportationAvailabilityPreferenceValidator().validate(
                preference.getAvailabilityPreference(), validationContext);
            // Undone in the reverse order of the pushes, so the pricing branch below starts from
            // the same path and context as this one.
            validationContext.backToParentEntityPath();
            validationContext.popContext();
        }
        if (preference.getPricingOption() != null)
        {
            PricingSettingsValidationFactory factory = getFactory(validationContext).getPricingOptionValidatorFactory();
            validationContext.pushContext(factory, getFeatures(validationContext).getPricingSettingsValidationFeatures(),
                getErrors(validationContext).getPricingSettingsValidationErrors());
            validationContext.appendToEntityPath(Tags.middleware.request.settings.GlobalPreference.pricingOption);
            success &= factory.getPricingOptionValidator().validate(preference.getPricingOption(), validationContext);
            validationContext.backToParentEntityPath();
            validationContext.popContext();
        }
        return success;
    }

    /**
     * @param globalPreference the preference
     * @param validationContext the context
     * @return whether its options do not conflict; none do by default
     */
    protected boolean validateConflictingOptions(GlobalPreference globalPreference, ValidationContext validationContext)
    {
        // Subclasses may override this to reject combinations of options; its result is and-ed
        // into validate but does not stop the child checks.
        return true;
    }
}
