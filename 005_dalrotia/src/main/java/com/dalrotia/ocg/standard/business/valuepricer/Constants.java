package com.dalrotia.ocg.standard.business.valuepricer;

/**
 * Constants holders for
 * <code>valuepricer</code>.
 */
public interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants
{

  // length for text for location codes
  /** Value Pricer Location code length. */
  int LOCATION_CODE_LENGTH = 3;

 
  /** Value Pricer family fare element. */
  String VP_FAMILY_FARE = "FAMILY_FARE";

}
