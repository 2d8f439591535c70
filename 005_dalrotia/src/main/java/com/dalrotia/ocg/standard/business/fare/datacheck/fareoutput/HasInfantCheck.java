/*
 * Checks the HAS_INFANT field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class HasInfantCheck extends FareDataFieldCheck{
  
  public HasInfantCheck(boolean is_mandatory)
  {
    super("HAS_INFANT",is_mandatory);
  }
  
}
