/*
 * Maps a zero-based month number to its three-letter code by indexing a fixed table.
 */
package com.dalrotia.ocg.standard.util.fare;

/**
 * Converts a month number to the three-letter month code of the reservation system dates
 * (05MAR24).
 */
public class MonthConverter
{
   private static final String[] s_months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
      "NOV", "DEC" };

   private MonthConverter()
   {
   }

   /**
    * @param month the zero-based month, 0 for January as in java.util.Calendar
    * @return the three-letter code of the month, JAN to DEC
    * @throws ArrayIndexOutOfBoundsException if the month is not between 0 and 11
    */
   public static String convert(int month)
   {
      // For example, convert(2) returns "MAR", while 12 or -1 fall outside the table.
      return s_months[month];
   }
}
