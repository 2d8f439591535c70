package com.dalrotia.ocg.standard.business.farecommon.command;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Command Interface used to implement the Command Design pattern. Each Command must implement this interface
 */
public interface CommandInterface {
  /**
   * This method performs the command attached to this object
   * 
   * @param pContext The FareContext
   * @param pEntity The Entity used to perform the command
   * @return A CommandStatus
   * @throws FareBaseException if an exception occurred during the process
   */
  public CommandStatus process(FareContext pContext, Entity pEntity) throws FareBaseException;
}
