/*
 * Checks the CODE field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class FareTypeCodeCheck extends FareDataFieldCheck{
  
  public FareTypeCodeCheck(boolean is_mandatory)
  {
    super("CODE",is_mandatory);
  }
  
}
