package com.dalrotia.ocg.standard.business.middleware.validation.settings.ticketchanger;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;

/**
 * Creates the validator of the sectors of an automatic ticket update.
 */
public interface AtuSectorGroupValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of the sectors taken together */
    EntityGroupValidatorInterface getAutomaticTicketUpdateSectorGroupValidator();
}
