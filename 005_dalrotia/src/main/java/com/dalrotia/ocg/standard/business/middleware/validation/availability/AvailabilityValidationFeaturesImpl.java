/*
 * Groups the journey and traveller features of one availability flow.
 * CoreAvailabilityInputValidator casts the current features to this class and pushes each part as
 * the features of its sub-flow. Both parts are fixed at construction.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.traveller.TravellerValidationFeatures;

/**
 * The features of an availability input: those of its journey and those of its travellers.
 */
public class AvailabilityValidationFeaturesImpl implements ValidationFeaturesInterface
{
    private final JourneyValidationFeatures m_journeyFeatures;

    private final TravellerValidationFeatures m_travellerFeatures;

    /**
     * @param journeyFeatures the features of the journey
     * @param travellerFeatures the features of the travellers
     */
    public AvailabilityValidationFeaturesImpl(JourneyValidationFeatures journeyFeatures,
            TravellerValidationFeatures travellerFeatures)
    {
        // The journey features must not be null for that validator, because it reads them whether
        // or not a trip type is given.
        m_journeyFeatures = journeyFeatures;
        m_travellerFeatures = travellerFeatures;
    }

    /** @return the features of the journey */
    public JourneyValidationFeatures getJourneyFeatures()
    {
        return m_journeyFeatures;
    }

    /** @return the features of the travellers */
    public TravellerValidationFeatures getTravellerFeatures()
    {
        return m_travellerFeatures;
    }
}
