/*
 * Collects each connector's request and response through the process callback, then turns them
 * into one fare rules response. getFinalResponse reads only the pairs recorded so far, so it is
 * called after all service requests have been processed. It walks the pairs in arrival order,
 * adding each reply's fares to the shared FareNotesOutput and merging each reply's error list. The
 * first null response, failure response or null payload throws a FareShopperBusinessException
 * naming the connector when one is known. Fares from pairs handled before the throw stay in the
 * output.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.farerules;

import com.dalrotia.ocg.objectmodel.common.pricing.Fare;
import com.dalrotia.ocg.objectmodel.fareshopper.response.FareNotesOutput;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperProcessorCallBack;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.AsynchronousRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ServiceRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.request.ShopperProcessorRequest;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceFailureResponse;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback that records the connector replies and turns them into the final fare rules response or
 * a business exception.
 */
public class FareRulesResponseMerger extends ShopperProcessorCallBack {
	///////////////////////////////////////////////////////////
	FareRulesResponseMerger(FareNotesOutput output) {
		// This output is the one held by the preprocessing result, so fares are added to that same
		// object.
		m_output = output;
	}

	///////////////////////////////////////////////////////////
	protected ShopperProcessorRequest process(
			ShopperProcessorRequest request,
			ServiceResponse response) {
		// The request/response pair of each connector is kept, in the order of the calls.
		m_responses.add(new Pair(request,response));
		// The request is handed back unchanged to the caller of the callback.
		return request;
	}
	
	/////////////////////////////////////////////////////////////
	FareRulesResponse getFinalResponse() throws FareShopperException {
		ErrorList errors = new ErrorList();
		// Pairs are handled in the order they were recorded, and the first bad one stops the loop.
		for (Iterator itPair = m_responses.iterator(); itPair.hasNext(); ) {
			Pair pair = (Pair)itPair.next();
			ServiceResponse resp = (ServiceResponse)pair.getSecond();
			if (resp == null) {
			    throw new FareShopperBusinessException("Response received in the marger is null !!", m_output.getRequest());
			} else if (resp instanceof ServiceFailureResponse) {
				Throwable t = ((ServiceFailureResponse)resp).getServiceError();
				ShopperProcessorRequest req = (ShopperProcessorRequest)pair.getOne();
				// One level of AsynchronousRequest is unwrapped to reach the ServiceRequest that
				// holds the connector ID.
				if (req instanceof AsynchronousRequest) {
					req = ((AsynchronousRequest)req).getEmbeddedRequest();
				}
				if (req instanceof ServiceRequest) {
					String connectorID = ((ServiceRequest)req).getConnectorID();
					throw	new FareShopperBusinessException("Fare Rules Service of connector '" + connectorID
						+ "' failed.",
						t, m_output.getRequest());
				} else {
					throw	new FareShopperBusinessException(
						"An internal error occured while processing an emulated request for Fare Rules Service",
						t, m_output.getRequest());
				}
			} else {
				FareRulesResponse response = (FareRulesResponse)resp.getResponse();
				if (response == null) {
					ShopperProcessorRequest req = (ShopperProcessorRequest)pair.getOne();
					if (req instanceof AsynchronousRequest) {
						req = ((AsynchronousRequest)req).getEmbeddedRequest();
					}
					if (req instanceof ServiceRequest) {
						String connectorID = ((ServiceRequest)req).getConnectorID();
						throw	new FareShopperBusinessException("The connector '" + connectorID + "' returned a null response for Fare Display Service !!", 
						    m_output.getRequest());
					} else {
						throw	new FareShopperBusinessException("Internal error for emulated FareDisplay service: response is null !!", m_output.getRequest()
							);
					}
				} else {
					// A reply without a FareNotesOutput adds no fares, but its error list is still
					// merged below.
					if( response.getFareNotesOutput() != null) {
						Iterator it = response.getFareNotesOutput().getFaresIterator(); 
						while(it.hasNext()) 
							m_output.addFare((Fare)it.next());
					}
				}
				// The connector's error list joins those of the other connectors, even when the
				// call succeeded.
				if (response.getErrorList() != null)
					errors.add(response.getErrorList(), false);
			}
		}
		return new FareRulesResponseImpl(m_output, errors);
	}
	/////////////////////////////////////////////////////////////
	private FareNotesOutput m_output;
	/**
	 * Holds raw Pair(request, response) entries added by process.
	 */
	private List m_responses = new ArrayList();
}
