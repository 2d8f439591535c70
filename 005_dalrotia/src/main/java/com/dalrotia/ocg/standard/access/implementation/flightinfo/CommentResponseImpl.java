/*
 * Holds a flight comment's text together with the departure and arrival points it refers to. All
 * three are plain fields with unchecked setters, so any of them may be null.
 * OnTimePerformanceInformation extends this class and fills its own fields from the comment text.
 */
package com.dalrotia.ocg.standard.access.implementation.flightinfo;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;

import java.io.Serializable;

/**
 * This class is a basic implementation of CommentResponse interface.
 */
public class CommentResponseImpl implements CommentResponse, Serializable, Cloneable
{
   private String m_strText;
   
   private String m_strDeparturePoint;

   private String m_strArrivalPoint;

   public String getText()
   {
      return m_strText;
   }
   
   public void setText(String strText)
   {
      m_strText = strText;
   }

   public String getDeparturePoint()
   {
      return m_strDeparturePoint;
   }
   
   public void setDeparturePoint(String strDeparturePoint)
   {
      m_strDeparturePoint = strDeparturePoint;
   }

   public String getArrivalPoint()
   {
      return m_strArrivalPoint;
   }
   
   public void setArrivalPoint(String strArrivalPoint)
   {
      m_strArrivalPoint = strArrivalPoint;
   }

   
   /**
    * Prints all three fields by name, and null fields appear as the word null.
    */
   public String toString()
   {
      return "CommentResponseImpl=[m_strText=" + m_strText
            +", m_strDeparturePoint=" + m_strDeparturePoint
            +", m_strArrivalPoint=" + m_strArrivalPoint
            +"]";
   }
}
