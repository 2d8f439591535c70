/*
 * Request whose only own accessor returns the fare ID as an int.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface TicketImageRequest extends Request
{
	public int getFareID();
	
}
