package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;
import com.dalrotia.ocg.util.log.Log;

/**
 * Fills the members of a RetrieveRequests.
 */
public class RetrieveRequestFiller extends RequestFiller {

	/**
	 * Holds the singleton reference for the RetrieveRequestFiller factory.
	 */
	private static final RetrieveRequestFiller m_instance = new RetrieveRequestFiller();

	/**
	 * Private constructor for the Singleton design pattern.
	 */
	private RetrieveRequestFiller() {

		super();
	}

	/**
	 * Retrieves the singleton instance of the RetrieveRequestFiller.
	 * @return the singleton fare factory instance.
	 */
	public static RetrieveRequestFiller getInstanceOf() {

		// Shared by all callers, so the filler must hold no per-request state.
		return m_instance;
	}

	/** {@inheritDoc} **/
	@Override
	public void fillRequest(
							FareContext fareContext,
	                        Request request,
	                        Entity entity)
	throws FareBaseException {
		Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");

		// Unchecked cast: a request of another type fails with a ClassCastException.
		RetrieveRequestImpl retrieveRequest = (RetrieveRequestImpl) request;

		// Any other entity type leaves the record locator unset without error, so the request goes
		// out without it.
		if (entity instanceof FareNotesInformation.RetrieveInformation) {
			FareNotesInformation.RetrieveInformation pnrInfo = (FareNotesInformation.RetrieveInformation) entity;

			// Retrieve the recordLocator
			retrieveRequest.setRecordLocator(pnrInfo.getRecordLocator());
		}
	}

	/** {@inheritDoc} **/
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {

		// No update to do
	}

}
