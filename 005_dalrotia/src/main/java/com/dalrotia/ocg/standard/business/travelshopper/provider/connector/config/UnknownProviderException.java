package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * This exception is thrown when no connector can be found to perform a request
 * that must be shipped to a given provider. As a result, no connector available
 * for the requested provider ID is available for forwarding the request to the
 * appropriate provider.
 * 
 * 
 */
public class UnknownProviderException extends ConnectorException
{

	private static final long serialVersionUID = 7728714044879749113L;

	/**
	 * Provider ID which fails.
	 */
	private String m_providerID;

	/**
	 * Instantiates a <code>UnknownProviderException</code>.
	 * 
	 * @param providerID
	 *            Provider ID looked for in the connectors.
	 */
	public UnknownProviderException(String providerID)
	{
		// With ID "X", the message reads: No interfacing connector found for the given 'X'
		// provider. The ID is also kept for the getter below.
		super("No interfacing connector found for the given '" + providerID
				+ "' provider.");
		m_providerID = providerID;
	}

	/**
	 * Gets the provider ID which is unknown.
	 * 
	 * @return Unknown provider ID
	 */
	public String getProviderConnectorID()
	{
		// Returns the provider ID passed to the constructor.
		return m_providerID;
	}

}
