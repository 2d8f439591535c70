/*
 * Defines integer codes for pricing types and a request element that reports which one applies.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface PricingTypeRequestElement extends RequestElement {
    /*
     * Specifies the type of pricing required.
     */
    public static final Integer COMPANION = 0;
    /**
     * The codes are boxed Integer constants numbered 0 to 4, so compare them with equals rather
     * than relying on reference identity.
     */
    public static final Integer MILES = 1;
    public static final Integer MILESANDCASH = 2;

    public static final Integer PROMOTIONAL_CERT = 3;
    public static final Integer TRANSITIONAL_CERT = 4;

    /**
     * Presumably returns one of the codes above, though the interface does not enforce it.
     */
    public Integer getPricingType();
}
