package com.dalrotia.ocg.standard.business.farecommon.extern.util;

/**
 * Enum that corresponds to all the different available products.
 */
public enum ProductTypeEnum {

    /** air booking context (from fare shop). */
    AIR,
    /** PNR context (from fare value pricing of booking). */
    PNR
}
