package com.dalrotia.ocg.standard.business.middleware.validation.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFactoryInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFactory;

/**
 * Creates the validators of a pricing request of a booked itinerary.
 */
public interface PricingValidationFactory extends ValidationFactoryInterface
{
    /** @return the validator of a pricing request */
    EntityValidatorInterface getPricingRequestValidator();

    /** @return the validator of a pricing preference */
    EntityValidatorInterface getPricingPreferenceValidator();

    /** @return the validator of a pricing command and its option */
    EntityValidatorInterface getPricingCommandAndOptionValidator();

    /** @return the validator of a requested product class */
    EntityValidatorInterface getRequestedProductClassValidator();

    /** @return the validator of one requested ticket group */
    EntityValidatorInterface getRequestedPNRTicketGroupValidator();

    /** @return the validator of the requested ticket groups taken together */
    EntityGroupValidatorInterface getRequestedPNRTicketGroupGroupValidator();

    /** @return the validator of the slice and dice information */
    EntityValidatorInterface getSliceAndDiceInfoValidator();

    /** @return the factory of the journey validators */
    JourneyValidationFactory getJourneyValidationFactory();

    /** @return the factory of the traveller validators */
    TravellerValidationFactory getTravellerFactory();

    /** @return the factory of the pricing option validators */
    PricingSettingsValidationFactory getPricingSettingsFactory();
}
