/*
 * Groups fare shopper constants into nested interfaces, so callers write paths such as
 * Constants.Errors.Fare.INVALID_AMOUNT. The component id and configuration path are strings, site
 * parameter names are string keys, and error codes are ints grouped by the request area they
 * concern. GlobalList, Resources, StoredProcedures and Configuration declare no members.
 */
package com.dalrotia.ocg.standard.business.fareshopper;

public interface Constants {
    String FARE_SHOPPER_ID = "FareShopper"; // id of this component
    String CONFIGURATION_PATH = "com.dalrotia.ocg.standard.business.fareshopper"; // config path

    interface GlobalList {
    }

    interface SiteParameter {
        /**
         * Each constant holds the site parameter key, and both values begin with SITE_ even where
         * the constant name does not.
         */
        public static final String CHRONO_DATES_CHECK = "SITE_CHRONO_DATES_CHECK";
        public static final String SITE_DEFAULT_FDETAIL_TYPE = "SITE_DEFAULT_FDETAIL_TYPE";
    }

    interface Resources {
    }

    interface StoredProcedures {
    }

    interface Errors {
        int DEFAULT_SYSTEM_ERROR = 9102;
        /**
         * INVALID_REQUEST shares 10003 with Product.MISSING, so the number alone does not tell the
         * two apart.
         */
        int INVALID_REQUEST = 10003;

        interface FareRules {
            int GENERIC_ERROR = 26301;
            int INVALID_FARE_RULES_CATEGORY = 26302;
            int INVALID_FARE_ID = 26303;
            int INVALID_FARE_COMPONENT_ID = 26304;
            int FARE_NOTES_CENTRAL_SYSTEM_ERROR = 26305;
            int FARE_NOTES_UNEXPECTED_ERROR = 26306;
            int NO_PREVIOUS_PRICING_DONE_ERROR = 26307;
        }

        interface Subsequent {
            /**
             * Both values repeat FareRules codes under other names, 26303 as BAD_FARE_ID and 26307
             * unchanged, so either group yields the same numbers.
             */
            int BAD_FARE_ID = 26303;
            int NO_PREVIOUS_PRICING_DONE_ERROR = 26307;
        }

        interface Traveller {
            int INVALID_PTC_OR_DISCOUNT_CODE = 26069;
            int INVALID_PASSENGER_AGE = 29035;
            int INVALID_PASSENGER_NUMBER_OF_MONTHS = 29036;
        }

        interface Fare {
            /**
             * INVALID_AMOUNT (64155) lies outside the 26xxx range that the other fare codes use.
             */
            int INVALID_AMOUNT = 64155;

            int INVALID_FARE_TYPE = 26078;
            int INVALID_FARE_REQUEST_TYPE = 26061;
            int INVALID_FARE_RESTRICTION = 26063;
            int INVALID_DISCOUNT_DATE_OF_BIRTH = 26072;
            int INVALID_DISCOUNT_AGE = 26073;
            int INVALID_DISCOUNT_NUMBER_OF_MONTHS = 26074;
            int INVALID_DISCOUNT_PERCENTAGE = 26075;
            int INVALID_PENALTY_QUALIFIER = 26079;
            int INVALID_FARE_APPLICATION_TYPE = 26081;
            int INVALID_TAX_HANDLING_OPTION = 26080;
            int INVALID_FEE_HANDLING_OPTION = 26580;
            int INVALID_SURCHARGE_HANDLING_OPTION = 26094;
            int TAX_VALUE_NOT_FORMATTED = 26086;
            int INVALID_TAX_VALUE_QUALIFIER = 26092;
            int INVALID_CC_TRANSACTION_AMNT = 26558;
            int STOPOVER_AND_TRANSFER_IN_ONE_SEGMENT = 26029;
        }

        interface AvailabilityPreference {

            int INVALID_GLOBAL_DIRECTION_INDICATOR = 26023;
        }
        interface ProductClass {
            int INVALID_AIR_CABIN = 10040;
        }

        /**
         * A class implementing Constants inherits this member type, and inside its body the simple
         * name Date then refers here rather than to an imported java.util.Date.
         */
        interface Date {

            int RETURN_BEFORE_DEPARTURE = 10000;
            int BAD_B_DATE = 10030;
            int BAD_R_DATE = 10035;
            int DATES_NOT_CHRONOLOGICAL = 10201;
            /**
             * Unlike the five-digit date codes around it, this one has six digits.
             */
            int BAD_DATE_FORMAT = 131032;
            int BAD_TICKETING_DATE = 10028;
        }

        interface Location {
            int BAD_DEPARTURE_LOCATION = 10020;
            int UNKNOWN_DEPARTURE_LOCATION = 10021;
            int AMBIGUOUS_DEPARTURE_LOCATION = 10022;
            int BAD_ARRIVAL_LOCATION = 10025;
            int UNKNOWN_ARRIVAL_LOCATION = 10026;
            int AMBIGUOUS_ARRIVAL_LOCATION = 10027;
        }

        interface Product {
            int MISSING = 10003;
            int INVALID = 23002;
            int NOT_ALLOWED = 23001;
        }

    }

    interface Configuration {

    }

    interface Validation {

        /**
         * MODULE_ALLOWED_CONSTANT holds "Y", and the two int limits give 3 product classes and 1
         * service level.
         */
        String MODULE_ALLOWED_CONSTANT = "Y";
        int FARE_SHOPPER_MAX_PRODUCT_CLASSES = 3;
        int FARE_SHOPPER_MAX_SERVICE_LEVELS = 1;
    }

}
