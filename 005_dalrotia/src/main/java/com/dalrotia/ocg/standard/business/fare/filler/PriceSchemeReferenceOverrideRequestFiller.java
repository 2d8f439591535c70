/*
 * Copies the price scheme reference number from a trip list's fare options into a create override
 * request, and after the call reports a flagged response as a user message in the fare context's
 * error list. Both methods run on one shared instance and keep no state of their own, so the
 * filler holds nothing between requests.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceSchemeReferenceOverrideResponseInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreatePriceSchemeReferenceOverrideRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

/**
 * Updates an already booked booking file with given fare override information.
 */
public class PriceSchemeReferenceOverrideRequestFiller extends RequestFiller {

	/**
	 * Holds the singleton reference for the PriceSchemeReferenceOverrideRequestFiller factory.
	 */
	private static final PriceSchemeReferenceOverrideRequestFiller m_instance =
	    new PriceSchemeReferenceOverrideRequestFiller();

	/**
	 * Private constructor for the Singleton design pattern.
	 */
	private PriceSchemeReferenceOverrideRequestFiller() {
		super();
	}

	/**
	 * Retrieves the singleton instance of the PriceSchemeReferenceOverrideRequestFiller.
	 * @return the singleton fare factory instance.
	 */
	public static PriceSchemeReferenceOverrideRequestFiller getInstanceOf() {

		return m_instance;
	}

	/** {@inheritDoc} */
	@Override
	public void fillRequest(
					 FareContext fareContext,
	                 Request request,
	                 Entity entity)
	throws FareBaseException {

		Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity) in the class PriceSchemeReferenceOverrideRequestFiller ");
		// The casts assume the caller pairs this filler with a create override request and a trip
		// list; any other type fails here with a ClassCastException before anything is written.
		CreatePriceSchemeReferenceOverrideRequest createPriceSchemeReferenceOverrideRequest =
            (CreatePriceSchemeReferenceOverrideRequest) request;
		TripList tripList = (TripList) entity;
        // A missing fare options object or a null reference leaves the request's PSR number
        // untouched rather than setting it to null.
        if (tripList.getFareOptions() != null) {
            String psrNumber =  tripList.getFareOptions().getPSR();
            if (psrNumber != null) {
                createPriceSchemeReferenceOverrideRequest.setPsrNumber(psrNumber);
            }
        }
	}

	/** {@inheritDoc} */
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {

		PriceSchemeReferenceOverrideResponseInterface cpriseSchemeReferenceResponse =
			(PriceSchemeReferenceOverrideResponseInterface) response;
		// Only a response that reports the checked message is handled; any other response returns
		// without changes.
		if (cpriseSchemeReferenceResponse.hasMessage(0, 1)) {
			FunctionalLogger.log(this, 6, "Faring", -1, "PRS UPDATE FAILED");
			// Without an error list the failure is only written to the functional log and no user
			// message is added.
			ErrorList errorList = fareContext.getErrorList();
			if (errorList != null) {
				ListMessageHandler.addUserMessage(FareDrivenMessages.NO_FEE_RETURNED, "Invalid Price Scheme Reference", errorList);
			}
		}
	}
}
