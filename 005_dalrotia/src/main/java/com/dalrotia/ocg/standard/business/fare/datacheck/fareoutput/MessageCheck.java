/*
 * Validates one message map, requiring TYPE, NUMBER and TEXT, registered in that order.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

public class MessageCheck extends FareDataMapCheck{
  
  public MessageCheck()
  {
    super();
    addCheck(new MessageTypeCheck(true));
    addCheck(new MessageNumberCheck(true));
    addCheck(new MessageTextCheck(true));
  }
}
