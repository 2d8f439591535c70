/*
 * Identifies a ticket by company number, ticket number and check digit. All three are set only
 * through the constructors, since no setters exist, and the no-argument constructor leaves all
 * three null.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class TicketReference extends Entity {

	/*============================ live members============================*/
	
	private String m_companyNumber;
	private String m_ticketNumber;
	/**
	 * An Integer rather than an int, so a missing check digit is null. Unboxing it into an int
	 * without a null check throws NullPointerException.
	 */
	private Integer m_ticketNumberCheckDigit;
	
	/*============================ Constructor ============================*/
	
	public TicketReference() {
		m_companyNumber = null;
		m_ticketNumber = null;
		m_ticketNumberCheckDigit = null;
	}
	
	public TicketReference(String companyNumber, String ticketNumber, Integer ticketNumberCheckDigit) {
		m_companyNumber = companyNumber;
		m_ticketNumber = ticketNumber;
		m_ticketNumberCheckDigit = ticketNumberCheckDigit;
	}
	
	/*============================ Getter/Setter ============================*/
	public String getCompanyNumber() {
		return m_companyNumber;
	}

	public String getTicketNumber() {
		return m_ticketNumber;
	}


	public Integer getTicketNumberCheckDigit() {
		return m_ticketNumberCheckDigit;
	}
		
}
