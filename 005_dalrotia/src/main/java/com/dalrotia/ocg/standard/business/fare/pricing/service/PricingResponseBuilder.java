/*
 * Builds a service response in two steps: buildResponse first runs a composite ticket mutator,
 * holding one stop-over mutator, over every pricing response the subclass returns, then asks the
 * subclass for the final response. Subclasses supply both the pricing responses and the final
 * response. The site context given at construction is stored and handed to the update step.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingResponse;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

import java.util.List;

public abstract class PricingResponseBuilder extends ResponseBuilder {
	
	private SiteContext m_siteContext;
	
	public PricingResponseBuilder(Input globalInput, ErrorList errors,
			DecodeCache decoder, SiteContext siteContext) {
		super(globalInput, errors, decoder);
		m_siteContext=siteContext;
	}

	@Override
	public ServiceResponse buildResponse() {
		// The pricing responses are updated before createFinalResponse runs, so a subclass that
		// builds its result from them sees the shifted stop-over indicators.
		updatePricingResponse(getPricingResponses(),m_siteContext);
		return createFinalResponse();
	}
	
	protected void updatePricingResponse(List<PricingResponse> pricingResponses, SiteContext siteContext){
		// A new composite is built per call; any mutator registered here is applied to each
		// response through accept.
		CompositeTicketMutator ticketMutator=new CompositeTicketMutator();
		ticketMutator.registerMutator(new StopOverMutator());
			
		// Apply the ticket mutators to each PricingResponse
		for (PricingResponse pricingresponse : pricingResponses) {
			pricingresponse.accept(ticketMutator);
		}
	}

	public abstract List<PricingResponse> getPricingResponses();
	public abstract ServiceResponse createFinalResponse();

}
