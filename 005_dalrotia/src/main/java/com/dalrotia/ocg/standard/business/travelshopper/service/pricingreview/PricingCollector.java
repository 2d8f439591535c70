package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PricingReviewOutput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that collects result of several command and create the output.
 * 
 * 
 */
public class PricingCollector extends Collector {

	/**
	 * Util holder of a connector query result
	 * 
	 */
	private static final class PricingResponse {

		/**
		 * Constructor.
		 * 
		 * @param response response of the connector
		 * @param errors output errors
		 */
		public PricingResponse(PricingSolutionBundle response, ErrorList errors) {
			this.m_response = response;
			this.m_errors = errors;
		}

		/** result of the connector call */
		PricingSolutionBundle m_response;
		/** errors specific to this response. */
		ErrorList m_errors;
	}
	
	/**
	 * Connector global response.
	 * 
	 */
	private static final class ConnectorPricingResponse {
		
		/**
		 * Responses.
		 */
		Collection pricingResponses = new LinkedList();
		
		/**
		 * Global connector errors
		 */
		ErrorList m_errors;
		
	}


	/** result of the collected connector queries */
	private List m_results = new ArrayList();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void appendResults(MiddlewarePricingResponse connectorResponse, String connectorID) throws CollectorException {

		// retrieve essential data
		PricingOutput pricingOutput = connectorResponse.getPricingOutput();
		
		// Init connector response holder
		ConnectorPricingResponse connectorPricingResponse = new ConnectorPricingResponse();
		// The holder is registered before any check, so every call adds exactly one entry. This
		// holds even when the connector returned neither output nor errors.
		this.m_results.add(connectorPricingResponse);
		
		// copy errors of the connector
		if ((connectorResponse.getErrorList() != null) && (connectorResponse.getErrorList().getElementCount() > 0)) {
			// Errors are kept only when the list is non-empty. A null or empty list leaves
			// m_errors null, and fillPricingReviewOutput then skips it.
			connectorPricingResponse.m_errors = connectorResponse.getErrorList();
		}		
		
		// any response?
		if ((pricingOutput != null) && !pricingOutput.isResponsesEmpty()) {

			// for each response...
			for (Iterator itPricingSolutionBundles = pricingOutput.getResponsesIterator();
				itPricingSolutionBundles.hasNext();
				) {

				// retrieve current element
				PricingSolutionBundle pricingSolutionBundle = (PricingSolutionBundle)itPricingSolutionBundles.next();

				// create detailed connector response
				PricingResponse connectorDetailPricingResponse = new PricingResponse(pricingSolutionBundle, connectorResponse
						.getNestedErrors(pricingSolutionBundle));

				// add connector detailled response
				connectorPricingResponse.pricingResponses.add(connectorDetailPricingResponse);

				// any pricing solutions
				if (!pricingSolutionBundle.isPricingSolutionsEmpty()) {
					
					// update source
					updatePricingSoutionSource(pricingSolutionBundle.getPricingSolutionsIterator(), connectorID);
					
				}

			}

		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void fillPricingReviewOutput(PricingReviewOutput response) {
		
		// retrieve iterator on each connector results
		Iterator itConnectorPricingResponses = this.m_results.iterator();
		// Output order follows the order of appendResults calls, then the bundle order within each
		// connector.
		while (itConnectorPricingResponses.hasNext()) {
			
			// retrieve connector results
			ConnectorPricingResponse connectorPricingResponse = (ConnectorPricingResponse)itConnectorPricingResponses.next();
			
			// add connector errors if any
			if (connectorPricingResponse.m_errors != null) {
				// A connector's global errors are added before that connector's bundles.
				response.getErrorList().add(connectorPricingResponse.m_errors, true);
			}			
			
			// retrieve iterator on each Detailed connector results
			Iterator itConnectorDetailPricingResponses = connectorPricingResponse.pricingResponses.iterator();
			// Every bundle is added, including those without pricing solutions.
			while (itConnectorDetailPricingResponses.hasNext()) {

				// retrieve current response
				PricingResponse pricingResponse = (PricingResponse)itConnectorDetailPricingResponses.next();

				// add pricing solution to output
				response.getPricingReviewOutput().addResponse(pricingResponse.m_response);

			}
		}
	}

	/**
	 * Update the pricing solution source.
	 * 
	 * @param itPricingSolutions the pricing solutions
	 * @param connectorID tje connectorId
	 */
	private static void updatePricingSoutionSource(Iterator itPricingSolutions, String connectorID) {

		// This returns quietly on a null iterator. appendResults already skips bundles with no
		// solutions.
		if (itPricingSolutions == null) {
			return;
		}

		while (itPricingSolutions.hasNext()) {
			PricingSolution pricingSolution = (PricingSolution)itPricingSolutions.next();
			// Each solution is stamped with the connector that answered, as passed in by the
			// callback.
			PricingSolutionHelper.setSourceFrontSystem(pricingSolution, connectorID);
		}
	}

}
