package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.common.price.Price;

/**
 * <p>
 *      Pricing solution obtained through a promotion, with its base price
 *      and the promotion code.
 * </p>
 */
public class PromotionalPricingSolution extends PricingSolution {

    /**
     * Best offer selected with a special promotion
     */
private Price base;

    /**
     * Promotional code
     */
private String promotionCode;

    /**
     * @return best offer selected with a special promotion
     */
    public Price getBase() {
        return base;
    }

    /**
     * @param base best offer selected with a special promotion
     */
    public void setBase(final Price base) {
        // The Price is stored as given, not copied, so later changes to it show through getBase.
        this.base = base;
    }

    /**
     * @return promotional code
     */
    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * @param promotionCode promotional code
     */
    public void setPromotionCode(final String promotionCode) {
        // Stored as given; null is accepted and no format is checked.
        this.promotionCode = promotionCode;
    }

}
