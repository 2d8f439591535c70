/*
 * Filters a request's locations in place. For each transportation element it drops, from both the
 * departure and the arrival location lists, every location whose type code is not city, heliport
 * or airport, and keeps rail stations only when their code type is IATA. Other element kinds pass
 * through untouched, and the same input object is returned.
 */
package com.dalrotia.ocg.standard.business.masterpricer.update;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.InputUpdaterInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;

import java.util.Iterator;

/**
 * Allowed location types in journey locations are Cities, Heliports, Airports.
 * Rail stations are allowed only with code type IATA. Locations of any other
 * type are removed from the departure and arrival of each transportation
 * element.
 */
public class LocationFilterUpdater implements InputUpdaterInterface
{

	public AvailabilityInput updateInput(AvailabilityInput connectorInput, PreviousTransactionInformation previousTransaction, SiteContext siteContext)
	{
		// iterate over each of the elements
		Iterator<RequestedElement> itElem = connectorInput.getCommon().getElementsIterator();

		while (itElem.hasNext())
		{
			RequestedElement reqElem = itElem.next();

			if (reqElem instanceof RequestedTransportationElement)
			{
				// Removal goes through the iterator so the list can shrink while it is walked; the
				// element itself stays even if a list loses every location.
				for (Iterator<Location> itLocation = (((RequestedTransportationElement) reqElem).getFrom()).getLocationsIterator(); itLocation.hasNext();)
				{
					if (isInvalidLocation(itLocation.next()))
					{
						itLocation.remove();
					}
				}

				for (Iterator<Location> itLocation = (((RequestedTransportationElement) reqElem).getTo()).getLocationsIterator(); itLocation.hasNext();)
				{
					if (isInvalidLocation(itLocation.next()))
					{
						itLocation.remove();
					}
				}
			}
		}

		return connectorInput;
	}

	private static boolean isInvalidLocation(Location location)
	{

		String locationType = location.getLocationType().getCode();
		// Comparing from the literal side makes a null code type count as non-IATA instead of
		// failing.
		boolean isIATALocation = "IATA".equals(location.getCodeType());

		boolean isCity = locationType.equals("C");
		boolean isHeliport = locationType.equals("H");
		boolean isAirport = locationType.equals("A");
		boolean isRailStation = locationType.equals("R");
		boolean isValidRailStation = isRailStation && isIATALocation;

		// For example type "R" with code type "IATA" is kept, "R" with any other code type is
		// removed, and any code besides C, H, A or R is removed.
		return !(isCity || isHeliport || isAirport || isValidRailStation);
	}

}
