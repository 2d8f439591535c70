/*
 * Builds a request for another fare search shape from the rule table that the constructor installs
 * as m_conversionRules. Most rows copy whole lists or values under the same name.
 * LIST_INCLUDED_AIRLINE[] is renamed LIST_FLIGHT_PREFERENCE[]. PRICE_BY_INPUT[0] is the only row
 * that names a helper, decodePriceByInput.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class LFStoVPInputConverter extends AbstractDMConverter {

   static public final String[][] LFStoVPConversionRules = new String[][] {
         { "SITE", "SITE", null, null, "true" },
         { "LANGUAGE", "LANGUAGE", null, null, "true" },
         { "LIST_DESTINATION[]", "LIST_DESTINATION[]", null, null, "true" },
         { "TRIP_TYPE", "TRIP_TYPE", null, null, "true" },
         { "LIST_TRAVELLER[]", "LIST_TRAVELLER[]", null, null, "true" },
         { "CABIN", "CABIN", null, null, "true" },
         { "B_TIME_WINDOW", "B_TIME_WINDOW", null, null, "true" },
         { "LIST_INCLUDED_AIRLINE[]", "LIST_FLIGHT_PREFERENCE[]", null, null, "true" },
         { "LIST_EXCLUDED_AIRLINE[]", "LIST_EXCLUDED_AIRLINE[]", null, null, "true" },
         { "PRICE_TO_BEAT", "PRICE_TO_BEAT", null, null, "true" },
         { "PRICE_BY_INPUT[0]", "PRICE_BY_INPUT[0]", "decodePriceByInput", null, "true" },
         { "MAX_CONNECTIONS", "MAX_CONNECTIONS", null, null, "true" },
         { "ENFORCE_SAME_AIRLINE", "ENFORCE_SAME_AIRLINE", null, null, "true" },
         { "MAX_DOM_CNX", "MAX_DOM_CNX", null, null, "true" },
         { "MAX_DOM_GATEWAY", "MAX_DOM_GATEWAY", null, null, "true" },
         { "MAX_INTNL_GATEWAY", "MAX_INTNL_GATEWAY", null, null, "true" }};

   /**
    * Copies PRICE_BY_INPUT, dropping TYPE_OF_FARE when it is missing or -1.
    */
   public void decodePriceByInput( DataMap scrDM, DataMap destDM) {
      // Precondition: scrDM holds a PRICE_BY_INPUT map, since getInteger is called on the result
      // directly.
      DataMap dmPriceByInput = scrDM.getDataMap("PRICE_BY_INPUT");
      Integer iFareType = dmPriceByInput.getInteger("TYPE_OF_FARE");
      // A fare type of -1 or none is removed before the copy, so destDM gets no TYPE_OF_FARE from
      // this map; 4 is copied as is, -1 is not. The remaining keys are merged over destDM by
      // putAll.
      if ( iFareType == null || iFareType.intValue() == -1)
        dmPriceByInput.remove("TYPE_OF_FARE");
      destDM.putAll( dmPriceByInput);              
   } 
   
   public LFStoVPInputConverter() {
      super();
      this.m_conversionRules = LFStoVPConversionRules;
   }
   
   /**
    * Test program.
    */
   public static void main(String[] args) {
      // Assembles a sample input: an NCE-CDG and CDG-NCE pair in LIST_DESTINATION, one ADT
      // traveller whose TRAVELLER_TYPE is a nested map, and a B_TIME_WINDOW of 2.
      DataMap DMtest1 = new DataMap();
      DMtest1.put("SITE", "EF1");
      DataList tmL = new DataList();
      DataMap tmpDM = new DataMap();
      tmpDM.put("B_LOCATION", "NCE");
      tmpDM.put("E_LOCATION", "CDG");
      tmpDM.put("B_DATE", "10062003");
      tmL.add(tmpDM);
      tmpDM = new DataMap();
      tmpDM.put("B_LOCATION", "CDG");
      tmpDM.put("E_LOCATION", "NCE");
      tmpDM.put("B_DATE", "10062003");
      tmL.add(tmpDM);
      DMtest1.put("LIST_DESTINATION", tmL);
      tmL = new DataList();
      tmpDM = new DataMap();
      tmpDM.put("AIRLINE", "AF");
      tmL.add(tmpDM);
      tmpDM = new DataMap();
      tmpDM.put("AIRLINE", "BA");
      tmL.add(tmpDM);
      DMtest1.put("LIST_AIRLINE", tmL);
      DMtest1.put("B_TIME_WINDOW", Integer.valueOf(2));
      tmL = new DataList();
      tmpDM = new DataMap();
      DataMap tmpDM2 = new DataMap();
      tmpDM2.put("CODE", "ADT");
      tmpDM.add("TRAVELLER_TYPE", tmpDM2);
      tmL.add(tmpDM);
      DMtest1.put("LIST_TRAVELLER", tmL);
      DMtest1.put("MAX_PRICE", Integer.valueOf(2000));
   }
}
