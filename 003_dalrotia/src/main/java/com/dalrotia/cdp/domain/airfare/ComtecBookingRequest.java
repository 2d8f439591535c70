/*
 * Wraps an LCCBookingRequest around the passengers, card owner, address, email, home and mobile
 * contacts and credit card, handing each to its inherited setter.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;

public class ComtecBookingRequest extends LCCBookingRequest
{
	
	/**
	 * Applies no defaults or checks, so a null argument reaches its setter as null.
	 */
	public ComtecBookingRequest( Passenger[] aPassengers, Passenger objCardOwner, Address objAddress, Contact objEmail, Contact objHomePhone, Contact objMobilePhone, CreditCard objCreditCard )
	{
		setAddress( objAddress );
		setCardOwner( objCardOwner );
		setCreditCard( objCreditCard );
		setEmail( objEmail );
		setHomePhone( objHomePhone );
		setMobilePhone( objMobilePhone );
		setPassengers( aPassengers );
	}
	
}
