package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

/**
 * DisplayMCT Command, Response.
 * 
 */

public interface DisplayMinimumConnectingTimeResponse extends Response {

  /** problem parsing given received Cryptic Response */
  public static final int BAD_RESPONSE_FORMAT = 0;

  /** information contained by given received Cryptic Response is not understood by the parser */
  public static final int UNEXPECTED_ANSWER = 1;

  /** Constant representing the error message in case the cryptic response received can not be parsed. */
  public static final String BAD_RESPONSE_MESSAGE = "Unexpected MCT cryptic response.";

  /** Constant representing the error message in case the received response is not recognised. */
  public static final String UNEXPECTED_ANSWER_MESSAGE = "Invalid MCT value retrieved.";

  /**
   * Accessor method for minimal connecting time.
   * 
   * @return The minimum connecting time.
   */
  public long getMinimumConnectingTime();

}
