package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air;

import java.util.HashMap;
import java.util.Map;

/**
 * The service adds NO_FARE_FOUND at the head of the error list only when a provider answered but
 * produced no pricing groupings. It adds DEFAULT_SYSTEM_ERROR once for each provider that fails.
 * In Validation, Integer.MAX_VALUE means no practical limit on excluded or preferred suppliers,
 * while at most one included supplier is allowed. The per-traveller discount limit is tied to
 * MAX_NUM_RBD, so changing that value from 3 changes both limits.
 */
public interface Constants {

    /**
     * Error numbers and keys
     */
    public interface Errors {

        /**
         * the default system Error
         */
        public static final int DEFAULT_SYSTEM_ERROR = 9102;

        /**
         * no Fare found
         */
        public static final int NO_FARE_FOUND = 26200;

        /**
         * generic error
         */
        public static final int GENERIC_ERROR = 26204;

        /**
         * generic warning
         */
        public static final int GENERIC_WARNING = 26205;

        /**
         * generic info
         */
        public static final int GENERIC_INFO = 26206;

        /**
         * Key for the provider message error parameter
         */
        public final static String PROVIDER_MESSAGE_KEY = "PROVIDER_MESSAGE";
        /**
         * Conflicting fare restrictions
         */
        public static final int CONFLICTING_FARE_RESTRICTIONS = 26102;

        /**
         * No fare found matching the fare restriction
         */
        public static final int NO_FARE_MATCHING_FARE_RESTRICTION = 26104;

        /**
         * No fare found matching the global indicator
         */
        public static final int NO_FARE_MATCHING_GLOBAL_INDICATOR = 26105;

        /**
         * Invalid discount combination
         */
        public static final int INVALID_DISCOUNT_COMBINATION = 26106;

        /**
         * No fare found matching the RBD, carrier and passenger
         */
        public static final int NO_FARE_MATCHING_RBD_CARRIER_PAX = 26107;

        /**
         * Invalid corporate code
         */
        public static final int INVALID_CORPORATE_CODE = 26108;

        /**
         * Ticketing date is in the past
         */
        public static final int INVALID_PAST_TICKETING_DATE = 26116;

        /**
         * Error when suplier returns requestedExtendedTo city restriction
         * parameter
         */
        public static final int REQUESTED_EXTENDED_TO_CITY = 26101;

        /**
         * Error when supplier is called on an unsupported arrival city market.
         */
        public static final int NO_FARE_ON_MARKET = 26110;

        /**
         * resolving between parameter key and error number
         * 
         */
        public final static class ErrorParamKey {

            /**
             * default constructor
             */
            private ErrorParamKey() {
            }

            /**
             * map for the relation between errorparamKey and error number
             */
            private static final Map s_errorParam = new HashMap();

            /**
             * the dictionary for the error parameter key
             * 
             * @param errorNumber
             *            the number of the error
             * @return the key
             */
            public static String getErrorParamKey(Integer errorNumber) {
                // Returns null for any number without an entry. Lookup uses Integer.equals, so the
                // key must be an Integer; a Long of the same value never matches.
                return (String) s_errorParam.get(errorNumber);
            }
        }
    }

    /**
     * The interface for the site parameters of the itinerary informative quotation
     */
    public interface SiteParameter {

        /**
         * identify the site parameter for the fqp defaults to air lines
         */
        public final static String FQP_DEFAULTS_TO_AIRL = "SITE_FQP_DEFAULTS_TO_AIRL";
        
        /**
         * identify the site parameter for office Id
         */
        public final static String OFFICE_ID = "SITE_OFFICE_ID";

    }

    /**
     * Cross validation limits for Itinerary Informative Quotation
     */
    public interface Validation {
    	
    	/** The maximum of excluded Suppliers */
    	int ITINERARY_QUOTATION_MAX_EXCLUDED_SUPPLIERS = Integer.MAX_VALUE ;
    	
    	/** The maximum of preferred Suppliers */
    	int ITINERARY_QUOTATION_MAX_PREFERRED_SUPPLIERS = Integer.MAX_VALUE ;
    	
    	/** The maximum of included Suppliers */
    	int ITINERARY_QUOTATION_MAX_INCLUDED_SUPPLIERS = 1 ;

    	/** The maximum of RBDs */
    	int ITINERARY_QUOTATION_MAX_NUM_RBD = 3 ;
    	
    	/** The maximum of PAXes */
    	int ITINERARY_QUOTATION_MAX_NUM_PTC = 9 ;
    	
    	/** The maximum of discounts */
    	int ITINERARY_QUOTATION_MAX_NUM_DISCOUNTS = 6 ;
    	
    	/** The maximum of discounts for a given PAX */
    	int ITINERARY_QUOTATION_MAX_NUM_DISCOUNTS_PER_TRAVELLER = ITINERARY_QUOTATION_MAX_NUM_RBD ;
    	
    	/** The maximum of years in a date */
        int ITINERARY_QUOTATION_MAX_NUM_YEARS = 130 ;
    	
    	/** The maximum of months in a date */
    	int ITINERARY_QUOTATION_MAX_NUM_MONTHS = 99 ;
     }
}
