/*
 * Describes one segment of a credit flight: number, airline, start and end cities, booking class,
 * departure date and a direction flag. Every value is stored as given except the direction, which
 * setOutInbound narrows to 0 or 1.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditSegment;

import java.util.Date;

public class CreditSegmentImpl implements CreditSegment {
  private int    m_Number;
  private String m_Airline;
  private String m_StartCity;
  private String m_EndCity;
  private String m_BookingClass;
  private Date   m_DepartureDate;
  /**
   * 0 means outbound. A segment whose direction is never set keeps the default 0 and so reads as
   * outbound.
   */
  private int    m_OutInbound;
  

  public void setNumber(int iNumber) {
    m_Number = iNumber;
  }

  public void setAirline(String strAirline) {
    m_Airline = strAirline;
  }

  public void setStartCity(String strStartCity) {
    m_StartCity = strStartCity;
  }

  public void setEndCity(String strEndCity) {
    m_EndCity = strEndCity;
  }

  public void setDepartureDate(Date date) {
    m_DepartureDate = date;
  }

  public void setBookingClass(String strBookingClass) {
    m_BookingClass = strBookingClass;
  }

  public void setOutInbound(int iOutInbound) {
    // Any non-zero value collapses to 1; setOutInbound(5) stores 1, and isOutBound then returns
    // false.
    m_OutInbound = iOutInbound==0?0:1;
  }

  public int getNumber() {
    return m_Number;
  }

  public String getAirline() {
    return m_Airline;
  }

  public String getStartCity() {
    return m_StartCity;
  }

  public String getEndCity() {
    return m_EndCity;
  }

  public Date getDepartureDate() {
    return m_DepartureDate;
  }

  public String getBookingClass() {
    return m_BookingClass;
  }

  public boolean isOutBound() {
    return m_OutInbound==0;
  }

  /**
   * DT prints the Date through its own toString, and any unset object field prints as "null".
   */
  public String toString() {
    return "Segment["+m_Number+"]  AL:"+m_Airline+ " SC:"+m_StartCity+" EC:"+m_EndCity+" BC:"+ m_BookingClass
            + " DT:"+m_DepartureDate+" IO:"+m_OutInbound;
  }
}
