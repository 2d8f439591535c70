/*
 * Receives the notifications produced while availability commands run: provider responses with
 * their merged request states, general and nested error lists per product type, exceptions tied to
 * a command, and a final result. CoreProcessor passes the target to its cache when it sets up each
 * step or poll, and calls processFinally itself.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface CoreCallbackTarget
{
	/**
	 * Takes one provider response identified by ticket and command ID, together with the agency,
	 * exchange rates and merged request states that go with it.
	 */
	public void processIntermediate(byte ticket, byte commandID,
	                                ProductTypeEnum productType, ProviderAvailabilityResponse providerAvailabilityResponse,
	                                CodeDescriptor agencyDescriptor,
	                                List<ExchangeRate> exchangeRates,
	                                Collection<RequestState> mergedReqStates,
	                                int totalNbOfElements, boolean errorFlag
	                               );
	
	public void processIntermediateGeneralErrors(String attributeContext, ErrorList errorList, ProductTypeEnum productType);
	/**
	 * Unlike the general variant, errors here are grouped per bound object, each with its own
	 * list.
	 */
	public void processIntermediateNestedErrors(String attributeContext, Map<ErrorBindable, ErrorList> errorListMap, ProductTypeEnum productType);

	/**
	 * The command ID arrives as a String here, while the other methods take it as a byte.
	 */
	public void signalIntermediateException(String commandID, Throwable exception, boolean fatal);

	/**
	 * CoreProcessor.processAvailability calls this only when no validation errors remain, before
	 * any cache cleaning; processPolling never calls it and keeps its result for
	 * getAndResetLastPollingResultForPolicies instead.
	 */
	public void processFinally(CoreProcessor.Result result);

	
	
}
