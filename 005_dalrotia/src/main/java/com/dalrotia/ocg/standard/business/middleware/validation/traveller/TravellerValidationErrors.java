package com.dalrotia.ocg.standard.business.middleware.validation.traveller;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The errors reported on the travellers of a request.
 */
public interface TravellerValidationErrors extends ValidationErrorsInterface
{
    /** @return the id of "too many travellers" */
    int getTooManyTravellers();

    /** @return the id of "too many traveller types" */
    int getTooManyTravellerTypes();

    /** @return the id of "traveller type missing or not allowed" */
    int getInvalidTravellerType();

    /** @return the id of "infant with no accompanying traveller" */
    int getInfantAlone();

    /** @return the id of "infant accompanied by a traveller type that may not take one" */
    int getInfantAccompaniedByNotAllowedType();

    /** @return the id of "companion or spouse with no valid link" */
    int getInvalidAccompanyingLink();

    /** @return the id of "more than one link of a kind" */
    int getTooManyLinks();
}
