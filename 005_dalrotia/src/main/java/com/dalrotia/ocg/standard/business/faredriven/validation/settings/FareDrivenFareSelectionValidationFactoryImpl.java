/*
 * Supplies the fare selection validator of the fare driven flows through one shared instance,
 * built when the class loads and returned by the fare driven pricing settings factory; everything
 * else comes from the common fare selection factory.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFactoryImpl;

/**
 * The fare selection validators of the fare driven flows.
 */
public class FareDrivenFareSelectionValidationFactoryImpl extends FareSelectionValidationFactoryImpl
{
    private static final FareDrivenFareSelectionValidationFactoryImpl s_instance =
        new FareDrivenFareSelectionValidationFactoryImpl();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenFareSelectionValidationFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static FareDrivenFareSelectionValidationFactoryImpl getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getFareSelectionValidator()
    {
        // Every fare selection gets the same shared fare driven validator, which has no instance
        // fields and so keeps no state between calls.
        return FareDrivenFareSelectionValidator.getInstance();
    }
}
