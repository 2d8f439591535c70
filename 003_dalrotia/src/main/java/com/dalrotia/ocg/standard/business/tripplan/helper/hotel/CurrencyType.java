package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

/**
 * The Enum CurrencyType.
 */
public enum CurrencyType {

    /** Currency used at the site requested location. */
    LCL_CURRENCY,

    /** Currency used by the user. */
    USER_CURRENCY;
}
