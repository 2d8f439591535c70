/*
 * Connector exception that carries the generic response received in place of the expected reply,
 * so a caller can read the errors it holds through getGenericResponse.
 */
package com.dalrotia.cdp.connectors.helpers;

import amadeus.grammars.JAPICommand.structures.messages.GenericResponse;

/**
 * Thrown by a connector when the reservation system answers a request with a generic (error)
 * response instead of the reply expected; the response holds the errors.
 */
public class GenericResponseException extends ConnectorException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The field is transient, so the response is not serialized with the exception; after
	 * deserialization, getGenericResponse returns null.
	 */
	private final transient GenericResponse m_genericResponse;

	/**
	 * @param genericResponse the generic response received
	 */
	public GenericResponseException( GenericResponse genericResponse )
	{
		super( "The reservation system answered with a generic response" );
		m_genericResponse = genericResponse;
	}

	/**
	 * @return the generic response received
	 */
	public GenericResponse getGenericResponse()
	{
		return m_genericResponse;
	}
}
