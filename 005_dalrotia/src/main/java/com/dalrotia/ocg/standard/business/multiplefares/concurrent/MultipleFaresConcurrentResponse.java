/*
 * Holds what the receiver returns for one request: the original request, plus either a
 * MultipleFaresResponse on success or the exception that stopped processing.
 * ConcurrentCall.updateTripList checks the exception before it reads m_response.
 */
package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

public class MultipleFaresConcurrentResponse implements Response {

	private static final long serialVersionUID = -4591045097393111477L;

	protected MultipleFaresResponse m_response = null;
	protected Request m_request = null;
	protected Exception m_exception = null;

	/**
	 * @param req
	 */
	public void setRequest(Request req) {
		m_request = req;
	}

	/**
	 * @param obj
	 */
	public void setResponse(Serializable obj) {
		// Values of any other type, null included, are dropped silently, so m_response keeps its
		// earlier value, which is null on a new object.
		if (obj instanceof MultipleFaresResponse)
			m_response = (MultipleFaresResponse) obj;
	}

	/**
	 * @return Request
	 */
	public Request getRequest() {
		return m_request;
	}

	/**
	 * @return response Object
	 */
	public Object getResponse() {
		return m_response;
	}
	
	/**
	 * @param e
	 */
	public void setException(Exception e) {
		m_exception = e;
	}
	
	/**
	 * @return exception
	 */
	public Exception getException() {
		return m_exception;
	}
}
