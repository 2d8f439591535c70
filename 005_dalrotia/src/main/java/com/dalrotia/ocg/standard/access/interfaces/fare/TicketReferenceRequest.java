/*
 * Ticket reference request with read-only ticket and company numbers plus two settable fields,
 * passenger type and passenger reference tattoo, which callers can change on an existing request.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface TicketReferenceRequest extends Request
{
	public String getTicketNumber();

	public String getCompanyNumber();

	public String getPassengerType();

	public void setPassengerType(String passengerType);

	public String getPassengerReferenceTatoo();
	
	public void setPasssengerReferenceTatoo(String tatoo);


}
