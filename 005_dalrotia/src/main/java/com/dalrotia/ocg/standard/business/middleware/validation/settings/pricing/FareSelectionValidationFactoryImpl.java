/*
 * Default fare selection validators of the middleware: each getter returns a shared instance. The
 * validators call back into whichever factory the context holds, so a flow subclass that overrides
 * one getter changes that step for the whole chain. The grouping preference validator walks the
 * groupings, each grouping validator hands its fare selections to the group validator, and that
 * one runs the single fare selection validator on each entry. Both corporate rate getters return
 * DummyValidator, which serves as a group validator and as a single entity validator.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.farecommon.validation.FareSelectionValidator;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.basic.DummyValidator;

/**
 * The fare selection validators of the middleware; corporate rates are not checked.
 */
public class FareSelectionValidationFactoryImpl implements FareSelectionValidationFactory
{
    private static final FareSelectionValidationFactoryImpl s_instance = new FareSelectionValidationFactoryImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected FareSelectionValidationFactoryImpl()
    {
    }

    /** @return the shared instance */
    public static FareSelectionValidationFactoryImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getFareSelectionGroupValidator()
    {
        return FareSelectionGroupValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getFareSelectionValidator()
    {
        // Unlike the others, this validator comes from the fare common package and is obtained
        // through getInstance.
        return FareSelectionValidator.getInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getFareSelectionGroupingPreferenceValidator()
    {
        return FareSelectionGroupingPreferenceValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getFareSelectionGroupingValidator()
    {
        return FareSelectionGroupingValidator.getDefaultInstance();
    }

    /** {@inheritDoc} */
    public EntityGroupValidatorInterface getCorporateRatesGroupValidator()
    {
        return DummyValidator.getInstance();
    }

    /** {@inheritDoc} */
    public EntityValidatorInterface getCorporateRatesValidator()
    {
        return DummyValidator.getInstance();
    }
}
