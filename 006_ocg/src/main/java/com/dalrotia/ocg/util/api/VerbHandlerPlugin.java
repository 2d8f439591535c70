/*
 * Defines the backend side of a verb handler as an abstract contract, plus the session identity
 * fields a subclass reads. The signatures chain into one cycle: initConversation, then
 * isConversationOpen before sending, then sendAndReceive for each command. processError takes that
 * call's return code and fills the code and text buffers, which buildApiException turns into the
 * exception to throw. releaseConversation ends the cycle.
 */
package com.dalrotia.ocg.util.api;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The part of a {@link JavaVerbHandler} that talks to one backend: it opens the conversation, sends each command
 * and reads its reply, and turns the backend's error codes into {@link ApiException}s.
 */
public abstract class VerbHandlerPlugin
{
	/**
	 * Identity of the session, set only by the six-argument constructor. The no-argument
	 * constructor leaves all six null for a subclass to fill, as the fields are protected.
	 */
	protected String m_gdsName;
	protected String m_jsessionid;
	protected String m_siteCode;
	protected String m_language;
	protected String m_loginName;
	protected String m_travelerid;

	public VerbHandlerPlugin()
	{
	}

	/**
	 * @param gdsName the name of the backend
	 * @param jsessionid the session id
	 * @param siteCode the site code
	 * @param language the language
	 * @param loginName the login name
	 * @param travelerid the traveller id
	 */
	public VerbHandlerPlugin(String gdsName, String jsessionid, String siteCode, String language, String loginName,
			String travelerid)
	{
		m_gdsName = gdsName;
		m_jsessionid = jsessionid;
		m_siteCode = siteCode;
		m_language = language;
		m_loginName = loginName;
		m_travelerid = travelerid;
	}

	/**
	 * Opens the conversation.
	 *
	 * @param conversationInfo the site parameters of the verb handler
	 */
	public abstract void initConversation(DataMap conversationInfo);

	/**
	 * @return true if commands can be sent
	 */
	public abstract boolean isConversationOpen();

	/**
	 * Sends the command and stores its reply in it.
	 *
	 * @param cmd the command
	 * @return 0 on success, an error code otherwise
	 */
	public abstract int sendAndReceive(BackendCommand cmd);

	/**
	 * @param reqErrorCode the code returned by {@link #sendAndReceive(BackendCommand)}
	 * @param cmd the command
	 * @param appErrorCode filled with the error code to report
	 * @param appErrorText filled with the error text to report
	 * @return true if the code is an error
	 */
	public abstract boolean processError(int reqErrorCode, BackendCommand cmd, StringBuffer appErrorCode,
			StringBuffer appErrorText);

	/**
	 * @param messageNumber the error code filled by processError
	 * @param errorText the error text filled by processError
	 * @return the exception to throw for the error
	 */
	public abstract ApiException buildApiException(String messageNumber, String errorText);

	/**
	 * Closes the conversation.
	 */
	public abstract void releaseConversation();

	/**
	 * @return a description of the conversation for the host trace
	 */
	public abstract String getTraceHeaderInfo();
}
