/*
 * Holds the fare ID given at construction and returns it unchanged through the TicketImageRequest
 * interface.
 */
package com.dalrotia.ocg.standard.access.implementation.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.TicketImageRequest;

public class TicketImageRequestImpl implements TicketImageRequest {

	private int m_fareID;
	
	public TicketImageRequestImpl(int fareID) {
		m_fareID = fareID; 
	}
	
	@Override
	public int getFareID() {
		return m_fareID;
	}
	
}
