/*
 * Hands out the fare driven validation factories. A single shared instance, created when the class
 * loads and reached through getFareDrivenInstance, returns the fare driven availability and
 * pricing settings factories, each fetched through its own getFareDrivenInstance. The constructor
 * is protected, so flow subclasses can extend this class and override the two getters.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.settings.SettingsValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;

/**
 * The product preference validators of the fare driven flows.
 */
public class FareDrivenSettingsValidationFactory extends SettingsValidationFactoryImpl
{
    /**
     * Built once at class load, so every caller of getFareDrivenInstance gets this same object.
     */
    private static final FareDrivenSettingsValidationFactory s_instance = new FareDrivenSettingsValidationFactory();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenSettingsValidationFactory()
    {
    }

    /** @return the shared instance */
    public static FareDrivenSettingsValidationFactory getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public AvailabilitySettingsValidationFactory getAvailabilitySettingsValidationFactory()
    {
        return FareDrivenAvailabilitySettingsValidationFactory.getFareDrivenInstance();
    }

    /** {@inheritDoc} */
    public PricingSettingsValidationFactory getPricingSettingsValidationFactory()
    {
        return FareDrivenPricingSettingsValidationFactory.getFareDrivenInstance();
    }
}
