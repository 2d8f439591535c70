/*
 * Reaches a backend through a plug-in the subclass creates during construction. Each command opens
 * the conversation with the stored site parameters if it is not yet open, checks that it is open,
 * sends through the plug-in, and lets the plug-in turn an error return code into an ApiException.
 * A flag records the opening, so release closes the conversation only once and the next command
 * opens it again. Trace, performance and record/replay modes are kept in inherited VerbHandler
 * fields and accepted as given.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.externalaccesstimer.exception.InconsistentStateTransitionException;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * A {@link VerbHandler} written in Java that reaches its backend through a {@link VerbHandlerPlugin}, created by
 * the subclass in {@link #createPlugIn(DataMap)}. The conversation is opened with the site parameters before the
 * first command and closed on {@link #release()}.
 */
public abstract class JavaVerbHandler extends VerbHandler
{
	/**
	 * Set by createPlugIn; executeCommand and release use it without a null check.
	 */
	protected VerbHandlerPlugin m_plugIn;

	private DataMap m_apiSiteParameters;
	/**
	 * Set only after initConversation returns and cleared by release; getTraceHeaderInfo also
	 * reads it.
	 */
	private boolean m_conversationStarted;
	private boolean m_responseTimedOut;
	private VerbCallsCounter m_verbCallsCounter = new VerbCallsCounter();

	/**
	 * Needed by {@link java.io.Externalizable}; the plug-in is not created.
	 */
	public JavaVerbHandler()
	{
		super();
	}

	/**
	 * @param apiSiteParameters the site parameters
	 * @throws BadClassInitException if the plug-in cannot be created
	 */
	public JavaVerbHandler(DataMap apiSiteParameters) throws BadClassInitException
	{
		super(apiSiteParameters, DEFAULT_NAMESPACE);
		m_apiSiteParameters = apiSiteParameters;
		try
		{
			// Any exception, checked or not, becomes a BadClassInitException naming the handler
			// type.
			createPlugIn(apiSiteParameters);
		}
		catch (Exception e)
		{
			throw new BadClassInitException("Cannot create the plug-in of " + getVerbHandlerType(), e);
		}
	}

	/**
	 * Sets {@link #m_plugIn}.
	 *
	 * @param apiSiteParameters the site parameters
	 */
	protected abstract void createPlugIn(DataMap apiSiteParameters) throws Exception;

	/**
	 * Has the plug-in send the command, opening the conversation first if needed.
	 *
	 * @throws ApiException if the conversation is not open or the plug-in reports an error
	 */
	protected void executeCommand(BackendCommand cmd) throws ApiException
	{
		m_responseTimedOut = false;
		// The returned value is not used; the counter advances before the conversation is opened,
		// so it also counts failed sends.
		m_verbCallsCounter.getNextValue();
		if (!m_conversationStarted)
		{
			// If initConversation throws, the flag stays false and the next command tries to open
			// the conversation again.
			m_plugIn.initConversation(m_apiSiteParameters);
			m_conversationStarted = true;
		}
		// Checked on every command, not only right after opening.
		if (!m_plugIn.isConversationOpen())
		{
			throw new ApiException("The conversation with " + getGdsName() + " is not open");
		}
		int returnCode = m_plugIn.sendAndReceive(cmd);
		// processError may fill these two buffers; their contents go to buildApiException only
		// when it returns true.
		StringBuffer errorCode = new StringBuffer();
		StringBuffer errorText = new StringBuffer();
		if (m_plugIn.processError(returnCode, cmd, errorCode, errorText))
		{
			// The plug-in builds the exception, so it decides the exception's class, code and
			// fail-fast flag.
			throw m_plugIn.buildApiException(errorCode.toString(), errorText.toString());
		}
	}

	/**
	 * Closes the conversation, if it was opened.
	 */
	public void release()
	{
		if (m_conversationStarted)
		{
			m_plugIn.releaseConversation();
			// With the flag cleared, the next command calls initConversation again.
			m_conversationStarted = false;
		}
	}

	/**
	 * @return the conversation description of the plug-in once the conversation is open, else the GDS name
	 */
	public String getTraceHeaderInfo()
	{
		return m_conversationStarted ? m_plugIn.getTraceHeaderInfo() : getGdsName();
	}

	/**
	 * @param counter the counter numbering the calls
	 */
	public void setVerbCallsCounter(VerbCallsCounter counter)
	{
		m_verbCallsCounter = counter;
	}

	/**
	 * Synchronized so two concurrent callers cannot both pass the check; a second call before the
	 * next command throws.
	 */
	public synchronized void setResponseTimedOut() throws InconsistentStateTransitionException
	{
		if (m_responseTimedOut)
		{
			throw new InconsistentStateTransitionException("The response has already timed out");
		}
		m_responseTimedOut = true;
	}

	/**
	 * Accepts any mode and always returns true.
	 */
	public boolean setLocalHostRecordReplayMode(int mode)
	{
		m_mode = mode;
		return true;
	}

	public int getLocalHostRecordReplayMode()
	{
		return m_mode;
	}

	/**
	 * @return the host trace mode, as {@link #getTraceMode()}
	 */
	public int getLocalHostTraceMode()
	{
		return m_traceMode;
	}

	public boolean setTraceMode(int mode)
	{
		m_traceMode = mode;
		return true;
	}

	public int getTraceMode()
	{
		return m_traceMode;
	}

	public boolean setPerformanceMode(int mode)
	{
		m_perfMode = mode;
		return true;
	}

	public int getPerformanceMode()
	{
		return m_perfMode;
	}

	public XML2DMParser setParser() throws TransformationException
	{
		return new XmlToDataMapParser();
	}
}
