/*
 * Turns a request whose preferences sit in USER_PREFERENCES and COMMUNITY_SETTINGS sub-maps into a
 * flat search request, using the rule table the constructor installs as m_conversionRules. Two
 * rows name helpers. determineCabin picks the cabin, preferring the user value over the community
 * one. fillPriceByInput builds the PRICE_BY_INPUT map, including any corporate numbers. The
 * TYPE_OF_FARE it writes, 4, is the value that decodeTypeOfFare in the MP converter turns into
 * both RP and RU.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TSFDtoLFSInputConverter extends AbstractDMConverter {

   static public final String[][] TSFDtoLFSConversionRules = new String[][] {
         { "PAGE_TICKET", "PAGE_TICKET", null, null, "true" },
         { "SITE", "SITE", null, null, "true" },
         { "LANGUAGE", "LANGUAGE", null, null, "true" },
         { "LIST_DESTINATION[]", "LIST_DESTINATION[]", null, null, "true" },
         { "TRIP_TYPE", "TRIP_TYPE", null, null, "true" },
         { "PRICE_TO_BEAT", "PRICE_TO_BEAT", null, null, "true" },
         { "DISTANCE_UNIT", "DISTANCE_UNIT", null, null, "true" },
         { "LIST_TRAVELLER[]", "LIST_TRAVELLER[]", null, null, "true" },
         { "USER_PREFERENCES[0]/B_TIME_WINDOW", "B_TIME_WINDOW", null, null, "true" },
         { "USER_PREFERENCES[0]/LIST_INCLUDED_AIRLINE[]", "LIST_INCLUDED_AIRLINE[]", null, null, "true" },
         { "COMMUNITY_SETTINGS[0]/LIST_CORPORATE_NUMBER", "PRICE_BY_INPUT[0]", "fillPriceByInput", null, "true"},
         { "USER_PREFERENCES[0]/CABIN", "CABIN", "determineCabin",  null, "true"},
         { "COMMUNITY_SETTINGS[0]/LIST_EXCLUDED_AIRLINE[]", "LIST_EXCLUDED_AIRLINE[]", null, null, "true" },
         { "MAX_CONNECTIONS", "MAX_CONNECTIONS", null, null, "true" },
         { "GROUPING_CRITERIA", "GROUPING_CRITERIA", null, null, "true" },
         { "PIPELINE_NAME", "PIPELINE_NAME", null, null, "true" },
         { "NEXT_AVAIL_REQUEST", "NEXT_AVAIL_REQUEST", null, null, "true" },
         { "USE_ONE_WAY_FARE_DISPLAY", "USE_ONE_WAY_FARE_DISPLAY", null, null, "true" }
   };
   
   public void determineCabin ( DataMap tsfdDM, DataMap lfsDM) {
      String cabin = tsfdDM.getString("CABIN");
      // With no user cabin, the community CABIN is read from the inherited source map m_dmSrc, not
      // from tsfdDM. If COMMUNITY_SETTINGS is missing, CABIN is not written at all; if it has no
      // CABIN, null is put. Example: user null and community B give CABIN B.
      if ( cabin == null) {
         // fall back to the community cabin
         DataMap dmCommunity = m_dmSrc.getDataMap("COMMUNITY_SETTINGS");
         if ( dmCommunity != null) {
            cabin = dmCommunity.getString("CABIN");
            lfsDM.put("CABIN", cabin);
         }      
      } else {
        lfsDM.put("CABIN", cabin);
      }
   }
   
   public void fillPriceByInput (DataMap dmCommunity, DataMap PriceByInput) {
      
      // reading the corporate list
      DataList corporateNumberList = dmCommunity.getDataList("LIST_CORPORATE_NUMBER");
      
      // test if corporate fare is requested
      if ( corporateNumberList != null ) {
         // TYPE_OF_CORPORATE_FARE 2 goes with the corporate list; without the list neither key is
         // set.
         PriceByInput.put("LIST_CORPORATE_NUMBER", corporateNumberList);
         PriceByInput.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(2));
      }
      // TYPE_OF_FARE is 4 whether or not corporate numbers exist; the VP converter keeps it,
      // dropping only -1 or missing values.
      PriceByInput.put("TYPE_OF_FARE", Integer.valueOf(4));
   }
   
   public TSFDtoLFSInputConverter() {
      super();
      this.m_conversionRules = TSFDtoLFSConversionRules;
   }
   
   
   /**
    * Test program.
    */
   public static void main(String[] args) {
    
      AbstractDMConverter tmp = new TSFDtoLFSInputConverter();
      
      DataMap DMtest1 = new DataMap();
      DMtest1.add("SITE", "EF1");
      DataList tmL = new DataList();
      DataMap tmpDM = new DataMap();
      tmpDM.put("B_LOCATION", "NCE");
      tmpDM.put("E_LOCATION", "CDG");
      tmpDM.put("B_DATE", "200310060742");
      tmL.add(tmpDM);
      tmpDM = new DataMap();
      tmpDM.put("B_LOCATION", "CDG");
      tmpDM.put("E_LOCATION", "NCE");
      tmpDM.put("B_DATE", "200310070452");
      tmL.add(tmpDM);
      DMtest1.put("LIST_DESTINATION", tmL);
      tmL = new DataList();
      tmpDM = new DataMap();
      DataMap tmpDM2 = new DataMap();
      tmpDM2.put("CODE", "ADT");
      tmpDM.put("TRAVELLER_TYPE", tmpDM2);
      tmL.add(tmpDM);
      DMtest1.put("LIST_TRAVELLER", tmL);
      tmpDM = new DataMap();
      tmpDM.put("B_TIME_WINDOW", Integer.valueOf(2));
      tmpDM.put("CABIN", "E");
      tmL = new DataList();
      tmpDM2 = new DataMap();
      tmpDM2.add("AIRLINE", "AF");
      tmL.add(tmpDM2);
      tmpDM2 = new DataMap();
      tmpDM2.add("AIRLINE", "BA");
      tmL.add(tmpDM2);
      tmpDM.put("LIST_AIRLINE", tmL);
      // When determineCabin sees this CABIN E in USER_PREFERENCES, it keeps E over the community
      // B.
      DMtest1.put("USER_PREFERENCES", tmpDM);
      tmpDM = new DataMap();
      tmpDM.put("CORPORATE_NUMBER", "477489");
      tmpDM.put("CABIN", "B");
      DMtest1.put("COMMUNITY_SETTINGS", tmpDM);
      DataMap DMtest2 = tmp.convert(DMtest1);

      DMtest2.clear();
   }
}
