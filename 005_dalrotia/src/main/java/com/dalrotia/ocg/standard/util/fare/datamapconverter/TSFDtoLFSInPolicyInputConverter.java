/*
 * Maps a request into a flatter search request through the rule table that the constructor
 * installs as m_conversionRules, reading USER_PREFERENCES, COMMUNITY_SETTINGS and AIR_RULES
 * sub-maps by path. One row, for ALLOW_MIXED_CABIN, names ConvertMajorCabin in its third column.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class TSFDtoLFSInPolicyInputConverter extends AbstractDMConverter {

   static public final String[][] TSFDtoLFSInPolicyConversionRules = new String[][] {
         { "SITE", "SITE", null, null, "true" },
         { "LANGUAGE", "LANGUAGE", null, null, "true" },
         { "LIST_DESTINATION[]", "LIST_DESTINATION[]", null, null, "true" },
         { "TRIP_TYPE", "TRIP_TYPE", null, null, "true" },
         { "FORCE_CABIN", "FORCE_CABIN", null, null, "true" },
         { "PRICE_TO_BEAT", "PRICE_TO_BEAT", null, null, "true" },
         { "LIST_TRAVELLER[]", "LIST_TRAVELLER[]", null, null, "true" },
         { "USER_PREFERENCES[0]/B_TIME_WINDOW", "B_TIME_WINDOW", null, null, "true" },
         { "COMMUNITY_SETTINGS[0]/LIST_EXCLUDED_AIRLINE[]", "LIST_EXCLUDED_AIRLINE[]", null, null, "true" },
         { "MAX_CONNECTIONS", "MAX_CONNECTIONS", null, null, "true" },
         { "USE_ONE_WAY_FARE_DISPLAY", "USE_ONE_WAY_FARE_DISPLAY", null, null, "true" },
         { "ENFORCE_SAME_AIRLINE", "ENFORCE_SAME_AIRLINE", null, null, "true" },
         { "AIR_RULES[0]/LIST_STANDARD_AIR_RULE[]/ALLOW_MIXED_CABIN","ALLOW_MIXED_CABIN", 
            "ConvertMajorCabin", null, "true"}
        };
   
   public TSFDtoLFSInPolicyInputConverter() {
      super();
      this.m_conversionRules = TSFDtoLFSInPolicyConversionRules;
   }

   public void ConvertMajorCabin(DataMap rbdDM, DataMap dmRecommendation) {
      String allowMajorCabin = rbdDM.getString("ALLOW_MAJOR_CABIN"); 
      // Only Y, in any case, in ALLOW_MAJOR_CABIN writes anything, and it writes TRUE. N, other
      // values or absence leave dmRecommendation without the key rather than setting false.
      if ( allowMajorCabin != null && "Y".equalsIgnoreCase(allowMajorCabin)) {
         dmRecommendation.put("ALLOW_MAJOR_CABIN", new Boolean(true));
      }
   }
}
