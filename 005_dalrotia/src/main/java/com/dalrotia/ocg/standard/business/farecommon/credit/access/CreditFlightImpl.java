/*
 * Holds one flight's credit data: a number, a total credit amount, and ordered lists of segments
 * and passenger types. The lists are filled by the add calls or replaced whole by the setters. The
 * indexed getters return null past the end instead of throwing. toString renders a header line,
 * then each segment and each passenger type on its own tab-indented line.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditFlight;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPaxType;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditSegment;

import java.util.ArrayList;

public class CreditFlightImpl implements CreditFlight {
  private int m_Number;
  private float m_TotalCredits;
  /**
   * The indexed getters and toString cast every element, so entries must be CreditSegmentImpl here
   * and CreditPaxTypeImpl in the passenger list.
   */
  private ArrayList m_SegmentList;
  private ArrayList m_PaxTypeList;
  
  public CreditFlightImpl() {
    m_SegmentList = new ArrayList();
    m_PaxTypeList = new ArrayList();
  }

  public int getNumber() {
    return m_Number;
  }

  public float getTotalCredits() {
    return m_TotalCredits;
  }

  public int getNbOfSegments() {
    return m_SegmentList.size();
  }

  public int getNbOfPaxTypes() {
    return m_PaxTypeList.size();
  }

  /**
   * An index equal to or beyond the size gives null; with two segments, getSegment(2) returns
   * null. The index must not be negative, since a negative value passes the check and reaches
   * ArrayList.get.
   */
  public CreditSegment getSegment(int iSegment) {
    if (m_SegmentList != null && m_SegmentList.size() > iSegment)
      return (CreditSegmentImpl)m_SegmentList.get(iSegment);

    return null;
  }

  public CreditPaxType getPaxType(int iPaxType) {
    if (m_PaxTypeList != null && m_PaxTypeList.size() > iPaxType)
      return (CreditPaxTypeImpl)m_PaxTypeList.get(iPaxType);

    return null;
  }

  public void setNumber(int iNumber) {
    m_Number = iNumber;
  }

  public void setCredits(float fTotalCredits) {
    m_TotalCredits = fTotalCredits;
  }

  /**
   * Keeps the caller's list object itself, so later changes the caller makes to it show through
   * this flight.
   */
  public void setSegments(ArrayList segments) {
    m_SegmentList = segments;
  }

  public void setPaxTypes(ArrayList paxTypes) {
    m_PaxTypeList = paxTypes;
  }

  public void addSegment(CreditSegmentImpl segment) {
    m_SegmentList.add(segment);
  }

  public void addPaxType(CreditPaxTypeImpl paxType) {
    m_PaxTypeList.add(paxType);
  }  
  
  public String toString() {
    String result = "Flight["+m_Number+"]  TotalCredits:";
    result += m_TotalCredits;
    for (int i = 0; i < m_SegmentList.size(); i++) {
      CreditSegmentImpl seg = (CreditSegmentImpl)m_SegmentList.get(i);
      result += "\n\t"+seg.toString();
    }
    for (int i = 0; i < m_PaxTypeList.size(); i++) {
      CreditPaxTypeImpl pax = (CreditPaxTypeImpl)m_PaxTypeList.get(i);
      result += "\n\t"+pax.toString();
    }
    
    return result;
  }
  
}
