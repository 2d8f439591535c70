/*
 * A priced fee: an Amount tagged with one of three fee kinds, both required at construction, with
 * value equality over both.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

public class Fee {

  public enum Type {
    SERVICE_FEE, REBOOKING_FEE, UPGRADE_FEE
  }

  private final Amount m_amount;
  private final Type m_type;

  public Fee(Amount amount, Type type) {
    if (amount == null || type == null) {
      throw new IllegalArgumentException("Invalid fee amount: " + amount + ":" + type);
    }
    m_amount = amount;
    m_type = type;
  }

  public Type getType() {
    return m_type;
  }

  public Amount getAmount() {
    return m_amount;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((m_amount == null) ? 0 : m_amount.hashCode());
    result = prime * result + ((m_type == null) ? 0 : m_type.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Fee other = (Fee) obj;
    // Enum constants are singletons, so == is enough for the type; the amount check defers to
    // Amount.equals, which is scale-sensitive, and hashCode mixes the same two fields so equal
    // fees hash alike.
    return m_amount.equals(other.m_amount) && (m_type == other.m_type);
  }

  @Override
  public String toString() {
    return "Fee [m_amount=" + m_amount + ", m_type=" + m_type + "]";
  }
}
