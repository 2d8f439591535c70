/*
 * Prices a pricing review input by sending each pricing request either to local pricing from
 * cached recommendations or to backend connector commands, then builds one PricingReviewOutput
 * from every result. The input is validated first; requests are then split into a pricing-review
 * bucket and a fees-management bucket by what their first target connector offers. Pricing-review
 * requests get their cached recommendations and travellers. Those whose recommendation is not
 * fully provider supported are priced here and put straight into the collector; the rest become
 * validated connector commands. The command processor feeds the remaining results into the same
 * collector through a callback, and finalizeOutput then reads the connector IDs recorded during
 * dispatch.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector.DisplayCustomization;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PricingInputValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.OpenConnector;
import com.dalrotia.ocg.standard.business.travelshopper.framework.openconnector.OpenConnectorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ProcessorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationIdentifier;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.customize.DisplayCustomizerRequest;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class PricingReviewProcess handles pricing review interface.
 */
public class PricingReviewProcess {
    /**
     * m_collector collects results and build the output.
     */
    private Collector m_collector;
    /**
     * m_connectorIds are the the connector names.
     */
    private String[] m_connectorIds;

    /**
     * Builds an instance of class <code>PricingReviewProcess</code>.
     */
    public PricingReviewProcess() {
        // Both fields stay null until process runs: process creates the collector, and
        // dispatchRequests fills the connector IDs that finalizeOutput later reads by request
        // index.
        m_collector = null;
        m_connectorIds = null;
    }

    /**
     * Processes the pricing review input.
     * 
     * @param context A process context.
     * @param pricingReviewInput Determines a pricingReviewInput.
     * @return PricingReviewOutput
     */
    public PricingReviewOutput process(ProcessContext context, PricingReviewInput pricingReviewInput) {
        // The input is attached to the output before validation, so every early return below still
        // echoes the request.
        PricingReviewOutput output = new PricingReviewOutput();
        output.getPricingReviewOutput().setRequest(pricingReviewInput);

        // Validation

        if (!PricingReviewValidator.validate(pricingReviewInput, output, context)) {
            // Validation has already written its errors into the output, so nothing is dispatched
            // when it fails.
            return output;
        }

        // Runs outside the try block and records each request's connector ID in m_connectorIds,
        // which finalizeOutput needs at the end.
        List<PricingRequest>[] dispatchedRequests = dispatchRequests(pricingReviewInput);

        try {
            // A fresh collector per call holds both the locally built responses and the connector
            // responses gathered by the callback.
            m_collector = new PricingCollector();
            Collection<ProcessorCommand> commands = new ArrayList<ProcessorCommand>();

            // Either bucket can be null when no request went to it, so both null and size are
            // checked.
            if (dispatchedRequests[0] != null && dispatchedRequests[0].size() > 0) {
                //Retrieve cached recommendations
                List<RecommendationFinder.Result> recommendations = retrieveRecommendationsFromCache(dispatchedRequests[0],
                        pricingReviewInput.getTicket(), context.getAvailability());

                // The list comes back in the same order as dispatchedRequests[0], one entry per
                // request, which processTlaPricingRequests relies on when it walks both lists side
                // by side.
                RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, true);

                AvailabilityInput availabilityInput = context.getAvailability().getAvailabilityInput(
                        pricingReviewInput.getTicket());
                // Travellers and supplementary data must be put into the requests before local
                // pricing and command building read them.
                updateCommonPricingRequest(dispatchedRequests[0], availabilityInput, recommendations,
                        context.getConfiguration());

                //Build pricing solutions and put them directly in the Collector if some recommendations are fully supported by TLA.
                processTlaPricingRequests(dispatchedRequests[0], recommendations);

                // processTlaPricingRequests removes the requests it prices locally from
                // dispatchedRequests[0], so this list can now be empty and then no command is
                // built for it.
                if (!dispatchedRequests[0].isEmpty()) {
                    //Build commands for backend connectors.
                    commands.addAll(CommandBuilder.build(dispatchedRequests[0], context.getConfiguration()));
                    //Validate connector input by using the Pricing Review connector validator if any
                    validatePricingReviewConnectorCommands(commands, context);
                }
            }

            // Fee-management requests skip traveller injection, local pricing and connector
            // validation, and go straight to their own command builder with their recommendations.
            if (dispatchedRequests[1] != null && dispatchedRequests[1].size() > 0) {
                //Retrieve cached recommendations
                List<RecommendationFinder.Result> recommendations = retrieveRecommendationsFromCache(dispatchedRequests[1],
                        pricingReviewInput.getTicket(), context.getAvailability());

                RecommendationFinder.checkAllRequestedRecommendationsWereFound(recommendations, true);

                // These commands are added after validatePricingReviewConnectorCommands has run,
                // so that method only ever sees the pricing-review commands and its casts apply
                // only to them.
                commands.addAll(com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.feemanagement.CommandBuilder.build(
                        dispatchedRequests[1], recommendations, context.getConfiguration()));
            }

            // With no commands, the collector holds only the locally built responses and the
            // output is filled from those.
            if (commands.size() > 0) {
                PricingReviewCallback callback = new PricingReviewCallback(m_collector);
                //Launch the commands, populates results object
                context.getCommandProcessor().process(context.getConfiguration(), commands, callback, true);
                // If any command failed, every error is mapped into the output and the method
                // returns without filling results from the collector, so successful responses from
                // other commands are dropped.
                if (callback.getErrors().size() > 0) {
                    for (TravelShopperException e : callback.getErrors()) {
                        ErrorMapper.map(output, e);
                    }
                    return output;
                }
            }
        } catch (ValidationFailedException e) {
            // Connector validators collect all their errors before throwing, so the whole list is
            // copied into the output at once.
            output.getErrorList().add(e.getErrors(), true);
            return output;
        } catch (ProcessException e) {
            // Only processing exceptions are logged; other TravelShopperExceptions are just mapped
            // into the output.
            if (TravelShopperLog.isErrorEnabled()) {
                TravelShopperLog.error("Processing exception", e);
            }
            ErrorMapper.map(output, e);
            return output;
        } catch (TravelShopperException e) {
            ErrorMapper.map(output, e);
            return output;
        }
        //Build PricingReviewOutput with information from pricing response.
        m_collector.fillPricingReviewOutput(output);
        // Runs only after the collector has filled the output, because it adds availability
        // options to that output and may replace it with the display customizer's result.
        output = finalizeOutput(output, pricingReviewInput, context);
        return output;
    }

    /**
     * Dispatch requests do a connector or another.
     * 
     * @param pricingReviewInput Determines a pricingReviewInput.
     * @return List<PricingRequest>[]
     */
    private List<PricingRequest>[] dispatchRequests(PricingReviewInput pricingReviewInput) {
        // One slot per input request, filled in request order, so finalizeOutput can find each
        // request's connector by the same index.
        m_connectorIds = new String[pricingReviewInput.getRequestsSize()];
        // Index 0 holds pricing-review requests and index 1 fee-management requests; a slot stays
        // null if no request goes to it.
        @SuppressWarnings("unchecked") List<PricingRequest>[] dispatchedRequests = new List[2];
        for (int requestIndex = 0; requestIndex < pricingReviewInput.getRequestsSize(); requestIndex++) {
            PricingRequest pricingRequest = pricingReviewInput.getRequestAt(requestIndex);
            // Only the first system in the target path picks the connector; validation has already
            // checked that it exists.
            String connectorID = pricingRequest.getTargetSystem().getSystemAt(0);
            m_connectorIds[requestIndex] = connectorID;
            ConnectorManager connectorManager = ConnectorManager.getInstance();
            int bucketIndex = -1;
            try {
                // PRICING_REVIEW takes priority: a connector that offers both services goes to
                // bucket 0, one offering only FEES_MANAGEMENT goes to bucket 1, and one offering
                // neither also falls back to bucket 0.
                bucketIndex = connectorManager.isServiceProvided(connectorID, Connector.Service.PRICING_REVIEW) ? 0
                        : connectorManager.isServiceProvided(connectorID, Connector.Service.FEES_MANAGEMENT) ? 1 : 0;
            } catch (UnknownConnectorException e) {
                // validate rejects unknown connectors, so this branch is not expected; if the
                // handler returns, the request ends up in neither bucket.
                AssertionFailedHandler.shouldNeverHappen(this, e);
                continue;
            }
            if (bucketIndex >= 0 && bucketIndex < dispatchedRequests.length) {
                if (dispatchedRequests[bucketIndex] == null) {
                    dispatchedRequests[bucketIndex] = new ArrayList<PricingRequest>();
                }
                // Requests keep their input order inside each bucket.
                dispatchedRequests[bucketIndex].add(pricingRequest);
            }
        }

        return dispatchedRequests;
    }

    /**
     * Retrieves cached recommendations from pricing request.
     * 
     * @param pricingRequests A List of pricingRequests
     * @param travelShopperTicket Specify a travelShopperTicket
     * @param availability
     * @return List<RecommendationFinder.Result>
     */
    private List<RecommendationFinder.Result> retrieveRecommendationsFromCache(List<PricingRequest> pricingRequests,
            byte travelShopperTicket, AvailabilityProcess availability) {
        // One identifier per request, in the same order, so the finder's results can be matched
        // back to the requests by position.
        List<RecommendationIdentifier> recommendationIdentifiers = new ArrayList<RecommendationIdentifier>(
                pricingRequests.size());

        for (PricingRequest pricingRequest : pricingRequests) {
            recommendationIdentifiers.add(new PricingRecommendationIdentifier(pricingRequest));
        }

        return RecommendationFinder.retrieveRecommendations(travelShopperTicket, recommendationIdentifiers, true,
                availability);
    }

    /**
     * Prices locally every request whose recommendation's first element is not fully provider
     * supported, removing it from both lists so that only the remaining requests become connector
     * commands. The locally built bundles are grouped by first target system, and each group is
     * wrapped in a MiddlewarePricingResponseImpl with an empty error list, so the collector
     * handles it like a real connector response. A CollectorException becomes a ProcessException,
     * which process maps into the output.
     */
    private void processTlaPricingRequests(List<PricingRequest> requests,
            List<RecommendationFinder.Result> recommendations) throws ProcessException {
        // Macro targetSystem => collection<pricingSolutionBundle>
        Map<String, Collection<PricingSolutionBundle>> tlaConnectorPricingSolutionBundlesMapping =
                new HashMap<String, Collection<PricingSolutionBundle>>();
        Iterator<RecommendationFinder.Result> recommendationIterator = recommendations.iterator();
        Iterator<PricingRequest> requestIterator = requests.iterator();
        Collection<PricingSolutionBundle> tlaPricingSolutionBundles;
        RecommendationFinder.Result recommendation;
        PricingRequest pricingRequest;

        while (recommendationIterator.hasNext()) {
            recommendation = recommendationIterator.next();
            // Requests and recommendations are parallel lists, so both advance together
            pricingRequest = requestIterator.next();
            // Only the first element of the found recommendation decides whether the request is
            // priced here.
            if (!recommendation.recoFound.m_recoElements[0].m_availElement.getFullyProviderSupported()) {
                String connector = pricingRequest.getTargetSystem().getSystemAt(0);
                // If an entry for the target connector already exists, it means that there is also
                // at least 1 more priced recommendation for this same connector
                tlaPricingSolutionBundles =
                        tlaConnectorPricingSolutionBundlesMapping.get(connector);
                if (tlaPricingSolutionBundles == null) {
                    // Create a new collection for this connector that will contain all the tla
                    // priced solutions for this connector
                    tlaPricingSolutionBundles = new ArrayList<PricingSolutionBundle>();
                    tlaConnectorPricingSolutionBundlesMapping.put(connector, tlaPricingSolutionBundles);
                }
                //Build pricing solutions
                tlaPricingSolutionBundles.addAll(PricingSolutionBuilder.buildPricingSolutionBundles(
                        pricingRequest, recommendation));
                //Remove recommendation from recommendations which should be processed by backend connector
                requestIterator.remove();
                // Both iterators remove together so the two lists stay aligned for command
                // building afterwards.
                recommendationIterator.remove();
            }
        }

        // For each TLA-supported connector, create a MiddlewarePricingResponseImpl and collect it
        // in the collector
        if (!tlaConnectorPricingSolutionBundlesMapping.isEmpty()) {
            // Example: two locally priced requests for connector A and one for B give two emulated
            // responses, one holding A's bundles and one holding B's, each appended under its
            // connector key.
            MiddlewarePricingResponse emulatedConnectorResponse;
            PricingOutput pricingOutput;
            Iterator<Map.Entry<String, Collection<PricingSolutionBundle>>> connectorPricingSolutionBundlesMappingIterator =
                    tlaConnectorPricingSolutionBundlesMapping.entrySet().iterator();
            Iterator<PricingSolutionBundle> pricingSolutionBundlesIt;
            Map.Entry<String, Collection<PricingSolutionBundle>> connectorPricingSolutionBundlesEntry;
            PricingSolutionBundle pricingSolutionBundle;

            while (connectorPricingSolutionBundlesMappingIterator.hasNext()) {
                connectorPricingSolutionBundlesEntry =
                        connectorPricingSolutionBundlesMappingIterator.next();
                pricingOutput = new PricingOutput();
                pricingSolutionBundlesIt =
                        connectorPricingSolutionBundlesEntry.getValue().iterator();
                while (pricingSolutionBundlesIt.hasNext()) {
                    pricingSolutionBundle = pricingSolutionBundlesIt.next();
                    pricingOutput.addResponse(pricingSolutionBundle);
                }
                emulatedConnectorResponse =
                        new MiddlewarePricingResponseImpl(pricingOutput, new ErrorList());

                try {
                    // The map key, the first target system, is passed so the collector files these
                    // results under that connector.
                    m_collector.appendResults(emulatedConnectorResponse,
                            connectorPricingSolutionBundlesEntry.getKey());
                } catch (CollectorException e) {
                    throw new ProcessException(
                            "Error collecting the TLA emulated pricing review responses", e);
                }
            }
        }
    }

    /**
     * Validates Commands.
     * 
     * @param commands Determines list of commands
     * @param processContext A process context.
     * @throws ValidationFailedException
     * @throws TravelShopperException
     */
    private void validatePricingReviewConnectorCommands(Collection<ProcessorCommand> commands,
            ProcessContext processContext) throws ValidationFailedException, TravelShopperException {
        // Checks every pricing-review command with the PRICING_REVIEW validator its connector
        // declares, if any. Results are combined with &= so every validator runs and all errors
        // are gathered before the single ValidationFailedException is thrown. An exception thrown
        // inside a validator stops the loop at once as a ConnectorPreProcessFatalError for that
        // connector.
        long start = new Date().getTime();
        ErrorList errors = new ErrorList();
        boolean success = true;
        SiteContext siteContext =
                ((SiteContextConfiguration) processContext.getConfiguration()).getSiteContext();

        Iterator<ProcessorCommand> it = commands.iterator();
        while (it.hasNext()) {
            // The casts hold because only commands built from pricing-review requests are in the
            // collection when this runs.
            ConnectorCommand command = (ConnectorCommand) it.next();
            PricingInput connectorInput = (PricingInput) command.getCommand().getRequest();
            String connectorID = command.getProviderConnectorID();
            PricingInputValidatorInterface validator = null;
            try {
                ConnectorDescriptor.Service service =
                        ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID)
                                .getService(Connector.Service.PRICING_REVIEW);
                // A validator is created only when the service names a non-empty validator class;
                // otherwise the command goes unchecked.
                if (service.getValidatorClassName() != null && service.getValidatorClassName().length() > 0) {
                    validator =
                            (PricingInputValidatorInterface) ConnectorManager.getInstance().getProviderConnectorDescriptor(
                                    connectorID).getService(Connector.Service.PRICING_REVIEW).newValidator();
                }
            } catch (UnknownConnectorException e) {
                // If the handler returns, that command is skipped and counts as valid.
                AssertionFailedHandler.shouldNeverHappen(this, e);
                continue;
            }
            try {
                if (validator != null) {
                    success &= validator.validate(connectorInput, errors, siteContext);
                }
            } catch (Exception e) {
                throw new ConnectorPreProcessFatalError(connectorID, e);
            }
        }

        long end = new Date().getTime();
        if (TravelShopperLog.isDebugEnabled()) {
            TravelShopperLog.debug("Connectors validation processing time: " + (end - start) + "ms.");
        }

        // Errors are thrown only after all commands have been checked, so one failing connector
        // does not hide errors from the others.
        if (!success) {
            throw new ValidationFailedException(errors);
        }
    }

    /**
     * Finalizes PricingReviewOutput.
     * 
     * @param output Determines a pricingReviewOutput
     * @param pricingReviewInput Determines a pricingReviewInput
     * @param processContext A process context
     * @return PricingReviewOutput
     */
    private PricingReviewOutput finalizeOutput(PricingReviewOutput output,
            PricingReviewInput pricingReviewInput, ProcessContext processContext) {
        // Adds each request's recorded connector ID to its target system path, then copies the
        // availability preference of the first compatible availability request into the output
        // under the pricing request's ID. Afterwards, if the input names a display customization,
        // the output goes through that open connector and its returned object becomes the result.
        AvailabilityInput availInput = processContext.getAvailability().getAvailabilityInput(
                pricingReviewInput.getTicket());

        for (int requestIndex = 0; requestIndex < pricingReviewInput.getRequestsSize(); requestIndex++) {
            PricingRequest pricingRequest = pricingReviewInput.getRequestAt(requestIndex);
            TargetSystemPath system = pricingRequest.getTargetSystem();
            // m_connectorIds comes from dispatchRequests in the same request order, which is why
            // process must dispatch before this runs.
            system.addSystem(m_connectorIds[requestIndex]);
            Iterator<ProductPreference> it_availReq = availInput.getRequestsIterator();
            while (it_availReq.hasNext()) {
                ProductPreference availReq = it_availReq.next();
                boolean found = false;
                Iterator<TargetSystemPath> it_availSys = availReq.getTargetSystemsIterator();
                while (it_availSys.hasNext()) {
                    TargetSystemPath availSys = it_availSys.next();
                    // The availability target path is passed as the prefix: an availability
                    // request for [A] matches a pricing path starting with A.
                    if (areCompatible(availSys, system)) {
                        if (availReq.getAvailabilityPreference() != null) {
                            output.getPricingReviewOutput().putAvailabilityOption(pricingRequest.getId(),
                                    (AvailabilityPreference) availReq.getAvailabilityPreference());
                        }
                        // The first compatible availability request wins even when its preference
                        // is null, and both loops stop, so later matches are never looked at.
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }

        // Here is the hook for the DisplayCustomizer service, if defined.
        DisplayCustomization customization = pricingReviewInput.getDisplayCustomization();
        if (customization != null) {
            long start = new Date().getTime();
            try {
                OpenConnector customizer = OpenConnectorFactory.create(customization);
                
                // Internal parameters are copied into a new map before being handed to the
                // customizer.
                Map<String, String> internalParameters = new HashMap<String, String>();
                if (!customization.isInternalParametersEmpty()) {
                    Map.Entry<String, String> entry;
                    Iterator<Map.Entry<String, String>> it = customization.getInternalParametersEntriesIt();
                    while (it.hasNext()) {
                        entry = it.next();
                        internalParameters.put(entry.getKey(), entry.getValue());
                    }
                }
                DisplayCustomizerRequest request = new DisplayCustomizerRequest(output,
                        internalParameters);

                // The customizer returns a replacement output; if it throws a
                // TravelShopperException, the output from before the call is kept and the error is
                // added to it.
                output =
                        (PricingReviewOutput) customizer.call(customization.getConnectorOperation(), request,
                                PricingReviewOutput.class);
            } catch (TravelShopperException e) {
                ErrorMapper.map(output, e);
            }

            long end = new Date().getTime();
            if (TravelShopperLog.isDebugEnabled()) {
                TravelShopperLog.debug("Display customization processing time: " + (end - start) + "ms.");
            }
        }

        return output;
    }

    /**
     * Returns true when reqSystem's systems are a leading prefix of resSystem's. Example: [A]
     * against [A, B] is true; [A, B] against [A] fails the size check; [A, C] against [A, B] fails
     * at index 1; an empty reqSystem matches any path.
     */
    private boolean areCompatible(TargetSystemPath reqSystem, TargetSystemPath resSystem) {
        if (reqSystem.isSystemsEmpty()) {
            return true;
        }
        if (resSystem.getSystemsSize() < reqSystem.getSystemsSize()) {
            return false;
        }
        int i = 0;
        for (Iterator<String> it = reqSystem.getSystemsIterator(); it.hasNext();) {
            String path = it.next();
            if (!path.equals(resSystem.getSystemAt(i))) {
                return false;
            }
            i++;
        }
        return true;
    }

    private void updateCommonPricingRequest(Collection<PricingRequest> pricingRequests,
            AvailabilityInput availabilityInput, List<RecommendationFinder.Result> recoSearchResults,
            Configuration cfg) {
        // Collects the requests whose connector's availability service requires backup; these need
        // data from the cached recommendations as well as travellers.
        List<PricingRequest> statelessConnectorPricingRequests =
                new ArrayList<PricingRequest>(pricingRequests.size());
        Iterator<PricingRequest> itPricingRequests = pricingRequests.iterator();
        PricingRequest request;
        while (itPricingRequests.hasNext()) {
            request = itPricingRequests.next();
            String connectorID = request.getTargetSystem().getSystemAt(0);
            try {
                // Requests for connectors without backup get only the travellers from the
                // availability input.
                if (ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID).getAvailabilityService().isBackupRequired()) {
                    statelessConnectorPricingRequests.add(request);
                } else {
                    PricingRequestUpdater.injectTravellersIntoPricingRequest(request,
                            availabilityInput);
                }
            } catch (UnknownConnectorException e) {
                // If the handler returns, the request gets neither travellers nor supplementary
                // data.
                AssertionFailedHandler.shouldNeverHappen(e);
            }
        }

        supplementStatelessConnectorPricingRequests(statelessConnectorPricingRequests, availabilityInput,
                recoSearchResults, cfg);
    }

    /**
     * Updates all the backup-required requests from the availability input and recommendation
     * results first, and only then injects travellers into each of them.
     */
    private static void supplementStatelessConnectorPricingRequests(
            List<PricingRequest> toBeSupplementedPricingRequests, AvailabilityInput availabilityInput,
            List<RecommendationFinder.Result> recoSearchResults, Configuration configuration) {
        PricingRequestUpdater.updatePricingRequests(toBeSupplementedPricingRequests, availabilityInput,
                recoSearchResults, configuration);

        Iterator<PricingRequest> itPricingRequests = toBeSupplementedPricingRequests.iterator();
        while (itPricingRequests.hasNext()) {
            PricingRequestUpdater.injectTravellersIntoPricingRequest(itPricingRequests.next(),
                    availabilityInput);
        }
    }

}
