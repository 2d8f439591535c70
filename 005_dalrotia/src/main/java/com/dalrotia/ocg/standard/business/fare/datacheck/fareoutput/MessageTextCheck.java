/*
 * Checks the TEXT field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class MessageTextCheck extends FareDataFieldCheck{
  
  public MessageTextCheck(boolean is_mandatory)
  {
    super("TEXT",is_mandatory);
  }
  
}
