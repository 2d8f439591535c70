package com.dalrotia.ocg.standard.business.middleware.validation;

/**
 * Gives the error ids a flow reports.
 */
public interface ValidationErrorsInterface
{
}
