/*
 * Immutable pairing of a currency code with a BigDecimal amount; both must be non-null, and
 * FeeCalculator adds two of them only when their currency strings match.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.math.BigDecimal;

public class CurrencyAmount {
  public final String currency;
  public final BigDecimal amount;

  public CurrencyAmount(String currency, BigDecimal amount) {
    if (currency == null || amount == null) {
      throw new IllegalArgumentException("Illegal Currency Amount " + currency + ", " + amount);
    }
    this.currency = currency;
    this.amount = amount;
  }

  @Override
  public String toString() {
    return "[CurrencyAmount:Currency=" + currency + ",amount=" + amount + "]";
  }
}
