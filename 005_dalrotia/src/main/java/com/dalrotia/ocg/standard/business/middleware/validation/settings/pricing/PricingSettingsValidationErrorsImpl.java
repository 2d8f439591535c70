/*
 * Supplies the fixed error ids reported when a pricing option fails validation. The pricing
 * customer option error ids come from their own shared default instance.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

/**
 * The error ids of the pricing option validation.
 */
public class PricingSettingsValidationErrorsImpl implements PricingSettingsValidationErrors
{
    /**
     * Created once when the class loads. getDefaultInstance always returns this object, while
     * subclasses build their own.
     */
    private static final PricingSettingsValidationErrorsImpl s_instance = new PricingSettingsValidationErrorsImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected PricingSettingsValidationErrorsImpl()
    {
    }

    /** @return the shared instance */
    public static PricingSettingsValidationErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public int getInvalidCurrencyCode()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getMarriedSegmentsSubsetError()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public PricingCustomerOptionErrors getPricingCustomerOptionErrors()
    {
        return PricingCustomerOptionErrorsImpl.getDefaultInstance();
    }
}
