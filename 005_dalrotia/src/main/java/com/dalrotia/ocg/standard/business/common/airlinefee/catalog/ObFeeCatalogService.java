/*
 * Scans the OB fees of a pricing for those whose sub-code starts with FC and returns the largest
 * value among them that is typed as an amount.
 */
package com.dalrotia.ocg.standard.business.common.airlinefee.catalog;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Computations on the catalog of the OB fees (the fees of the forms of payment) returned with a
 * pricing.
 */
public class ObFeeCatalogService
{
    /** The sub-codes of the credit card fees start with FC (FCA: any credit card). */
    private static final String CREDIT_CARD_FEE_PREFIX = "FC";

    /** The type code of a value that is an amount. */
    private static final String AMOUNT_VALUE_TYPE = "0";

    /**
     * @param obFees the OB fees as built for the output (SUBTYPE/CODE, LIST_VALUE with TYPE/CODE and VALUE)
     * @return the largest amount among the credit card fees, 0 when there is none
     */
    public float getMaximumCreditCardFeeAmount(DataList obFees)
    {
        // Because the maximum starts at 0, an empty list, a list with no card fee, or one with
        // only negative amounts all give 0.
        float maximum = 0;
        for (int i = 0; i < obFees.size(); i++)
        {
            DataMap fee = obFees.getDataMapAt(i);
            String subCode = fee.getString("/SUBTYPE/CODE");
            DataList values = fee.getAsDataList("LIST_VALUE");
            // Fees with no sub-code or no value list are skipped, and so are fees whose sub-code
            // is not a card sub-code.
            if (subCode == null || !subCode.startsWith(CREDIT_CARD_FEE_PREFIX) || values == null)
            {
                continue;
            }
            for (int j = 0; j < values.size(); j++)
            {
                DataMap value = values.getDataMapAt(j);
                Object amount = value.get("VALUE");
                // A value counts only when its type code is "0" and it holds a Number. For
                // example, card fees of 2.5 and 4 give 4.0.
                if (AMOUNT_VALUE_TYPE.equals(value.getString("/TYPE/CODE")) && amount instanceof Number)
                {
                    maximum = Math.max(maximum, ((Number) amount).floatValue());
                }
            }
        }
        return maximum;
    }
}
