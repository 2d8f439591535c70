/*
 * Lists the kinds of amount a pricing record can carry. The constants have no fields or methods,
 * so only their names and declaration order (which sets ordinal and natural sort order) matter.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

public enum PricingRecordAmountType
{
    AGENT_NET_FARE,
    BASE_FARE,
    BASE_FARE_AWARD,
    BASE_FARE_CHARTER,
    BASE_FARE_FREE,
    BASE_FARE_NOFARE,
    DISCOUNT,
    DISCOUNT_BALANCE,
    EQUIVALENT_FARE,
    EQUIVALENT_NET_FARE,
    EQUIVALENT_PUBLISHED_FARE,
    FARE_AND_TAXES,
    GRAND_TOTAL,
    MILES_FARE,
    NET_FARE,
    NON_CONVERTED_AMOUNT,
    NON_CONVERTED_TRIP_VALUE,
    PUBLISHED_FARE,
    PUBLISHED_FARE_FROM_FILING,
    TAXES_TO_PAY,
    TOTAL_FEES,
    BASE_FARE_REMAINING, 
    BASE_FARE_CONVERTED_IN_MILES, 
    BASE_FARE_CONVERTED, 
    TOTAL_TAXES;
}
