/*
 * Bundles the error ids of a shopper trip check. The trip input validator pushes the journey
 * errors into the context for the requested elements and the traveller errors for the travellers.
 * Both are the shared default instances of their own error classes.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.shopper;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationErrorsImpl;

/**
 * The errors of the trip part of a shopper request.
 */
public class ShopperCoreValidationErrorsImpl implements ValidationErrorsInterface
{
    /**
     * One shared instance, returned by getShopperDefaultInstance; the class keeps no state of its
     * own.
     */
    private static final ShopperCoreValidationErrorsImpl s_instance = new ShopperCoreValidationErrorsImpl();

    /** @return the shared instance */
    public static ShopperCoreValidationErrorsImpl getShopperDefaultInstance()
    {
        return s_instance;
    }

    /** @return the errors of the journey */
    public JourneyValidationErrors getJourneyErrors()
    {
        return JourneyValidationErrorsImpl.getDefaultInstance();
    }

    /** @return the errors of the travellers */
    public TravellerValidationErrors getTravellerErrors()
    {
        return TravellerValidationErrorsImpl.getDefaultInstance();
    }
}
