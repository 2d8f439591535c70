package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command;

import java.io.Serializable;

/**
 * This command leads to an emulated processor response.
 */
public abstract class EmulatedCommand implements ProcessorCommand {
  /**
   * Any exception reaches the caller unchanged; the result must be Serializable.
   */
  public abstract Serializable execute() throws Exception;
}
