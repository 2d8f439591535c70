/*
 * Gives every pricing request without an id the smallest non-negative integer not already in use.
 * A first pass collects the non-null ids already present; a second pass fills each missing id,
 * adding it to that collection so no two requests share one. With existing ids 0 and 2, two
 * requests lacking ids get 1 and then 3.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class UpdateHelper {

	public static void addPricingrequestID(
			BookedItineraryPricingInput input) {

		Collection pricingRequests = ObjectHelper.toCollection(input
				.getPricingRequestsIterator(), input.getPricingRequestsSize());
		Collection allocatedPricingRequestIds = new ArrayList();
		for (Iterator itAllocated = pricingRequests.iterator(); itAllocated.hasNext();) {
			Object existingId = ((PricingRequest) itAllocated.next()).getId();
			// Requests without an id are skipped here so that only real ids block numbers.
			if (existingId != null) {
				allocatedPricingRequestIds.add(existingId);
			}
		}

		Iterator itPricingRequests = input.getPricingRequestsIterator();	
		
		while (itPricingRequests.hasNext()) {
			PricingRequest pricingRequest = (PricingRequest) itPricingRequests
					.next();
			if (pricingRequest.getId() == null) {
				Integer newPricingRequestId = generateNumericID(allocatedPricingRequestIds);
				pricingRequest.setId(newPricingRequestId);
				// Recording the new id makes the next call to generateNumericID skip it.
				allocatedPricingRequestIds.add(newPricingRequestId);
			}
		}
	}

	/**
	 * Generate the smallest pricing request id not yet allocated
	 * 
	 * @param allocatedPricingRequestIds
	 * @return the new id, or -1 if none is available
	 */
	private static Integer generateNumericID(Collection allocatedPricingRequestIds) {
		// Each call scans upward from 0, and contains compares each candidate by equals against
		// the boxed Integer, so the cost grows with the number of ids already allocated.
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			if (!allocatedPricingRequestIds.contains(i)) {
				return i;
			}
		}
		// no number available
		return -1;
	}
}
