/*
 * Immutable value of four identifiers that is serialized with the connector context and printed as
 * one slash-separated string in the logs.
 */
package com.dalrotia.cdp.framework.logging;

import java.io.Serializable;

/**
 * Identifies a transaction in the logs: the session, the user, the site and the transaction
 * itself. It travels with the connector context from the client to the beans.
 */
public class TrxId implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String m_sessionId;
	private final String m_loginName;
	private final String m_siteCode;
	private final String m_transactionId;

	/**
	 * @param sessionId the session id
	 * @param loginName the user's login name, or null
	 * @param siteCode the site code, or null
	 * @param transactionId the transaction id
	 */
	public TrxId( String sessionId, String loginName, String siteCode, String transactionId )
	{
		m_sessionId = sessionId;
		m_loginName = loginName;
		m_siteCode = siteCode;
		m_transactionId = transactionId;
	}

	/**
	 * @return the id as logged: session/login/site/transaction
	 */
	public String toString()
	{
		// Null parts print as "null": session "s1" and transaction "t9" with no login or site give
		// "s1/null/null/t9".
		return m_sessionId + "/" + m_loginName + "/" + m_siteCode + "/" + m_transactionId;
	}
}
