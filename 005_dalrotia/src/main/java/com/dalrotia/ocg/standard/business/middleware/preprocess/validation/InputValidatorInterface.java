package com.dalrotia.ocg.standard.business.middleware.preprocess.validation;

import com.dalrotia.ocg.standard.business.middleware.preprocess.PreProcessorInterface;

/**
 * A validator of the input of a business component, created from the connector configuration.
 */
public interface InputValidatorInterface extends PreProcessorInterface
{
}
