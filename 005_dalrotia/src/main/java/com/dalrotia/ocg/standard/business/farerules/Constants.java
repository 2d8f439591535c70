package com.dalrotia.ocg.standard.business.farerules;

/**
 * Interface containing constants used in the FareRules component.
 * 
 */
public interface Constants {

    /**
     * FareRules component-specific constants.
     * 
     */
    interface Errors {

        /** Id to be used in case of a generic technical error. **/
        int GENERIC_ERROR = 26301;

        /** Id to be used in case of an invalid Fare Rules category. */
        int INVALID_FARE_RULES_CATEGORY = 26302;

        /** Id to be used in case of an invalid Fare Id. */
        int INVALID_FARE_ID = 26303;

        /** Id to be used in case of an invalid Fare Component Id. */
        int INVALID_FARE_COMPONENT_ID = 26304;

        /** Id to be used in case of a Central System error in FareRules. */
        int FARE_NOTES_CENTRAL_SYSTEM_ERROR = 26305;

        /** Id to be used in case of an unexpected error in FareRules. */
        int FARE_NOTES_UNEXPECTED_ERROR = 26306;

        /** Id to be used in case no information on past pricings could be found. */
        int NO_PREVIOUS_PRICING_DONE_ERROR = 26307;

        /** Error code for Central System timeout. */
        int CENTRAL_SYSTEM_TIMEOUT_ERROR = 26308;

        /** Default error code to be used for all FareRules errors. */
        int DEFAULT_SYSTEM_ERROR = 9102;
    }
}
