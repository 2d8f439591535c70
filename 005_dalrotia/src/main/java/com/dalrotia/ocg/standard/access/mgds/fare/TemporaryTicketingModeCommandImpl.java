package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The TemporaryTicketingModeCommandImpl is a temporary ticketing mode command
 * that builds no request and returns no response
 */
public class TemporaryTicketingModeCommandImpl extends PassCommand implements TemporaryTicketingModeCommand {

  /**
   * The method to set the ticketing mode; returns no response
   */
  @Override
  public TemporaryTicketingModeResponse execute(TemporaryTicketingModeRequestInterface request, VerbHandler verbHandler)
      throws CommandException {
    // Returns null without calling the parent execute, so buildRequest and buildResponse are never
    // reached through this method, and callers always get a null response.
    return null ;
  }

  /**
   * The method to construct a response; returns no response
   */
  public Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
    // Always returns null.
    return null;
  }

  /**
   * The method to construct a temporary ticketing mode request; returns no request
   */
  public DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
    // Always returns null.
    return null;
  }
}
