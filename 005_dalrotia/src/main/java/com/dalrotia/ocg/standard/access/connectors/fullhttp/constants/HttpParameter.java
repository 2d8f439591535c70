package com.dalrotia.ocg.standard.access.connectors.fullhttp.constants;

/**
 * The connection parameters of an HTTP verb handler.
 */
public enum HttpParameter
{
	/** The read timeout, in milliseconds. */
	SOCKET_TIMEOUT
}
