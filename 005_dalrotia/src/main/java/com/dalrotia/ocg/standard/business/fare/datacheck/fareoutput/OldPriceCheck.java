/*
 * Checks the OLD_PRICE field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class OldPriceCheck extends FareDataFieldCheck{
  
  public OldPriceCheck(boolean is_mandatory)
  {
    super("OLD_PRICE",is_mandatory);
  }
  
}
