/*
 * Runs the reprice-at-lowest-fare call directly on AbstractCommand, where the other two reprice
 * commands extend StandardCommand and PoweredCommand. buildRequest converts the request into a
 * DataMap with RepriceWithLowestFareQueryFiller. buildResponse wraps an output DataMap in a
 * RepriceItineraryResponseImpl under the PoweredTicketChanger_RePricePNRWithLowestFareReply verb
 * name. execute narrows the inherited result to RepriceItineraryResponse.
 */
package com.dalrotia.ocg.standard.access.powered.fare.reprice;

import com.dalrotia.ocg.standard.access.AbstractCommand;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.RepriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.standard.fare.queryfiller.RepriceWithLowestFareQueryFiller;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * Reprice With Lowest Fare command implementation for Powered Reprice.
 * </p>
 * 
 * @see RepriceWithLowestFareCommand
 * @see RepriceWithLowestFareRequestInterface
 * 
 */
public class RepriceWithLowestFareCommandImpl extends AbstractCommand implements RepriceWithLowestFareCommand {
    /**
     * @see com.dalrotia.ocg.standard.access.AbstractCommand#buildRequest(com.dalrotia.ocg.standard.access.Request,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");
        // Passing any Request other than a RepriceWithLowestFareRequestInterface throws
        // ClassCastException at this cast. A fresh filler on each call keeps the command free of
        // request state.
        RepriceWithLowestFareRequestInterface repriceLowestFareRequest = (RepriceWithLowestFareRequestInterface) request;
        RepriceWithLowestFareQueryFiller query = new RepriceWithLowestFareQueryFiller();
        return query.processRequest(repriceLowestFareRequest);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.AbstractCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
        // Construct the response from the map the data.
        Log.debug(this, "buildResponse(dmOut, verbHandler)");
        // This is the same response class as the booking-class reprice uses; the verb name passed
        // with the output map is the only difference in how the two build it.
        return new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply", dmOut);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareCommand#execute(com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public RepriceItineraryResponse execute(RepriceWithLowestFareRequestInterface request, VerbHandler verbHandler) throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        // The inherited execute returns a general Response; this cast throws ClassCastException if
        // that object is not a RepriceItineraryResponse.
        return (RepriceItineraryResponse) super.execute(request, verbHandler);
    }

}
