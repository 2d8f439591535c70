package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders DataMap entries by B_DATE. The raw Comparator casts both arguments, so anything other
 * than a DataMap throws ClassCastException.
 */
public class DestComparator implements Comparator,Tags {

  /**
   * Date format w.r.t to TQE input
   */

  private static final String DATE_FORMAT_NO_TIME = "yyyyMMdd";

  /**
   * an indicator present in input dest data map which indicates whether departure
   * time can be taken care or needs to be
   * ignored when calculating a flown segment
   */
  private static final String ANY_TIME = "ANY_TIME";

  /**
   * logger
   */
  private static Logger s_logger = LoggerFactory.getLogger (DestComparator.class);


  /**
   * this method compares 2 objects of type DataMap which represents TripQuote
   * Entity in Tips Table Result set. This api makes use of the 2 fields present
   * in the descending order of precedence for sorting
   * <ol>
   * <li><b>ANY_TIME</b> : Indicates if the departure
   * time is a precise value or a range of time
   * <li><b>B_DATE</b> : Departure date - either given as
   * a precise date in case of precise departure time or YYYYMMDD format in case of
   * departure time as ranges of time.
   * </ol>
   * 
   * @param  dest1 : Trip Quote 1
   * @param  dest2 : Trip Quote 2
   * @return         int 0 -> dest1 = dest2 +ve -> dest1 > dest2 -ve -> dest1 &lt;
   *         dest2
   */

  @Override
  public int compare(Object dest1, Object dest2) {

    // Stays 0 when either map or either B_DATE is null, so such entries compare equal to
    // everything.
    int result = 0 ;

    DataMap destination1 = (DataMap)dest1;
    DataMap destination2 = (DataMap)dest2;

    if (destination1 != null && destination2 != null) {

      String strDate1 = destination1.getString("B_DATE") ;
      String strDate2 = destination2.getString("B_DATE") ;

      if (strDate1 != null && strDate2 != null) {

        // when only one of the destinations allows any departure time,
        // the dates are compared as dates instead of raw values

        if (destination1.getBool(ANY_TIME) != destination2.getBool(ANY_TIME))
        {
          // The ANY_TIME flags differ, so one side carries a plain yyyyMMdd date. Both sides are
          // turned into Date objects before comparing.
          try {
            // a destination allowing any time carries its date as yyyyMMdd
            Date date1 ;
            if (destination1.getBool(ANY_TIME)) {
              // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
              date1 = new SimpleDateFormat(DATE_FORMAT_NO_TIME).parse(strDate1) ;
            }
            else
            {
              date1 = destination1.getDate("B_DATE") ;
            }
            Date date2 ;
            if (destination2.getBool(ANY_TIME)) {
              date2 = new SimpleDateFormat(DATE_FORMAT_NO_TIME).parse(strDate2) ;
            }
            else
            {
              date2 = destination2.getDate("B_DATE") ;
            }
            return date1.compareTo(date2) ;
          } catch (ParseException pe) {
            s_logger.warn("Incorrect date format in TQE input !!",pe) ;
            // A date that cannot be parsed is logged, and the pair is treated as equal instead of
            // failing the sort.
            return result ;
          }

        }

        // Both entries have the same ANY_TIME flag, so their raw B_DATE values are compared as
        // numbers. compareTwoNumbers ignores the sign.
        float dDate1       = destination1.getFloat("B_DATE");
        float dDate2       = destination2.getFloat("B_DATE");

        result             = TQSHelper.compareTwoNumbers(dDate1,dDate2);
        if (result == 0 && !strDate1.equals(strDate2)) {
          // a float cannot hold every eight-digit date exactly, so ties are settled in double precision
          result = Double.compare(Double.parseDouble(strDate1), Double.parseDouble(strDate2));
        }
      }
    }
    return result;
  }
}
