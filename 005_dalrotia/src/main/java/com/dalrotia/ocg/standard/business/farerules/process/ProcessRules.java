package com.dalrotia.ocg.standard.business.farerules.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetInterface;
import com.dalrotia.ocg.standard.business.farerules.aggregator.FareRulesAggregator;
import com.dalrotia.ocg.standard.business.farerules.validator.FareRulesValidator;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponseImpl;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.util.Iterator;

/**
 * The backbone of the FareRules component. The main responsibilities are to: 1- Verify that the input contains exactly one request element.
 * 2- Process each targeted fare either by its requested components or as the entire fare. 3- Aggregate the result of each fare into the response,
 * stopping at the first fare that fails
 * 
 */
public abstract class ProcessRules extends com.dalrotia.ocg.standard.business.farecommon.Process
{
	private static final Logger s_logger = LoggerFactory.getLogger(ProcessRules.class);
	/**
	 * the signature used to identify the fare rules validator
	 */
	protected FareRulesValidator validator;			
	/**
	 * the signature used to identify the fare rules aggregator
	 */
	protected FareRulesAggregator aggregator;		
	/**
	 * the response to be returned
	 */
	protected FareRulesResponse response;			

	/**
	 * Initialise the validator, aggregator and response
	 */
	protected void initProcess(final SiteContext siteContext)
	{
		// All of these fields are replaced on every call, so one instance must not process two
		// requests at the same time.
		m_siteContext = siteContext;
		validator = initFareRulesValidator();
		aggregator = initFareRulesAggregator();
		FareNotesOutput output = new FareNotesOutput();
		ErrorList globalErrorList = new ErrorList();
		response = new FareRulesResponseImpl(output, globalErrorList);
	}
	
	public FareRulesResponse process(FareNotesInput input, SiteContext siteContext) throws BaseException
	{
		// The public entry point only delegates, so both entry points share the same
		// initialisation and validation.
		return process_preprocessed(input, siteContext);
	}	
	
	public FareRulesResponse process_preprocessed(Serializable preProssInput, SiteContext siteContext) throws BaseException
	{
		if (s_logger.isDebugEnabled()) 
		{
			s_logger.debug("FareRules: ProcessRules.process_preprocessed");
		}
		// The response must exist before the input check, because a malformed input is reported
		// through it.
		initProcess(siteContext);
		
		// The serializable input must be a FareNotesInput, or this cast throws ClassCastException.
		FareNotesInput input = (FareNotesInput)preProssInput;
		// Exactly one request element is accepted. Zero or several elements give an error response
		// with no fare processed.
		if (input.getElementsSize() != 1)
		{
			SubError subError = new SubError(26306, 0, "Malformed FareRulesService input: Not 1 and 1 FareNotesRequestElement");
			com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(26301, subError);
			response.getErrorList().add(error, true);
			return response;
		}
		
		// the preference is clearly an object to be used here
		FareNotesRequestElement request = input.getElementAt(0); 
		// A single preference applies to every targeted fare of the element.
		FareNotesPreference pref = request.getPreference();

		// Process each fare
		Iterator faresIter = request.getTargetedFaresIterator();
		int i = 0;
		while (faresIter.hasNext())
		{
			i++;
			// Each fare gets its own error list, so the success check below reflects only that
			// fare.
			ErrorList fareErrors = new ErrorList();
			FareNotesTargetInterface fareRequest = (FareNotesTargetInterface) faresIter.next();
			
			// process the entire fare, return the fare containing the response
			if (s_logger.isDebugEnabled()) 
			{
				s_logger.debug("FareRules: process fare [" + i + "]");
			}
			Fare fare = processFare(fareRequest, pref, fareErrors);
			// add the anwer to the response
			if (s_logger.isDebugEnabled()) 
			{
				s_logger.debug("FareRules: aggregate result for fare " + i);
			}						
			// The result and errors are aggregated before the success check. A failing fare
			// therefore still contributes its partial result and errors to the response.
			aggregator.aggregateFareResult(response, fare, fareErrors);

			if (isResponseSuccess(fareErrors)){
				if (s_logger.isDebugEnabled()) 
				{
					s_logger.debug("FareRules: process fare [" + i + "] succeed");
				}					
				// keep processing fare
				continue;
			}
			else{
				if (s_logger.isDebugEnabled()) 
				{
					s_logger.debug("FareRules: process fare [" + i + "] failed");
				}					
				// stop processing fare
				return response;
			}
		}

		// return the response
		return response;
	}	
	
	/**
	 * Extracts the fareComponentIndex and FareNoteTargetingSections
	 * 
	 * @param fare
	 *            used to get the fareComponentIndex and FareNoteTargetingSections
	 * @param pref
	 *            to be used, as well the fare notes preferences
	 * @param fareErrors
	 *            to be populated with the potential errors detected
	 * @return the fare with the result of the fare notes service processing
	 */
	protected Fare processFare(FareNotesTargetInterface fare, FareNotesPreference pref, ErrorList fareErrors)
	{
		Fare fareResp = null;

		// process only first target fare section. More section supposed not supported by CS
		// get the fareComponentIndex to process
		Iterator componentIndexes = getRequestedComponentIndexes(fare);
		// A null iterator means no components were targeted, so the whole fare is processed.
		if (componentIndexes == null)
		{
			fareResp = processEntireFare(fare, pref, fareErrors);
		}
		else
		{
			fareResp = processFareComponents(fare, componentIndexes, pref, fareErrors);
		}

		return fareResp;
	}

	/**
	 * Validate that no error or fatal error occured. The occurence of such an error causes the response of this operation to be unsuccessful
	 * 
	 * @return true if there is no error blocking the correct processing of the fare Notes operation
	 */
	public static boolean isResponseSuccess(ErrorList errors)
	{		
		// A null list counts as success. Only "E" and "F" entries make the operation fail, so any
		// other entries are kept without stopping processing.
		return (null == errors ? true : !errors.isThere("E") && !errors.isThere("F"));
	}

	/**
	 * @return the Fare containing the response corresponding to the fare notes request for the entire fare
	 * @param fare
	 *            used to get the entire fare
	 * @param pref
	 *            to be used during the fare notes extraction
	 * @param fareErrors
	 *            to be populated with the potential errors detected
	 */
	protected abstract Fare processEntireFare(FareNotesTargetInterface fare, FareNotesPreference pref, ErrorList fareErrors);

	/**
	 * @return the Fare containing the response corresponding to the fare notes request for the specified fare components
	 * @param fare
	 *            the orignal to get all the components from
	 * @param componentIndexes
	 *            a collection of the componentFareIndex requested
	 * @param pref
	 *            the fare notes preference to be applied
	 * @param fareErrors
	 *            to be populated with the potential errors detected
	 */
	protected abstract Fare processFareComponents(FareNotesTargetInterface fare, Iterator componentIndexes, FareNotesPreference pref, ErrorList fareErrors);

	/**
	 * @return a collection containing all the componentFareIndex which notes have been requested in the same fareNoteRequest, null if no fareComponent
	 *         Index has been specified
	 * @param fare
	 *            for which the fareComponentIndex are requested
	 */
	protected abstract Iterator getRequestedComponentIndexes(FareNotesTargetInterface fare);

	/**
	 * @return true if the specified Fare does contains more than one component, false otherwise
	 * @param response
	 *            the fare response got from the fare notes request
	 */
	protected abstract boolean containsMultipleComponent(Fare response);

	/**
	 * inits the fare notes validator
	 */
	protected abstract FareRulesValidator initFareRulesValidator();

	/**
	 * inits the fare notes aggregator
	 */
	protected abstract FareRulesAggregator initFareRulesAggregator();
}
