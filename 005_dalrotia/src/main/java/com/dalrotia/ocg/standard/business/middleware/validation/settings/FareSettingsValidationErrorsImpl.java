package com.dalrotia.ocg.standard.business.middleware.validation.settings;

/**
 * Base of the fare settings errors; the flow gives the global preference errors.
 */
public abstract class FareSettingsValidationErrorsImpl implements FareSettingsValidationErrors
{
}
