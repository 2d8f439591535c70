package com.dalrotia.ocg.standard.business.middleware.validation.pricing;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;

/**
 * The errors of a pricing request of a booked itinerary.
 */
public interface PricingValidationErrors extends ValidationErrorsInterface
{
    /** @return the errors of the journey */
    JourneyValidationErrors getJourneyValidationErrors();
}
