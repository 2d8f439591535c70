/*
 * Validates the preference of one shopper distinct request inside a global preference context. It
 * expects the fare settings factory, features and errors on top of the context. From them it takes
 * the global preference factory, features and errors, pushes those, and validates the preference
 * under the "preference" path step. It then restores both the path and the context. A request
 * without a preference passes.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.GlobalPreferenceValidationFactory;

/**
 * Validates the global preference of a distinct request in the global preference flow.
 */
public class ShopperDistinctRequestValidator implements EntityValidatorInterface
{
    private static final ShopperDistinctRequestValidator s_instance = new ShopperDistinctRequestValidator();

    /** @return the shared instance */
    public static ShopperDistinctRequestValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The entity must be a ShopperDistinctRequest, or the cast throws ClassCastException.
        ShopperDistinctRequest request = (ShopperDistinctRequest) entity;
        if (request.getPreference() == null)
        {
            return true;
        }
        FareSettingsValidationFactory factory = (FareSettingsValidationFactory) validationContext.getValidationFactory();
        GlobalPreferenceValidationFactory globalFactory = factory.getGlobalSettingsValidationFactory();
        // The features and errors arguments are evaluated before the push, so they are still read
        // from the fare settings context.
        validationContext.pushContext(globalFactory,
            ((FareSettingsValidationFeatures) validationContext.getValidationFeatures()).getGlobalSettingsValidationFeature(),
            ((FareSettingsValidationErrors) validationContext.getValidationErrors()).getGlobalSettingsValidationErrors());
        // The path step is a literal string here, not a constant from Tags.
        validationContext.appendToEntityPath("preference");
        boolean success = globalFactory.getGlobalPreferenceValidator().validate(request.getPreference(), validationContext);
        validationContext.backToParentEntityPath();
        validationContext.popContext();
        return success;
    }
}
