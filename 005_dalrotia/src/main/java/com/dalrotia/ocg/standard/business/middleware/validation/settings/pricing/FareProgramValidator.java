package com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing;

/**
 * Validation of the fare programs asked in the pricing settings. Its log category is shared by
 * the fare program data check.
 */
public class FareProgramValidator
{
}
