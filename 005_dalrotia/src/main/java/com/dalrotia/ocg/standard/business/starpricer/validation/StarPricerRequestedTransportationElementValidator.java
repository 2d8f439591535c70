/*
 * Adds a multi-city check to the inherited from/to validation of a requested transportation
 * element, for StarPricer journeys. validateFromTo runs the parent check first and then
 * validateMultiCityFeatureUsed. That method looks at the origin and the destination through
 * isMultiLocationCase, and only when the context's features are
 * StarPricerJourneyValidationFeatures. When either end is flagged, one too-many-destinations error
 * is added to the context.
 */
package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementValidator;

public class StarPricerRequestedTransportationElementValidator extends
        RequestedTransportationElementValidator {

    /**
     * Eagerly built shared instance that getInstance hands out.
     */
    private static StarPricerRequestedTransportationElementValidator s_instance = new StarPricerRequestedTransportationElementValidator();

    public static StarPricerRequestedTransportationElementValidator getInstance() {
        return s_instance;
    }

    @Override
    protected boolean validateFromTo(RequestedTransportationElement destination,
            ValidationContext validationContext) {

        boolean result = super.validateFromTo(destination, validationContext);
        // The non-short-circuit &= runs the multi-city check even when the parent check already
        // failed, so errors from both checks can reach the context.
        result &= validateMultiCityFeatureUsed(destination, validationContext);
        return result;
    }

    private boolean validateMultiCityFeatureUsed(RequestedTransportationElement destination,
            ValidationContext validationContext) {

        boolean result = true;
        // Under any other features type, result stays true and no error is added.
        if (getFeatures(validationContext) instanceof StarPricerJourneyValidationFeatures) {
            result &= !isMultiLocationCase(destination.getFrom(),
                    (StarPricerJourneyValidationFeatures) getFeatures(validationContext));
            result &= !isMultiLocationCase(destination.getTo(),
                    (StarPricerJourneyValidationFeatures) getFeatures(validationContext));
        }
        // One error covers the case where both ends are flagged.
        if (!result) {
            validationContext.addError(
                getErrors(validationContext).getTooManyDestinations());
        }
        return result;
    } 

    private boolean isMultiLocationCase(final RequestedLocation reqLocation,
            final StarPricerJourneyValidationFeatures starPricerFeatures) {
        boolean result = false;
        if (reqLocation != null) {
            int numOfLocationsInInput = reqLocation.getLocationsSize();
            // More than one location returns false, so only a location with exactly one entry that
            // has a code is ever looked up.
            if (numOfLocationsInInput > 1) {
                result = false;
            } else if (numOfLocationsInInput == 1
                    && reqLocation.getLocationAt(0).getLocation() != null
                    && reqLocation.getLocationAt(0).getLocation().getCode() != null) {
                // The result is whatever the features report for that single code, for example
                // true when a multi-city mapping exists for it.
                result = starPricerFeatures.isMultiCityMappingDefined(
                        reqLocation.getLocationAt(0).getLocation().getCode());
            }
        }
        return result;
    }
}
