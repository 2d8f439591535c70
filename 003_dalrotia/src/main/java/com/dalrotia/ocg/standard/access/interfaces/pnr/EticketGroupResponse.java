package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * Not a Response subtype. The return code is a String and the tickets come back as an array.
 */
public interface EticketGroupResponse {

	/**
	 * 
	 * <strong>Description</strong>:returnCode<br/> 
	 * <strong>Detailed description</strong>:returnCode<br/> 
	 * @return String
	 */
	public String getReturnCode();
	
	/**
	 * 
	 * <strong>Description</strong>:getETicketList<br/> 
	 * <strong>Detailed description</strong>:getETicketList<br/> 
	 * @return Eticket
	 */
	public Eticket[] getETicketList();
	
}
