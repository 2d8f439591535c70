/*
 * Runs the fare details service for fare shopping in two stages that can be called together or
 * apart. Preprocessing validates the request through FareDetailsInputValidationAndUpdate and
 * stores it on a fresh output. It then splits the requested elements into one input per connector,
 * taken from the head of each element's target system path. The processing stage turns the
 * preprocessing result into service requests, runs them with a FareDetailsResponseMerger bound to
 * that same output, and returns the merged response. processFareDetails chains both stages and
 * stops after preprocessing when an error of type "E" or "F" is present.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.faredetails;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareDetailsOutput;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedFareElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.standard.business.fareshopper.service.AbstractFareShopperService;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements the fare details service for fare shopping.
 */
public class FareDetailsServiceImpl extends AbstractFareShopperService
                                    implements FareDetailsService, FareDetailsService.PreProcessor
{
    /**
     * Both fields are static, so every instance reports the same descriptor and shares one command
     * object.
     */
    private static final Service.Descriptor s_service = Service.Descriptor.FARE_DETAILS;
    private final static ServiceCommand s_command = new FareDetailsCommand();

    protected Service.Descriptor getService()
    {
        return s_service;
    }

    protected ServiceCommand getCommand()
    {
        return s_command;
    }

    /**
     * Carries the output from preprocessing to processing. processFareDetails_preprocessed
     * receives it as a Serializable and casts it back.
     */
    private static class PreProcessingResult extends AbstractFareShopperService.AbstractPreProcessingResult
    {
        private static final long serialVersionUID = 8364669786771035818L;

        PreProcessingResult()
        {
            super(new FareDetailsOutput());
        }
        /**
         * Reads the validated request back from the output, where preprocessFareDetails stores it.
         */
        public Input getCurrentInput() {
            return getFareDetailsOutput().getRequest();
        }
        public FareDetailsOutput getFareDetailsOutput()
        {
            return (FareDetailsOutput)getOutput();
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService#processFareDetails(com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public FareDetailsResponse processFareDetails(FareDetailsInput input, SiteContext siteContext)
            throws FareShopperException
    {
        PreProcessorResult preprocess = preprocessFareDetails(input, siteContext);
        // Only entries of type "E" or "F" stop here, returning a response with no output. Lists
        // holding only other types still go on to processing.
        for (Iterator it = preprocess.errors.getErrorIterator(); it.hasNext(); )
        {
            com.dalrotia.ocg.standard.business.middleware.error.Error err = (com.dalrotia.ocg.standard.business.middleware.error.Error)it.next();
            if ("E".equals(err.getErrorType()) || "F".equals(err.getErrorType()))
            {
                return new FareDetailsResponseImpl(null, preprocess.errors);
            }
        }
        return processFareDetails_preprocessed(preprocess.preprocessed, siteContext);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService#processFareDetails_preprocessed(java.io.Serializable, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public FareDetailsResponse processFareDetails_preprocessed(Serializable preprocessResult,
            SiteContext siteContext) throws FareShopperException
    {
        if (FareShopperLog.isDebugEnabled())
            FareShopperLog.debug("FareDetailsServiceImpl#processFareDetails_preprocessed");
        // The cast requires the value produced by preprocessFareDetails. Any other Serializable
        // fails with a ClassCastException.
        PreProcessingResult preprocess = (PreProcessingResult) preprocessResult;
        // get Service Requests
        List requests = buildServiceRequests(preprocess, siteContext);
        // process Service Requests
        FareDetailsResponseMerger merger = new FareDetailsResponseMerger(preprocess.getFareDetailsOutput());
        // Must finish before getFinalResponse, because that method only merges what process has
        // already stored.
        processServiceRequests(requests, merger, preprocess);

        // return merged response
        return merger.getFinalResponse();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService.PreProcessor#preprocessFareDetails(com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public PreProcessorResult preprocessFareDetails(FareDetailsInput input,
            SiteContext siteContext) throws FareShopperException
    {
        if (FareShopperLog.isDebugEnabled())
            FareShopperLog.debug("FareDetailsServiceImpl#preprocessFareDetails:" + EntityToXML.toXML(input, "FareDetailsInput", true, false));
        PreProcessingResult preprocess = new PreProcessingResult();
        ErrorList errors = new ErrorList();
        // validate
        com.dalrotia.ocg.objectmodel.fareshopper.request.FareDetailsInput fareShopperInput = FareDetailsInputValidationAndUpdate.validateAndUpdate(
                (com.dalrotia.ocg.objectmodel.fareshopper.request.FareDetailsInput)input,
                errors,
                siteContext);
        // Stored before the error check, so even an early return carries the validated request.
        // getCurrentInput and the merger's exceptions read it from here.
        preprocess.getFareDetailsOutput().setRequest(fareShopperInput);
        // Any validation entry, whatever its type, stops preprocessing before connector inputs are
        // built.
        if (errors.getElementCount() > 0)
            return new PreProcessorResult(preprocess, errors);
        // get Connector Requests
        HashMap connectorRequests = buildConnectorRequests(fareShopperInput);
        //get Service Requests
        PreProcessorResult result = preprocessConnectorRequests(connectorRequests, siteContext, preprocess);
        result.errors.add(errors, true);
        return result;
    }

    private HashMap buildConnectorRequests(com.dalrotia.ocg.objectmodel.fareshopper.request.FareDetailsInput input)
    {
        // Keyed by connector ID, with one input per distinct first system.
        HashMap/*connector id -> FareDetailsInput*/ inputs = new HashMap/*connector id -> FareDetailsInput*/();
        FareDetailsInput connectorInput;
        for (Iterator itRequest = input.getRequestedFareDetailsIterator(); itRequest.hasNext(); )
        {
            RequestedFareElement request;
            request = (RequestedFareElement)itRequest.next();
            TargetSystemPath targetSystem;
            String connectorID;
            targetSystem = request.getTargetSystemPath();
            Iterator itSystem = targetSystem.getSystemsIterator();
            // The first system in the path names the connector, and the rest becomes the
            // connector's own path. For example, path A, B, C goes to connector A with path B, C.
            // The path must hold at least one system, or next throws NoSuchElementException.
            connectorID = (String)itSystem.next();
            TargetSystemPath connectorPath = new TargetSystemPath();
            while (itSystem.hasNext())
            {
                connectorPath.addSystem((String)itSystem.next());
            }
            // The clone receives the shortened path, and request's own path is not reset.
            RequestedFareElement connectorRequest = (RequestedFareElement)request.shallowClone();
            connectorRequest.setTargetSystemPath(connectorPath);
            // Elements with the same first system share one connector input, kept in request
            // order. For example, elements with paths A, X and A, Y give one input for A with
            // paths X and Y.
            connectorInput = (FareDetailsInput)inputs.get(connectorID);
            if (connectorInput == null)
            {
                connectorInput = new FareDetailsInput();
                inputs.put(connectorID, connectorInput);
            }
            connectorInput.addRequestedFareDetail(connectorRequest);
        }
        return inputs;
    }
}
