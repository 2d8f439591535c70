package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.EmulatedRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;

import java.util.List;

/*
 * Specialized callback handler for emulated requests. It replaces on the fly
 * the response returned by a dummy service request with the response contained in an
 * emulated request object.
 */
public class EmulatedRequestHandler extends ShopperProcessorCallBack
{
	/**
	 * Handled emulated requests
	 */
	private List m_emulatedRequests;
	
	/**
	 * Constructor
	 * 
	 * @param successor The next handler in the chain of responsibility
	 * @param emulatedRequests The emulated requests with methods to return the "mock" response
	 */
	public EmulatedRequestHandler(ShopperProcessorCallBack successor, List emulatedRequests) {
		super(successor);
		m_emulatedRequests = emulatedRequests;
	}

	/**
	 * Process the response object. The response initially holds the index of the
	 * emulated request; it is replaced with the result of the method
	 * <code>EmulatedRequest#getResponse</code> of that request.
	 * 
	 * @param request The request leading to the provider response
	 * @param response The response to handle before it is provided to the connector response object
	 * @return The emulated request
	 */
	@Override
	protected ShopperProcessorRequest process(ShopperProcessorRequest request, ServiceResponse response) {
		// Precondition: the dummy response payload is an Integer position in m_emulatedRequests,
		// namely the j that ShopperProcessor passed to getServiceRequestToSend. Any other payload
		// fails the cast.
		Integer index = (Integer) response.getResponse();
		EmulatedRequest req = (EmulatedRequest) m_emulatedRequests.get(index.intValue());
		response.setResponse(req.getResponse());
		
		// Returns the emulated request, not the request argument, as the request tied to this
		// response.
		return req;
	}

}
