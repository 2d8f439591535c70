/*
 * Booked itinerary pricing response whose TST setter forwards values into the stored output rather
 * than keeping its own list.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

import java.util.Iterator;
import java.util.List;

/**
 * BookedItineraryPricingResponse
 */
public class BookedItineraryPricingResponseImpl extends AbstractServiceResponseImpl implements BookedItineraryPricingResponse {
	
	private static final long serialVersionUID = 1429317244052197936L;

	/**
	 * Constructor with all field as parameters
	 */
	public BookedItineraryPricingResponseImpl(BookedItineraryPricingOutput bookedItineraryPricingOutput,ErrorList errorList) {
		super(bookedItineraryPricingOutput, errorList);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponse#getBookedItineraryPricingOutput()
	 */
	@Override
	public BookedItineraryPricingOutput getBookedItineraryPricingOutput() {
		// Cast at run time: a stored output of another type throws ClassCastException, and null is
		// returned as null.
		return (BookedItineraryPricingOutput)super.getOutput(); 
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponse#setTstList(java.util.List)
	 */
	@Override
	public void setTstList(List<Integer> tstList) {
		// Appends rather than replaces: every element, duplicates included, goes to
		// addTstSequenceID in iteration order. A null list throws NullPointerException here, and
		// an empty list leaves the output untouched.
		Iterator<Integer> e = tstList.iterator();
		while (e.hasNext()){
			getBookedItineraryPricingOutput().addTstSequenceID(e.next());
		}
	}
}
