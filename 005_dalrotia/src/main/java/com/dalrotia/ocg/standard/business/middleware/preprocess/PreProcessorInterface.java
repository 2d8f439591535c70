package com.dalrotia.ocg.standard.business.middleware.preprocess;

/**
 * A preprocessor of the input of a connector (a validator or an input updater), created from
 * the connector configuration.
 */
public interface PreProcessorInterface
{
}
