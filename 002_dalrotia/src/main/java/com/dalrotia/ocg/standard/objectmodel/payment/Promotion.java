package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.ArrayList;

public interface Promotion extends Serializable {
    /**
     * Statuses for a whole promotion. The values are not contiguous, and 5 and 7 also occur in
     * PromotionCodeData with other meanings, so always use the constant of the matching interface.
     */
    public static final int STATUS_INVALID = 5;
    public static final int STATUS_UNKNOWN = 7;
    public static final int STATUS_VALID = 8;
    /**
     * Same value, 11, as PromotionFamily.STATUS_RETRIEVE.
     */
    public static final int STATUS_RETRIEVE = 11;

    public String getType();

    public void setType(String type);

    public int getPromotionStatus();

    public void setPromotionStatus(int status);

    public void setFamily(PromotionFamily family);

    public PromotionFamily getFamily();

    public PromotionCodeData[] getPromotionCodeDataArray();

    public ArrayList getPromotionCodeDataArrayList();

    public PromotionCodeData[] getPromotionCodeDataArray(int status);

    /**
     * add a coupon code to the Promotion
     * @param data
     */
    public void addPromotionCodeData(PromotionCodeData data);

    /**
     * Returns the total number of coupon code data within the Promotion.
     */
    public int getNumberOfPromotionCodes();

    /**
     * Returns the registered promo Id
     */
    public int getPromoId();

    public void removeCodeData(String codedataToDelete);

}
