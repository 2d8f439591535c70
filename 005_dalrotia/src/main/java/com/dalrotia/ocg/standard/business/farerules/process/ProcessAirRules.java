package com.dalrotia.ocg.standard.business.farerules.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.AirFareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetInterface;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farerules.aggregator.AirFareRulesAggregator;
import com.dalrotia.ocg.standard.business.farerules.aggregator.FareRulesAggregator;
import com.dalrotia.ocg.standard.business.farerules.response.FareRulesBuilder;
import com.dalrotia.ocg.standard.business.farerules.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.farerules.validator.AirFareRulesValidator;
import com.dalrotia.ocg.standard.business.farerules.validator.FareRulesValidator;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The processing of Rules for AirFare. The main responsibilities are to: 1- Pass the Fare Preferences
 * to the CS request to get the fare notes for the input fare. 2- Validate the Fare result and, if it contains
 * more than one component, retrieve the notes for each of its components. 3- If component indexes are requested,
 * process each requested component and aggregate the results.
 * 
 * @see ProcessRules
 * @see AirFareRulesValidator
 * @see AirFareRulesAggregator
 * 
 */
public class ProcessAirRules extends ProcessRules
{
	private static Logger s_logger = LoggerFactory.getLogger(ProcessAirRules.class);

	/**
	 * @see ProcessRules#initFareRulesValidator()
	 */
	protected FareRulesValidator initFareRulesValidator()
	{
		return new AirFareRulesValidator();
	}

	/**
	 * @see ProcessRules#initFareRulesAggregator()
	 */
	protected FareRulesAggregator initFareRulesAggregator()
	{
		return new AirFareRulesAggregator();
	}

	/**
	 * @see ProcessRules#processEntireFare(FareNotesTargetInterface, FareNotesPreference, ErrorList)
	 */
	protected Fare processEntireFare(FareNotesTargetInterface fareInt, FareNotesPreference prefInt, ErrorList errors)
	{
		// get the real fare
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("Fare Rules: processEntireFare");
		}		
		// The target must be a FareNotesTargetPricingProposal and the preference an
		// AirFareNotesPreference, or these casts throw ClassCastException.
		FareNotesTargetPricingProposal farePP = (FareNotesTargetPricingProposal) fareInt;
		AirFareNotesPreference pref = (AirFareNotesPreference) prefInt;
		// process only first target fare section. More section supposed not supported by CS
		AirFare fareResult = processMonoComponentFare(farePP, pref, errors);
		// On failure the fare is returned as it is, and may be null, so the caller still receives
		// whatever the errors list describes.
		if (!isResponseSuccess(errors))
		{
			return fareResult;
		}

		// post process the fare
		boolean isValid = validator.validateFareResponse(pref, fareResult, errors);
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("Fare Rules: post process Validation: " + isValid);
		}
		if (!isValid)
		{
			return fareResult;
		}
		
		// process the fare as components
	 	if (containsMultipleComponent(fareResult))
	 	{
			// If any component fails, this becomes the partial aggregate built before the failure,
			// or null if the first component fails.
			fareResult = (AirFare)processFareComponents(farePP, fareResult, pref, errors);
		}
		
		return fareResult;
	}

	/**
	 * @see ProcessAirRules#processFareComponents(FareNotesTargetInterface, Iterator, FareNotesPreference, ErrorList)
	 */
	protected Fare processFareComponents(FareNotesTargetInterface fareInt, AirFare fareResult, FareNotesPreference prefInt, ErrorList errors)
	{
		// Component indexes are collected in the order of the fare calculation, so the components
		// are requested and aggregated in that order.
		ArrayList componentsIndexes = new ArrayList();
		Iterator fareComponents = fareResult.getFareCalculation().getFareComponentsIterator();
		while(fareComponents.hasNext()){
			FareComponent component = (FareComponent)fareComponents.next();
			componentsIndexes.add(component.getFareComponentIndex());
		}
		return processFareComponents(fareInt, componentsIndexes.iterator(), prefInt, errors);
	}
	
	/**
	 * @see ProcessRules#processFareComponents(FareNotesTargetInterface, Iterator, FareNotesPreference, ErrorList)
	 */
	protected Fare processFareComponents(FareNotesTargetInterface fareInt, Iterator componentsIndexes, FareNotesPreference prefInt, ErrorList errors)
	{
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("Fare Rules: processFareComponents");
		}
		// iterate on all componentFareIndex
		
		FareNotesTargetPricingProposal farePP = (FareNotesTargetPricingProposal) fareInt;
		AirFareNotesPreference pref = (AirFareNotesPreference) prefInt;

		// process each requested fareComponent
		Fare finalFare = null;
		int i = 0;
		while (componentsIndexes.hasNext())
		{
			i++;
			// The iterator must yield Integer values, whether they come from the fare calculation
			// or from the targeted indexes of the request.
			Integer componentIndex = (Integer) componentsIndexes.next();

			// get the real fare
			Fare componentFare = processMonoComponentFare(farePP, componentIndex, pref, errors);
			// The errors list is shared by every component request. Processing stops at the first
			// component whose request adds an error-level entry.
			if (!isResponseSuccess(errors))
			{
				if (s_logger.isDebugEnabled()) 
				{
					s_logger.debug("Fare Rules: processMonoComponentFare failed for component [" + componentIndex + "]");
				}				
				// The components already merged are returned, and the failing component is left
				// out.
				return finalFare;
			}

			// post process the fare
			boolean isValid = validator.validateFareComponentResponse(componentIndex, pref, componentFare, errors);
			// A component that fails validation stops processing in the same way, and the earlier
			// aggregate is kept.
			if (!isValid)
			{
				if (s_logger.isDebugEnabled()) 
				{
					s_logger.debug("Fare Rules: processMonoComponentFare validation failed for component [" + componentIndex + "]");
				}				
				return finalFare;
			}
			// The aggregator receives null on the first pass and builds the combined fare from it.
			finalFare = aggregator.aggregateFareComponent(finalFare, componentFare);
			if (s_logger.isDebugEnabled()) 
			{
				s_logger.debug("Fare Rules: processMonoComponentFare succeed for component [" + componentIndex + "]");
			}				
		}
		// With no indexes this returns null and adds no error.
		return finalFare;
	}

	/**
	 * @see ProcessAirRules#retrieveFareNotes(Integer, Integer, AirFareNotesPreference, ErrorList)
	 */
	protected AirFare processMonoComponentFare(FareNotesTargetPricingProposal farePP, AirFareNotesPreference pref, ErrorList errors)
	{
		// A null proposal gives a null fare id, which is passed on to the request unchanged.
		Integer fareIDint = getBackendID(farePP);

		// execute command
		// process only first target fare section. More section supposed not supported by CS
		// get the result for the fare
		return retrieveFareNotes(fareIDint, null, pref, errors);
	}

	/**
	 * @see ProcessAirRules#retrieveFareNotes(Integer, Integer, AirFareNotesPreference, ErrorList)
	 */
	protected AirFare processMonoComponentFare(FareNotesTargetPricingProposal farePP, FareComponent component, AirFareNotesPreference pref, ErrorList errors)
	{
		Integer componentID = component.getFareComponentIndex();
		Integer fareIDint = getBackendID(farePP);

		// execute command
		// process only first target fare section. More section supposed not supported by CS
		return retrieveFareNotes(fareIDint, componentID, pref, errors);
	}

	protected AirFare processMonoComponentFare(FareNotesTargetPricingProposal farePP, Integer componentID, AirFareNotesPreference pref, ErrorList errors)
	{
		// Unlike getBackendID, this does not check for null, so a null proposal throws here.
		Integer fareIDint = Integer.valueOf(farePP.getPricingProposal().getProviderContext().getBackendId());
		return retrieveFareNotes(fareIDint, componentID, pref, errors);
	}

	
	/**
	 * Execute the CS command and convert the response in common objects
	 * 
	 * @return the AirFare object response of the CS request
	 * @param fareIDint
	 *            the backend id of the air fare requested
	 * @param componentID
	 *            the component index requested on the the air fare requested
	 * @param pref
	 *            the air fare notes preference requested
	 * @param errors
	 *            to be populated in side of the operation
	 */
	protected AirFare retrieveFareNotes(Integer fareIDint, Integer componentID, AirFareNotesPreference pref, ErrorList errors)
	{
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: retrieveFareNotes with fareID: " + fareIDint + "componentID: " + componentID + "pref: " + pref);
		}

		// execute command
		DisplayFareRulesRequestImpl request = new DisplayFareRulesRequestImpl(fareIDint, componentID, pref);
		DisplayFareRulesResponse resp = null;
		
		// The handler stays null if its creation throws, and the finally block still receives it.
		AmadeusVerbHandler verbHandler = null;
		try
		{
			// Any of the exceptions below is turned into an entry in the errors list instead of
			// being propagated, so resp stays null.
			verbHandler = FareRulesExcutionHelper.createAmadeusVerbHandler(m_siteContext);
	        FareContext fareContext = FareRulesExcutionHelper.getFareContext(verbHandler);
	        resp = (DisplayFareRulesResponse)request.execute(fareContext);
        }
        catch (ApiException e)
        {
        	handleConnectionException(e, errors);
        }
        catch (RemoteException e)
        {
        	handleConnectionException(e, errors);
        }
        catch (FareBaseException e)
        {
        	handleRequestExecutionException(e, errors);
        }
        catch (CommandException e)
        {
        	handleRequestExecutionException(e, errors);
        }
        finally
        {
        	// The handler is released on every path, after a success or a caught exception.
        	FareRulesExcutionHelper.releaseAmadeusVerbHandler(verbHandler);
        }
		
		

		// build response
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: retrieveFareNotes response: " + resp);
		}
		// A null resp means a caught exception has already recorded its error, so there is nothing
		// to convert.
		if (resp == null)
		{
			return null;
		}

		// add the error transformed to the error list
		ErrorList fareNotesErrors = ErrorBuilder.buildErrorList(resp);
		if (fareNotesErrors != null){
			errors.add(fareNotesErrors, false);
		}
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: fareNotesErrors built: " + fareNotesErrors);
		}
		// convert the response into the air fare
		AirFare fare = new FareRulesBuilder(m_siteContext).getAirFare(resp, null);
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: retrieveFareNotes response converted: " + fare);
		}
		return fare;
	}

	/**
	 * handle the exception caught during the launching of the CS request execution
	 */
	protected void handleRequestExecutionException(Exception e, ErrorList errors)
	{
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: Exception during CS request execution: "+e.toString());
		}		
		// Both exception handlers record the same error and sub-error codes, and only the message
		// text tells them apart.
		SubError subError = new SubError(26306, 0, "Error during CS request execution: "+e.toString());
		com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(9102, subError);
		errors.add(error, true);
	}

	/**
	 * handle the exception caught during the CS connection initialization
	 */
	protected void handleConnectionException(Exception e, ErrorList errors)
	{
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: Exception during CS connection initialization: "+e.toString());
		}			
		SubError subError = new SubError(26306, 0, "Error during CS connection initialization: "+e.toString());
		com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(9102, subError);
		errors.add(error, true);
	}

	/**
	 * @see ProcessRules#getRequestedComponentIndexes(FareNotesTargetInterface)
	 */
	protected Iterator getRequestedComponentIndexes(FareNotesTargetInterface fareInt)
	{
		FareNotesTargetPricingProposal fare = (FareNotesTargetPricingProposal) fareInt;
		// An empty index list is reported as null, which makes processFare fetch the entire fare.
		if (fare.isTargetedFareComponentIndexesEmpty()){
			return null;
		}
		else{
			return fare.getTargetedFareComponentIndexesIterator();
		}
	}

	/**
	 * @see ProcessRules#containsMultipleComponent(Fare)
	 */
	protected boolean containsMultipleComponent(Fare fare)
	{
		AirFare airFare = (AirFare)fare;
		if (airFare != null){
			FareCalculation fareCalc = airFare.getFareCalculation();
			// A missing fare calculation counts as a single component. Exactly one component is
			// not treated as multiple.
			if (fareCalc != null && fareCalc.getFareComponentsSize() > 1){
				return true;
			}
		}
		return false;			
	}

	/**
	 * retrieve the backend Id from the common fare part
	 * 
	 * @param farePP
	 * @return the backend id, null if no fare is given
	 */
	protected Integer getBackendID(FareNotesTargetPricingProposal farePP)
	{
		// A null proposal gives a null id instead of throwing.
		if (farePP == null){
			return null;
		}
		return Integer.valueOf(farePP.getPricingProposal().getProviderContext().getBackendId()); 
	}
}
