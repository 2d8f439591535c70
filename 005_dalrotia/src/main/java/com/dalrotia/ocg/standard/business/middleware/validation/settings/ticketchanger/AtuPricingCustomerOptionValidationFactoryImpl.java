/*
 * Acts as both the factory and the validator it hands out. The customer documents pass when their
 * count does not exceed the cap in the automatic ticket update features of the validation context;
 * otherwise one error is recorded on the group's path.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.Iterator;

/**
 * The customer document validator of an automatic ticket update: no more documents than the
 * site allows.
 */
public class AtuPricingCustomerOptionValidationFactoryImpl implements AtuPricingCustomerOptionValidationFactory,
        EntityGroupValidatorInterface
{
    private static final AtuPricingCustomerOptionValidationFactoryImpl s_instance =
        new AtuPricingCustomerOptionValidationFactoryImpl();

    /** @return the shared instance */
    public static AtuPricingCustomerOptionValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getAutomaticTicketUpdateDocumentGroupValidator()
    {
        return this;
    }

    /** {@inheritDoc} */
    public boolean validate(Iterator iterator, int size, String groupTag, ValidationContext validationContext)
    {
        // The context's features must be automatic ticket update features here, or the cast throws
        // ClassCastException.
        AtuPricingCustomerOptionFeatures features = (AtuPricingCustomerOptionFeatures) validationContext.getValidationFeatures();
        if (size <= features.getMaxNumberOfCustomerDocuments())
        {
            return true;
        }
        // The error is tied to the group tag, not to one document, and the path is restored
        // afterwards. With a cap of 1, a size of 2 reports it and returns false.
        validationContext.appendToEntityPath(groupTag);
        validationContext.addError(10003);
        validationContext.backToParentEntityPath();
        return false;
    }
}
