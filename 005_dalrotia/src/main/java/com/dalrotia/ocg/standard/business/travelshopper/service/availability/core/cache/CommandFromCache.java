/*
 * Replays a request state already stored in the cache in place of calling the provider again.
 * execute stamps the state with the current ticket and pushes its stored response, currency, rates
 * and merge candidates to the core callback, with the final flag set to true. createResponse
 * rebuilds a middleware response from the same state, and CacheStorer.processEmulated records it.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.EmulatedCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.AggregationException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreCallbackTarget;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

class CommandFromCache extends EmulatedCommand {
	private static final long serialVersionUID = 2482143340343604513L;
	/**
	 * Fields are package-visible so CacheStorer can read the command, state and product type when
	 * this replay comes back.
	 */
	ConnectorCommand m_originalCommand;
	RequestState m_state;
	byte m_ticket;
	CoreCallbackTarget m_callback;
	byte m_commandID;
	byte m_requestIndex;
	ProductTypeEnum m_productType;
	Collection<RequestState> m_previousResultsToMerge;

	public CommandFromCache(
		ConnectorCommand originalCommand,
		RequestState state,
		byte ticket,
		CoreCallbackTarget callback,
		byte commandID,
		byte requestIndex,
		ProductTypeEnum productType,
		Collection<RequestState> previousResultsToMerge) {
		super();
		m_originalCommand = originalCommand;
		m_state = state;
		m_ticket = ticket;
		m_callback = callback;
		m_commandID = commandID;
		m_requestIndex = requestIndex;
		m_productType = productType;
		m_previousResultsToMerge = previousResultsToMerge;
	}
	/**
	 * Returns null: the result reaches the core only through the callback, after the state is
	 * marked with the ticket.
	 */
	@Override
	public Serializable execute() throws AggregationException {
		m_state.putTicket(m_ticket);
		m_callback.processIntermediate(
			m_commandID,
			m_requestIndex,
			m_productType,
			m_state.getResponse(),
			m_state.getGlobalCurrency(),
			m_state.getExchangeRates(),
			m_previousResultsToMerge,
			m_state.id,
			true);
		return null;
	}
	/**
	 * Needs a stored response on the state, which it dereferences. It builds an output holding
	 * that single provider output together with the saved currency and rates. The stored general
	 * errors are carried over, and the nested errors are copied entry by entry.
	 */
	MiddlewareAvailabilityResponse createResponse() {
		AvailabilityOutput output = new AvailabilityOutput();
		output.setGlobalCurrency(m_state.globalCurrency);
		if (m_state.exchangeRates != null) {
			for (Iterator<ExchangeRate> it = m_state.exchangeRates.iterator(); it.hasNext();)
				output.addExchangeRate(it.next());
		}
		output.addResponse(m_state.response.getProviderAvailabilityOutput());
		MiddlewareAvailabilityResponseImpl response = new MiddlewareAvailabilityResponseImpl(output, m_state.response.getErrorList());
		Map<ErrorBindable, ErrorList> nestedErrors = m_state.response.getAllNestedErrors();
		if (nestedErrors != null && nestedErrors.size() > 0) {
			for (Map.Entry<ErrorBindable, ErrorList> nestedErrorsEntry : nestedErrors.entrySet()) {
				response.addNestedErrors(nestedErrorsEntry.getKey(), nestedErrorsEntry.getValue());
			}
		}
		return response;
	}
}
