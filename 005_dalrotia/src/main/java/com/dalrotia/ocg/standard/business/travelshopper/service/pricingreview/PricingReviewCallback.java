package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.callback.CallbackTarget;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.request.ProcessorRequest;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.CommandProcessingResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response.ProcessorResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorInvalidResponseException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Global callback on Chain.
 * 
 *
 */
public class PricingReviewCallback extends CallbackTarget {

	/** the collector responsible to collect results for the global service. */
	private Collector m_collector;
	
	/** errors collected while treating callbacks */
	private Collection<TravelShopperException> m_errors = new ArrayList<TravelShopperException>();
	
	/**
	 * Constructor.
	 * 
	 * @param collector the collector responsible to collect results for the global service.
	 */
	public PricingReviewCallback(Collector collector) {
		this.m_collector = collector;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void _processIntermediate(CommandProcessingResponse commandResponse) {

		// Failures are recorded rather than thrown, so one bad connector response does not stop
		// the others being handled. Callers read the failures through getErrors.
		try {
			
			// retrieve the connector that answered
			String connectorID = ((ConnectorCommand)commandResponse.getCommand()).getProviderConnectorID();
	
			// retrieve the pricing response, which must not be null
			MiddlewarePricingResponse connectorPricingResponse = (MiddlewarePricingResponse)commandResponse.getResponse().getResponse();
			// A null response is rejected whatever the connector's status, and nothing reaches the
			// collector for it.
			if (connectorPricingResponse == null) {
				throw new ConnectorInvalidResponseException(connectorID, "Response is null!");
			}
	
			// if sucess status, pricing output is necessary
			if (connectorPricingResponse.isSuccess() &&
				(connectorPricingResponse.getPricingOutput() == null))	{
				// A non-success response with null output is still passed on, and the collector
				// then keeps only its errors.
				throw new ConnectorInvalidResponseException(connectorID, "Status 'SUCESS' returned but output is null !");
			}
			
			// append results to collector 
			this.m_collector.appendResults(connectorPricingResponse, connectorID);
			
		} catch (CollectorException e) {

			// log collector error...
			if (TravelShopperLog.isErrorEnabled()) {
				TravelShopperLog.error("Pricing review error", e);
			}
			// The exception is stored even when error logging is disabled.
			this.m_errors.add(e);
			
		} catch (ConnectorInvalidResponseException e) {

			// log invalid connector response...
			if (TravelShopperLog.isErrorEnabled()) {
				TravelShopperLog.error("Pricing review error", e);
			}
			// An invalid response leaves no entry in the collector, only this recorded error.
			this.m_errors.add(e);
			
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void _processFinally(Collection<Pair<ProcessorRequest, ProcessorResponse>> response) {
		// nothing to do
	}
	
	/**
	 * Connector errors.
	 * 
	 * @return errors
	 */
	public Collection<TravelShopperException> getErrors() {
		// This is the live list, not a copy, and it grows as further responses are processed.
		return this.m_errors;
	}	

}
