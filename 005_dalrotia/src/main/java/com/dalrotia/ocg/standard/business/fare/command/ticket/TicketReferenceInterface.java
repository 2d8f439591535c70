/*
 * Declares an empty marker interface, implemented by TicketReferenceCommand.
 */
package com.dalrotia.ocg.standard.business.fare.command.ticket;

public interface TicketReferenceInterface
{   
}
