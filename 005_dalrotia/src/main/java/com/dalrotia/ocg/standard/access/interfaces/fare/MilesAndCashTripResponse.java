/*
 * Amounts for a miles and cash trip, read by index: the converted points and cash, the taxes and
 * base fares, the unconverted amounts and a balance.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.math.BigDecimal;

public interface MilesAndCashTripResponse {

    /**
     * Points come back as a boxed Integer, while the cash amounts below come back as BigDecimal.
     */
    Integer getConvertedAmountInPoints(int i);

    BigDecimal getConvertedAmountInCash(int i);
    
    BigDecimal getConvertedTotalTaxesInCash(int i);

    BigDecimal getConvertedAmountWithoutTaxes(int i);

    BigDecimal getNonConvertedAmount(int i);

    BigDecimal getNonConvertedAmountWithoutTaxes(int i);

    BigDecimal getNonConvertedTotalTaxes(int i);

    Integer getConvertedCashMilesBaseFareAmount(int i);

    BigDecimal getBalanceAmount(int i);

}
