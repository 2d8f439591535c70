package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * Rule engine used to check a BoundMilesCost input (either BoundMilesCost, or BoundMilesCostPerAdult).
 * 
 *      
 */
public class BoundMilesCostCheck extends DataMapCheck
{
  /**
   * Constructor.
   * @param iErrorInvalidAmount
   *        the error number to use in case the amount is invalid. 
   * @param strInvalidAmountErrorType
   *        the error type.
   */
  public BoundMilesCostCheck(int iErrorInvalidAmount, String strInvalidAmountErrorType)
  {
    // Both miles-cost fields share the caller's error number and type, so a failure on either
    // reports the same error.
    addCheck(new MilesCostCheck("BOUND_MILES_COST", true, iErrorInvalidAmount, strInvalidAmountErrorType));
    addCheck(new MilesCostCheck("BOUND_MILES_COST_PER_ADULT", false, iErrorInvalidAmount, strInvalidAmountErrorType));
  }
}
