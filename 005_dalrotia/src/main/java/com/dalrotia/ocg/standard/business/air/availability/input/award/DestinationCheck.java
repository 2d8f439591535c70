package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Rule engine used to check a destination input.
 * 
 *      
 */
public class DestinationCheck extends DataMapCheck
{

  /**
   * Default Constructor.
   */
  public DestinationCheck()
  {
    // Each leg's bounds are checked around its own B_DATE, and adjustments land in MIN_BOUND and
    // MAX_BOUND.
    addCheck(new BoundsCheck("MIN_BOUND", "MAX_BOUND", "B_DATE"));
  }
}
