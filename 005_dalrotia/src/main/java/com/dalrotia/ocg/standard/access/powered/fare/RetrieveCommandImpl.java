/*
 * Builds the PoweredPNR_Retrieve input map from a retrieve request and wraps the reply map in a
 * RetrieveResponseImpl. It does this by overriding the request and response hooks of
 * PoweredCommand. execute hands the work to the inherited execute and narrows the result to
 * RetrieveResponse.
 */
package com.dalrotia.ocg.standard.access.powered.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 *
 * Default implementation of RetrieveCommand (PoweredPNR_Retrieve)
 **/
public class RetrieveCommandImpl extends PoweredCommand implements
        RetrieveCommand {

    /**
     * construct a command
     **/
    public RetrieveCommandImpl() {
        // nothing
    }

    /**
     * Returns null when request is null. Otherwise request must be a RetrieveRequestInterface, or
     * the cast throws ClassCastException. The map is nested as PoweredPNR_Retrieve, then
     * retrievalFacts, then retrieve.
     */
    @Override protected DataMap buildRequest(Request request, VerbHandler verbHandler)
            throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");
        DataMap inputDM = null;
        if (request != null) {
            RetrieveRequestInterface retrieveRequest = (RetrieveRequestInterface) request;

            inputDM = VerbHandler.buildDataMap();

            DataMap retrievePoweredPNR = inputDM.putSubDataMap("PoweredPNR_Retrieve");

            DataMap retrievalFacts = retrievePoweredPNR.putSubDataMap("retrievalFacts");

            DataMap retrieve = retrievalFacts.putSubDataMap("retrieve");

            String recordLocator = retrieveRequest.getRecordLocator();
            // With no locator the retrieve type is "1". With a locator it is "2", and the locator
            // goes under reservationOrProfileIdentifier/reservation. For example, locator ABC123
            // gives type 2 and controlNumber ABC123.
            if (recordLocator == null) {
                retrieve.put("type", "1");
            } else {
                retrieve.put("type", "2");
                DataMap reservationIdentifier = retrievalFacts.putSubDataMap("reservationOrProfileIdentifier");
                DataMap reservation = reservationIdentifier.putSubDataMap("reservation");
                reservation.put("controlNumber", recordLocator);
            }
            // The service option is optional and, when present, is written into the same retrieve
            // map as the type.
            String partialRetrieveOption = retrieveRequest.getRetrieveService();
            if (partialRetrieveOption != null) {
                retrieve.put("service", partialRetrieveOption);
            }
        }

        return inputDM;
    }

    @Override protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler)
            throws FunctionalException {
        Log.debug(this, "buildResponse(dmOut, verbHandler)");

        // The output map is wrapped as it is and nothing is parsed here; each getter of the
        // response reads the map when it is called.
        return new RetrieveResponseImpl(dmOut);
    }

    @Override public RetrieveResponse execute(RetrieveRequestInterface request, VerbHandler verbHandler)
            throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        // The cast holds because buildResponse returns a RetrieveResponseImpl, which implements
        // RetrieveResponse.
        return (RetrieveResponse) super.execute(request, verbHandler);
    }

}
