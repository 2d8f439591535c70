/*
 * Holds value and valueQualifier pairs for an itinerary search, each pair in its own map added
 * under the unit key. The factory creates the object with a first pair, and addUnit appends
 * further pairs the same way.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ItineraryValues extends DataHashMap
{

   private static final String UNIT_TAG = "unit";
   private static final String VALUE_TAG = "value";
   private static final String VALUE_QUALIFIER_TAG = "valueQualifier";

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public ItineraryValues()
   {
      super(VerbHandler.buildDataMap());
   }
   public static ItineraryValues newItineraryValues(String value, String valueQualifier)
   {
      ItineraryValues itineraryValues = new ItineraryValues();
      DataMap unit = buildDataMap();
      // Neither argument is checked, so whatever is passed, null included, goes to add unchanged.
      unit.add(VALUE_TAG, value);
      unit.add(VALUE_QUALIFIER_TAG, valueQualifier);
      itineraryValues.add(UNIT_TAG, unit);
      return itineraryValues;
   }


   public  void addUnit(String value, String valueQualifier)
   {
      DataMap unit = buildDataMap();
      unit.add(VALUE_TAG, value);
      unit.add(VALUE_QUALIFIER_TAG, valueQualifier);
      add(UNIT_TAG, unit);
   }
}
