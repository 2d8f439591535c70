/*
 * Holds the ticket type code that pricing treats as paper.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

public interface Constants {
	public static final String TICKET_TYPE_PAPER = "MAIL";
}
