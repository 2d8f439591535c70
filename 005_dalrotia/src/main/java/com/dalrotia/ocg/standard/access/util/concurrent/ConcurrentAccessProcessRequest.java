/*
 * Addresses one ConcurrentAccessRequest to a destination receiver for a Sender, at a fixed
 * priority.
 */
package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;

/**
 * Class implementing the {@link Request} interface to run a {@link com.dalrotia.ocg.standard.access.Command}
 * concurrently.
 */
class ConcurrentAccessProcessRequest implements Request {
	public ConcurrentAccessProcessRequest(String destination, ConcurrentAccessRequest request) {
		m_destination = destination;
		m_request = request;
	}

	public String getDestination() {
		return m_destination;
	}

	public void setDestination(String destination) {
		m_destination = destination;
	}

	public int getPriority() {
		// Every request has the same priority, so none is favoured over another.
		return 1;
	}

	public void setRequest(Serializable obj) {
		// Objects of any other type are ignored and the current request is kept.
		if (obj instanceof ConcurrentAccessRequest) {
			m_request = (ConcurrentAccessRequest) obj;
		}
	}

	public Object getRequest() {
		return m_request;
	}

	protected String m_destination;
	ConcurrentAccessRequest m_request;
}
