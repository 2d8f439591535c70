/*
 * Runs the reprice-with-booking-class call as a PoweredCommand, whereas the reissue command
 * extends StandardCommand. buildRequest converts the caller's request into a DataMap with
 * RepriceWithBookingClassQueryFiller. buildResponse wraps an output DataMap in a
 * RepriceItineraryResponseImpl named for the PoweredTicketChanger_RePricePNRWithBookingClassReply
 * verb. execute narrows the inherited execute result to RepriceItineraryResponse.
 */
package com.dalrotia.ocg.standard.access.powered.fare.reprice;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.RepriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.standard.fare.queryfiller.RepriceWithBookingClassQueryFiller;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * Reprice With Booking Classes command implementation for Powered Reprice.
 * </p>
 * 
 * @see PoweredCommand
 * @see RepriceWithBookingClassCommand
 * 
 */
public class RepriceWithBookingClassCommandImpl extends PoweredCommand implements RepriceWithBookingClassCommand {

    /**
     * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#buildRequest(com.dalrotia.ocg.standard.access.Request,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");
        // Any Request that is not a RepriceWithBookingClassRequestInterface fails this cast with
        // ClassCastException. The filler is created on each call, so the command holds no request
        // state.
        RepriceWithBookingClassRequestInterface requestBookingClass = (RepriceWithBookingClassRequestInterface) request;
        RepriceWithBookingClassQueryFiller query = new RepriceWithBookingClassQueryFiller();
        return query.processRequest(requestBookingClass);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.PoweredCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
        // Construct the response from the map the data.
        Log.debug(this, "buildResponse(dmOut, verbHandler)");
        // The lowest-fare reprice command builds the same response class in the same way; the two
        // differ only in the reply verb name passed here.
        return new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithBookingClassReply", dmOut);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassCommand#execute(com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public RepriceItineraryResponse execute(RepriceWithBookingClassRequestInterface request, VerbHandler verbHandler) throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        // The cast throws ClassCastException if the inherited execute returns anything other than
        // a RepriceItineraryResponse.
        return (RepriceItineraryResponse) super.execute(request, verbHandler);
    }

}
