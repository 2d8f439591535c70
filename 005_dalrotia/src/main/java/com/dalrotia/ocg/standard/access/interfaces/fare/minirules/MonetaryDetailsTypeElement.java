package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;

/**
 * An amount of a rule with its meaning.
 */
public interface MonetaryDetailsTypeElement {

    /**
     * @return the meaning of the amount
     */
    String getQualifier();

    /**
     * @return the amount, or null
     */
    MonetaryAmountInterface getMonetaryAmount();
}
