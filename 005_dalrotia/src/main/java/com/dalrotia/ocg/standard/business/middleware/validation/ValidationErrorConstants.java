/*
 * Holds sub-error id constants only; the private constructor stops instances from being made.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

/**
 * Sub-error ids reported by the validators.
 */
public final class ValidationErrorConstants
{
    /** The mini rules are not enabled for the site. */
    public static final int MINIRULES_NOT_ENABLED = 2703;

    private ValidationErrorConstants()
    {
    }
}
