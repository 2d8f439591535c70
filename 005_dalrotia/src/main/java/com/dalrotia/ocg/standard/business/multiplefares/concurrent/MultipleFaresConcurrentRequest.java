/*
 * Packages one MultipleFaresRequest with a destination name for the concurrent sender, always at
 * priority 1.
 */
package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;

public class MultipleFaresConcurrentRequest implements Request {

	protected String m_destination;

	protected MultipleFaresRequest m_request;

	/**
	 * @param destination
	 * @param request
	 */
	public MultipleFaresConcurrentRequest(String destination, MultipleFaresRequest request) {
		setDestination(destination);
		setRequest(request);
	}

	/**
	 * returns request Object
	 */
	public Object getRequest() {
		return m_request;
	}

	/**
	 * @return Returns destination.
	 */
	public String getDestination() {
		return m_destination;
	}

	/**
	 * @param request
	 */
	public void setRequest(Serializable request) {
		// Anything that is not a MultipleFaresRequest, null included, is ignored, so the request
		// already held stays in place.
		if (request instanceof MultipleFaresRequest)
			setRequest((MultipleFaresRequest) request);
	}

	/**
	 * @param request
	 */
	public void setRequest(MultipleFaresRequest request) {
		m_request = request;
	}

	/**
	 * @param destination
	 */
	public void setDestination(String destination) {
		m_destination = destination;
	}

	/**
	 * @return the priority (1)
	 */
	public int getPriority() {
		// Fixed value: every request in a batch gets the same priority.
		return 1;
	}
}
