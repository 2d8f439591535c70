/*
 * One fee calculation holding a fee code, base amount, per-key tax amounts and a total;
 * FeeCalculator adds two of these field by field when their fee codes agree.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.util.Map;

public class FeeCalc {
  public final String feeCode;
  public final CurrencyAmount baseFee;
  public final Map<String, CurrencyAmount> taxes;
  public final CurrencyAmount totalFee;

  public FeeCalc(String feeCode, CurrencyAmount baseFee, Map<String, CurrencyAmount> taxes,
      CurrencyAmount totalFee) {
    // Unlike the rest, totalFee may be null.
    if (feeCode == null || baseFee == null || taxes == null) {
      throw new IllegalArgumentException("Illegal Fee Calc");
    }
    this.feeCode = feeCode;
    this.baseFee = baseFee;
    this.taxes = taxes;
    this.totalFee = totalFee;
  }

  @Override
  public String toString() {
    return "[FeeCalc:FeeCode=" + feeCode + ",BaseCode=" + baseFee + ",Taxes=" + taxes
        + ",TotalFee=" + totalFee + "]";
  }
}
