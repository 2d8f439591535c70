/*
 * Converts standard air rules into a LIST_RULES shape with a three-row table, and builds a display
 * ranking of airlines. The constructor installs both the table and a DictionarySet.
 * convertDisplayRank uses that dictionary to turn an airline code into an id, so it needs an
 * instance built by this constructor.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RulesInformationConverter extends AbstractDMConverter {

   static public final String[][] RulesInformationConversionRules = new String[][] {
         { "LIST_STANDARD_AIR_RULE[]/RULE_ID", "LIST_RULES[]/RULE_ENGINE_ID", null, null, "true" },
         { "LIST_STANDARD_AIR_RULE[]/QUEUE[0]", "LIST_RULES[]/QUEUE[0]", null, null, "true" },
         { "LIST_STANDARD_AIR_RULE[]/GALILEO_APOLLO_FIELDS[0]", "LIST_RULES[]/GALILEO_APOLLO_FIELDS[0]", null, null, "true" }
   };

   public RulesInformationConverter() {
      super();
      this.m_conversionRules = RulesInformationConversionRules;
      this.m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
   }

   /**
    * Adds a LIST_DISPLAY_RANK entry for every ranked vendor whose airline is
    * known in the dictionary.
    */
   public void convertDisplayRank(DataList dlVendorInfo, DataMap dmOutputRule) {

      for (int indexVendor = 0; indexVendor < dlVendorInfo.size(); indexVendor++) {
         DataMap dmVendorInfo = dlVendorInfo.getDataMapAt(indexVendor);
         Integer displayRank = dmVendorInfo.getInteger("DISPLAY_RANK");

         if (displayRank != null) {
            String airlineCode = dmVendorInfo.getString("AIRLINE_CODE");

            // AIRLINE_CODE must be present whenever DISPLAY_RANK is, since it is compared
            // directly; the code X, in any case, is skipped.
            if (airlineCode.compareToIgnoreCase("X") != 0) {
               DataMap airline = new DataMap();
               airline.put("CODE", airlineCode);
               int airlineId = m_dictionarySet.isElement("AIRLINE", airline);

               // -1 from isElement means unknown. The list is created only on the first match, so
               // LIST_DISPLAY_RANK is not added when no ranked airline is known. Example: vendors
               // AF rank 1 and X rank 2 give one entry, AF's id with rank 1, when AF is in the
               // dictionary.
               if (airlineId != -1) {
                  DataList listDisplayRank = dmOutputRule.getDataList("LIST_DISPLAY_RANK");

                  if (listDisplayRank == null) {
                     listDisplayRank = new DataList();
                     dmOutputRule.put("LIST_DISPLAY_RANK", listDisplayRank);
                  }
                  DataMap airlineRank = new DataMap();
                  airlineRank.put("AIRLINE_ID", Integer.valueOf(airlineId));
                  airlineRank.put("DISPLAY_RANK", displayRank);
                  listDisplayRank.add(airlineRank);
               }

            }
         }
      }
   }

   /**
    * Test program.
    */
   public static void main(String[] args) {
      new RulesInformationConverter();
   }
}
