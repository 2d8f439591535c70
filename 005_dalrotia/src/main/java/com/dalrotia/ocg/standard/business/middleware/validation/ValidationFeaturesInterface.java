package com.dalrotia.ocg.standard.business.middleware.validation;

/**
 * Gives the limits and rules (from the site settings) a flow validates against.
 */
public interface ValidationFeaturesInterface
{
}
