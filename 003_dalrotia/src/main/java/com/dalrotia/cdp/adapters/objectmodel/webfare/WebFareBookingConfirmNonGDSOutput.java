/*
 * Plain holder for a booking confirmation result. It keeps a transaction status, a record locator
 * and a ticketing time limit, each stored and returned unchanged with no checks.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WebFareBookingConfirmNonGDSOutput extends WebFareBookingNonGDSOutput{


	/**
	 * Boxed Integer, so a status that was never set reads back as null rather than zero.
	 */
	private Integer TXSTATUS;
	private String RECORDLOCATOR;
	private String TICKETINGTIMELIMIT;
	public void setTXSTATUS(Integer TXSTATUS)
	{
    	this.TXSTATUS = TXSTATUS;
	}
	public void setRECORDLOCATOR(String RECORDLOCATOR)
	{
    	this.RECORDLOCATOR = RECORDLOCATOR;
	}
	public void setTICKETINGTIMELIMIT(String TICKETINGTIMELIMIT)
	{
    	this.TICKETINGTIMELIMIT = TICKETINGTIMELIMIT;
	}


	public Integer getTXSTATUS()
	{
    	return TXSTATUS;
	}
	public String getRECORDLOCATOR()
	{
    	return RECORDLOCATOR;
	}
	public String getTICKETINGTIMELIMIT()
	{
    	return TICKETINGTIMELIMIT;
	}



}
