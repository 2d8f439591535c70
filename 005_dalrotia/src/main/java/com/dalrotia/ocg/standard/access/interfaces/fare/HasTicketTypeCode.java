/*
 * Mix-in for types that can report a ticket type code.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface HasTicketTypeCode {
    
    String getTicketTypeCode();
}
