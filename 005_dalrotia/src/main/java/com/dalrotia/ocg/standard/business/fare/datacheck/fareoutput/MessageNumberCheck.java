/*
 * Checks the NUMBER field; the caller decides whether it is mandatory.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class MessageNumberCheck extends FareDataFieldCheck{
  
  public MessageNumberCheck(boolean is_mandatory)
  {
    super("NUMBER",is_mandatory);
  }
  
}
