/*
 * Sends each service code to the process that handles it and returns that process's output.
 * Element detail and pricing review create a new process object on every call. Basic availability
 * and polling share one availability entry point, and subsequent availability uses an overload of
 * it. Each branch casts the input to the type its process expects. A mismatched input type
 * therefore fails with a ClassCastException.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.workflow;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ElementDetailInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PricingReviewInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.elementdetail.ElementDetailProcess;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.PricingReviewProcess;

public class NormalWorkFlow extends ServiceWorkFlow{

	@Override
	public ShopperOutput process(ProcessContext context, int service, Input input) {
		switch(service){
		case SERVICE_ELEMENT_DETAIL:
			return (new ElementDetailProcess()).process(context, (ElementDetailInput)input);
		case SERVICE_PRICING_REVIEW:
			return (new PricingReviewProcess()).process(context, (PricingReviewInput)input);
		case SERVICE_BASIC_AVAILABILITY:
		// Both codes need an AvailabilityPollingInput here, because the basic availability call is
		// cast to that type too.
		case SERVICE_AVAILABILITY_POLLING:
			return AvailabilityProcessor.process(context, (AvailabilityPollingInput)input);
		case SERVICE_SUBSEQUENT_AVAILABILITY:
			return AvailabilityProcessor.process(context, (SubsequentAvailabilityInput)input);
		// The modify-step and select-element codes land here. This workflow does not handle them;
		// a wrapping workflow must translate them first.
		default :
			AssertionFailedHandler.shouldNeverHappen(this);
			// Null is returned if the assertion handler returns normally.
			return null;
		}
	}

}
