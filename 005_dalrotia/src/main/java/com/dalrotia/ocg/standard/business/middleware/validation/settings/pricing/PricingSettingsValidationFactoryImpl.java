/*
 * Maps each pricing validation need to a shared validator or sub-factory: the pricing option
 * validator and the customer option and fare selection factories all come from their own default
 * instances, so every call returns the same objects. A subclass can override any one getter to
 * swap in its own piece and keep the rest.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * The pricing option validators of the middleware.
 */
public class PricingSettingsValidationFactoryImpl implements PricingSettingsValidationFactory
{
    private static final PricingSettingsValidationFactoryImpl s_instance = new PricingSettingsValidationFactoryImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected PricingSettingsValidationFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static PricingSettingsValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getPricingOptionValidator()
    {
        return PricingOptionValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public PricingCustomerOptionFactory getPricingCustomerOptionFactory()
    {
        return PricingCustomerOptionFactoryImpl.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public FareSelectionValidationFactory getFareSelectionValidationFactory()
    {
        return FareSelectionValidationFactoryImpl.getDefaultInstance();
    }
}
