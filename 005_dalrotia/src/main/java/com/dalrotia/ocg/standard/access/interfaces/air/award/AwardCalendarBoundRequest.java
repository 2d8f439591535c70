/*
 * Describes one bound of an award calendar search: airports, preferred airlines, start date, span
 * and passenger count.
 */
package com.dalrotia.ocg.standard.access.interfaces.air.award;

import java.util.Date;

public interface AwardCalendarBoundRequest {
	String[] getPreferredAirlines();
	String getDepartureAirport();
	String getArrivalAirport();
	Date getBeginDate();
	int getCalendarSpan();
	int getNumberOfPassengers();
}
