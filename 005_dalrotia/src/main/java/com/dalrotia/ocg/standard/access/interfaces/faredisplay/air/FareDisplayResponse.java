/*
 * Exposes the result of a fare display: fares and fare groups, one currency, alternative
 * origin-destination pairs, itinerary airlines, airlines in and out of YY fares, and free-text
 * facts. Each list is read as a count getter paired with an indexed getter.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

import com.dalrotia.ocg.standard.access.Response;

public interface FareDisplayResponse
	extends Response
{
	int getNumberOfFares();

	int getNumberOfFareGroups();

	String getCurrency();

	int getNumberOfAlternativeOriginDestinations();

	String getAlternativeOriginDestinationOriginLocation(int i);

	String getAlternativeOriginDestinationDestinationLocation(int j);

	int getNumberOfItineraryAirlines();

	String getItineraryAirline(int i);

	int getNumberOfParticipatingInYYFaresAirlines();

	String getParticipatingInYYFaresAirline(int i);

	int getNumberOfNotParticipatingInYYFaresAirlines();

	String getNotParticipatingInYYFaresAirline(int i);

	int getNumberOfFreeTextFacts();

	String getFreeTextFact(int i);

	Fare getFare(int i);

	Fare getFare(int i, String s);
	
}
