/*
 * Combines pricing info and a monetary amount with a type qualifier and discount details for a
 * miles price.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;

/**
 * This interface holds miles price related data.
 */
public interface MilesPriceInterface extends PricingInfoInterface,
        MonetaryAmountInterface {

    /**
     * @return the TypeQualifier
     */
    public abstract String getTypeQualifier();

    /**
     * The discount percentage and unit quantity are returned as String rather than as numeric
     * types.
     */
    public abstract String getDiscountPercentage();

    public abstract String getDiscountUnitQuantity();

    public abstract String getDiscountName();
}
