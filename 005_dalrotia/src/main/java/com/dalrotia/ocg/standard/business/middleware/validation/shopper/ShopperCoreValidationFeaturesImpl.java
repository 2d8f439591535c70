/*
 * Carries the journey and traveller features given at construction and returns them unchanged, so
 * a flow can pair any journey features with any traveller features for the trip input validator.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.shopper;

import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * The shopper trip features given by a journey and a traveller features object.
 */
public class ShopperCoreValidationFeaturesImpl extends AbstractShopperValidationFeatures
{
    private final JourneyValidationFeatures m_journeyFeatures;

    /**
     * May be null, since this getter replaces the null default with whatever was passed; the trip
     * input validator then skips the traveller check.
     */
    private final TravellerValidationFeatures m_travellerFeatures;

    /**
     * @param journeyFeatures the features of the journey
     * @param travellerFeatures the features of the travellers
     */
    public ShopperCoreValidationFeaturesImpl(JourneyValidationFeatures journeyFeatures,
            TravellerValidationFeatures travellerFeatures)
    {
        m_journeyFeatures = journeyFeatures;
        m_travellerFeatures = travellerFeatures;
    }

    /** {@inheritDoc} */
    public JourneyValidationFeatures getJourneyFeatures()
    {
        return m_journeyFeatures;
    }

    /** {@inheritDoc} */
    public TravellerValidationFeatures getTravellerFeatures()
    {
        return m_travellerFeatures;
    }
}
