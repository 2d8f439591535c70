/*
 * Builds the airline part of a search option as a nested map. Each setter puts up to three airline
 * codes under codeList as code1, code2 and code3, next to an optionQualifier whose
 * mandatoryOrExclude flag is M for preferred airlines or X for excluded ones. Each call assembles
 * a fresh airlineList map and adds it under the airlineList key of this object.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AirlineOption extends DataHashMap
{
   protected static final String AIRLINE_LIST = "airlineList";
   protected static final String CODE_LIST = "codeList";
   protected static final String OPTION_QUALIFIER = "optionQualifier";
   protected static final String MANDATORY_OR_EXCLUDE = "mandatoryOrExclude";
   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public AirlineOption()
   {
      super(VerbHandler.buildDataMap());
   }

   public static AirlineOption newAirlineOption()
   {
      return new AirlineOption();
   }

   /**
    * A null array leaves the object unchanged; otherwise the listed codes are flagged M.
    */
   public void setPreferredAirlines(String[] preferredAirlineList)
   {
      if (preferredAirlineList != null)
      {
         DataMap airlineList = buildDataMap();
         DataMap codeList = buildDataMap();

         int numberOfpreferredAirlines = preferredAirlineList.length;
         // Only the first three codes are kept: with five airlines, min(5, 3) = 3, so the loop
         // writes code1 to code3 and drops the last two. An empty array still adds an airlineList
         // with an empty codeList and the qualifier.
         int maxNumberOfAirlines = Math.min(numberOfpreferredAirlines, 3);

         for (int airlineIndex = 0; airlineIndex < maxNumberOfAirlines; airlineIndex++)
         {
            String tag = "code" + (airlineIndex + 1);
            codeList.put(tag, preferredAirlineList[airlineIndex]);
         }

         DataMap optionQualifier = buildDataMap();
         optionQualifier.put(MANDATORY_OR_EXCLUDE, "M");
         airlineList.put(CODE_LIST, codeList);
         airlineList.put(OPTION_QUALIFIER, optionQualifier);
         add(AIRLINE_LIST, airlineList);
      }
   }

   /**
    * Works like setPreferredAirlines, with the same three-code cap, but flags the list with X; a
    * null array adds nothing.
    */
   public void setExcludedAirlines(String[] excludedAirlineList)
   {
      if (excludedAirlineList != null)
      {
         DataMap airlineList = buildDataMap();
         DataMap codeList = buildDataMap();

         int numberOfexcludedAirlines = excludedAirlineList.length;
         int maxNumberOfAirlines = Math.min(numberOfexcludedAirlines, 3);

         for (int airlineIndex = 0; airlineIndex < maxNumberOfAirlines; airlineIndex++)
         {
            String tag = "code" + (airlineIndex + 1);
            codeList.put(tag, excludedAirlineList[airlineIndex]);
         }

         DataMap optionQualifier = buildDataMap();
         optionQualifier.put(MANDATORY_OR_EXCLUDE, "X");
         airlineList.put(CODE_LIST, codeList);
         airlineList.put(OPTION_QUALIFIER, optionQualifier);
         add(AIRLINE_LIST, airlineList);
      }
   }

}
