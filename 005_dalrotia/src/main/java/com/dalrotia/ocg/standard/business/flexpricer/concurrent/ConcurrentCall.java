package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareDynamicFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FictitiousRecommendationException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.EntityFiller;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsg;
import com.dalrotia.ocg.standard.business.flexpricer.common.ResponseMsgHandler;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FareShopperFiller;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object used to encapsulate multiple FP concurrent queries. The concurrent
 * framework is used. The framework handles the
 * load-balancing, the queuing and the error management. A single query
 * is executed directly, several queries go through the framework.
 */
public class ConcurrentCall {

    /***************************************************************************
     * CONSTANTS
     **************************************************************************/

    /**
     * The class name of the FlexPricer receiver
     * (implementer of Receiver interface).
     */
    private static final String FLEX_PRICER_RECEIVER =
        "com.dalrotia.ocg.standard.business.flexpricer.concurrent.FPReceiver";
    /**
     * Flag for updating the response structure directly in each receiver.
     * Not used.
     */
    private static final boolean EARLY_RESPONSE_UPDATE = true;

    /***************************************************************************
     * MEMBER VARIABLES
     ***************************************************************************/

    /**
     * The list of concurrent requests.
     */
    private List m_requests = null;

    /**
     * The responses wrapping each query response.
     */
    private List m_responses = null;

    /**
     * The entity filler used to fill in the queries when the responses come.
     */
    private EntityFiller m_entityFiller = null;
    /**
     * FlexPricer context.
     */
    private FlexPricerContext m_fpContext = null;
    /**
     * The message handler for functional messages to build fareshopper messages from.
     */
    private ResponseMsgHandler m_msgHandler = null;
    /**
     * The panels that have been recovered from the low level cache.
     * The key of the map is the old panel, the value is the panel
     * recovered from cache and that should replace the old one.
     */
    private Map m_panelsRecoveredFromLowLevelCache = null;

    /***************************************************************************
     * CONSTRUCTOR
     ***************************************************************************/

    /***
     * Creates the shell of a new ConcurrentCall.
     * @param ctx flex pricer context
     */
    public ConcurrentCall(FlexPricerContext ctx) {
        // Requests are appended by addQuery. The single-query path reads index 0; otherwise the
        // whole list goes to the sender.
        m_requests = new LinkedList();
        m_fpContext = ctx;
        m_panelsRecoveredFromLowLevelCache = new HashMap(2);
    }

    /***************************************************************************
     * SETTING / GETTING RESULTS
     ***************************************************************************/

    /**
     * Sets the message handler to collect messages.
     * The collected messages will be used to build the fareshopper error handler.
     * @param responseMsgHandler The response handler.
     */
    private void setMsgHandler(ResponseMsgHandler responseMsgHandler) {
        m_msgHandler = responseMsgHandler;
    }

    /***************************************************************************
     * BUILDING & EXECUTING QUERIES
     ***************************************************************************/

    /**
     * Adds a query to the list of queries to be executed.
     * @param request A common fare-driven request
     */
    public void addQuery(CommonFareDrivenRequest request) {
        // The destination names the FPReceiver class for the framework. The single-query path
        // creates FPReceiver directly and does not use it.
        m_requests.add(
            new FPConcurrentRequest(
                FLEX_PRICER_RECEIVER,
                request));
    }

    /**
     * Adds a panel that has been recovered from the low level cache.
     * We need to keep the match between old and new panel to replace the
     * panels by the new ones in the fareshopper.
     * @param oldPanel The old panel of the fareshopper.
     * @param newPanel The new panel which has been cloned from the cache.
     */
    public void addPanelRecoveredFromTheCache(Panel oldPanel, Panel newPanel) {
        // A second recovery for the same old panel overwrites the first. Replacement later matches
        // the fare shopper's panels by identity against this key.
        m_panelsRecoveredFromLowLevelCache.put(oldPanel, newPanel);
    }

    /**
     * Sends the queries to the framework and waits for an answer.
     * Only used internally. Public API is in executeQueriesAndProcessResponses().
     * @param entityFiller the entity filler
     * @param responseMsgHandler response message handler
     * @throws ConcurrentCallException if concurrent call exception itself
     */
    private void executeQueries(
        EntityFiller entityFiller,
        ResponseMsgHandler responseMsgHandler)
        throws ConcurrentCallException {

        // The handler is stored before the filler check, so it is already set when that check
        // throws.
        setMsgHandler(responseMsgHandler);
        m_entityFiller = entityFiller;

        if (m_entityFiller == null) {
            throw new ConcurrentCallException(
                FlexPricerMessages.CONCURRENT_NO_FILLER,
                "Execution requires an EntityFiller");
        }

        int size = m_requests.size();
        // A single query runs synchronously in this thread, without the JMS sender. On that path
        // m_responses stays unset.
        if (size == 1) {
            executeOnce();
        } else {
            //else it is the responsibility of the calling method to ensure that 
            //this method is not called if the list is empty

            Sender sender = null;
            try {
                // The framework hands each response to this processor, which fills the entity and
                // records errors in the same message handler used here.
                ConcurrentProcessResponse responseProcess =
                    new ConcurrentProcessResponse(
                        m_fpContext,
                        m_entityFiller,
                        m_msgHandler);
                sender = Factory.getSenderInstance("JMS");
                sender.open();
                m_responses = sender.execute(m_requests, responseProcess);

                Log.info(this, "got responses " + m_responses );

            } catch (MaximumLoadException mle) {
                // Each framework failure maps to its own message id, and the original exception is
                // kept as the cause.
                throw new ConcurrentCallException(
                    FlexPricerMessages.CONCURRENT_LOAD_OVERFLOW,
                    "maximum load reached",
                    mle);
            } catch (FatalException fe) {
                throw new ConcurrentCallException(
                    FlexPricerMessages.CONCURRENT_FATAL,
                    "concurrent fatal exception",
                    fe);
            } catch (TimeOutException toe) {
                throw new ConcurrentCallException(
                    FlexPricerMessages.CONCURRENT_TIME_OUT,
                    "concurrent time out",
                    toe);
            } finally {
                // Closed on every exit, including the rethrown failures. Null only if
                // getSenderInstance itself threw.
                if (sender != null) {
                    sender.close();
                }
            }
        }
    }

    /**
     * Executes the single query directly, without the framework, to
     * improve the response time when there is only one query.
     */
    private void executeOnce() {
        // Only reached when exactly one request is queued.
        FPConcurrentRequest request =
            (FPConcurrentRequest) m_requests.get(0);

        Receiver receiver = null;
            // Called in this thread without preProcess or postProcess. Failures come back inside
            // the response as an error id, since FPReceiver.process catches every Exception.
            receiver = new FPReceiver();
            // true means the entity is filled unless the response carries an error id.
            processResponse(
                (FPConcurrentResponse) receiver.process(request),
                true);
    }

    /**
     * Placeholder for processing all the responses.
     */
    private void processResponses() {
    	//nothing
    }

    /**
     * Processes an individual response. Errors are reported to the message
     * handler; otherwise, if the success flag is set, the entity is filled in
     * from the response.
     * @param response The response to be processed.
     * @param isSuccess True if the flight queries are successful.
     * @return False if the response carries an error, otherwise isSuccess.
     */
    private boolean processResponse(
        FPConcurrentResponse response,
        boolean isSuccess) {
        // An error id means the query failed in FPReceiver, and the response part is then not
        // read.
        Integer errorId = response.getErrorId();
        if (null != errorId) {
            FunctionalException fe = response.getFunctionalException();
            m_msgHandler.add(errorId, fe, response);
            isSuccess = false;
        } else {
            if (isSuccess) {
                CommonFareDrivenRequest request = null;
                request =
                    (CommonFareDrivenRequest) ((FPConcurrentRequest) response
                        .getRequest())
                        .getRequest();

                try {
                    FareDrivenResponse flexPricerResponse = null;
                    flexPricerResponse =
                        (FareDrivenResponse) response.getResponse();

                    m_entityFiller.updateFromResponse(
                        m_fpContext,
                        request,
                        flexPricerResponse);
                    // This check runs only on the single-query path, since processResponse is
                    // called only from executeOnce.
                    checkNoEmptyPanel(m_msgHandler);
                } catch (FictitiousRecommendationException e) {
                    // Reported under its own id without an error log entry.
                    m_msgHandler.add(e.getErrorId(), null, response);
                } catch (FareBaseException e) {
                    Log.error(m_entityFiller,"exception",e);
                    m_msgHandler.add(e.getErrorId(), null, response);
                } catch (Exception e) {
                    Log.error(m_entityFiller,"exception",e);
                    m_msgHandler.add(
                        FlexPricerMessages.FILLER_UNKNOWN_ERROR,
                        null,
                        response);
                }
            }
        }
        // Only an error id turns the result false. Filler exceptions are reported but leave
        // isSuccess as passed in.
        return isSuccess;
    }

    /***************************************************************************
     * COMBINING QUERY BUILDING / EXECUTION & PROCESSING RESPONSES
     ***************************************************************************/

    /**
     * Executes the complete call and handles the responses.
     * @param entityFiller The entity filler
     * @param responseMsgHandler response message handler
     * @param fareShopperEntity fareshopper
     * @return The response message handler. Can be null if there is no query
     * in the list and only panels coming from the cache.
     * @throws ConcurrentCallException if concurrent call
     * @throws FareBaseException if fare related exception
     */
    public ResponseMsgHandler executeQueriesAndProcessResponses(
        EntityFiller entityFiller,
        ResponseMsgHandler responseMsgHandler,
        FareShopper fareShopperEntity)
        throws ConcurrentCallException, FareBaseException {
        // With no query, the call succeeds only if cached panels exist. Execution and the filler
        // are then skipped, and the handler returned is whatever m_msgHandler already held: null
        // on a fresh instance.
        if (getNumberOfRequests() == 0) {
            if (m_panelsRecoveredFromLowLevelCache.size() == 0) {
                throw new ConcurrentCallException(
                    FlexPricerMessages.CONCURRENT_NO_QUERY,
                    "no query to be executed");
            }
        } else {
            executeQueries(entityFiller, responseMsgHandler);
            processResponses();

            // Only a FareShopperFiller is asked to update the fare shopper; other fillers are not.
            if (entityFiller instanceof FareShopperFiller) {
                FareShopperFiller fsFiller = (FareShopperFiller) entityFiller;
                fsFiller.updateFareShopper(fareShopperEntity);
            }
            // Runs after the fare shopper update, so trace ids are read from the filled panels.
            // Runs before the cached panels are swapped in, so those get no trace message.
            handleEntityTraceIds(fareShopperEntity);
        }
        // Replacement comes before validation, so panels from the cache count when checking for
        // recommendations.
        updateResponseWithCachedPanels(fareShopperEntity);
        validateResponses(fareShopperEntity);

        return m_msgHandler;
    }

    /**
     * Replaces and updates panels that have been recovered from the low 
     * level cache. This method has no effect if no panel 
     * has been recovered.
     * @param fareShopperEntity The fare shopper to set the panels on.
     */
    private void updateResponseWithCachedPanels(FareShopper fareShopperEntity) {
        Set keys = m_panelsRecoveredFromLowLevelCache.keySet();
        Iterator key = keys.iterator();
        while (key.hasNext()) {
            Panel oldPanel = (Panel) key.next();

            Panel newPanel = (Panel) m_panelsRecoveredFromLowLevelCache.get(oldPanel);
            // mark the panel as coming from the low level cache
            newPanel.setPanelOrigin(2);
            
            // The result is ignored, so a key not found in the fare shopper is dropped without
            // notice.
            replacePanelFromCacheToEntity(fareShopperEntity, oldPanel, newPanel);
        }
        // Cleared so a later call on this instance does not replace or re-mark the same panels.
        m_panelsRecoveredFromLowLevelCache.clear();
    }

    /**
     * Replaces a panel loaded from low level cache in the fare shopper.
     * Copy some usefuls attributes from the old panel to the replaced panel.
     * @param fareShopperEntity The fare shopper layer to set the panels on.
     * @param oldPanel The old panel (i.e. empty).
     * @param newPanel The new panel to replace it with.
     * @return True if the old panel was found and replaced.
     */
    private boolean replacePanelFromCacheToEntity(FareShopper fareShopperEntity,
        Panel oldPanel, Panel newPanel) {

        boolean found = false;
        for (int i = 0; i < fareShopperEntity.getNumberOfPanels(); i++) {

            Panel currentPanel = fareShopperEntity.getPanelAt(i);
            // Identity comparison: only the exact instance registered as old panel matches. The
            // loop continues after a match, so every slot holding that instance is replaced.
            if (currentPanel == oldPanel) {
                
                if (Log.getLogLevel() <= 20000) {
                	Log.info(this, "Replacing panel at index " + i
                            + " with a panel from the cache");
                }
                // The cached clone takes calendar membership and bound id from the panel it
                // replaces, so it fits the slot it fills.
                newPanel.setWithinCalendar(oldPanel.isWithinCalendar());
                newPanel.setBoundId(oldPanel.getBoundId());

                fareShopperEntity.setPanelAt(i, newPanel);
                found = true;
                
            }
        }
        Log.info(this, "end replace oldPanel, newPanel");
        return found;
    }

    /**
     * If traces are on, adds messages telling whether each panel has a trace ID,
     * or not.
     * @param entity FP entity
     * @throws FareBaseException if there is a failure to read the DB parameter
     */
    private void handleEntityTraceIds(FareShopper entity) throws FareBaseException {
        // Read on every call. A failing parameter read propagates as FareBaseException.
        boolean tracesOn =
            FareDatabaseHandler.getBooleanParameter(
                m_fpContext.getSiteContext(),
                "SITE_FP_TRACES_ON");

        if (tracesOn) {
            for (int i = 0; i < entity.getNumberOfPanels(); i++) {

                Panel panel = entity.getPanelAt(i);
                // Null panels and panels without day proposals get no trace message.
                if (panel != null && panel.hasDayProposal()) {
                    ResponseMsg msg = null;

                    String traceId = panel.getTraceId();
                    if (traceId != null) {
                    	int boundId = panel.getBoundId();
                        // For bound 2 and trace id T the text is "%s(BOUND# 2) T". The leading %s
                        // is kept as a placeholder.
                        msg =
                            new ResponseMsg(
                                CommonMessages.WARNING_FQ_TRACEID,
                                "%s(BOUND# " + boundId + ") " + traceId);
                    } else {
                        // no trace ID for this panel
                        msg =
                            new ResponseMsg(
                                FlexPricerMessages.WARNING_NO_FQ_TRACEID,
                                null);
                    }

                    if (msg != null) {
                        m_msgHandler.add(msg);
                    }
                }
            }
        }
    }

    /**
     * Does the one-shot complex callback responses validations.
     * @param fareShopperEntity The entity that was filled in.
     * @throws FareFunctionalException @see checkRecommendationsAndReportErrors
     *             Used to control if the international calendar scheme is
     *             handled properly.
     */
    protected void validateResponses(FareShopper fareShopperEntity)
        throws FareFunctionalException {

        String itineraryTripType = fareShopperEntity.getTripType();
        // Only the first panel's pricing type decides. Trip type M with pricing type C selects the
        // complex one-shot checks.
        Panel aPanel = fareShopperEntity.getPanelAt(0);

        if ("M".equals(itineraryTripType)
            && aPanel != null
            && aPanel.getSearchInfo().getPricingType().equals("C")) {
            validateComplexOneShotResponses(fareShopperEntity);
        }
    }

    /**
     * Does the specific validation for complex one-shot responses.
     * @param fareShopperEntity The entity that was filled in.
     * @throws FareFunctionalException @see checkRecommendationsAndReportErrors
     *             Used to control if the international calendar scheme is
     *             handled properly.
     */
    protected void validateComplexOneShotResponses(FareShopper fareShopperEntity)
        throws FareFunctionalException {

        // some specific checks for complex one-shots
        Search search = fareShopperEntity.getPanelAt(0).getSearchInfo();
        // check that calendar pages terminated properly
        if (search.isGroupCalendarPanels()) {
            // Calendar grouping checks pages of type 2, upsell grouping pages of type 1. If both
            // flags are set the calendar check runs first, and its exception prevents the upsell
            // check.
            checkRecommendationsAndReportErrors(
                fareShopperEntity,
                2);
        }

        if (search.isGroupUpsellPanels()) {
            checkRecommendationsAndReportErrors(
                fareShopperEntity,
                1);
        }
    }

    /**
     * Check if the international calendar scheme has been handled properly.
     * Make up a list of panels without recommendation and extract the
     * corresponding origins and destinations to prepare for message
     * generation. If the page is of the expected type and some panel
     * has no recommendation then throw an exception.
     * @param fareShopperEntity The fare shopper.
     * @param ifPageType The page type the check applies to.
     * @throws FareDynamicFunctionalException if some panel of the page
     * has no recommendation
     */
    private void checkRecommendationsAndReportErrors(
    		FareShopper fareShopperEntity, int ifPageType)
                throws FareDynamicFunctionalException {
        // An empty fare shopper never throws.
        if (fareShopperEntity.getNumberOfPanels() > 0) {
            // The page counts as type 2 as soon as any panel has type 2, otherwise as 1. No other
            // value results.
            int pageType = 1; //by default
            List listOfDestWithoutReco = new ArrayList();
            for (FareShopper.PanelIterator panels = fareShopperEntity.iterator(); panels
                .hasNext();) {
                Panel panel = panels.next();

                int numOfReco = 0;
                // Recommendations are summed over all day proposals, so a panel without day
                // proposals counts as zero.
                for (int day = 0; day < panel.getNumberOfDayProposals(); day++) {
                    DayProposal dayProposal = panel.getDayProposalAt(day);
                    numOfReco += dayProposal.getNumberOfRecommendations();
                }
                if (panel.getType() == 2) {
                    pageType = 2;
                }
                if (numOfReco == 0) {
                    // Each destination of a panel without recommendation adds two entries,
                    // from-city then to-city, so the list length is always even. A panel with 2
                    // destinations adds 4 entries.
                    for (int destIdx = 0;
                        destIdx < panel.getSearchInfo().getNbDestination();
                        destIdx++) {
                        listOfDestWithoutReco.add( //"%s" prefix lets the dynamic exception translate the code
                            "%s"
                                + panel
                                    .getSearchInfo().getDestinationAt(destIdx).getFrom()
                                    .getCity());
                        listOfDestWithoutReco.add(
                            "%s"
                                + panel.getSearchInfo().getDestinationAt(destIdx).getTo().getCity());
                    }
                }
            }
            // check if we are on good kind of pages
            if (pageType == ifPageType) {
                List listOriginAndDestination = new ArrayList();
                // Steps by two to rebuild origin/destination couples; 4 entries give 2 couples.
                for (int destIdx = 0;
                    destIdx < listOfDestWithoutReco.size();
                    destIdx += 2) {
                    ArrayList coupleOriginDestination = new ArrayList();
                    coupleOriginDestination.add(listOfDestWithoutReco.get(destIdx));
                    coupleOriginDestination.add(listOfDestWithoutReco.get(destIdx + 1));
                    listOriginAndDestination.add(coupleOriginDestination);
                }
                // Throws only when the page type matches and at least one panel with at least one
                // destination had no recommendation.
                if (!listOriginAndDestination.isEmpty()) {
                    throw new FareDynamicFunctionalException(
                        FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_NO_RECOMENDATIONS,
                        "Process FlexPricer : validate responses : no recommendations",
                        listOriginAndDestination,
                        new EventLogItem(
                            10,
                            "AVAILABILITY CHECK"));
                }
            }
        }
    }

    /**
     * Adds a message for each non-empty panel without any day proposal.
     * @param responseMsgHandler The message handler holding the queries.
     */
    private void checkNoEmptyPanel(
        ResponseMsgHandler responseMsgHandler) {
            if ( Log.isInfoEnabled( this ) ) {
                Log.info( this, "checkNoEmptyPanel(ResponseMsgHandler responseMsgHandler)" );
            }
            // Scans every panel in the handler's queries, not only those of the response just
            // filled.
            Queries queries = responseMsgHandler.getQueries();

            for ( Queries.PanelIterator panelIter =
                queries.panelIterator(); panelIter.hasNext(); ) {
                Panel panel = panelIter.next();
                // Empty panels are excluded. A non-empty panel with zero day proposals gets
                // NO_RECO_FOUND_API.
                if ( !panel.isEmpty() && panel.getNumberOfDayProposals() < 1 ) {
                    responseMsgHandler.add(
                        new ResponseMsg(
                            FlexPricerMessages.NO_RECO_FOUND_API, 
                            null, 
                            panel ) );
                }
            }
        }    

    /***************************************************************************
     * OUTPUT
     ***************************************************************************/

    /**
     * @return The number of requests in the list of queries.
     */
    public int getNumberOfRequests() {
        return m_requests.size();
    }


}
