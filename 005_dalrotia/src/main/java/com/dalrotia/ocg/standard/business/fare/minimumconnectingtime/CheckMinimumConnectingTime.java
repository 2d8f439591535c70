/*
 * Runs a minimum connecting time check for an itinerary described in a request DataMap and reports
 * success or failure. process builds a fare context from the site context and an optional flow
 * signature, builds an Itinerary from the same request map, then hands both to the command-level
 * check of the same name. Its status is reduced to a boolean, any fare exception is turned into an
 * error list, and the context's verb handler is released whether or not the check ran.
 */
package com.dalrotia.ocg.standard.business.fare.minimumconnectingtime;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.context.FaringContextBuilder;
import com.dalrotia.ocg.standard.business.fare.init.ItineraryFaringInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Entry point for business test
 */
public class CheckMinimumConnectingTime {

    /** Logger */
    private static final Logger s_logger = LoggerFactory
        .getLogger(CheckMinimumConnectingTime.class);

    /**
     * Entry point for business service. Runs the process.
     * 
     * @param fareRequest
     *            parameters to check MCT
     * @param siteContext
     *            site context.
     * @return the result of the MCT check.
     */
    public CheckMinimumConnectingTimeResponseImpl process(
        DataMap fareRequest,
        SiteContext siteContext) {
        if (s_logger.isInfoEnabled()) {
            s_logger.info("Check minimum connecting time.");
        }

        FlowSignature flowSignature = null;

        // The request must not be null; an absent or empty FLOW_SIGNATURE entry leaves the
        // signature null for the context builder.
        DataMap flowSignatureDM = fareRequest.getDataMap("FLOW_SIGNATURE");
        if (flowSignatureDM != null && !flowSignatureDM.isEmpty()) {
            flowSignature = new FlowSignature(flowSignatureDM);
        }

        FareContext fareContext = null;
        // Keep initialized to no itinerary
        CommandStatus status = CommandStatus.NO_ITINERARY;
        ErrorList errorList = null;
        // An exception thrown before the command returns leaves status at NO_ITINERARY, so the
        // response reports failure along with the error list.
        try {

            FaringContextBuilder faringContextBuilder = new FaringContextBuilder(
                siteContext, 0, flowSignature);
            fareContext = faringContextBuilder.createFareContext();

            // Build itinerary
            Itinerary commonItinerary = new Itinerary();
            // Build itinerary from DataMap
            InitInterface itineraryInitImpl = new ItineraryFaringInitImpl(fareRequest);
            commonItinerary.init(itineraryInitImpl, fareContext);

            // Process command:
            com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime minimumConnectingTime = com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime
                .getInstanceOf();
            status = minimumConnectingTime.process(fareContext, commonItinerary);
        } catch (FareFunctionalException ffe) {
            errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, ffe);
        } catch (FareTechnicalException fte) {
            errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, fte);
        } catch (FareBaseException fbe) {
            // Functional and technical exceptions keep their own user message; any other
            // FareBaseException is reported with the generic common error and a fixed text.
            errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.COMMON_ERROR,
                "Exception during MCT check", errorList, fbe);
        } finally {
            if (fareContext != null) {
                // Released only when the context was built; if createFareContext threw, there is
                // nothing to release.
                fareContext.releaseVerbHandler();
            }
        }

        // Any status other than SUCCESS, including NO_ITINERARY, counts as failure.
        boolean success = CommandStatus.SUCCESS.isSameStatus(status);
        if (s_logger.isInfoEnabled()) {
            s_logger.info("MCT: " + (success ? "OK" : "KO"));
        }
        CheckMinimumConnectingTimeResponseImpl response = new CheckMinimumConnectingTimeResponseImpl(
            success);

        // An error list exists only when an exception was caught; otherwise the response carries
        // none.
        if (errorList != null) {
            response.setErrorList(errorList);
        }

        return response;
    }

}
