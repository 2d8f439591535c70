/*
 * Runs the fare display service in two phases that can also be chained synchronously.
 * preprocessFareDisplay validates and updates the input into a fresh FareDisplayOutput and returns
 * early if validation produced any error entry. Otherwise it splits the request into one
 * FareDisplayInput per connector and passes them to the inherited preprocessConnectorRequests.
 * processFareDisplay_preprocessed takes that serializable result, builds service requests, runs
 * them with a FareDisplayResponseMerger as callback, and returns the merged response.
 * processFareDisplay runs both phases in order and stops after the first phase if any error is of
 * type "E" or "F".
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.faredisplay;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDisplayOutput;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.standard.business.fareshopper.service.AbstractFareShopperService;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredisplay.FareDisplayService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *         Implementation of FareDisplayService.
 *  
 */
public class FareDisplayServiceImpl extends AbstractFareShopperService implements FareDisplayService, FareDisplayService.PreProcessor
{
    /**
     * Shared, stateless descriptor and command supplied to the base class through getService and
     * getCommand.
     */
    private static final Service.Descriptor s_service = Service.Descriptor.FARE_DISPLAY;
    private static final ServiceCommand     s_command = new FareDisplayCommand();

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.fareshopper.service.
     * AbstractFareShopperService#getService()
     */
    @Override
    protected Service.Descriptor getService()
    {
        return s_service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.fareshopper.service.
     * AbstractFareShopperService#getCommand()
     */
    @Override
    protected ServiceCommand getCommand()
    {
        return s_command;
    }

    /**
     * Holds the result of the pre-processing phase.
     * 
     *  
     */
    private static class PreProcessingResult extends AbstractFareShopperService.AbstractPreProcessingResult
    {
        /**
         * The result is passed around as a Serializable, so a fixed UID keeps its serialized form
         * stable.
         */
        private static final long serialVersionUID = 8364669786771035818L;

        PreProcessingResult()
        {
            // Every result starts with an empty FareDisplayOutput; validation fills it, and the
            // merger completes it later.
            super(new FareDisplayOutput());
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.dalrotia.ocg.standard.business.fareshopper.service.
         * AbstractFareShopperService
         * . AbstractPreProcessingResult#getCurrentInput()
         */
        public Input getCurrentInput()
        {
            // Returns the validated request stored on the output, so it is null until
            // preprocessFareDisplay has called setRequest.
            return getFareDisplayOutput().getRequest();
        }

        public FareDisplayOutput getFareDisplayOutput()
        {
            return (FareDisplayOutput) getOutput();
        }
    }

    public PreProcessorResult preprocessFareDisplay(FareDisplayInput input, SiteContext siteContext) throws FareShopperException
    {
        if (FareShopperLog.isDebugEnabled())
        {
            FareShopperLog.debug("FareDisplayServiceImpl#preprocessFareDisplay:" + EntityToXML.toXML(input, "FareDisplayInput", true, false));
        }

        PreProcessingResult preprocess = new PreProcessingResult();

        // Validate the inputs
        ErrorList errors = new ErrorList();
        // The validator returns the updated input and records problems in errors; it also receives
        // the output so it can write into it.
        com.dalrotia.ocg.objectmodel.fareshopper.request.FareDisplayInput fareShopperInput = FareDisplayInputValidationAndUpdate.validateAndUpdate((com.dalrotia.ocg.objectmodel.fareshopper.request.FareDisplayInput) input, preprocess.getFareDisplayOutput(),
                errors, siteContext);
        // Stores the updated input rather than the raw one, so later phases and error reports see
        // the validated version.
        preprocess.getFareDisplayOutput().setRequest(fareShopperInput);

        // Any entry at all, whatever its type, stops pre-processing here, before connector
        // requests are built.
        if (errors.getElementCount() > 0)
        {
            return new PreProcessorResult(preprocess, errors);
        }

        HashMap connectorRequests = buildConnectorRequests(fareShopperInput);
        PreProcessorResult result = preprocessConnectorRequests(connectorRequests, siteContext, preprocess);
        // We want to add some errors to the result too.
        result.errors.add(errors, true);

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.service.fare.
     * faredisplay.FareDisplayService#processFareDisplay_preprocessed(java.
     * io.Serializable, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public FareDisplayResponse processFareDisplay_preprocessed(Serializable preprocessResult, SiteContext siteContext) throws FareShopperException
    {
        if (FareShopperLog.isDebugEnabled())
        {
            FareShopperLog.debug("FareDisplayServiceImpl#processFareDisplay_preprocessed");
        }

        // The argument must be the result object this class produced in preprocessFareDisplay, or
        // the cast fails.
        PreProcessingResult preprocess = (PreProcessingResult) preprocessResult;

        List requests = buildServiceRequests(preprocess, siteContext);

        // The merger shares the pre-processing output object, so the final response is built on
        // what validation already put there.
        FareDisplayResponseMerger merger = new FareDisplayResponseMerger(preprocess.getFareDisplayOutput());

        // processServiceRequests drives the merger's callback; getFinalResponse may only be called
        // after it, because it reads the stored pair.
        processServiceRequests(requests, merger, preprocess);

        // Final result
        return merger.getFinalResponse();
    }

    public FareDisplayResponse processFareDisplay(FareDisplayInput input, SiteContext siteContext) throws FareShopperException
    {
        // synchronous fare display service call.
        PreProcessorResult preprocess = preprocessFareDisplay(input, siteContext);

        // The first error of type "E" or "F" ends the call with a response that has no output and
        // carries every pre-processing error; other types let processing continue.
        Iterator errorIt = preprocess.errors.getErrorIterator();
        while (errorIt.hasNext())
        {
            com.dalrotia.ocg.standard.business.middleware.error.Error err = (com.dalrotia.ocg.standard.business.middleware.error.Error) errorIt.next();

            if ("E".equals(err.getErrorType()) || "F".equals(err.getErrorType()))
            {
                // The input was not validated
                return new FareDisplayResponseImpl(null, preprocess.errors);
            }
        }

        return processFareDisplay_preprocessed(preprocess.preprocessed, siteContext);
    }

    /**
     * Each target system path starts with a connector ID, and the rest of the path is relative to
     * that connector. Per ShopperDistinctRequest, one clone is made per connector holding only
     * that connector's paths, and the clones are then collected into one FareDisplayInput per
     * connector. Example: request R with paths [C1,S1], [C1,S2] and [C2,S3] gives C1 a clone of R
     * with [S1] and [S2], and C2 a clone with [S3].
     */
    private HashMap buildConnectorRequests(com.dalrotia.ocg.objectmodel.fareshopper.request.FareDisplayInput input)
    {
        // Building the requests for each connector and sites
        HashMap inputs = new HashMap();
        Iterator itRequest = input.getRequestsIterator();
        while (itRequest.hasNext())
        {
            ShopperDistinctRequest request = (ShopperDistinctRequest) itRequest.next();

            // group the target system by connectorID
            HashMap byConnectorClonedRequest = new HashMap();
            Iterator itTargetSystem = request.getTargetSystemsIterator();
            while (itTargetSystem.hasNext())
            {
                TargetSystemPath targetSystem = (TargetSystemPath) itTargetSystem.next();
                Iterator itSystem = targetSystem.getSystemsIterator();
                // The first element is taken without checking hasNext, so every target path must
                // contain at least the connector ID.
                String connectorID = (String) itSystem.next();

                // Create a new TargetSystem
                TargetSystemPath connectorPath = new TargetSystemPath();
                // The remaining elements, after the connector ID, form the path sent to that
                // connector.
                while (itSystem.hasNext())
                    connectorPath.addSystem((String) itSystem.next());

                // get the ShopperDistinctRequest for the connector
                ShopperDistinctRequest connectorRequest = (ShopperDistinctRequest) byConnectorClonedRequest.get(connectorID);
                if (connectorRequest == null)
                {
                    // Targets are cleared on the clone so that only this connector's paths are
                    // added back below.
                    connectorRequest = (ShopperDistinctRequest) request.shallowClone();
                    connectorRequest.clearTargetSystems();
                    byConnectorClonedRequest.put(connectorID, connectorRequest);
                }

                // Add the new target system to the request for the connector
                connectorRequest.addTargetSystem(connectorPath);
            }

            // Aggregate requests by connectors
            Iterator entryIt = byConnectorClonedRequest.entrySet().iterator();
            // Clones from this request are merged into the per-connector inputs that earlier
            // requests started, so a connector receives all of its requests in a single input.
            while (entryIt.hasNext())
            {
                Map.Entry entry = (Map.Entry) entryIt.next();
                String connectorID = (String) entry.getKey();

                FareDisplayInput connectorInput = (FareDisplayInput) inputs.get(connectorID);
                if (connectorInput == null)
                {
                    connectorInput = new FareDisplayInput();
                    // Each connector input takes the same core trip input from the validated
                    // request.
                    connectorInput.setCoreTripInput(input.getCoreTripInput());
                    inputs.put(connectorID, connectorInput);
                }
                connectorInput.addRequest((ShopperDistinctRequest) entry.getValue());
            }
        }
        // Returns the map from connector ID to FareDisplayInput; as a HashMap, it keeps no
        // connector order.
        return inputs;
    }
}
