/*
 * Response type that adds no members beyond those of Response.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface TicketReferenceResponse extends Response
{
	
}
