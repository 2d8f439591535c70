package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.standard.business.availthenfare.ProcessAvailThenFare;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Generic Implementation of the process interface that can take any request that contains
 *  a GenericAirAvailabilityInputAdapter implementation and returns by a GenericAirAvailabilityOutputAdapter implementation
 * 
 *
 */

public abstract class ProcessGenericAirAvailability {

	/**
	 * Reset on each process call. It holds the errors that build the response after a failed
	 * checkInputValidity, plus those added by postProcess. Because per-call state lives in fields,
	 * one instance serves one call at a time.
	 */
	protected ErrorList m_errorList = null;

	/** Logger for this class. */
	private Logger log = LoggerFactory.getLogger(ProcessGenericAirAvailability.class);

	
    /**handle on ejb AirAvailability component*/
	protected AirAvailability airAvailEjbHandle = null;
	
	/** JNDI name of the AirAvailability component */
	private static final String AIRAVAILABILITY_COMPONENT_NAME = "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability";

	/** Input adapter instance */
	protected GenericAirAvailabilityInputAdapter m_inputAdapter;

	/** Output adapter instance */
	protected GenericAirAvailabilityOutputAdapter m_outputAdapter;

	/**
	 * Constructor of current ProcessGenericAirAvailability class 
	 * @param inputAdapter The input adapter instance 
	 * @param outputAdapter The output adapter instance
	 */
	public ProcessGenericAirAvailability(GenericAirAvailabilityInputAdapter inputAdapter,
			GenericAirAvailabilityOutputAdapter outputAdapter) {
		this.m_inputAdapter = inputAdapter;
		this.m_outputAdapter = outputAdapter;
	}
	/**
	 * Forwards the request to the Availability component and posts processing the result
	 * @param siteContext The site context instance containing the request context 
	 * @param request Data Map with information from supplier to get availability
	 * @return DataMap containing the list response in format supplier 
	 */
	public DataMap process(SiteContext siteContext, DataMap request){
		// A null request returns null before any state is reset.
		if (request == null)
			return null;
		m_errorList = new ErrorList();
		DataMap response = null;

		// Check data input validity
		if (!this.checkInputValidity(siteContext, request)) {
			// Invalid input never reaches the component. The response carries the error list plus
			// the request's LIST_SEGMENT.
			response = ListMessageHandler.computeListMessageWithStatus(m_errorList, siteContext);
			// Adds the input list in case of failure
			createErrorOutputDataMap(request, response);

		} else {
			try {
				// The component is looked up and created on every call. checkAvailability relies
				// on this handle being set first.
				airAvailEjbHandle = retrieveAirAvailabilityEjb();
				response = checkAvailability(siteContext, request);
			} catch (FareSystemException fareSystemException) {
				log.error("FareBaseException in process method", fareSystemException);
				ListMessageHandler.addUserMessageFromException(m_errorList, fareSystemException);
				// A system failure during lookup or the call yields an error response, and
				// checkOutputValidity still runs on it.
				response = ListMessageHandler.computeListMessageWithStatus(m_errorList, siteContext);
			}
			// Check data output validity
			this.checkOutputValidity(response);
		}
		return response;
	}
	
	/**
	 * Tries to retrieve the Availability component for process call 
	 * @throws FareSystemException thrown when the component could not be retreived
	 * @return The availability component required for process 
	 */
	protected AirAvailability retrieveAirAvailabilityEjb() throws FareSystemException {		
		AirAvailability process = null;
		try {
			
			Context context = com.dalrotia.ocg.util.naming.Context.getInitialContext();
			// narrow is required to cast RMI-IIOP remote references; a plain cast can fail.
			AirAvailabilityHome home = (AirAvailabilityHome) PortableRemoteObject.narrow(context
					.lookup(AIRAVAILABILITY_COMPONENT_NAME), AirAvailabilityHome.class);
			
			process = (AirAvailability) PortableRemoteObject.narrow(home.create(), AirAvailability.class);
		} catch (RemoteException remoteException) {
			throw new FareSystemException("Unable to get availability component !", remoteException);
		} catch (NamingException namingException) {
			throw new FareSystemException("Unable to get availability component by name !", namingException);
		} catch (CreateException createException) {
			throw new FareSystemException("Unable to create ejb !", createException);
		} 
		
		return process;
	}

	public abstract boolean checkInputValidity(SiteContext siteContext, DataMap request);

	/**
	 * Sends the request to the Availability component
	 * @param siteContext The site context instance containing the request context
	 * @param request Data Map with information from supplier to get availability 
	 * @return DataMap containing the list response
	 */
	public DataMap checkAvailability(SiteContext siteContext, DataMap request) throws FareSystemException{
		// A direct caller must have set airAvailEjbHandle first, as process does.
		if (request == null)
			return null;
		DataMap airAvailabilityOutput = null;
		// Adapt the input to match the Availability Component requirement
		DataMap adaptedRequest = m_inputAdapter.adaptInputToAirAvailability(request);
		// Call Availability Component to get the valid bookings
		try {
			// postProcess below checks the raw component output before the output adapter converts
			// it.
			airAvailabilityOutput = airAvailEjbHandle.processAvailability(adaptedRequest, siteContext);
		} catch (RemoteException remoteException) {
			throw new FareSystemException("Unable to use availability component !", remoteException);
		}
		// Post processing
		postProcess(siteContext, adaptedRequest, airAvailabilityOutput);

		// Adapt the input request and the adapted input to help the output adapter to give an adapted answer to fare
		// dataMap response
		m_outputAdapter.setAdaptedInput(adaptedRequest);
		m_outputAdapter.setRequestInput(request);
		airAvailabilityOutput = m_outputAdapter.adaptOutputFromAirAvailability(airAvailabilityOutput);

		return airAvailabilityOutput;
	}

	/**
	 * Check data output validity
	 */
	public abstract boolean checkOutputValidity(DataMap response);

	private void postProcess(SiteContext siteContext, DataMap dmAdaptedRequest, DataMap dmAirAvailabilityOutput) {
		ProcessAvailThenFare.PostAvailProcess postAvailProcess = new ProcessAvailThenFare.PostAvailProcess();
		try {
			// A functional failure is recorded in m_errorList and not rethrown; the output is
			// still adapted and returned.
			postAvailProcess.checkPreferredRBDOrder(dmAdaptedRequest, dmAirAvailabilityOutput, false);
		} catch (FareFunctionalException fareFunctionalException) {
			log.error("FareBaseException in process method", fareFunctionalException);
			ListMessageHandler.addUserMessageFromException(m_errorList, fareFunctionalException);
		}
	}
	
	/**
	 * Updates the response data map with relevant information in case of an error 
	 * @param request The request to be forwarded to Flight Availability Component
	 * @param response The response retrieved from Flight Availability Component
	 */	
	private void createErrorOutputDataMap(DataMap request, DataMap response) {
		// response must be non-null. Without LIST_SEGMENT in the request nothing is added.
		if (request.containsKey("LIST_SEGMENT")) {
			response.put("LIST_SEGMENT", request.getDataList("LIST_SEGMENT"));
		}
	}
}
