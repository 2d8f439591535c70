package com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

import java.util.List;

/**
 * Interface for classes performing initialization of global entities.
 */
public interface GlobalInit {

  /**
   * This method performs the initialization.
   *
   * @param fareContext                    the fareContext to access internal caches
   * @param globalEntity                    the global entity instance that will be initialized (target of the
   *                                       initGlobalEntity method)
   * @param listPartialEntity              the list of partial entity to process
   * @param internationalRtEntity          the entity that derive from the rebook process (computed from pricing) that
   *                                       will be used to process international round trip specificity Could be null if no rebook
   *                                       process.
   */
  void initGlobalEntity(FareContext fareContext, Entity globalEntity, List listPartialEntity, Entity internationalRtEntity);

}
