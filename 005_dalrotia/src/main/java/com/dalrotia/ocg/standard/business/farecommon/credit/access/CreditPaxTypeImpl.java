/*
 * Plain holder for one passenger type's fare figures on a credit flight: base fare, tax, total
 * fare, fare type and credits, along with its number, traveller type and a UCC number. Each setter
 * only stores its value. None is derived from another, so the total fare is not computed from base
 * fare and tax.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPaxType;

public class CreditPaxTypeImpl implements CreditPaxType {
  private int    m_Number;
  private String m_TravellerType;
  private String m_UCCNumber;
  private float  m_BaseFare;
  private float  m_Tax;
  private float  m_TotalFare;
  private String m_FareType;
  private float  m_Credits;
  

  public float getBaseFare() {
    return m_BaseFare;
  }

  public String getFareType() {
    return m_FareType;
  }

  public int getNumber() {
    return m_Number;
  }

  public float getTax() {
    return m_Tax;
  }

  public float getTotalFare() {
    return m_TotalFare;
  }

  public String getTravellerType() {
    return m_TravellerType;
  }

  public String getUCCNumber() {
    return m_UCCNumber;
  }

  public float getCredits() {
    return m_Credits;
  }

  public void setBaseFare(float fBaseFare) {
    m_BaseFare = fBaseFare;
  }

  public void setFareType(String strFareType) {
    m_FareType = strFareType;
  }

  public void setNumber(int iNumber) {
    m_Number = iNumber;
  }

  public void setTax(float fTax) {
    m_Tax = fTax;
  }

  public void setTotalFare(float fTotalFare) {
    m_TotalFare = fTotalFare;
  }

  public void setTravellerType(String strTravellerType) {
    m_TravellerType = strTravellerType;
  }

  public void setUCCNumber(String strUCCNumber) {
    m_UCCNumber = strUCCNumber;
  }

  public void setCredits(float fCredits) {
    m_Credits = fCredits;
  }

  /**
   * Renders one line keyed by short labels, from TN for the traveller type through CD for credits.
   * The UCC number is left out.
   */
  public String toString() {
    return "PaxType["+m_Number+"]  TN:"+m_TravellerType+ " BF:"+m_BaseFare+" TX:"+m_Tax+" TT:"+m_TotalFare
            + " FT:"+m_FareType+" CD:"+m_Credits;
  }

}
