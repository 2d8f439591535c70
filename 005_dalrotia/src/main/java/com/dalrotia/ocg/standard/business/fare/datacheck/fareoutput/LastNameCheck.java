/*
 * Checks the LAST_NAME field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class LastNameCheck extends FareDataFieldCheck{
  
  public LastNameCheck(boolean is_mandatory)
  {
    super("LAST_NAME",is_mandatory);
  }
  
}
