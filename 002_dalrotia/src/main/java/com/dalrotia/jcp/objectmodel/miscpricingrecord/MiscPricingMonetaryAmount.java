package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;

/**
 * Defines amount and type.
 * The value of type should be set as MONETARY, POINTS, or MILES.
 * 
 */
public class MiscPricingMonetaryAmount extends MonetaryAmount {
    /**
     * Package-private, with no default value. It stays null until setType is called, and nothing
     * here checks it against the amount.
     */
    MiscPricingMonetaryAmountType type;

    /**
     * Gets type.
     * 
     * @return MiscPricingMonetaryAmountType
     */
    public MiscPricingMonetaryAmountType getType() {
        return type;
    }

    /**
     * Sets type.
     * 
     * @see #getType()
     */
    public void setType(MiscPricingMonetaryAmountType type) {
        this.type = type;
    }
}
