/*
 * Value type for a price in one currency: an optional amount without taxes, a required total and
 * per-tax-code amounts. Total taxes come from the difference of the two amounts or, when the
 * amount without taxes is absent, from summing the map; equals and hashCode cover all four fields.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Amount {

  /**
   * Only field allowed to be null; its absence switches getTotalTaxes to summing the tax map.
   */
  private final BigDecimal m_amountWithoutTaxes;
  private final String m_currency;
  private final BigDecimal m_totalAmount;
  private final Map<String, BigDecimal> m_taxes;

  public Amount(BigDecimal amountWithoutTaxes, String currency, BigDecimal totalAmount,
      Map<String, BigDecimal> taxes) {
    if (currency == null || totalAmount == null || taxes == null) {
      throw new IllegalArgumentException("Invalid amount");
    }
    m_amountWithoutTaxes = amountWithoutTaxes;
    m_currency = currency;
    m_totalAmount = totalAmount;
    // The map is stored as given, so later changes by the caller show through getTaxes,
    // getTotalTaxes and equals.
    m_taxes = taxes;
  }

  public BigDecimal getAmountWithoutTaxes() {
    return m_amountWithoutTaxes;
  }

  public String getCurrency() {
    return m_currency;
  }

  public BigDecimal getTotalAmount() {
    return m_totalAmount;
  }

  /**
   * Derived, not stored: total 120.00 minus 100.00 without taxes gives 20.00. Without an amount
   * without taxes, the per-tax-code amounts are summed.
   */
  public BigDecimal getTotalTaxes() {
    if (m_amountWithoutTaxes == null) {
      BigDecimal totalTaxes = BigDecimal.ZERO;
      for (BigDecimal tax : m_taxes.values()) {
        totalTaxes = totalTaxes.add(tax);
      }
      return totalTaxes;
    }
    return this.getTotalAmount().subtract(this.getAmountWithoutTaxes());
  }

  public Map<String, BigDecimal> getTaxes() {
    return m_taxes;
  }

  /**
   * Builds a fresh map giving every tax code the same fixed marker; an empty tax map gives an
   * empty result.
   */
  public Map<String, String> getTaxStatus() {
    Map<String, String> status = new HashMap<String, String>();
    for (String taxCode : m_taxes.keySet()) {
      status.put(taxCode, "X");
    }
    return status;
  }


  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result =
        prime * result + ((m_amountWithoutTaxes == null) ? 0 : m_amountWithoutTaxes.hashCode());
    result = prime * result + ((m_currency == null) ? 0 : m_currency.hashCode());
    result = prime * result + ((m_taxes == null) ? 0 : m_taxes.hashCode());
    result = prime * result + ((m_totalAmount == null) ? 0 : m_totalAmount.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "Amount [m_amountWithoutTaxes=" + m_amountWithoutTaxes + ", m_currency=" + m_currency
        + ", m_totalAmount=" + m_totalAmount + ", m_taxes=" + m_taxes + "]";
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Amount other = (Amount) obj;
    // BigDecimal.equals also compares scale, so amounts 10.0 and 10.00 make two Amounts unequal
    // even though they hold the same value.
    return Objects.equals(m_amountWithoutTaxes, other.m_amountWithoutTaxes)
        && m_currency.equals(other.m_currency) && m_totalAmount.equals(other.m_totalAmount)
        && m_taxes.equals(other.m_taxes);
  }
}
