/*
 * Wraps a fare consolidator result as an untyped Object on top of Response.
 */
package com.dalrotia.ocg.standard.access.interfaces.fareconsolidator;

import com.dalrotia.ocg.standard.access.Response;

public interface FareConsolidatorApiResponse extends Response {
	/**
	 * Callers cast the result to the type they expect.
	 */
	public Object getResponse();	
}
