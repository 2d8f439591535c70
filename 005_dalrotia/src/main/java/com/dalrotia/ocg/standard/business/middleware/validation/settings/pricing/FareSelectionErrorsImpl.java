/*
 * Gives the fare selection flow an error holder that adds nothing to ValidationErrorsInterface.
 * One instance is built when the class loads and is shared, and the protected constructor lets
 * flows subclass it.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The error ids of the fare selection validation: the fare selection validators report fixed ids,
 * so this flow gives no ids of its own.
 */
public class FareSelectionErrorsImpl implements ValidationErrorsInterface
{
    private static final FareSelectionErrorsImpl s_instance = new FareSelectionErrorsImpl();

    /** Instances are the default one and the flows' subclasses. */
    protected FareSelectionErrorsImpl()
    {
    }

    /** @return the shared instance */
    public static FareSelectionErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }
}
