/*
 * Runs the rebooking fare flow from a request DataMap. It sets up the flow signature, the fare
 * context and a FareFactory, then builds the trip list and registers post-pricing services. It
 * then retrieves the PNR, deletes air elements, checks the sold cabin, sells the requested
 * itinerary, prices it with RebookPricing and applies the registered services. An ignore
 * (rollback) command runs after these steps whether they succeed or fail, so PNR changes are
 * discarded. The result, or any exception turned into a status message list, is wrapped in a
 * FareBeanResponse, and the context's verb handler is released.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionCommand;
import com.dalrotia.jcp.standard.access.interfaces.pnr.ignore.RollbackTransactionRequest;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.check.UpsellDownsellCheck;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.command.price.RebookPricing;
import com.dalrotia.ocg.standard.business.fare.command.sell.SellItineraryInterface;
import com.dalrotia.ocg.standard.business.fare.context.RebookFareContextBuilder;
import com.dalrotia.ocg.standard.business.fare.datacheck.decode.FareResponseDecode;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.filler.PNRRetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.SimpleBalanceService;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.SimpleRebookFeeService;
import com.dalrotia.ocg.standard.business.fare.request.PNRRetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.fare.services.FlifoService;
import com.dalrotia.ocg.standard.business.fare.services.award.FareBasisMilesCalculationService;
import com.dalrotia.ocg.standard.business.fare.services.award.ItineraryMilesCostService;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.RefundableService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Fare process for rebooking: retrieves the PNR, sells the requested
 * itinerary, prices it and finally ignores the PNR changes.
 */
public class ProcessRebookFare extends ProcessFare {
    @Override
    protected ContextBuilderInterface createFaringContextBuilder(DataMap fareRequest, SiteContext siteContext,
            FlowSignature flowSignature) {
                
        // -1 is passed to the context builder when the request has no CREATION_MODE entry.
        int creationMode = -1;
        Integer creationModeFromRequest = fareRequest.getInteger("CREATION_MODE");
        if (creationModeFromRequest != null) {
            creationMode = creationModeFromRequest.intValue();
        }
        
        return new RebookFareContextBuilder(siteContext, creationMode, flowSignature);
    }

    /** This is the main process for the fare services.
     * 
     * @return the fare response built from the output data map */
    @Override
    public FareBeanResponseInterface process(DataMap fareRequest, SiteContext siteContext) {

        // The site context is saved before anything else, so getSiteContext in declareServices and
        // the error handlers can use it.
        Log.info(this, "process(DataMap fareRequest, SiteContext siteContext)");
        // Save the siteContext for future use
        setSiteContext(siteContext);

        logDataMapInput(fareRequest);
        FareFactory factory = null;

        DataMap outputDataMap = null;

        // The signature is written back into the request as a data map before the context builder
        // and factory are created, so later steps see it.
        FlowSignature flowSignature = createFlowSignature(fareRequest);
        if (flowSignature != null) {
            flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
            fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }

        // Create faring context builder according given parameters
        ContextBuilderInterface faringContextBuilder = createFaringContextBuilder(fareRequest, siteContext,
                flowSignature);

        try {

            VerbHandler verbHandler = null;
            // The verb handler is optional; when the key is absent, null is passed to
            // createFareContext.
            if (fareRequest.isThere("VERB_HANDLER")) {
                verbHandler = (VerbHandler) fareRequest.get("VERB_HANDLER");
            }

            setFareContext(faringContextBuilder.createFareContext(verbHandler));

            factory = new FareFactory(fareRequest, getFareContext());

        }
        catch (Exception exception) {
            // A failure while creating the context or the factory ends the call here with a
            // BUSINESS_ERROR response; no PNR step has run yet.
            DataMap outputDM = handleException(exception, CommonMessages.BUSINESS_ERROR,
                    "Exception creating factory");
            return new FareBeanResponse(outputDM);
        }

        // Set only after the factory succeeds; price needs this builder context to create
        // RebookPricing.
        setDataMapBuilderContext(faringContextBuilder.createDataMapBuilderContext());

        TripList tripList = null;

        try {

            // The trip list is built from the request before services are declared; services run
            // only after pricing.
            tripList = initializeEntity(fareRequest);
            declareServices();

            try {
                // Order matters: the PNR is retrieved first, the sell works on that PNR, and
                // pricing works on the sold itinerary.
                retrievePNR(tripList);
                sellAir(fareRequest, tripList, factory);
                price(fareRequest, tripList);

                // After pricing post processing service are applied
                applyPostProcessingServices(tripList);

            }
            finally {
                try {
                    // Ignore runs in finally even when retrieve, sell or price throws. Its own
                    // FareBaseException is logged and swallowed, so it never replaces the original
                    // exception.
                    ignore();
                }
                catch (FareBaseException ex) {
                    Log.error(this, "ignore command failure");
                    Log.warning(this, "ignore command failure", ex);
                }
            }

            // Reached only when every step before it succeeded; otherwise outputDataMap comes from
            // one of the catch blocks.
            outputDataMap = buildOutput(tripList);

            // PROCESS OUTPUT
            Integer mode = fareRequest.getInteger("CREATION_MODE");
            // CREATION_MODE is echoed into the output only when the request supplied it.
            if (mode != null) {
                outputDataMap.put("CREATION_MODE", mode);
            }

            // The decoder gets the original request and fills the output map using the site
            // context.
            FareResponseDecode fare = new FareResponseDecode(fareRequest);
            fare.decode(outputDataMap, siteContext);
        }
        catch (FareFunctionalException fareFunctionalException) {
            // A functional error becomes a status message list; Highlightable errors also add the
            // segment id to highlight under FLIGHT.
            ErrorList errorList = handleFareBaseException(fareFunctionalException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
            if (fareFunctionalException instanceof Highlightable) {
                outputDataMap.put("FLIGHT",
                        Integer.valueOf(((Highlightable) fareFunctionalException).getHighlightedSegmentId()));
            }
        }

        catch (FareTechnicalException fareTechnicalException) {
            // Technical and other fare errors get the same message-list treatment, without a
            // highlighted segment.
            ErrorList errorList = handleFareBaseException(fareTechnicalException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        catch (FareBaseException fareBaseException) {
            ErrorList errorList = handleFareBaseException(fareBaseException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        catch (Exception exception) {
            // Any other exception is logged and reported as a generic BUSINESS_ERROR with no
            // detail from the exception.
            Log.error(this, "Runtime exception in process method", exception);

            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method",
                    errorList);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        }
        finally {
            // Guarded because the context is looked up again here; the handler is released on
            // every path past factory creation.
            if (getFareContext() != null) {
                getFareContext().releaseVerbHandler();
            }
        }

        // Logs whichever map the success path or a catch block produced.
        logDataMapOutput(outputDataMap);

        return new FareBeanResponse(outputDataMap);
    }

    protected void retrievePNR(TripList triplist) throws FareBaseException {
        // The filler fills the request from the fare context and the trip list before it runs
        // against the same context.
        PNRRetrieveRequestImpl request = new PNRRetrieveRequestImpl();
        PNRRetrieveRequestFiller requestFiller = new PNRRetrieveRequestFiller();
        requestFiller.fillRequest(getFareContext(), request, triplist);
        try {
            request.execute(getFareContext());
        }
        catch (TechnicalException te) {
            // Technical failures become FareSystemException. Command failures become
            // FareBackendException with event item 7 "RETRIEVE PNR CMD".
            throw new FareSystemException("Technical exception when retrieving PNR", te);
        }
        catch (CommandException ce) {
            throw new FareBackendException("Functional exception when retrieving PNR", ce, new EventLogItem(
                    7, "RETRIEVE PNR CMD"));
        }

    }

    protected void price(DataMap request, TripList tripList) throws FareBaseException {
        Log.info(this, "price(DataMap request, TripList tripList)");

        // Pricing uses the trip list's fare command implementation together with the shared fare
        // and data-map contexts.
        Pricing pricingImpl = new RebookPricing(tripList.getFareCommandsImplementation(), getFareContext(),
                getDataMapBuilderContext());
        pricingImpl.globalPricing(request, tripList);

    }

    protected void ignore() throws FareBaseException {
        // The rollback command is run with a null request on the context's verb handler.
        RollbackTransactionRequest request = null;
        RollbackTransactionCommand command = getFareContext().getFareCommandFactory().newRollbackTransactionCommand();
        try {
            command.execute(request, getFareContext().getVerbHandler());
        }
        catch (TechnicalException te) {
            // The error mapping mirrors retrievePNR, with event label "IGNORE CMD"; process
            // catches and logs both.
            throw new FareSystemException("Technical exception with Ignore command", te);
        }
        catch (CommandException ce) {
            throw new FareBackendException("Functional exception with Ignore command", ce, new EventLogItem(
                    7, "IGNORE CMD"));
        }
    }

    protected void declareServices() {

        // Post Pricing Services

        addPostProcessingService(new FlifoService());
        // Services are registered in this order and applied after pricing by
        // applyPostProcessingServices.
        addPostProcessingService(new RefundableService());

        addPostProcessingService(new SimpleRebookFeeService());
        addPostProcessingService(new SimpleBalanceService());
        // The two miles services are added only when miles redemption is enabled in the settings
        // and the site parameter SITE_FAR_DISP_REDEM_COST is true.
        if (getSettings().isMilesRedemptionEnabled()
                && FareDatabaseHandler.getBooleanParameter(getSiteContext(), "SITE_FAR_DISP_REDEM_COST")) {
            addPostProcessingService(new ItineraryMilesCostService());
            addPostProcessingService(new FareBasisMilesCalculationService());
        }
    }
    
    protected void sellAir(DataMap fareRequest, TripList tripList, FareFactory factory) throws FareBaseException {
        
        // //////Deleting Air Elements/////////
        DeleteAirElement deleteElement = new DeleteAirElement(fareRequest, tripList, getFareContext());

        // Air elements are deleted first; the returned status tells whether the PNR ended up
        // empty.
        DeleteAirElement.DeleteStatus deleteStatus = deleteElement.process();

        // ////////Upsell DownSell Check////////////
        UpsellDownsellCheck upsellDownsellCheck = new UpsellDownsellCheck(getFareContext());
        // The sold cabin is computed and checked before anything is sold.
        upsellDownsellCheck.computeAndCheckSoldCabin(tripList);
        TravellerGroup travellerGroup = tripList.getTravellerGroup();
        Itinerary itinerary = tripList.getRequestedItinerary();
        
        // //////Sell itinerary////////
        SellItineraryInterface sellItinerary = factory.newInsertSellItinerary(deleteStatus.isPnrEmpty(),
                travellerGroup.getNumberOfNonInfants());
        // Sells the requested itinerary through the same fare context used by the later pricing
        // and ignore steps.
        sellItinerary.process(getFareContext(), itinerary);
    }
}
