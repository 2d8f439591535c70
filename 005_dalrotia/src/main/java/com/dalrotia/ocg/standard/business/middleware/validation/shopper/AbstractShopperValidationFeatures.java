/*
 * Holds the journey and traveller features that the trip input validator pushes into the context
 * for each of its checks. Subclasses must supply journey features.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.shopper;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * The features of the trip part of a shopper request: those of its journey and of its
 * travellers.
 */
public abstract class AbstractShopperValidationFeatures implements ValidationFeaturesInterface
{
    /** @return the features of the journey */
    public abstract JourneyValidationFeatures getJourneyFeatures();

    /** @return the features of the travellers, none by default */
    public TravellerValidationFeatures getTravellerFeatures()
    {
        // A null result makes the trip input validator skip the traveller check entirely.
        return null;
    }
}
