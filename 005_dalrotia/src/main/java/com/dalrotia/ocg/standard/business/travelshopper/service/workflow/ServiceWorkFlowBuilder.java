/*
 * Chooses the workflow for an availability request. It wraps the normal workflow in the
 * step-by-step complex workflow only for complex itineraries.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.workflow;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;

public abstract class ServiceWorkFlowBuilder {
	
	public static ServiceWorkFlow buildFromAvailability(AvailabilityInput input) {
		NormalWorkFlow normal = new NormalWorkFlow();
		
		CoreAvailabilityInput common = input.getCommon();
		if(common!=null){
			// Both conditions are needed: a complex itinerary with one element, or with no common
			// section, uses the normal workflow.
			if (TripTypeEnum.COMPLEX_ITINERARY.equals(common.getTripType()) && common.getElementsSize()>1) {
				return new ComplexItineraryByStep(normal);
			}else{
				return normal;
			}
		}else{
			return normal;
		}	
	}

}
