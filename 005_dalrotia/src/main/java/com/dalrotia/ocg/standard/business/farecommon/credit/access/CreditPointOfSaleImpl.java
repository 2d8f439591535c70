/*
 * Pairs the currency and country strings of a credit request's point of sale. The no-argument
 * constructor leaves both null until the setters run.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPointOfSale;

public class CreditPointOfSaleImpl implements CreditPointOfSale {
  private String m_Currency;
  private String m_Country;

  public CreditPointOfSaleImpl() {
    
  }  
  
  /**
   * Arguments come currency first and country second, the reverse of the assignment order below.
   */
  public CreditPointOfSaleImpl(String strCurrency, String strCountry) {
    m_Country = strCountry;
    m_Currency = strCurrency;
  }

  public String getCountry() {
    return m_Country;
  }

  public String getCurrency() {
    return m_Currency;
  }

  public void setCountry(String strCountry) {
    m_Country = strCountry;
  }

  public void setCurrency(String strCurrency) {
    m_Currency = strCurrency;
  }
}
