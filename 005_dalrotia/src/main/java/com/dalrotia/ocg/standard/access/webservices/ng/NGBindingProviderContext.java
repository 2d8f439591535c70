/*
 * A mutable holder for the server endpoint that setPort fills during handler construction; it
 * stays null until the setter is called.
 */
package com.dalrotia.ocg.standard.access.webservices.ng;

/**
 * The binding of the port of an {@link NGWebServiceVerbHandler}: the address of its server.
 */
public class NGBindingProviderContext
{
	private String m_serverEndpoint;

	/**
	 * @param serverEndpoint the address of the server
	 */
	public void setServer_endpoint(String serverEndpoint)
	{
		m_serverEndpoint = serverEndpoint;
	}

	/**
	 * @return the address of the server
	 */
	public String getServer_endpoint()
	{
		return m_serverEndpoint;
	}
}
