package com.dalrotia.ocg.standard.access.standard.fare.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Request data structure wrapping a cryptic command for the
 * Cryptic_GetScreen_Query entry.
 */
public class GetScreenQuery extends DataHashMap {
   /** This is the name of the command entry */
   public static final String COMMAND = "Command";
   /** This is the name of the api entry for the GetScreenQuery */
   public static final String CRYPTIC_GET_SCREEN_QUERY = "Cryptic_GetScreen_Query";

   /**
    * Builds a new DataMap.
    * @return DataMap built by the VerbHandler
    */
   public static DataMap buildDataMap() {
      return VerbHandler.buildDataMap();
   }

   /** This is the constructor for this object */
   public GetScreenQuery() {
      super(VerbHandler.buildDataMap());
   }


   /**
    * Returns null for a null command. Otherwise builds two separate maps: the outer one holds
    * Cryptic_GetScreen_Query, and its inner map holds the Command entry.
    */
   public static GetScreenQuery newGetScreenQuery(String command) {
      if (command == null) {
         return null;
      }
      GetScreenQuery apiGetScreenQuery = new GetScreenQuery();
      DataMap query = buildDataMap();
      query.add(COMMAND,command);
      apiGetScreenQuery.add(CRYPTIC_GET_SCREEN_QUERY,query);
      return apiGetScreenQuery;
   }

}
