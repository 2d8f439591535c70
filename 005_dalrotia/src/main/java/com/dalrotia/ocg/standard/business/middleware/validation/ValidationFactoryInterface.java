package com.dalrotia.ocg.standard.business.middleware.validation;

/**
 * Creates the validators of a flow.
 */
public interface ValidationFactoryInterface
{
}
