/*
 * Turns one markup or discount rule's values into an ApplicableFee and appends it to the inherited
 * m_listApplicableFee. The fee carries the rule type, an amount value, a percentage value, or both
 * when both are given, plus the rule name and modification date as additional information.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.util.log.Log;

public abstract class AbstractMarkupDiscountRulesManager
        extends com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupDiscountRulesManager {

    /**
     * markupDiscountType must not be null, because it is unboxed without a check. Amount and
     * percentage are each optional and independent of each other.
     */
    protected void saveApplicableFee(String ruleName,
            String modificationDate,
            Integer markupDiscountType,
            Float amount,
            Float percentage,
            String currency,
            Boolean feeToBeHidden) {

        Log.info(this, "saveApplicableFee(String ruleName, String " +
                "modificationDate, Integer markupDiscountType, " +
                "Float amount, Float percentage, String currency)");

        // The first constructor argument is always 0 here; the rule type comes only from
        // markupDiscountType.
        ApplicableFee feeFromRule = new ApplicableFee(0,
                markupDiscountType.intValue());

        // value kind 0 is an amount, 1 a percentage
        if (amount != null) {
            feeFromRule.addValue(amount.floatValue(),
                    0,
                    currency);
        }
        if (percentage != null) {
            feeFromRule.addValue(percentage.floatValue(),
                    1,
                    null);
        }

        ApplicableFeeAdditionalInfo mkpDscntInfo = new ApplicableFeeAdditionalInfo(
                ruleName, modificationDate);

        feeFromRule.addAdditionalInformation(mkpDscntInfo);

        // A rule with no hidden flag leaves the fee's flag unset.
        if (feeToBeHidden != null) {
            feeFromRule.setFeeToBeHidden(feeToBeHidden.booleanValue());
        }

        // Each call appends a new fee, so saving the same rule twice gives two entries.
        this.m_listApplicableFee.add(feeFromRule);
    }

}
