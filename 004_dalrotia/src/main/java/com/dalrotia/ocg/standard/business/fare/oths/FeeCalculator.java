/*
 * Adds FeeCalc values field by field, treating a null operand as absent so a running total can
 * start from null; mismatched fee codes or currencies raise UnitMismatchException instead of being
 * added.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import com.dalrotia.ocg.standard.action.farecommon.UnitMismatchException;

import java.util.HashMap;
import java.util.Map;

/**
 * Combine fees, where each fee is a calculation consisting of a base fee amount together with taxes
 * such that baseFee + sigma taxes = totalFee
 *
 */
class FeeCalculator {

  /**
   * With both totals null the sum's total stays null.
   */
  static FeeCalc sum(FeeCalc calc1, FeeCalc calc2) throws UnitMismatchException {
    if (calc1 == null) {
      return calc2;
    }
    if (calc2 == null) {
      return calc1;
    }

    if (!calc1.feeCode.equals(calc2.feeCode)) {
      throw new UnitMismatchException(calc1.feeCode, calc2.feeCode);
    }
    return new FeeCalc(calc1.feeCode, FeeCalculator.sumCurrency(calc1.baseFee, calc2.baseFee),
        FeeCalculator.sumTaxes(calc1.taxes, calc2.taxes),
        FeeCalculator.sumCurrency(calc1.totalFee, calc2.totalFee));
  }


  static CurrencyAmount sumCurrency(CurrencyAmount x, CurrencyAmount y)
      throws UnitMismatchException {
    if (x == null) {
      return y;
    }
    if (y == null) {
      return x;
    }

    if (x.currency.equals(y.currency)) {
      return new CurrencyAmount(x.currency, x.amount.add(y.amount));
    } else {
      throw new UnitMismatchException(x.currency, y.currency);
    }
  }

  /**
   * Starts from a copy of t1 and folds each t2 entry in, so a key in only one map keeps its
   * amount: {A: EUR 5} plus {A: EUR 3, B: EUR 2} gives {A: EUR 8, B: EUR 2}; neither input map is
   * changed.
   */
  static Map<String, CurrencyAmount> sumTaxes(Map<String, CurrencyAmount> t1,
      Map<String, CurrencyAmount> t2) throws UnitMismatchException {
    Map<String, CurrencyAmount> taxes = new HashMap<String, CurrencyAmount>();
    for (Map.Entry<String, CurrencyAmount> e : t1.entrySet()) {
      taxes.put(e.getKey(), e.getValue());
    }
    for (Map.Entry<String, CurrencyAmount> e : t2.entrySet()) {
      taxes.put(e.getKey(), FeeCalculator.sumCurrency(e.getValue(), taxes.get(e.getKey())));
    }
    return taxes;
  }
}
