/*
 * Extends multi-availability processing so move-down work can be deferred and answered by later
 * polling calls. buildRequest fills the inherited request list from either an availability
 * DataList or a polling input. createSenderAdapter picks a matching sender, both using the static
 * checks on SendRequestWithDeferredMoveDowns. processAvailabilityPolling runs one polling round
 * and, when the sender throws ResponseNotReadyException, turns the responses it carries into the
 * output map.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.SendRequestWithDeferredMoveDowns;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.asyncprocess.ResponseNotReadyException;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessBusinessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessBusinessResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.SendParallelRequest;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class ProcessAvailabilitiesAndDeferredMoveDowns
        extends ProcessMultipleAvailabilities {

    private static Logger s_logger = LoggerFactory
                                           .getLogger(ProcessAvailabilitiesAndDeferredMoveDowns.class);

    /**
     * buildRequest runs first because createSenderAdapter sizes the polling sender from
     * getRequests().size(). A CommandException is only logged at warn level, and the map is
     * returned as it stands.
     */
    public DataMap processAvailabilityPolling(
            AvailabilityPollingInput request, SiteContext siteContext) {
        buildRequest(request);

        DataMap resultDataMap = new DataMap();
        ErrorList errorList = new ErrorList();

        final SendParallelRequest senderAdaptor = createSenderAdapter(request,
                siteContext);
        try {
            senderAdaptor.process(resultDataMap, siteContext, errorList);
        } catch (ResponseNotReadyException e) {
            List responses = e.getResponses();
            // Element i is cast to DeferredProcessBusinessAvailability and kept at position i. A
            // null or empty list leaves resultDataMap as the sender had filled it.
            if (responses != null && !responses.isEmpty()) {
                int numResponses = responses.size();
                DeferredProcessBusinessResponse response = new DeferredProcessBusinessResponse(
                        numResponses);
                for (int i = 0; i < numResponses; i++) {
                    response.setBusinessAvailability(i,
                            (DeferredProcessBusinessAvailability) responses
                                    .get(i));
                }
                resultDataMap = response.genereOutput(siteContext);
            }
        } catch (CommandException e) {
            if (s_logger.isWarnEnabled()) {
                s_logger
                        .warn(
                                "processAvailabilityPolling(...) : exception caught : ",
                                e);
            }
        }
        return resultDataMap;
    }

    /**
     * Availability input goes to the DataList overload. Polling input replaces the request list in
     * iterator order, and any other input leaves the list untouched.
     */
    public void buildRequest(Serializable requestCollection) {
        if (SendRequestWithDeferredMoveDowns
                .isAvailabilityRequest(requestCollection)) {
            this.buildRequest((DataList) requestCollection);
        } else if (SendRequestWithDeferredMoveDowns
                .isPollingRequest(requestCollection)) {
            // Clearing first keeps requests from an earlier call from piling up in the list.
            this.getRequests().clear();

            Iterator requests = ((AvailabilityPollingInput) requestCollection)
                    .getRequestsIterator();
            while (requests.hasNext()) {
                this.getRequests().add(requests.next());
            }
        }
    }

    /**
     * Availability requests get a deferred sender passed through
     * selectParallelOrSequentialSenderAdaptor with the current request list. Polling requests get
     * a deferred sender directly, and any other input gets null.
     */
    @Override
    protected SendParallelRequest createSenderAdapter(Object request,
            SiteContext ctx) {
        SendParallelRequest senderAdapter = null;

        if (SendRequestWithDeferredMoveDowns.isAvailabilityRequest(request)) {
            senderAdapter = this
                    .selectParallelOrSequentialSenderAdaptor(
                            new SendRequestWithDeferredMoveDowns(this,
                                    (Serializable) request),
                            this.getRequests(), ctx);
        } else if (SendRequestWithDeferredMoveDowns.isPollingRequest(request)) {
            // The count reflects the list only after buildRequest has run on this same polling
            // input.
            senderAdapter = new SendRequestWithDeferredMoveDowns(this,
                    (Serializable) request, this.getRequests().size());
        }
        return senderAdapter;
    }
}
