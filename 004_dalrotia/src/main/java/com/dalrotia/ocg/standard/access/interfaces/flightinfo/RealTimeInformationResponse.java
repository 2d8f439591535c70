package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import java.util.Date;

/**
 * Contains the real time information relative to the service.
 * 
 */
public interface RealTimeInformationResponse {

	/**
	 * Return the time qualifier.
	 * 
	 * @return Date
	 */
	public Date getTimeQualifier();
	
	/**
	 * Return the free format text.
	 * 
	 * @return String 
	 */
	public String getText();
	
}
