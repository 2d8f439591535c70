/*
 * Inputs for creating a frequent flyer entry: airline, card number, an int service code and a
 * description.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface CreateFreqFlyerRequestInterface  extends Request{

  /**
   * Named values 0, 1 and 2 of the int type that getServiceCode returns.
   */
  public static final int EARN_MILES = 0;
  public static final int EARN_MILES_ABONNE = 1;
  public static final int REDEEM_MILES = 2;

  public String getAirline();

  public String getCardNumber();

  public int getServiceCode();

  public String getDescription();
}
