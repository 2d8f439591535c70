/*
 * Checks the NAME field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class FareTypeNameCheck extends FareDataFieldCheck{
  
  public FareTypeNameCheck(boolean is_mandatory)
  {
    super("NAME",is_mandatory);
  }
  
}
