/*
 * Turns a retrieve request into an input data map that carries the record locator under a
 * PNRRetrieveRQ sub map, and wraps a raw output map in a RetrieveResponseImpl. execute hands the
 * request to the inherited PassCommand execute and casts whatever it returns.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.output.RetrieveResponseImpl;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * The RetrieveCommandImpl produces a build request for
 * retrieving a PNR by its record locator
 */
public class RetrieveCommandImpl extends PassCommand implements RetrieveCommand {

  /**
   * The method to retrieve information
   */
  @Override
  public RetrieveResponse execute(RetrieveRequestInterface request, VerbHandler verbHandler)
      throws CommandException {
    Log.info(this, "execute(request, verbHandler)");
    // The cast throws ClassCastException if the inherited execute returns any response type other
    // than RetrieveResponse.
    return (RetrieveResponse) super.execute(request, verbHandler);
  }

  /**
   * The method to construct a RetrieveResponseImpl
   */
  protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
    Log.debug(this, "buildResponse(dmOut, verbHandler)");
    return new RetrieveResponseImpl(dmOut);
  }

  /**
   * The method to construct a retrieve request
   */
  public DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
    Log.debug(this, "buildRequest(request, verbHandler)");
    // Starts as null so that a null request yields a null map rather than an empty one.
    DataMap inputDM = null;

    if (request != null) {
      // A request of any other Request type fails here with ClassCastException.
      RetrieveRequestInterface retrieveRequest = (RetrieveRequestInterface) request;
      inputDM = VerbHandler.buildDataMap();
      DataMap retrievePoweredPNR = inputDM.putSubDataMap("PNRRetrieveRQ");
      String recordLocator = retrieveRequest.getRecordLocator();
      // The locator is stored without checks, so a request with locator ABC123 gives RecordLocator
      // ABC123 inside the PNRRetrieveRQ sub map.
      retrievePoweredPNR.put("RecordLocator", recordLocator);
    }
    return inputDM;
  }
}
