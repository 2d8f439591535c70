package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.standard.util.fare.MonthConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class models the LastTktDate element of a fare
 * 
 */
public class LastTktDate implements Serializable {
   
   /**
    * Holds the single map chosen by the factory; for a DataList input, that is the first entry
    * only.
    */
   protected DataMap m_lastTktDate;
   
   /**
    * Static method to create a last ticket date
    * 
    * @param lastTktDate
    *           A DataList or a DataMap referencing the set of data
    *           for this last ticket date. If DataList is not empty we use only the
    *           first element of data.
    * @return The newly created object
    */
   public static LastTktDate newLastTktDate(final Object lastTktDate) {
      if (lastTktDate == null) {
         return null;
      }
      
      final LastTktDate newLastTktDate = new LastTktDate();
      if (lastTktDate instanceof DataList) {
         newLastTktDate.init(((DataList)lastTktDate).getDataMapAt(0));
      } else {
         newLastTktDate.init((DataMap) lastTktDate);
      }
      
      return newLastTktDate;
   }
   
   protected void init(final DataMap lastTktDate) {
      m_lastTktDate = lastTktDate;
   }
   
   /**
    * This method returns the last ticket date from the fare.
    * 
    * @return the last ticket date. 
    */
   public String getLastTicketDate () {
      // Null when there is no 'dateTime' map or none of day, month and year is present.
      DataMap dateTime = m_lastTktDate.getDataMap("dateTime");
      if (dateTime == null) {
         return null;
      } else {
         final StringBuffer date = new StringBuffer();
         final Integer day = dateTime.getInteger("day");
         final Integer monthInt = dateTime.getInteger("month");
         final Integer yearInt = dateTime.getInteger("year");
         
         // Parts are appended with no separators and no zero padding. Day 5, month 3 and year 24
         // give "5", then MonthConverter.convert(2), then "24".
         if(day != null){
            date.append(day);
         }
         if(monthInt != null){
            // The month is stored 1-based and passed to MonthConverter 0-based, so month 1 becomes
            // 0.
            date.append(MonthConverter.convert((monthInt.intValue()-1)));
         }
         if(yearInt !=null){
            date.append(yearInt);
         }
         // Any missing part is simply left out, so a value with only a year is returned as just
         // that year.
         if(date.length() == 0){
            return null;
         }
         return date.toString();
      }


   }
   
}
