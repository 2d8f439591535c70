package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

/**
 * Comment Response interface object.
 * 
 */
public interface CommentResponse  {

	/**
	 * Returns the free format text.
	 * 
	 * @return String
	 */
	String getText();
	
	/**
	 * Returns the departure airport iata code.
	 * 
	 * @return String
	 */
	String getDeparturePoint();
	
	/**
	 * Return the arrival airport iata code.
	 * 
	 * @return String
	 */
	String getArrivalPoint();

}
