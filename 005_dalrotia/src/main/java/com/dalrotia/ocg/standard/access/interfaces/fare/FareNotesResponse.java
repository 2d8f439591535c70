/*
 * Fare notes result read by index: per segment the airline, the departure and arrival points, the
 * fare component and the fare basis, plus category lists and the page number shown.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface FareNotesResponse extends Response {
	
	FareNotesCategory[] getListCategory(int i);
	
	String getAirlineCode(int pos);
	
	String getArrivalPoint(int pos);
	
	String getComponentNo(int pos);
	
	String getDeparturePoint(int pos);
	
	int getNumberOfSegment();
	
	String getFareBasis(int pos);
	
	int getFareNotesPageNumber();

}
