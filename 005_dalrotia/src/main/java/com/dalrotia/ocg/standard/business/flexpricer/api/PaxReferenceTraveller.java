package com.dalrotia.ocg.standard.business.flexpricer.api;

import java.io.Serializable;

/**
 * <b>PaxReferenceTraveller</b> is an object which represents a traveller. A PaxReference reveals a
 * per fare basis code, and every traveller related under a PaxReference assumes the referenced Fare
 * basis code (and its PTC). This specific class represents a traveller with attributes needed.
 */

public class PaxReferenceTraveller implements Serializable
{
	private String ref = null;
	private String ticketNumber = null;	
	private boolean m_isInfant = false;

	/**
	 * Any of the strings may be null.
	 */
	public PaxReferenceTraveller(String ref, String ticketNumber, boolean isInfant)
	{
		this.ref = ref;
		this.ticketNumber = ticketNumber;
		m_isInfant = isInfant;
	}

	/**
	 * Equal when reference, ticket number and infant flag all match. Two nulls count as matching,
	 * and an infant never equals a non-infant with the same reference and ticket.
	 */
	public boolean equals(Object anObject)
	{
		boolean flag = false;
		if (anObject != null && anObject instanceof PaxReferenceTraveller)
		{
			PaxReferenceTraveller paxRefTraveller = (PaxReferenceTraveller)anObject;
			if ((ref != null ? ref.equals(paxRefTraveller.ref) : paxRefTraveller.ref == null)
               && (ticketNumber != null ? ticketNumber.equals(paxRefTraveller.ticketNumber)
                        : paxRefTraveller.ticketNumber == null) && (m_isInfant == paxRefTraveller.m_isInfant))
				flag = true;
		}
		return flag;
	}

	public String getRef()
	{
		return ref;
	}
	
	public String getTicketNumber() {
        return ticketNumber;
    }

    public boolean isInfant()
    {
        return m_isInfant;
    }
}
