/*
 * Checks the TYPE field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class MessageTypeCheck extends FareDataFieldCheck{
  
  public MessageTypeCheck(boolean is_mandatory)
  {
    super("TYPE",is_mandatory);
  }
  
}
