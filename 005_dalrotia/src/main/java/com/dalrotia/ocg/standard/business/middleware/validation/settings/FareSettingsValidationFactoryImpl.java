/*
 * Partial fare settings factory that always hands out the shared distinct request validator.
 * Subclasses supply the global preference factory, which that validator pushes as the next
 * context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;

/**
 * Base of the fare settings validator factories: the distinct request validator is the
 * middleware's, the global preference factory is the flow's.
 */
public abstract class FareSettingsValidationFactoryImpl implements FareSettingsValidationFactory
{
    /** {@inheritDoc} */
    public EntityValidatorInterface getShopperDistinctRequestValidator()
    {
        // The same singleton for every call and every subclass.
        return ShopperDistinctRequestValidator.getDefaultInstance();
    }
}
