/*
 * Validates a pricing request by passing its optional pricing preference to the validator from the
 * context's PricingValidationFactory, under the pricingPreference path. A request without a
 * preference passes with no check.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

/**
 * Validates a pricing request: its pricing preference.
 */
public class PricingRequestValidator implements EntityValidatorInterface
{
    /**
     * Unlike the other validators, this class keeps the implicit public constructor.
     */
    private static final PricingRequestValidator s_instance = new PricingRequestValidator();

    /** @return the shared instance */
    public static PricingRequestValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // The cast throws ClassCastException for any other entity type.
        PricingRequest request = (PricingRequest) entity;
        if (request.getPricingPreference() == null)
        {
            return true;
        }
        // The context's factory must be a PricingValidationFactory, or the cast throws
        // ClassCastException.
        PricingValidationFactory factory = (PricingValidationFactory) validationContext.getValidationFactory();
        // The preference's errors are recorded under pricingPreference; the path is restored
        // afterwards so later checks see the request path again.
        validationContext.appendToEntityPath(Tags.middleware.request.PricingRequest.pricingPreference);
        boolean success = factory.getPricingPreferenceValidator().validate(request.getPricingPreference(), validationContext);
        validationContext.backToParentEntityPath();
        return success;
    }
}
