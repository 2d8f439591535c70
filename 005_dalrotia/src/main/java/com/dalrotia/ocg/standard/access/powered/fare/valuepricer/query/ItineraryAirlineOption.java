/*
 * Builds an itinerary-level airline constraint. Each setter turns up to three airline codes into
 * code1, code2 and code3 under codeList, and pairs that list with an optionQualifier whose
 * mandatoryOrExclude flag is M for preferred airlines or X for excluded ones. The result is added
 * under mandatoryOrExcludeOption on this object. LowFareSearchQuery.addItineraryAirlineOption then
 * adds this object's map under itineraryAirlineOption of the query.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ItineraryAirlineOption extends DataHashMap
{
   protected static final String MANDATORY_OR_EXCLUDE_OPTION = "mandatoryOrExcludeOption";
   protected static final String CODE_LIST = "codeList";
   protected static final String OPTION_QUALIFIER = "optionQualifier";
   protected static final String MANDATORY_OR_EXCLUDE = "mandatoryOrExclude";

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public ItineraryAirlineOption()
   {
      super(VerbHandler.buildDataMap());
   }

   public static ItineraryAirlineOption newItineraryAirlineOption()
   {
      return new ItineraryAirlineOption();
   }

   /**
    * A null array adds nothing.
    */
   public void setPreferredAirlines(String[] preferredAirlineList)
   {
      if (preferredAirlineList != null)
      {
         DataMap mandatoryOrExcludeOption = buildDataMap();
         DataMap codeList = buildDataMap();

         int numberOfpreferredAirlines = preferredAirlineList.length;
         // At most three codes are kept. An array of two gives min(2, 3) = 2 and writes code1 and
         // code2, while an array of four gives 3 and ignores the fourth. An empty array yields an
         // empty codeList that is still added with its qualifier.
         int maxNumberOfAirlines = Math.min(numberOfpreferredAirlines, 3);

         for (int airlineIndex = 0; airlineIndex < maxNumberOfAirlines; airlineIndex++)
         {
            String tag = "code" + (airlineIndex + 1);
            codeList.put(tag, preferredAirlineList[airlineIndex]);
         }

         DataMap optionQualifier = buildDataMap();
         optionQualifier.put(MANDATORY_OR_EXCLUDE, "M");
         mandatoryOrExcludeOption.put(CODE_LIST, codeList);
         mandatoryOrExcludeOption.put(OPTION_QUALIFIER, optionQualifier);
         add(MANDATORY_OR_EXCLUDE_OPTION, mandatoryOrExcludeOption);
      }
   }

   /**
    * Same as setPreferredAirlines except that the qualifier is X; a null array adds nothing.
    */
   public void setExcludedAirlines(String[] excludedAirlineList)
   {
      if (excludedAirlineList != null)
      {
         DataMap mandatoryOrExcludeOption = buildDataMap();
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
         mandatoryOrExcludeOption.put(CODE_LIST, codeList);
         mandatoryOrExcludeOption.put(OPTION_QUALIFIER, optionQualifier);
         add(MANDATORY_OR_EXCLUDE_OPTION, mandatoryOrExcludeOption);
      }
   }

}
