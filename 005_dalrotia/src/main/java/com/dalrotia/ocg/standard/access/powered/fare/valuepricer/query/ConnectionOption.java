/*
 * Builds the list of connection points for a search. The constructor stores one list under
 * connectionList and keeps it in a field, and each addConnectingCity call appends one element to
 * that list.
 */
package com.dalrotia.ocg.standard.access.powered.fare.valuepricer.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ConnectionOption extends DataHashMap
{
   protected static final String CONNECTION_LIST = "connectionList";
   protected static final String UNIT = "unit";
   protected static final String POINT = "point";
   protected static final String QUALIFIER = "qualifier";

   protected DataList m_connectionList = null;

   public static DataMap buildDataMap()
   {
      return VerbHandler.buildDataMap();
   }

   public ConnectionOption()
   {
      super(VerbHandler.buildDataMap());
      m_connectionList = new DataList();
      put(CONNECTION_LIST, m_connectionList);
   }

   public static ConnectionOption newConnectionOption()
   {
      return new ConnectionOption();
   }

   public void addConnectingCity(String connectionCity, String tag)
   {
      // A null city adds nothing; a null tag still adds the city, just without a qualifier.
      if (connectionCity != null)
      {
         DataMap unit = buildDataMap();
         unit.put(POINT, connectionCity);

         if (tag != null)
         {
            unit.put(QUALIFIER, tag);
         }
         // The point and qualifier map is wrapped in another map under unit, so each list element
         // has the shape unit, then point and qualifier.
         DataMap dmUnit = buildDataMap();
         dmUnit.add(UNIT, unit);
         m_connectionList.add(dmUnit);
      }
   }
}
