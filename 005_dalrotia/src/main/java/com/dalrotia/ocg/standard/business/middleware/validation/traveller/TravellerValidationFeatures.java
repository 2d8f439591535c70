package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

/**
 * The limits (from the site settings) the travellers of a request are validated against.
 */
public interface TravellerValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the maximum number of travellers */
    int getMaxNumberOfTravellers();

    /** @return the maximum number of different traveller types */
    int getMaxNumberOfTravellerTypes();

    /**
     * @param travellerType a traveller type code
     * @return whether the site accepts it
     */
    boolean isAllowedTravellerType(String travellerType);

    /**
     * @param travellerType a traveller type code
     * @return whether a traveller of this type may take an infant along
     */
    boolean isAllowedToTravelWithInfant(String travellerType);

    /** @return whether the links between the travellers are checked */
    boolean isTravellerAssociationValidated();

    /** @return whether a list of traveller types longer than the site accepts is cut */
    boolean isPtcListToBeTruncated();
}
