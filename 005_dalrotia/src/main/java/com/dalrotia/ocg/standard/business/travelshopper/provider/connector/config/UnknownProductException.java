package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * This exception is thrown when a connector is supposed to handle a given
 * product type but no such connector can be found in the available connectors.
 * 
 */
public class UnknownProductException extends ConnectorException
{

	private static final long serialVersionUID = 5355126072926772429L;

	/**
	 * Product type ID which fails.
	 */
	private String m_productID;

	/**
	 * Instantiates a <code>UnknownProductException</code>.
	 * 
	 * @param productID
	 *            Product type ID looked for in the connectors.
	 */
	public UnknownProductException(String productID)
	{
		// With ID "X", the message reads: No available connector found for the given 'X' product
		// type. The ID is also kept, so callers can read it back without parsing the message.
		super("No available connector found for the given '" + productID
				+ "' product type.");
		m_productID = productID;
	}

	/**
	 * Gets the product type ID which is unknown.
	 * 
	 * @return Unknown product type ID
	 */
	public String getProductID()
	{
		return m_productID;
	}

}
