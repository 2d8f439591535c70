package com.dalrotia.jcp.access.oneaxml.fare;

/**
 * Fare_PricePNRWithBookingClass of the first message version (07.3), with the same groups as the
 * later version.
 *
 * Part of the Fare_PricePNRWithBookingClass 07.3 message.
 */
public class PricePNRWithBookingClass
        extends com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.query.PricePNRWithBookingClass {
}
