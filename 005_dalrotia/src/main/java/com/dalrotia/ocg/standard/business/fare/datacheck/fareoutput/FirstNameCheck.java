/*
 * Checks the FIRST_NAME field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class FirstNameCheck extends FareDataFieldCheck{
  
  public FirstNameCheck(boolean is_mandatory)
  {
    super("FIRST_NAME",is_mandatory);
  }
  
}
