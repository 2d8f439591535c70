/*
 * Sends a travel pass eligibility check to a web service backend and turns the reply into a
 * TravelPassFaringResponse. buildRequest creates the backend command and stores the request,
 * executeCommand runs it, and buildResponse converts the reply, so buildRequest must come first.
 * All three share m_backendCommand, which is set only when the handler is a TPCVerbHandler.
 */
package com.dalrotia.ocg.standard.access.implementation.tpcsystem;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringRequest;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringResponse;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.TPCVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._Std1ATravelPassOnlineCheckOfEligibility;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._Std1ATravelPassOnlineCheckOfEligibilityResponse;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.util.TPCSystemUtility;
import com.dalrotia.ocg.standard.access.webservices.travelpass.TPTPCFaringResponseImpl;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

public class TPCSystemCommand extends WebServiceCommand {

	/**
	 * Created anew on each buildRequest call, then read by executeCommand and buildResponse.
	 */
	private WebServiceBackendCommand m_backendCommand = null;
	private TravelPassFaringRequest m_accessRequest = null;
    private TravelPassFaringResponse m_accessResponse = null;
    
	public TPCSystemCommand() {
		super();
	}

	/**
	 * The cast holds because buildResponse(Object) always returns a TravelPassFaringResponse.
	 */
	public TravelPassFaringResponse execute(TravelPassFaringRequest request, VerbHandler verbHandler) throws CommandException {
		return (TravelPassFaringResponse) super.execute(request, verbHandler);
	}

	protected void buildRequest(Request r, VerbHandler vh)
			throws FunctionalException, TechnicalException {
		if ( vh instanceof TPCVerbHandler ) {
			// A null request is rejected before any backend command is created, so the previous
			// command stays in place.
			if ( r == null ) {
	            throw new TechnicalException(new Message(2, TPCSystemUtility.ERROR_TPC_GENERIC_NULL_REQUEST, "The validate PNR request is not valid"));
	        }
			m_backendCommand = new WebServiceBackendCommand(vh, true);
	        m_backendCommand.setRequestObject(buildRequest(r));
		}
	}
	
	protected Response buildResponse() throws FunctionalException,
			TechnicalException {
		
		Object response = m_backendCommand.getResponseObject();
		// A missing reply becomes a TechnicalException here rather than a failed cast later.
		if ( response == null ) {
			throw new TechnicalException(new Message(2, TPCSystemUtility.ERROR_TPC_GENERIC_NULL_RESPONSE, "Response cannot be null"));
		}
		
		return buildResponse(m_backendCommand.getResponseObject());
	}

	protected void executeCommand() throws TechnicalException {
		try {
			// The operation name is set again before each call; any ApiException is rethrown as a
			// TechnicalException that keeps its error code, message and cause.
			m_backendCommand.setMethod("validatePNR");
			m_backendCommand.execute();
		} catch (ApiException e) {
			throw new TechnicalException(new Message(2, e.getError(), e.getMessage()), e);
		}

	}

	protected _Std1ATravelPassOnlineCheckOfEligibility buildRequest(Request jcpRequest ) throws FunctionalException {
	      // A request of any other type raises ClassCastException; the cast value is kept and
	      // converted by TPCSystemUtility into the generated request.
	      m_accessRequest = (TravelPassFaringRequest) jcpRequest;        
	      return TPCSystemUtility.createAxisRequest(m_accessRequest);  

	}
	protected TravelPassFaringResponse buildResponse ( Object outResponse )
    throws FunctionalException {
    
        // The generated reply is wrapped, not copied field by field, and the wrapper is kept as
        // the last response.
        _Std1ATravelPassOnlineCheckOfEligibilityResponse std1ATravelPassOnlineCheckOfEligibilityResponse = (_Std1ATravelPassOnlineCheckOfEligibilityResponse) outResponse;
        m_accessResponse = new TPTPCFaringResponseImpl( std1ATravelPassOnlineCheckOfEligibilityResponse );
        return m_accessResponse;
    }
	
}
