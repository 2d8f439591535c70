/*
 * Describes one promotion code as a serializable bean: its value and id, an integer status with an
 * optional readable name, a segment association number and a usage counter, plus the integer
 * constants for code statuses and for insert outcomes.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface PromotionCodeData extends Serializable {

    /**
     * Status values skip 3, and 5 and 7 carry other meanings in Promotion's own status constants,
     * so compare a code's status only against the constants of this interface.
     */
    public static final int STATUS_INVALID = 1;
    public static final int STATUS_DISCARDED = 2;
    public static final int STATUS_VALID_AND_USED_FOR_BOOKING = 4;
    public static final int STATUS_VALID_ONLY = 5;
    public static final int STATUS_UNUSED = 6;
    public static final int STATUS_TO_BE_VALIDATED=7;

    /**
     * Insert outcomes are kept apart from the statuses: zero is success, and the two negatives
     * separate the reusable and non-reusable failure cases.
     */
    public static final int STATUS_INSERT_SUCCESSFUL = 0;
    public static final int STATUS_INSERT_NON_REUSABLE_KO = -1;
    public static final int STATUS_INSERT_REUSABLE_KO = -2;

    public void setPromotionCodeValue(String value);

    public String getPromotionCodeValue();

    public void setPromotionCodeId(String value);

    public String getPromotionCodeId();

    public void setPromotionCodeStatus(int value);

    public int getPromotionCodeStatus();

    public void setPromotionCodeStatusName(String value);

    public String getPromotionCodeStatusName();

    public void setPromotionSegmentAssociation(int value);

    public int getPromotionSegmentAssociation();

    public int getCurrentNumberOfUsageValue();

    public void setCurrentNumberOfUsageValue(int currentNumberOfUsageValue);

}
