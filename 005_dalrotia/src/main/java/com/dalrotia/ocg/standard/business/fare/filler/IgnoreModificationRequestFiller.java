package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Implementation of a specific filler for the IgnoreModificationRequest.
 */
public class IgnoreModificationRequestFiller extends RequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final IgnoreModificationRequestFiller m_instance = new IgnoreModificationRequestFiller();

	/**
	 * Private constructor.
	 */
	private IgnoreModificationRequestFiller() {
		super();
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the only instance of this class.
	 */
	public static IgnoreModificationRequestFiller getInstanceOf() {
		// Shared instance. Both fill and update do nothing, so this filler adds no request data
		// and leaves the entity unchanged whatever the response holds.
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
		// Nothing to do
	}

	/**
	 * {@inheritDoc}
	 */
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
		// Nothing to do
	}
}
