/*
 * Defines what a multi-availability request has to provide: the site context, the trip type and,
 * for each segment index, its route, date, airline and flight number.
 */
package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.RequestInterface;

import java.util.Date;

public interface MultiAvailabilityRequestInterface extends RequestInterface  {

	public SiteContext getSiteContext();

	public String getTripType();

	/**
	 * Gives the upper bound for the segmentIndex argument of the methods below.
	 */
	public int getNumberOfSegments();

	public String getDeparturePoint(int segmentIndex);

	public String getArrivalPoint(int segmentIndex);

	public Date getDepartureDate(int segmentIndex);

	public String getAirline(int segmentIndex);
	
	public String getFlightNumber(int segmentIndex);
}
