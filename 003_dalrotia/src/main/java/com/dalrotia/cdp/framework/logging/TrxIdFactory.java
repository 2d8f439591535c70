/*
 * Keeps the transaction id for each thread in a ThreadLocal, so beans serving different requests
 * on different threads do not see each other's ids.
 */
package com.dalrotia.cdp.framework.logging;

/**
 * Holds the transaction id of the current thread, so that what the thread logs can be tied to
 * its transaction.
 */
public final class TrxIdFactory
{
	/**
	 * Each thread sees only the value it set; the value stays until that same thread sets another
	 * one.
	 */
	private static final ThreadLocal<TrxId> s_current = new ThreadLocal<TrxId>();

	private TrxIdFactory()
	{
	}

	/**
	 * @param trxId the transaction id of the current thread
	 */
	public static void setCurrentTrxId( TrxId trxId )
	{
		s_current.set( trxId );
	}

	/**
	 * Sets the transaction id of the current thread from its parts.
	 * @param sessionId the session id
	 * @param loginName the user's login name, or null
	 * @param siteCode the site code, or null
	 * @param transactionId the transaction id
	 */
	public static void setCurrentTrxId( String sessionId, String loginName, String siteCode, String transactionId )
	{
		s_current.set( new TrxId( sessionId, loginName, siteCode, transactionId ) );
	}

	/**
	 * @return the transaction id of the current thread, or null
	 */
	public static TrxId getCurrentTrxId()
	{
		return s_current.get();
	}
}
