package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * This exception is thrown when no information related to the requested
 * connector can be retrieved in the available connectors: the given connector
 * is unknown.
 * 
 */
public class UnknownConnectorException extends ConnectorException
{

	private static final long serialVersionUID = 3347155888844950467L;

	/**
	 * Provider connector ID which fails.
	 */
	private String m_providerConnectorID;

	/**
	 * Instantiates a <code>UnknownConnectorException</code>.
	 * 
	 * @param providerConnectorID
	 *            Provider connector ID looked for in the connectors.
	 */
	public UnknownConnectorException(String providerConnectorID)
	{
		// With ID "X", the message reads: No descriptor found for the given 'X' connector. The ID
		// is also kept, so callers can read it back without parsing the message.
		super("No descriptor found for the given '" + providerConnectorID
				+ "' connector.");
		m_providerConnectorID = providerConnectorID;
	}

	/**
	 * Gets the provider connector ID which is unknown.
	 * 
	 * @return Unknown provider connector ID
	 */
	public String getProviderConnectorID()
	{
		return m_providerConnectorID;
	}

}
