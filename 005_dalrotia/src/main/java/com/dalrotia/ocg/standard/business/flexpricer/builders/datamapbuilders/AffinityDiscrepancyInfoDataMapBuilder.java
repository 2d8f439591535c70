/*
 * Turns an AffinityDiscrepancyInfo into a DataMap with up to three optional entries: a
 * price-discrepancy submap, an availability-discrepancy label and a tier-level submap. One
 * instance, created when the class loads, is handed out through getInstanceOf, and the private
 * constructor blocks any other instance.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityDiscrepancyInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityPriceDiscrepancy;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinityTierLevelDiscrepancy;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class AffinityDiscrepancyInfoDataMapBuilder implements
    DataMapBuilderInterface<AffinityDiscrepancyInfo> {
  
  
  private AffinityDiscrepancyInfoDataMapBuilder(){}
  /**
   * The builder keeps no fields, so this one instance can serve every call.
   */
  private static final DataMapBuilderInterface<AffinityDiscrepancyInfo> s_instance = new AffinityDiscrepancyInfoDataMapBuilder();
  
  public static DataMapBuilderInterface<AffinityDiscrepancyInfo> getInstanceOf(){
    return s_instance;
  }

  public DataMap build(AffinityDiscrepancyInfo entityToBuild,
      DataMapBuilderContext context) {
    
    DataMap discrepancyInfoDM = new DataMap();
    AffinityPriceDiscrepancy priceDiscrepancy = entityToBuild.getPriceDiscrepancy();
    
    // With no price discrepancy the PRICE_DISCREPANCY key is left out, not set to null.
    if (priceDiscrepancy != null)
    {
      DataMap priceDiscrepancyDM = new DataMap();
      discrepancyInfoDM.put("PRICE_DISCREPANCY", priceDiscrepancyDM);
      priceDiscrepancyDM.put("DISCREPANCY_THRESHOLD", priceDiscrepancy.getPriceDiscrepancyThreshold());
      priceDiscrepancyDM.put("DISCREPANCY_VALUE", priceDiscrepancy.getPriceDiscrepancy());
    }
    
    short availDisc = entityToBuild.getAvailDiscrepancy();
    
    // -1: no availability discrepancy
    if (availDisc != -1)
    {
      // Values other than -1, 0, 1 and 2 keep this label; for example 3 gives
      // AVAILABILITY_DISCREPANCY = "unknown".
      String strAvailDisc = "unknown";
      switch (availDisc)
      {
      case 0:
        strAvailDisc = "OUTBOUND";
        break;
      case 1:
        strAvailDisc = "INBOUND";
        break;
      case 2:
        strAvailDisc = "BOTH_BOUNDS";
        break;
      }
      discrepancyInfoDM.put("AVAILABILITY_DISCREPANCY", strAvailDisc);
    }
    
    AffinityTierLevelDiscrepancy affTierLevelDiscrepancy = entityToBuild.getTierLevelDiscrepancy();
    
    // The tier-level data goes under the key AFFINITY_DISCREPANCY.
    if (affTierLevelDiscrepancy != null)
    {
      DataMap tierLevelDiscrepancyDM = new DataMap();
      tierLevelDiscrepancyDM.put("FP_TIER_LEVEL", affTierLevelDiscrepancy.getFPTierLevel());
      tierLevelDiscrepancyDM.put("AFFINITY_TIER_LEVEL", affTierLevelDiscrepancy.getAffinityTierLevel());
      discrepancyInfoDM.put("AFFINITY_DISCREPANCY", tierLevelDiscrepancyDM);
    }
    
    // If the price and tier discrepancies are null and the availability value is -1, the map comes
    // back empty.
    return discrepancyInfoDM;
  }

}
