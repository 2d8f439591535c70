/*
 * Holds one real-time notice for a flight leg as free text and a time qualifier date; both are
 * plain fields that may be null. LegInformationResponseImpl collects these in its array through
 * addRealTimeInformation.
 */
package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.RealTimeInformationResponse;

import java.io.Serializable;
import java.util.Date;

public class RealTimeInformationResponseImpl implements RealTimeInformationResponse, Serializable, Cloneable
{
   private String m_strText;

   private Date   m_timeQualifier;
   
   public Date getTimeQualifier()
   {
	   return m_timeQualifier;	   
   }

   public void setTimeQualifier(Date timeQualifier)
   {
      m_timeQualifier = timeQualifier;
   }

   public String getText()
   {
      return m_strText;
   }
   
   public void setText(String strText)
   {
      m_strText = strText;
   }
   
   /**
    * Prints the text and the date using the Date's default toString form.
    */
   public String toString()
   {
      return "RealTimeInformationResponseImpl=[m_strText=" + m_strText
   			+", m_timeQualifier=" + m_timeQualifier
            +"]";
   }

}
