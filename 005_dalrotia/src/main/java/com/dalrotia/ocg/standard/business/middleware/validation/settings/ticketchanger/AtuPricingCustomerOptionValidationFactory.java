package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validator of the customer documents of an automatic ticket update.
 */
public interface AtuPricingCustomerOptionValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the customer documents taken together */
    EntityGroupValidatorInterface getAutomaticTicketUpdateDocumentGroupValidator();
}
