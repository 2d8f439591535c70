/*
 * Abstract entry point: a command processes a request through a VerbHandler and returns a
 * Response.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import com.dalrotia.ocg.util.api.VerbHandler;

public abstract class Command {

  public abstract Response process(VerbHandler verbHandler,
                                   RequestInterface request);
  
}
