package com.dalrotia.ocg.standard.business.riogrande.api.matchingcriteria;

import java.util.Date;

/**
 * This class contains the information for a segment coming from the previous RG query.
 */
public class SegmentValuesToMatch
{
   // from location code to match
   private String m_bLocation;

   // to location code to match
   private String m_eLocation;

   // from date to match
   private Date   m_bLocationDate;

   // to date to match
   private Date   m_eLocationDate;

   // flight number to match
   private String m_flightNumber;

   // airline code to match
   private String m_airline;

   /**
    * The setters store values as given, null included, and no check is made.
    */
   public void setBLocation(final String bLocation)
   {
      this.m_bLocation = bLocation;
   }

   public void setELocation(final String eLocation)
   {
      this.m_eLocation = eLocation;
   }

   /**
    * The Date is stored by reference, not copied, so later changes to the caller's Date show up
    * here. The same holds for the value returned by the getter.
    */
   public void setBLocationDate(final Date bLocationDate)
   {
      this.m_bLocationDate = bLocationDate;
   }

   public void setELocationDate(final Date eLocationDate)
   {
      this.m_eLocationDate = eLocationDate;
   }

   public void setFlightNumber(final String flightNumber)
   {
      this.m_flightNumber = flightNumber;
   }

   public void setAirline(final String airline)
   {
      this.m_airline = airline;
   }

   public String getBLocation()
   {
      return m_bLocation;
   }

   public String getELocation()
   {
      return m_eLocation;
   }

   public Date getBLocationDate()
   {
      return m_bLocationDate;
   }

   public Date getELocationDate()
   {
      return m_eLocationDate;
   }

   public String getFlightNumber()
   {
      return m_flightNumber;
   }

   public String getAirline()
   {
      return m_airline;
   }

}
