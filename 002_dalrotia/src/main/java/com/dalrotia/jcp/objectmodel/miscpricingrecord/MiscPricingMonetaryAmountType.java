package com.dalrotia.jcp.objectmodel.miscpricingrecord;

/**
 * Defines type for associated monetary amount
 * 
 *  Possible values of this attribute are:
 *  MONETARY or POINTS or MILES
 */
public enum MiscPricingMonetaryAmountType {
    /** priced in MONETARY . */
    MONETARY,

    /** priced in POINTS. */
    POINTS,

    /** priced in MILES. */
    MILES
}
