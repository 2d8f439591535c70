/*
 * Sends a temporary ticketing mode request: execute logs the call, gets a fresh temporary
 * ticketing mode command from the context's command factory and runs it with this request and the
 * context's verb handler, returning the response.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.log.Log;

public class VirtualModeRequest extends Request implements TemporaryTicketingModeRequestInterface {

  @Override
  public Response execute(FareContext fareContext) throws CommandException {

    Log.info(this, "execute()");
    
    // Creates the command
    TemporaryTicketingModeCommand command = fareContext.getFareCommandFactory().newTemporaryTicketingModeCommand();
    return command.execute(this, fareContext.getVerbHandler());
  }

}
