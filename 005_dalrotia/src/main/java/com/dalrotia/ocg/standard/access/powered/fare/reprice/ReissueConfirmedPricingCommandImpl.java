/*
 * Runs the Reissue Confirmed Pricing call as a StandardCommand. buildRequest turns the caller's
 * request into a DataMap through ReissueConfirmedPricingQueryFiller. buildResponse wraps an output
 * DataMap in a reply object for the PoweredTicketChanger_ReissueConfirmedPricingReply verb.
 * execute hands the request to the inherited execute and narrows its result to the typed response.
 */
package com.dalrotia.ocg.standard.access.powered.fare.reprice;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.ReissueConfirmedPricingReplyImpl;
import com.dalrotia.ocg.standard.access.standard.fare.queryfiller.ReissueConfirmedPricingQueryFiller;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * Reissue Confirmed Pricing command implementation for Powered Reprice.
 * </p>
 * 
 * @see StandardCommand
 * @see ReissueConfirmedPricingCommand
 * 
 */
public class ReissueConfirmedPricingCommandImpl extends StandardCommand implements ReissueConfirmedPricingCommand {

    /**
     * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildRequest(com.dalrotia.ocg.standard.access.Request,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");
        // The cast assumes the request is a ReissueConfirmedPricingRequestInterface; any other
        // Request type throws ClassCastException here. A new filler is made on each call, so no
        // request data stays on this command.
        ReissueConfirmedPricingRequestInterface requestConfirmedPricing = (ReissueConfirmedPricingRequestInterface) request;
        ReissueConfirmedPricingQueryFiller query = new ReissueConfirmedPricingQueryFiller();
        return query.processRequest(requestConfirmedPricing);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.standard.StandardCommand#buildResponse(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
        Log.debug(this, "buildResponse(dmOut, verbHandler)");
        // The reply is built through a static factory rather than a constructor, from the reply
        // verb name and the output map.
        return ReissueConfirmedPricingReplyImpl.newReissueConfirmedPricingReplyImpl(
                "PoweredTicketChanger_ReissueConfirmedPricingReply", dmOut);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingCommand#execute(com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface,
     *      com.dalrotia.ocg.util.api.VerbHandler)
     */
    public ReissueConfirmedPricingResponse execute(ReissueConfirmedPricingRequestInterface request, VerbHandler handler) throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        // The inherited execute returns a general Response; the cast throws ClassCastException if
        // that object is not a ReissueConfirmedPricingResponse. This call logs at info level,
        // while the two build steps log at debug.
        return (ReissueConfirmedPricingResponse) super.execute(request, handler);
    }

}
