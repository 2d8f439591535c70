/*
 * Result of one query: the command response, the process request it answers, and any exception
 * raised while producing it. ConcurrentAccessProcessCall reads the response and exception fields
 * to build its results.
 */
package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;

import java.io.Serializable;

/**
 * Wraps a {@link com.dalrotia.ocg.standard.access.Response} and the exception raised while producing it.
 */
public class ConcurrentAccessResponse implements Response{
	public ConcurrentAccessResponse()
	{
		m_response = null;
		m_request = null;
		m_exception = null;
	}

	public ConcurrentAccessResponse(com.dalrotia.ocg.standard.access.Response _response)
	{
		// Request and exception keep their null field defaults here.
		m_response = _response;
	}

	public void setRequest(Request req)
	{
		m_request = req;
	}

	public void setResponse(Serializable obj)
	{
		// A value that is not a command Response, including null, leaves the previous response in
		// place.
		if (obj instanceof com.dalrotia.ocg.standard.access.Response)
		{
			m_response = (com.dalrotia.ocg.standard.access.Response)obj;
		}
	}

	public Request getRequest()
	{
		return m_request;
	}

	public Object getResponse()
	{
		return m_response;
	}

	public void setException(Exception e)
	{
		m_exception = e;
	}

	public Exception getException()
	{
		return m_exception;
	}

    protected com.dalrotia.ocg.standard.access.Response m_response = null;
    protected Request m_request = null;
    protected Exception m_exception = null;
}
