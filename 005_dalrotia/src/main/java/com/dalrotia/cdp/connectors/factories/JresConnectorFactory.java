/*
 * Builds a new JresConnector on every call through a static method; the private constructor keeps
 * this holder class from being instantiated.
 */
package com.dalrotia.cdp.connectors.factories;

import com.dalrotia.cdp.connectors.jres.ejb.JresConnector;

/**
 * Creates the connectors to the JRES booking host; a new connector for each call.
 */
public final class JresConnectorFactory
{
	private JresConnectorFactory()
	{
	}

	/**
	 * @return a new JresConnector
	 */
	public static JresConnector createJresConnector()
	{
		return new JresConnector();
	}
}
