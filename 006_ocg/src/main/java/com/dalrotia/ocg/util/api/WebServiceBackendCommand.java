/*
 * Holds one web service call as plain objects instead of through an adapter. The method name,
 * request and response are set by the caller or by replay, and the XML representations used by
 * traces are rendered from those objects on demand. The beans flag, fixed at construction, decides
 * the rendering: XStream serialization for bean objects, toString for objects that already are XML
 * strings. The HT variants return the same text as the plain ones.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.api.adapter.IOAdapter;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

/**
 * A call of a web service method through a {@link VerbHandler} and its plug-in: the method name, the request
 * object passed to the service and the response object it returned. The command has no adapter; its XML
 * representations (for traces and record/replay) are the objects themselves, or their XStream rendering for
 * bean requests.
 */
public class WebServiceBackendCommand extends BackendCommand
{
	private static final long serialVersionUID = 1L;

	/**
	 * Chosen once in the constructor; every later rendering of both request and response uses it.
	 */
	private final boolean m_beans;
	private String m_method;
	private Object m_request;
	private Object m_response;

	/**
	 * A command whose request and response are XML strings.
	 *
	 * @param vh the verb handler executing the command
	 */
	public WebServiceBackendCommand(VerbHandler vh)
	{
		this(vh, false);
	}

	/**
	 * @param vh the verb handler executing the command
	 * @param beans true if the request and response are beans, rendered as XML by XStream
	 */
	public WebServiceBackendCommand(VerbHandler vh, boolean beans)
	{
		// Passes a null adapter to the base command. getAdapter below also reports null, so the
		// request and response live only in the fields of this class.
		super(vh, null);
		m_beans = beans;
	}

	public String getMethod()
	{
		return m_method;
	}

	/**
	 * @param method the name of the web service method called
	 */
	public void setMethod(String method)
	{
		m_method = method;
	}

	public Object getRequestObject()
	{
		return m_request;
	}

	/**
	 * @return the request object, as {@link #getRequestObject()}
	 */
	public Object getRequest()
	{
		return m_request;
	}

	public void setRequestObject(Object request)
	{
		m_request = request;
	}

	public Object getResponseObject()
	{
		return m_response;
	}

	public void setResponseObject(Object response)
	{
		m_response = response;
	}

	/**
	 * @return the response object if it is serializable, else null
	 */
	public Serializable getResponse()
	{
		// A response that is not Serializable, such as a plain bean, yields null here, though
		// getResponseObject still returns it.
		return m_response instanceof Serializable ? (Serializable) m_response : null;
	}

	/**
	 * Sets the response object, e.g. a replayed one.
	 */
	public void setResponse(Serializable response)
	{
		m_response = response;
	}

	public String getXMLRequestRespresentation()
	{
		return toXML(m_request);
	}

	public String getXMLResponseRespresentation()
	{
		return toXML(m_response);
	}

	public String getXMLRequestRespresentationHT()
	{
		return getXMLRequestRespresentation();
	}

	public String getXMLResponseRespresentationHT()
	{
		return getXMLResponseRespresentation();
	}

	/**
	 * @return null: the request and response are held by the command itself
	 */
	public IOAdapter getAdapter()
	{
		return null;
	}

	private String toXML(Object object)
	{
		if (object == null)
		{
			return null;
		}
		// A new XStream instance is built for every rendering, so renderings share no state. A
		// null object yields null rather than the text "null".
		return m_beans ? new XStream().toXML(object) : object.toString();
	}
}
