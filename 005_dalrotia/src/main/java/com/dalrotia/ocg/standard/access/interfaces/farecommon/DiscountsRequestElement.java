package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Request element for the discount codes applied to the request.
 */
public interface DiscountsRequestElement extends RequestElement {

    /**
     * @return the number of discount codes
     */
    int getNumberOfDiscounts();

    /**
     * @param index
     *            the index of the discount, below getNumberOfDiscounts()
     * @return the discount code at index
     */
    String getDiscountAt(int index);
}
