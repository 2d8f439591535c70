package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Command;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * DisplayMCT Command, input of routing info about outbound and inbound flights.<br>
 * 
 */
public interface DisplayMinimumConnectingTimeCommand extends Command {

  /**
   * Method to actually execute the command.
   * 
   * @param request
   *          The request parameters.
   * @param verbHandler
   *          The verb handler.
   * @return The response of the execution.
   * @throws CommandException
   *           If the command fails.
   */
  public DisplayMinimumConnectingTimeResponse execute(DisplayMinimumConnectingTimeRequestInterface request,
      VerbHandler verbHandler) throws CommandException;

}
