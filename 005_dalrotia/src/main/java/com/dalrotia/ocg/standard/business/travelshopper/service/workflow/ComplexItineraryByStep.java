/*
 * Wraps another workflow and replays a multi-element availability request one step at a time. A
 * basic availability call stores the request, resets the step counter and sets the last step to
 * the element count minus one. Each later modify-step or select-element call is sent on as a basic
 * availability call. It carries the stored request until the last step is reached; from then on it
 * carries the caller's own input. Step, last step and stored request are instance fields, so they
 * persist between calls to the same object. All other services pass through unchanged.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.workflow;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;

public class ComplexItineraryByStep extends ServiceWorkFlow{

	private ServiceWorkFlow successor;
	
	/**
	 * Zero-based index of the current step; counts up to maxStep. Example: three elements give
	 * maxStep 2, so two modify or select calls reach the last step.
	 */
	private int step = 0;
	private int maxStep = 0;
	
	private AvailabilityInput firstInput = null;
	
	public ComplexItineraryByStep(ServiceWorkFlow successor) {
		this.successor = successor;
	}
	
	@Override
	public ShopperOutput process(ProcessContext context, int service, Input input) {
		switch(service){
		case SERVICE_BASIC_AVAILABILITY:
			step = 0;
			firstInput = (AvailabilityInput)input;
			maxStep = firstInput.getCommon().getElementsSize() - 1;
			return successor.process(context, service, getAvailInput());
		case SERVICE_MODIFY_COMPLEX_STEP:
		case SERVICE_SELECT_COMPLEX_ELEMENT:
			// If no basic availability call came first, step and maxStep are both zero, so this
			// branch forwards the caller's input.
			if (step==maxStep) {
				return successor.process(context, SERVICE_BASIC_AVAILABILITY, input);
			}
			step++;
			return successor.process(context, SERVICE_BASIC_AVAILABILITY, getAvailInput());
		default:
			return successor.process(context, service, input);
		}
	}
	
	private AvailabilityInput getAvailInput() {
		
		return firstInput;
		
	}

}
