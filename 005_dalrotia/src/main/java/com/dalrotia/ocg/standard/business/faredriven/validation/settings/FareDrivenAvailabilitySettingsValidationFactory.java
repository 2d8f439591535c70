/*
 * Supplies the availability preference validators of the fare driven flows through one shared
 * instance. It swaps in the fare driven element preference validator and a product class validator
 * that checks each requested class against the cabins the current availability settings features
 * allow. All other validators come from the common factory.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactoryImpl;

/**
 * The availability preference validators of the fare driven flows: the product classes are
 * checked against the cabins the site allows.
 */
public class FareDrivenAvailabilitySettingsValidationFactory extends AvailabilitySettingsValidationFactoryImpl
{
    private static final FareDrivenAvailabilitySettingsValidationFactory s_instance =
        new FareDrivenAvailabilitySettingsValidationFactory();

    /** Instances are the shared one and the flows' subclasses. */
    protected FareDrivenAvailabilitySettingsValidationFactory()
    {
    }

    /** @return the shared instance */
    public static FareDrivenAvailabilitySettingsValidationFactory getFareDrivenInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getElementTransportationAvailabilityPreferenceValidator()
    {
        return FareDrivenElementAvailabilityPreferenceValidator.getFareDrivenInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getProductClassValidator(RequestedProductClass requestedProductClass)
    {
        // The same shared validator is returned whatever class is passed; the class itself is
        // checked only when that validator runs.
        return FareDrivenRequestedProductClassValidator.getFareDrivenInstance();
    }
}
