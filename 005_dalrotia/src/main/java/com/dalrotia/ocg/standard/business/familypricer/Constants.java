/*
 * Adds family-pricer constants to the fare constants: trip-type codes, messages, a receiver class
 * name and user error codes.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;

/**
 * The Interface Constants.
 */
public interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants {

    /**
     * The class is named by a string, so it is not referenced at compile time here.
     */
    public static final String ONE_WAY_PRICER_RECEIVER_CLASS = "com.dalrotia.ocg.standard.business.familypricer.concurrent.OneWayPricerConcurrentReceiver";

    public static final String PROCESS_ONEWAYPRICER_FAILED_MESSAGE = "OneWayPricer failed";

    public static final String TRIP_TYPE_ONEWAY = "O";

    /**
     * FamilyPricerBean compares TRIP_TYPE to this value ignoring case; any other value is priced
     * as one-way.
     */
    public static final String TRIP_TYPE_ROUNDTRIP = "R";

    public static final String HEADER_UPDATE_MESSAGE = "Update one way mode user message to round trip mode user message: ";

    /**
     * These codes are computed once, when the interface is initialised, by asking
     * ListMessageHandler for each message's user code.
     */
    public static final Integer USER_FARE_TRAVELLER_TYPE_UPGRADE_WARNING =
            ListMessageHandler.getUserErrorCode(FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_WARNING);

    public static final Integer USER_FARE_FAMILY_UPSELL_ERROR =
            ListMessageHandler.getUserErrorCode(FamilyPricerMessages.FARE_FAMILY_UPSELL);

    public static final Integer USER_AVAILABILITY_NEXT_DAY_ERROR =
            ListMessageHandler.getUserErrorCode(FamilyPricerMessages.AVAILABILITY_NEXT_DAY);

    public static final Integer USER_NO_FARE_ERROR =
            ListMessageHandler.getUserErrorCode(FamilyPricerMessages.NO_FARE);

    public static final Integer USER_AVAILABILITY_NOT_FOUND_ERROR =
            ListMessageHandler.getUserErrorCode(FamilyPricerMessages.AVAILABILITY_NOT_FOUND);

    /**
     * Literal user codes, not derived from a message like the ones above.
     */
    public static final Integer USER_SEVERAL_DEPARTURE_AIRPORT = 10022;

    public static final Integer USER_SEVERAL_ARRIVAL_AIRPORT = 10027;

    public static final Integer USER_SAME_ARRIVAL_AND_DEPARTURE = 10001;
    
    public static final Integer USER_DATE_TOO_SOON = 10031;

}
