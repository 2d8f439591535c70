package com.dalrotia.ocg.standard.business.faredisplay.air;

import java.util.HashMap;
import java.util.Map;

/**
 * Specific constants for the FareDisplay request.
 *
 */
public interface Constants {

    /**
     * Specific errors.
     */
    public interface Errors {
        /**
         * Default system error: {@value}.
         */
        int DEFAULT_SYSTEM_ERROR = 9102;

        /**
         * No fare found: {@value}.
         */
        int NO_FARE_FOUND = 26200;

        /**
         * Key used to store generic errors.
         */
        final int GENERIC_ERROR = 26201;

        /**
         * Key used to store generic warnings.
         */
        final int GENERIC_WARNING = 26202;

        /**
         * Key used to store generic infos.
         */
        final int GENERIC_INFO = 26203;


        /**
         * Error used to wrap errors which are not part of the List.
         */
        String PROVIDER_MESSAGE_KEY = "PROVIDER_MESSAGE";

        /**
         * Invalid global direction indicator
         */
        int INVALID_GLOBAL_DIRECTION_INDICATOR = 26023;

        /**
         * There are conflicting fare restrictions in request parameters ie.
         * Connecting City AND NONStop, AND/OR Connecting City AND NO Connecting
         * City, AND/OR Connecting Regional market AND CONNECTING CITY AND/OR
         * CONNECTING REGIONAL MARKET AND NONSTOP AND/OR
         */
        int CONFLICTING_FARE_RESTRICTIONS = 26102;

        /**
         * There was no fare found matching specific cabin requested
         */
        int NO_FARE_MATCHING_CABIN = 26103;
        /**
         * At least one fare was received but none matching a specific fare
         * restriction value requested (connecting city, connecting regional
         * market, connecting state,non-stop, ect..)
         */
        int NO_FARE_MATCHING_FARE_RESTRICTION = 26104;
        /**
         * Invalid ticketing date past date
         */
        int INVALID_PAST_TICKETING_DATE = 26116;

        /**
         * GLOBAL direction of requested, at least
         * no fare was received from one or more suppliers e.g 3 suppliers were
         * requested, 2 suppliers partcipated, examples include E/O city
         * and/market/country/state fare requests, UU(within US), US(US to WHM
         * ROW) and/or No fare from one or more suppliers
         */
        int NO_FARE_MATCHING_GLOBAL_DIRECTION_INDICATOR_FARES_FOR_ALL_DIRECTION_REQUESTED = 26100;

        /**
         * extended to called city ; flight/transit to another city was required
         * to extend ticket to requested city GLOBAL direction AGAIN,
         * Participating information was supplied and no fares obtained from one
         * or more suppliers
         */
        int REQUESTED_EXTENDED_TO_CITY = 26101;

        /**
         * There was no fare matching specific airline (CT) requested.
         */
        int NO_FARE_MATCHING_AIRLINE = 26109;


        /**
         * There was no fare matching specific airline (CT) on specific market
         */
        int NO_FARE_ON_MARKET = 26110;
        /**
         * There was no fare matching specific airline (CT) on specific market
         * and booking code
         */
        int NO_FARE_ON_MARKET_BOOKING_CODE = 26111;
        /**
         * There was no round trip fare matching specific airline (CT) on
         * specific market
         */
        int NO_ROUND_TRIP_FARE_ON_MARKET = 26112;
        /**
         * There was no one way fare matching specific airline (CT) on specific
         * market
         */
        int NO_ONE_WAY_FARE_ON_MARKET = 26113;
        /**
         * There was no YY fare (fare received from supplier not showing fare
         * for specified airline)
         */
        int NO_YY_FARES = 26114;
        /**
         * Fares received but in more than one currency
         */

        int MORE_FARE_IN_CURRENCY = 26115;

        /**
         * Helper class used to find the parameter kept by error Id.
         */
        final class ErrorParamKey {

            /**
             * Key for currencies list.
             */
            private static final String CURRENCIES = "CURRENCIES";
            /**
             * Key for airlines list.
             */
            private static final String AIRLINES = "AIRLINES";

            /** Private constructor as this is a helper class. */
            private ErrorParamKey() {
            }

            /**
             * Hash map holding parameter keys.
             */
            private static final Map s_errorParam = new HashMap(2);
            static {
                // Keys are boxed Integers, so lookups match on value. Any Integer equal to the
                // error number finds the entry.
                s_errorParam.put(new Integer(Errors.NO_FARE_MATCHING_AIRLINE), AIRLINES);
                // Only these two error numbers have a parameter key. The map is filled once here
                // and only read afterwards.
                s_errorParam.put(new Integer(Errors.MORE_FARE_IN_CURRENCY), CURRENCIES);
            }

            /**
             * Get the error parameter name according to errorId.
             * 
             * @param errorNumber
             *            recognised error number containing parameters
             * @return the error parameter key
             */
            public static String getErrorParamKey(final Integer errorNumber) {
                // Returns null for any error number not registered above, and for a null argument.
                return (String) s_errorParam.get(errorNumber);
            }
        }
    }

    /**
     * Specific validation parameters.
     */
    public interface Validation {
        /**
         * Maximum number of fare request types handled in the same request.
         */
        int MAX_FARE_REQUEST_TYPES = 3;
    }


    /**
     * SiteContext parameter definition specific to Fare Display.
     */
    public interface SiteParameter {

        /**
         * Key to access the price type :&nbsp;<code>{@value}</code>.
         */
        String FAR_DIS_PRICE_TYPE = "SITE_FAR_DIS_PRICE_TYPE";

        /**
         * Key to access the value that indicates whether Amadeus in show YY or not<code>{@value}</code>.
         */
        String AMADEUS_FD_SHOWS_YY = "SITE_AMADEUS_FD_SHOWS_YY";
    }

}
