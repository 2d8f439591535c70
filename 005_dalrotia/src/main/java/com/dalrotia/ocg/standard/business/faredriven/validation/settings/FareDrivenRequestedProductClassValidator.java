/*
 * Checks a requested product class by asking the current availability settings features whether
 * the site allows it, and adds one error when it does not. One shared instance serves every
 * request; the fare driven availability settings factory returns it for any product class.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates a requested product class of a fare driven request: the site must allow it.
 */
public class FareDrivenRequestedProductClassValidator implements EntityValidatorInterface
{
    /** The error of a product class the site does not allow. */
    public static final int ERROR_PRODUCT_CLASS_NOT_ALLOWED = 10040;

    private static final FareDrivenRequestedProductClassValidator s_instance = new FareDrivenRequestedProductClassValidator();

    /** @return the shared instance */
    public static FareDrivenRequestedProductClassValidator getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The current features must be a subclass of
        // AbstractFareDrivenAvailabilitySettingsValidationFeatures, or the cast throws
        // ClassCastException.
        AbstractFareDrivenAvailabilitySettingsValidationFeatures features =
            (AbstractFareDrivenAvailabilitySettingsValidationFeatures) validationContext.getValidationFeatures();
        if (features.isAllowedRequestedProductClass((RequestedProductClass) entity))
        {
            return true;
        }
        // The error is added on the current entity path, without moving to a child field.
        validationContext.addError(ERROR_PRODUCT_CLASS_NOT_ALLOWED);
        return false;
    }
}
