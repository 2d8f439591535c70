/*
 * Serializable holder that pairs a command request with what ConcurrentAccessProcessReceiver needs
 * to run it. That is the verb handler configuration and type passed to VerbHandlerFactory, and the
 * fully qualified class name of the command to instantiate.
 */
package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * Wraps a {@link Request} into an object to be executed concurrently.
 */
public class ConcurrentAccessRequest implements Serializable {
	public ConcurrentAccessRequest(Request request, DataMap verbHandlerConfiguration, String verbHandlerType, String targetCommand)
	{
		m_verbHandlerConfiguration = verbHandlerConfiguration;
		m_verbHandlerType = verbHandlerType;
		m_request = request;
		// The target command has no setter, so it is fixed at construction.
		m_targetCommand = targetCommand;
	}

	public Request getRequest()
	{
		return m_request;
	}

	public void setRequest(Request request)
	{
		m_request = request;
	}

	public DataMap getVerbHandlerConfiguration() {
		return m_verbHandlerConfiguration;
	}

	public void setVerbHandlerConfiguration(DataMap verbHandlerConfiguration) {
		this.m_verbHandlerConfiguration = verbHandlerConfiguration;
	}

	public String getTargetCommand() {
		return m_targetCommand;
	}

	public String getVerbHandlerType() {
		return m_verbHandlerType;
	}

	public void setVerbHandlerType(String handlerType) {
		m_verbHandlerType = handlerType;
	}

    protected DataMap m_verbHandlerConfiguration;
    protected String m_verbHandlerType;
    protected Request m_request;
    protected String m_targetCommand;
}
