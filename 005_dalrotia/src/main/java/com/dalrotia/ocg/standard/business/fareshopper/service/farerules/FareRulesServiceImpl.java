/*
 * Runs the fare rules service in two phases. preprocessFareRules validates the input and stores
 * the validated input in a new FareNotesOutput. If there were no validation errors, it groups the
 * request elements by connector and passes them to the base class. processFareRules_preprocessed
 * builds the service requests, runs them with a FareRulesResponseMerger bound to that same output,
 * and returns the merged response. processFareRules chains both phases but stops after
 * preprocessing when any error has type "E" or "F".
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.farerules;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.standard.business.fareshopper.service.AbstractFareShopperService;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.farerules.FareRulesCommand;
import com.dalrotia.ocg.standard.business.middleware.service.fare.farerules.FareRulesService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * FareRules service implementation
 */
public class FareRulesServiceImpl
	    extends AbstractFareShopperService
	    implements FareRulesService, FareRulesService.PreProcessor {
	
	/**
	 * Returned by getService and getCommand for use by the base class.
	 */
	private static final Service.Descriptor s_service = Service.Descriptor.FARE_RULES;
	private static final ServiceCommand s_command = new FareRulesCommand();
	
	//////////////////////////////////////////////////////
	protected Service.Descriptor getService() {return s_service;}
	protected ServiceCommand getCommand() {return s_command;}

	//////////////////////////////////////////////////////
	private static class PreProcessingResult extends AbstractFareShopperService.AbstractPreProcessingResult {
		////////////////////////////////////////////
		PreProcessingResult() {
			// Each preprocessing run starts with an empty output, which later receives the request
			// and the fares.
			super(new FareNotesOutput());
		}
		
		////////////////////////////////////////////
		public Input getCurrentInput() {
			// Returns the request stored on the output by preprocessFareRules.
			return getFareRulesOutput().getRequest();
		}

		public FareNotesOutput getFareRulesOutput() {return (FareNotesOutput)getOutput();}
		
		////////////////////////////////////////////
		private static final long serialVersionUID = 8364669786771035818L;
	}
	
	//////////////////////////////////////////////////////
	public PreProcessorResult preprocessFareRules(
			FareNotesInput input,
			SiteContext siteContext) throws FareShopperException
	{
		if (FareShopperLog.isDebugEnabled()) {
			FareShopperLog.debug("FareRulesServiceImpl#preprocessFareRules:" + EntityToXML.toXML(input, "FareRulesInput",true, false));
		}
		PreProcessingResult preprocess = new PreProcessingResult();
		
		ErrorList errors = new ErrorList();
		com.dalrotia.ocg.objectmodel.fareshopper.request.FareNotesInput fareShopperInput = 
			FareRulesInputValidationAndUpdate.validateAndUpdate( (com.dalrotia.ocg.objectmodel.fareshopper.request.FareNotesInput)input, preprocess.getFareRulesOutput(), errors, siteContext);
		preprocess.getFareRulesOutput().setRequest(fareShopperInput);
		// Any recorded error, whatever its type, ends preprocessing here without building
		// connector requests.
		if (errors.getElementCount() > 0) { // Check errors
			return new PreProcessorResult(preprocess, errors);
		} else {
		    HashMap connectorRequests = buildConnectorRequests(fareShopperInput);
			PreProcessorResult result = preprocessConnectorRequests(connectorRequests, siteContext, preprocess);
			result.errors.add(errors, true);
			return result;
		}
	}

	
	//////////////////////////////////////////////////////
	public FareRulesResponse processFareRules_preprocessed(
			Serializable preprocessResult,
			SiteContext siteContext) throws FareShopperException
	{
		if (FareShopperLog.isDebugEnabled()) FareShopperLog.debug("FareRulesServiceImpl#processFareRules_preprocessed");
		// The cast requires an object produced by preprocessFareRules.
		PreProcessingResult preprocess = (PreProcessingResult)preprocessResult;
		
		List requests = buildServiceRequests(preprocess,siteContext);
		FareRulesResponseMerger merger = new FareRulesResponseMerger(preprocess.getFareRulesOutput());
		processServiceRequests(requests, merger, preprocess);
		return merger.getFinalResponse();
	}
	
	//////////////////////////////////////////////////////
	public FareRulesResponse processFareRules(
			FareNotesInput input,
			SiteContext siteContext) throws FareShopperException
	{
		PreProcessorResult preprocess = preprocessFareRules(input, siteContext);
        Iterator it = preprocess.errors.getErrorIterator();
        while(it.hasNext()) {
            com.dalrotia.ocg.standard.business.middleware.error.Error err = (com.dalrotia.ocg.standard.business.middleware.error.Error)it.next();
            // Errors of any other type do not block processing.
            if ("E".equals(err.getErrorType()) || "F".equals(err.getErrorType())) {
                // The response carries no output, only the preprocessing errors.
                return new FareRulesResponseImpl(null, preprocess.errors);
            }
        }
		return processFareRules_preprocessed(preprocess.preprocessed, siteContext);
	}
	
	/**
	 * Groups elements by the first system in their target path and gives each copy the rest of the
	 * path. For example, [A, B, C] puts a copy with path [B, C] into A's input, and elements
	 * sharing A join that input in order.
	 */
	private HashMap buildConnectorRequests(com.dalrotia.ocg.objectmodel.fareshopper.request.FareNotesInput input) {
	    HashMap inputs = new HashMap();
	    Iterator itRequest = input.getElementsIterator();
	    while(itRequest.hasNext()) {
            FareNotesRequestElement request = (FareNotesRequestElement)itRequest.next();
            TargetSystemPath targetSystem = request.getTargetSystemPath();
            Iterator itSystem = targetSystem.getSystemsIterator();
            // The first system names the connector and is the map key.
            String connectorID = (String)itSystem.next();
            TargetSystemPath connectorPath = new TargetSystemPath();
            while(itSystem.hasNext())
                connectorPath.addSystem((String)itSystem.next());
            // The element is cloned, so the validated element keeps its full target path.
            FareNotesRequestElement connectorRequest = (FareNotesRequestElement)request.shallowClone();
            connectorRequest.setTargetSystemPath(connectorPath);
            FareNotesInput connectorInput = (FareNotesInput)inputs.get(connectorID);
            if(connectorInput == null) {
                connectorInput = new FareNotesInput();
                inputs.put(connectorID, connectorInput);
            }
            connectorInput.addElement(connectorRequest);    
	    }
	    return inputs;
	}
}
