/*
 * Serializable base of the connector contexts, holding only the transaction id that the subclasses
 * inherit.
 */
package com.dalrotia.cdp.connectors.context;

import java.io.Serializable;

import com.dalrotia.cdp.framework.logging.TrxId;

/**
 * What a client sends with each request to the cdp beans about itself, handed on to the
 * connectors: here the transaction id under which the request is logged.
 */
public class ConnectorContext implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setTransactionID is called; the getter hands back the same object that was set.
	 */
	private TrxId m_transactionID;

	/**
	 * @return the transaction id of the request, or null
	 */
	public TrxId getTransactionID()
	{
		return m_transactionID;
	}

	/**
	 * @param transactionID the transaction id of the request
	 */
	public void setTransactionID( TrxId transactionID )
	{
		m_transactionID = transactionID;
	}
}
