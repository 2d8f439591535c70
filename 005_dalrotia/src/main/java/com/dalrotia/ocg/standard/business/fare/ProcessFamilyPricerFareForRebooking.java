package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.fare.farestaticrules.services.FamilyPricerFareFamilyConditionsService;
import com.dalrotia.ocg.standard.business.farecommon.Settings;

/**
 * This class process the different cases of family fare creation for rebooking.
 * 
 * <H4>Integrating Guidelines</H4>
 * 
 * Extends ProcessFareForRebooking and implement only family pricer specific
 * requirements
 */
public class ProcessFamilyPricerFareForRebooking
  extends ProcessFareForRebooking {

  /**
   * Service specific to family add new family conditions
   * 
   * @param settings
   */
  @Override
  protected void enlistSpecificServices (Settings settings){
    // Configuration specific to family pricer
    addPostProcessingService(new FamilyPricerFareFamilyConditionsService());
  }

}
