package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.List;

/**
 * The AvailabilityRules class represents the possible input of availability rules.<br>
 * 1. Certificate number<br>
 * 2. Ticket number
 */
public class AvailabilityRules extends Entity {
	
	private static final long serialVersionUID = -487316317494398031L;
	private final List<String> m_listCertificate;
	private final String 	   m_ticketNumber;

	/**
	 * Constructor.
	 * @param certificateList The Certificate number
	 * @param ticketNumber The ticket number 
	 */
	public AvailabilityRules(List<String> certificateList, String ticketNumber)
	 {
		// Both values are kept as given. final fixes the references only, so later changes the
		// caller makes to the list show through here.
		m_listCertificate = certificateList;
		m_ticketNumber = ticketNumber;

	}
	/**
	 * Return the certificate list.
	 * @return listCertificate
	 */
	public List<String> getListCertificate()
	{
		return m_listCertificate;
	}
		
	/**
	 * Return the ticket number.
	 * @return ticketNumber
	 */
	public String getTicketNumber() 
	{
		return m_ticketNumber;
	}
	
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "AvailabilityRules [m_listCertificate=" + m_listCertificate
				+ ", m_ticketNumber=" + m_ticketNumber + "]";
	}
	/**
	 * Check if an Certificate number exists.
	 * @return boolean
	 */
	public boolean hasListCertificate()
	{
		// A null list and an empty list both count as no certificate.
		return( m_listCertificate != null && m_listCertificate.size() > 0 ); 
	}
	/**
	 * Check if a ticket number exists.
	 * @return boolean
	 */
	public boolean hasTicketNumber()
	{
		// Only null counts as missing; an empty ticket number still gives true.
		return( m_ticketNumber != null ); 
	}
}
