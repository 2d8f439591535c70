/*
 * Heads the pricing option validation of the fare driven flows. Its one shared instance gives the
 * common pricing settings factory two fare driven sub-factories, for customer options and for fare
 * selections. These in turn give the fare driven discount and fare selection validators, and every
 * other pricing validator comes from the common factory.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingCustomerOptionFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactoryImpl;

/**
 * The pricing option validators of the fare driven flows.
 */
public class FareDrivenPricingSettingsValidationFactory extends PricingSettingsValidationFactoryImpl
{
    private static final FareDrivenPricingSettingsValidationFactory s_instance =
        new FareDrivenPricingSettingsValidationFactory();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenPricingSettingsValidationFactory()
    {
    }

    /** @return the shared instance */
    public static FareDrivenPricingSettingsValidationFactory getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public PricingCustomerOptionFactory getPricingCustomerOptionFactory()
    {
        // Both getters return shared instances, so every request goes through the same factory
        // objects.
        return FareDrivenPricingCustomerOptionFactory.getFareDrivenInstance();
    }

    /** {@inheritDoc} */
    public FareSelectionValidationFactory getFareSelectionValidationFactory()
    {
        return FareDrivenFareSelectionValidationFactoryImpl.getFareDrivenInstance();
    }
}
