/*
 * Maps a fare search request held in one DataMap onto a second request shape. Most of the work is
 * done by the static rule table, which the constructor installs as the inherited
 * m_conversionRules. Most rows copy a key or path unchanged or under a new name, often reaching
 * into nested lists such as LIST_DESTINATION[] to LIST_DESTINATION_EJB[]. Two rows also name a
 * helper method of this class in their third column: updateTimeRangeInformation and
 * limitTimeWindow. The other public methods each take a source map plus a target map or list, and
 * put decoded date range, fare type, corporate code or fare parameter values into that target.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class LFStoMPInputConverter2 extends AbstractDMConverter {

   /**
    * Each row holds five strings: source path, target path, either null or a helper method name, a
    * column that is null in every row, and "true". PRICE_TO_BEAT and PRICE_TO_BEAT[0]/AMOUNT both
    * target PRICE_TO_BEAT. LIST_DESTINATION_EJB[]/B_TIME_WINDOW is targeted both by the
    * per-destination value and by the top-level B_TIME_WINDOW through limitTimeWindow. A method
    * named in the third column must keep exactly that spelling.
    */
   static public final String[][] LFStoMPConversionRules = new String[][] {
         { "PAGE_TICKET", "PAGE_TICKET", null, null, "true" },
         { "SITE", "SITE", null, null, "true" },
         { "LANGUAGE", "LANGUAGE", null, null, "true" },
         { "TRIP_TYPE", "TRIP_TYPE", null, null, "true" },
         { "FORCE_CABIN", "FORCE_CABIN", null, null, "true" },
         { "CABIN", "CABIN", null, null, "true" },
         { "PRICE_TO_BEAT", "PRICE_TO_BEAT", null, null, "true" },
         { "PRICE_TO_BEAT[0]/AMOUNT", "PRICE_TO_BEAT", null, null, "true" },
         {
               "LIST_DESTINATION[]/B_LOCATION[0]/LIST_DECODED_LOCATION[0]/LOCATION_CODE",
               "LIST_DESTINATION_EJB[]/B_LOCATION", null, null, "true" },

         {
               "LIST_DESTINATION[]/E_LOCATION[0]/LIST_DECODED_LOCATION[0]/LOCATION_CODE",
               "LIST_DESTINATION_EJB[]/E_LOCATION", null, null, "true" },

         {
               "LIST_DESTINATION[]/LIST_B_MULTI_LOCATION[]/LIST_DECODED_LOCATION[0]/LOCATION_CODE",
               "LIST_DESTINATION_EJB[]/LIST_B_LOCATION[]", null, null,
               "true" },

         {
               "LIST_DESTINATION[]/LIST_E_MULTI_LOCATION[]/LIST_DECODED_LOCATION[0]/LOCATION_CODE",
               "LIST_DESTINATION_EJB[]/LIST_E_LOCATION[]", null, null,
               "true" },
         {
               "LIST_DESTINATION[]/B_DATE",
               "LIST_DESTINATION_EJB[]/B_DATE", null, null, "true" },

         { "LIST_DESTINATION[]/B_ANY_TIME",
               "LIST_DESTINATION_EJB[]/B_ANYTIME", null, null, "true" },
         {
               "LIST_DESTINATION[]/B_SEARCH_RANGE",
               "LIST_DESTINATION_EJB[]/B_SEARCH_RANGE", null, null, "true" },
         {
               "LIST_DESTINATION[]/E_SEARCH_RANGE",
               "LIST_DESTINATION_EJB[]/E_SEARCH_RANGE", null, null, "true" },

         {
               "LIST_DESTINATION[]/B_TIME_WINDOW",
               "LIST_DESTINATION_EJB[]/B_TIME_WINDOW", null, null, "true" },
         {
               "LIST_DESTINATION[]/MINUS_DATE_RANGE",
               "LIST_DESTINATION_EJB[]/MINUS_DATE_RANGE", null, null, "true" },
         {
               "LIST_DESTINATION[]/PLUS_DATE_RANGE",
               "LIST_DESTINATION_EJB[]/PLUS_DATE_RANGE", null, null, "true" },
         {
               "LIST_DESTINATION[]/B_TIME_RANGE",
               "LIST_DESTINATION_EJB[]/B_TIME_RANGE",
               "updateTimeRangeInformation", null, "true" },
         {
               "LIST_DESTINATION[]/LIST_FAVORITE_AIRLINE[]/AIRLINE",
               "LIST_DESTINATION_EJB[]/LIST_FAV_AIRLINE[]", null, null,
               "true" },
         {
               "LIST_TRAVELLER[]/TRAVELLER_TYPE[0]/CODE",
               "LIST_TRAVELLER[]/TRAVELLER_TYPE", null, null, "true" },
         {
               "LIST_TRAVELLER[]/HAS_INFANT",
               "LIST_TRAVELLER[]/HAS_INFANT", null, null, "true" },
         { "LIST_FAVORITE_AIRLINE[]/AIRLINE", "LIST_FAV_AIRLINE[]", null,
               null, "true" },
         { "LIST_INCLUDED_AIRLINE[]/AIRLINE", "LIST_INCL_AIRLINE[]", null,
               null, "true" },
         { "LIST_EXCLUDED_AIRLINE[]/AIRLINE", "LIST_EXCL_AIRLINE[]", null,
               null, "true" },
         { "B_TIME_WINDOW", "LIST_DESTINATION_EJB[]/B_TIME_WINDOW",
               "limitTimeWindow", null, "true" },

         { "MAX_CONNECTIONS", "MAX_CONNECTIONS", null, null, "true" },
         { "GROUPING_CRITERIA", "GROUPING_CRITERIA", null, null, "true" },
         { "PIPELINE_NAME", "PIPELINE_NAME", null, null, "true" },
         { "NUM_RECOMM_REQ", "NUM_RECOMM_REQ", null, null, "true" },
         { "AIRLINE_FILTER", "AIRLINE_FILTER", null, null, "true" },
         { "STOPS_FILTER", "STOPS_FILTER", null, null, "true" },
         { "TIME_WIN_FILTER", "TIME_WIN_FILTER", null, null, "true" },
         {
               "FLIGHT_DURATION_FILTER",
               "FLIGHT_DURATION_FILTER",
               null,
               null,
               "true" },
         {
               "ENFORCE_SAME_AIRLINE",
               "ENFORCE_SAME_AIRLINE",
               null,
               null,
               "true" },
         {
               "DISTANCE_UNIT",
               "DISTANCE_UNIT",
               null,
               null,
               "true" }
   };

   /**
    * Turns a DATE_RANGE submap into one signed range key. Qualifier P, in any case, writes VALUE
    * to PLUS_DATE_RANGE and M writes it to MINUS_DATE_RANGE. Any other or missing qualifier, or a
    * null VALUE, writes nothing. Example: {QUALIFIER "m", VALUE "2"} puts MINUS_DATE_RANGE "2".
    */
   public void decodeDateRange(DataMap lfsDM, DataMap mpDM) {
      if (lfsDM.isThere("DATE_RANGE")) {
         String strQualifier = lfsDM.getDataMap("DATE_RANGE").getString(
               "QUALIFIER");
         String strValue = lfsDM.getDataMap("DATE_RANGE").getString("VALUE");
         if (strValue != null)
          {
            if ("P".equalsIgnoreCase(strQualifier))
               mpDM.put("PLUS_DATE_RANGE", strValue);
            if ("M".equalsIgnoreCase(strQualifier))
               mpDM.put("MINUS_DATE_RANGE", strValue);
         }
      }
   }

   /**
    * <p>
    * add B_ANYTIME and B_USER_TIME_WINDOW in QC.
    * </p>
    * 
    * @param lfsDM
    *           LFS DataMap
    * @param mpDM
    *           MP DataMap
    */
   public void updateTimeRangeInformation(DataMap lfsDM, DataMap mpDM) {
      // The raw B_TIME_RANGE string is copied to B_USER_TIME_WINDOW, and B_ANYTIME is forced to
      // TRUE, a key the B_ANY_TIME row in the table also targets. Without B_TIME_RANGE the target
      // map is left untouched.
      if (lfsDM.isThere("B_TIME_RANGE")) {
         mpDM.put("B_USER_TIME_WINDOW", lfsDM.getString("B_TIME_RANGE"));
         mpDM.put("B_ANYTIME", Boolean.TRUE);
      }
   }

   /**
    * <p>
    * limit B_TIME_WINDOW to 12 hours if bigger
    * </p>
    * 
    * @param lfsDM
    *           LFS DataMap
    * @param mpDL
    *           MP DataMap
    */
   public void limitTimeWindow(DataMap lfsDM, DataMap mpDL) {
      // A B_TIME_WINDOW already set in the target wins, so the top-level value only fills gaps.
      if (lfsDM.isThere("B_TIME_WINDOW") && !mpDL.isThere("B_TIME_WINDOW")) {
         Integer iTimeWindow = lfsDM.getInteger("B_TIME_WINDOW");

         // Caps at 12; 20 becomes 12 and 8 stays 8, and zero or negative values pass unchanged. A
         // null from getInteger skips the cap and is put as null.
         if ((iTimeWindow != null) && (iTimeWindow.intValue() > 12)) {
            iTimeWindow = 12;
         }

         mpDL.put("B_TIME_WINDOW", iTimeWindow);
      }
   }

   /**
    * decode Flight Fare parameter. Use the information from TYPE_OF_FARE
    * Integer to set RP and RU items in a list. in QC
    * 
    * @param lfsDM
    *           contains TYPE_OF_FARE
    * @param mpDL
    *           MP FARE_PARAMETER dataList
    */
   public void decodeTypeOfFare(DataMap lfsDM, DataList mpDL) {
      // -1 stands for no fare type and stays when TYPE_OF_FARE is absent, so nothing is added in
      // that case.
      int typeOfFare = -1;

      if (lfsDM.getInteger("TYPE_OF_FARE") != null) {
         typeOfFare = lfsDM.getInteger("TYPE_OF_FARE").intValue();

         if (typeOfFare != -1) {
            // 0 and 4 request RP, 2 and 4 request RU
            if (typeOfFare == 0
                  || typeOfFare == 4) {
               // RP is added before RU, so type 4 yields [RP, RU]; types 1, 3 and any other value
               // add nothing.
               mpDL.add("RP");
            }

            if (typeOfFare == 2
                  || typeOfFare == 4) {
               mpDL.add("RU");
            }
         }
      }
   }

   /**
    * decode Flight corporate code no more than 3 corporate codes, added as
    * datamaps with qualifier RW in QC.
    * 
    * @param lfsDM
    *           contains LIST_CORPORATE_NUMBER
    * @param mpDL
    *           MP CORPO_ID dataMap
    */
   public void decodeCorporateInfo(DataMap lfsDM, DataList mpDL) {
      // get the list
      DataList listCorporateNumber = lfsDM.getDataList("LIST_CORPORATE_NUMBER");

      // Number of items
      int indexList;
      int intNbCorp;

      DataMap corporateNumberDM = null;
      String corporateNumber = null;

      // datamap
      DataMap mpDM = null;

      // Protection
      if (listCorporateNumber != null) {

         // Caps the output at three entries: a five-item list yields three maps, a two-item list
         // two, and an empty list none.
         intNbCorp = 3;

         // identify the number of Items in the list. Up to the max needed. (3
         // here !)
         if (listCorporateNumber.size() < intNbCorp) {
            intNbCorp = listCorporateNumber.size();
         }

         // loop on the list
         for (indexList = 0; indexList < intNbCorp; indexList++) {

            // get the datamap
            corporateNumberDM = listCorporateNumber
                  .getDataMapAt(indexList);

            // Get the corporate id
            corporateNumber = corporateNumberDM
                  .getString("CORPORATE_NUMBER");

            // A new map per item gives each entry its own CORP_IDENTITY, with RW as the fixed
            // qualifier. A missing CORPORATE_NUMBER still adds an entry, with getString's null
            // passed as the identity.
            mpDM = new DataMap();

            mpDM.put("CORP_IDENTITY", corporateNumber);
            mpDM.put("CORP_QUALIFIER", "RW");

            mpDL.add(mpDM);
         }
      }
   }

   /**
    * decode Flight Fare parameter
    * 
    * @param lfsDM
    *           contains FareParameter
    * @param mpDL
    *           MP FARE_PARAMETER dataList
    */
   public void decodeFareParameter(DataMap lfsDM, DataList mpDL) {
      Integer restrictionType = null;

      // get the list of fare parameters
      DataList listFareParameter = lfsDM.getDataList("LIST_FARE_PARAMETER");

      if (listFareParameter != null) {
         // Appends each PARAMETER_ID as an Integer in list order and skips entries without one.
         // Duplicates are kept, so ids 3, null, 3 append 3 and 3.
         for (int indexList = 0; indexList < listFareParameter.size(); indexList++) {
            restrictionType = listFareParameter.getDataMapAt(indexList)
                  .getInteger("PARAMETER_ID");
            if (restrictionType != null) {
               mpDL.add(restrictionType);
            }
         }
      }

   }

   public LFStoMPInputConverter2() {
      super();
      // Assigns the shared static array itself, so a change to LFStoMPConversionRules reaches
      // every instance.
      this.m_conversionRules = LFStoMPConversionRules;
   }
}
