/*
 * Maps one fare family dictionary entry to a DataMap. The fare family and commercial fare family
 * codes are always written. Each qualifier/value pair from the product name becomes a small map in
 * LIST_QUALIFIER. Unlike the other builders here, this class has no shared instance and is created
 * directly.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.CFFToFareFamilyDictionary;
import com.dalrotia.ocg.standard.business.farecommon.entity.QualifierValue;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareFamilyDictionaryDataMapBuilder implements DataMapBuilderInterface<CFFToFareFamilyDictionary>
{
   private static final long serialVersionUID = -311328582607827604L;

   @Override
   public DataMap build(CFFToFareFamilyDictionary item, DataMapBuilderContext context) {
      DataMap resultDataMap = new DataMap();
      resultDataMap.put("FARE_FAMILY", item.getFareFamily());
      resultDataMap.put("COMMERCIAL_FARE_FAMILY", item.getCommercialFareFamily());
      DataList tmpListQualifier = new DataList();
      // Example: two QualifierValue entries give a list of two maps, each with QUALIFIER and
      // VALUE, in iteration order.
      for (QualifierValue value :item.getProductName()) {
         DataMap tmpDmQualifier = new DataMap();
         tmpDmQualifier.put("QUALIFIER", value.getQualifier());
         tmpDmQualifier.put("VALUE", value.getValue());
         tmpListQualifier.add(tmpDmQualifier);
      }
      // LIST_QUALIFIER is left out when the product name has no entries, so readers must handle
      // the key being absent.
      if (!tmpListQualifier.isEmpty()) {
         resultDataMap.put("LIST_QUALIFIER", tmpListQualifier);
      }
      return resultDataMap;
   }

}
