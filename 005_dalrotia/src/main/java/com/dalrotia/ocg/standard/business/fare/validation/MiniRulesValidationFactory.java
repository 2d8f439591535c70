/*
 * Mini-rules implementation of the validation factory interface that adds no members; its public
 * constructor does nothing.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

public class MiniRulesValidationFactory implements ValidationFactoryInterface
{
    public MiniRulesValidationFactory()
    {
    }

}
