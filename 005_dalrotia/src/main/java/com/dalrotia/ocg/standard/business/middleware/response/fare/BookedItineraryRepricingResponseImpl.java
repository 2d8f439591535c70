/*
 * Booked itinerary repricing response holding the repricing output and error list, with a typed
 * accessor over the base class's generic output.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * BookedItineraryRepricingResponse
 */
public class BookedItineraryRepricingResponseImpl extends AbstractServiceResponseImpl implements BookedItineraryRepricingResponse {
	
	/**
	 * Java serialization stream version; altering it stops older serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 1429317245002197936L;

	/**
	 * Constructor with all field as parameters
	 */
	public BookedItineraryRepricingResponseImpl(BookedItineraryRepricingOutput bookedItineraryRepricingOutput,ErrorList errorList) {
		super(bookedItineraryRepricingOutput, errorList);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryRepricingResponse#getBookedItineraryRepricingOutput()
	 */
	@Override
	public BookedItineraryRepricingOutput getBookedItineraryRepricingOutput() {
		// Throws ClassCastException if the stored output is of another type; a null output is
		// returned as null.
		return (BookedItineraryRepricingOutput)super.getOutput(); 
	}

}
