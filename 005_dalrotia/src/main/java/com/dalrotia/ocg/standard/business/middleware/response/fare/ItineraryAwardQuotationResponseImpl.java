/*
 * Award quotation response that keeps an AwardQuotationOutput and its error list in the base class
 * and returns the output through a typed accessor.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * ItineraryAwardQuotationResponseImpl
 */
public class ItineraryAwardQuotationResponseImpl extends AbstractServiceResponseImpl implements ItineraryAwardQuotationResponse {
	
	/**
	 * Serialization stream version for this class; changing it breaks reading previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 1429317244052197936L;

	/**
	 * Constructor with all field as parameters
	 */
	public ItineraryAwardQuotationResponseImpl(AwardQuotationOutput bookedItineraryPricingOutput,ErrorList errorList) {
		super(bookedItineraryPricingOutput, errorList);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryAwardQuotationResponse#getBookedItineraryAwardOutput()
	 */
	@Override
	public AwardQuotationOutput getBookedItineraryAwardOutput() {
		// Casts at run time; another stored type throws ClassCastException.
		return (AwardQuotationOutput)super.getOutput(); 
	}


}
