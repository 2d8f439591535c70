package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PriceInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Price Info data map Builder
 */
public class PriceInfoDataMapBuilder implements
        DataMapBuilderInterface<PriceInfo>
{
   /**
    * the only instance of this class
    */
   private static PriceInfoDataMapBuilder m_amountInfoBuilderInstance = new PriceInfoDataMapBuilder();

   /**
    * @return the only instance
    */
   public static PriceInfoDataMapBuilder getInstance()
   {
      // Shared instance. The builder has no instance fields, so one instance can serve every
      // caller.
      return m_amountInfoBuilderInstance;
   }//end of getInstance()

   /**
    * builds a data map from a PriceInfo entity
    * @param priceInfo the price info entity from which the data map must be built
    * @param context the context to use to build the data map
    * @return the similar data map
    */
   @Override
   public DataMap build(final PriceInfo priceInfo, DataMapBuilderContext context)
   {
      // priceInfo must not be null. The map holds only FORMAT, which is written without a null
      // check.
      final DataMap priceInfoDataMap = new DataMap();
      priceInfoDataMap.put("FORMAT", priceInfo.getFormat());
      return priceInfoDataMap;
   }//end of build(...)

}//end of class PriceInfoDataMapBuilder
