/*
 * Collects category codes for an itinerary search in a list that the constructor places under the
 * category key and keeps in m_categoryCodeList. Each addCategory call appends one code map to that
 * same list object, and a null category adds nothing.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CategoryOption extends DataHashMap
{
   protected static final String LOCATION_1 = "location1";
   protected static final String LOCATION_2 = "location2";
   protected static final String PLACE_LOCATION = "placeLocation";
   protected static final String CATEGORY = "category";
   protected static final String CODE = "code";

   protected DataList m_categoryCodeList = null;

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public CategoryOption()
   {
      super(VerbHandler.buildDataMap());
      m_categoryCodeList = new DataList();
      put(CATEGORY, m_categoryCodeList);
   }

   public static CategoryOption newCategoryOption()
   {
      return new CategoryOption();
   }

   public void addCategory(String category)
   {
      if (category != null)
      {
         DataMap code = buildDataMap();

         // ND, matched in any letter case, becomes one map with both N and D written by add under
         // the code key. Any other value is stored once with put exactly as given, so lower-case
         // input stays lower case.
         if (category.equalsIgnoreCase("ND"))
         {
            code.add(CODE, "N");
            code.add(CODE, "D");
         }
         else
         {
            code.put(CODE, category);
         }

         m_categoryCodeList.add(code);
      }
   }

}
