/*
 * Adds the electronic ticket type code to the inherited fare constants.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger;

public interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants {
	
	/**
	 * Electronic ticket type.
	 */
	String ELECTRONIC_TICKET_TYPE = "ET";
}
