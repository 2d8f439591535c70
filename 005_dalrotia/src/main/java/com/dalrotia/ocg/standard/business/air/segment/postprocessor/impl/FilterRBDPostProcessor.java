package com.dalrotia.ocg.standard.business.air.segment.postprocessor.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on the response given at construction. Each availability with flight preferences is cut
 * down to one flight, and that flight's matched segments are cut down to the preferred cabin and
 * RBD.
 */
public class FilterRBDPostProcessor implements PostProcessor<DataMap>
{
	private DataMap m_response;
	
	public FilterRBDPostProcessor(DataMap response)
	{
		m_response = response;
	}
	
	@Override
	/**
	 * For each itinerary, filter the flight/segment/cabin informations to keep only what was asked
	 */
	public void postProcess(DataMap request, SiteContext siteContext) 
	{
		DataList listAvailabilities = m_response.getAsDataList("LIST_AVAILABILITY");
		if (listAvailabilities == null)
		{
			return;
		}
		
		DataMap availability = null;
		DataList listFlights = null;
		DataMap flight = null;
		DataMap selectedFlight = null;
		int listAvailabilitiesCount = listAvailabilities.getElementCount();
		int listFlightsCount = 0;
		for (int iListAvailabilities=0; iListAvailabilities<listAvailabilitiesCount;iListAvailabilities++)
		{
			availability = listAvailabilities.getDataMapAt(iListAvailabilities);
			if (availability != null)
			{
				// Retrieve preferred airline/fn from itinerary
				List preferredFlights = retrievePreferredFlights(availability);
				int found = -1;
				// Availabilities without flight preferences, or without flights, keep their flight
				// list unchanged.
				if (preferredFlights.size() != 0)
				{
					// Retrieve list of flights
					listFlights = availability.getAsDataList("LIST_FLIGHT");
					if (listFlights != null && listFlights.size() >= 1)
					{
						selectedFlight = null;
						
						// Scan flights list until we found one matching the selected airline/fn and rbd.
						// For each flight, if it matching preferred airline/fn, build a list A of
						// matching segments and compare with the list B of preferred airline/fn.
						// If the two lists have the same size, it means all segments (for a connection) have
						// been filtered and no new filtration is needed.   
						listFlightsCount = listFlights.getElementCount();
						// A flight scoring 1 becomes the candidate, but the scan goes on. A later
						// flight scoring 1 replaces it, and the first flight scoring 2 is kept and
						// ends the scan. checkFlight trims cabins as it matches, including on
						// flights that end up not selected.
						for (int iListFlights=0;iListFlights<listFlightsCount;iListFlights++)
						{
							flight = listFlights.getDataMapAt(iListFlights);
							if (flight != null)
							{
								found = checkFlight(flight, preferredFlights);
								if (found > 0)
								{
									selectedFlight = flight;
									// break loop only if found == 2, 
									// that is all segment were found (for all)
									if (found == 2)
										break;
								}
							} 
						} // End for (int iListFlights=0... 
						
						// The flight list always becomes a one-element list. Its element is null
						// when no flight scored above 0.
						DataList newListFlight = new DataList();
						newListFlight.add(selectedFlight);
						availability.put("LIST_FLIGHT", newListFlight);
					} // End if (listFlights != null && >= 1)
				}
			} // End if (availability != null)
		} // End for (int iListAvailabilities=0; iListAvailabilities<listAvailabilitiesCount;iListAvailabilities++)
	}

	/**
	 * Check if the flight matching the preference flight
	 *
	 * @return 0 no segment found, 1 at least one segment found, 2 all segments of the preference flights found.
	 */
	private int checkFlight(DataMap flight, List preferredFlights) 
	{
		int listSegmentsCount;
		String[] preferredFlight;
		DataList listSegments = flight.getAsDataList("LIST_SEGMENT");
		if (listSegments == null)
			return 0;

		// Each preference adds at most one segment, the first one matching in list order. Example:
		// with 2 preferences, matching segments for both gives 2, and a match for only the first
		// gives 1.
		DataList segmentsMatch = new DataList();
		int result = 0;
		for (int iPreferredFlights=0; iPreferredFlights < preferredFlights.size(); iPreferredFlights++)
		{
			preferredFlight = (String[])preferredFlights.get(iPreferredFlights); 
			listSegmentsCount = listSegments.getElementCount();
			for (int iListSegments=0;iListSegments<listSegmentsCount;iListSegments++)
			{
				DataMap segment = listSegments.getDataMapAt(iListSegments);
				// The RBD check runs last because it trims the segment's cabins. That trimming
				// happens only after airline and flight number already match.
				if (segment != null 
						&& checkAirline(preferredFlight[0], segment)
						&& checkValue(preferredFlight[1], segment.getString("FLIGHT_NUMBER"))
						&& checkAndFilteredRBD(preferredFlight[2], segment))
				{
					segmentsMatch.add(segment);
					result = 1;
					break;
				}
			} // End for (int iListSegments=0;
			
			if (segmentsMatch.size() == preferredFlights.size())
			{
				result = 2;
				break;
			}
		} // End for (int iPreferredFlights=0;
		return result;
	}

	/**
	 * Compare two string representing integers
	 */
	private boolean checkValue(String base, String value) 
	{
		// A missing or empty preference matches anything, while a present preference needs a
		// present value. Both are compared as trimmed integers, so "0123" equals "123". A
		// non-numeric value throws NumberFormatException.
		if (base == null || base.length() == 0)
			return true;
		if (value == null || value.length() == 0)
			return false;

		int baseInt = Integer.parseInt(base.trim());
		int valueInt = Integer.parseInt(value.trim());

		return (baseInt == valueInt);
	}

	/**
	 * Scan all the cabin/rbd list and keep only the cabin/rbd matching
	 * the preference
	 */
	boolean checkAndFilteredRBD(String base, DataMap segment) 
	{
		String stRBD;
		DataList listCabin = segment.getDataList("LIST_CABIN");
		DataList listRBD;

		// A segment without a cabin list never matches, even with no RBD preference. With a null
		// preference, any segment that has cabins matches untrimmed.
		if (listCabin == null)
			return false;

		if (base == null)
			return true;

		// Filter the Cabin/RBD list and keep the FIRST cabin/RBD matching the preference
		DataMap cabin = null;
		DataMap RBD = null;
		int iListCabinCount = listCabin.getElementCount();
		for (int iListCabin=0; iListCabin<iListCabinCount;iListCabin++)
		{
			cabin = (DataMap)listCabin.get(iListCabin);
			listRBD = cabin.getAsDataList("LIST_RBD");
			if (listRBD != null) 
			{
				int iListRBDCount = listRBD.getElementCount();
				for (int iListRBD=0;iListRBD<iListRBDCount;iListRBD++)
				{
					RBD = (DataMap)listRBD.get(iListRBD);
					stRBD = RBD.getString("RBD");
					if (base.equals (stRBD))
					{
						// On the first match, the segment's cabin list is reduced in place to that
						// cabin, and the cabin's RBD list to that RBD. The change stays in the
						// response.
						listCabin.clear();
						listCabin.add(cabin);
						DataList newListRBD = new DataList();
						newListRBD.add(RBD);
						cabin.put("LIST_RBD", newListRBD);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Create and return a list of preferred flights. Retrieve the preferred flights
	 * and add them together into "result" list.
	 * @param availability the availability holding the flight preferences
	 * @return the list of preferred flights.
	 */
	private List retrievePreferredFlights(DataMap availability) 
	{
		DataMap flightPreference;
		DataList flightPreferencesList;
		
		List<String[]> result = new ArrayList<String[]>();

		flightPreferencesList = availability.getAsDataList("/SEARCH_DATA/LIST_FLIGHT_PREFERENCE");
		if (flightPreferencesList == null)
			return result;
		
		int flightPreferencesListCount = flightPreferencesList.getElementCount();
		for (int iFlightPreferencesList=0;iFlightPreferencesList<flightPreferencesListCount;iFlightPreferencesList++)
		{
			flightPreference = flightPreferencesList.getDataMapAt(iFlightPreferencesList);
			if (flightPreference != null)
			{
				// Fixed positions: 0 airline, 1 flight number, 2 RBD, read by index in
				// checkFlight. Any of them may be null.
				String[] preferredFlightsInfo = new String[3];
				preferredFlightsInfo[0] = flightPreference.getString(
						"AIRLINE");
				preferredFlightsInfo[1] = flightPreference.getString(
						"FLIGHT_NUMBER");
				preferredFlightsInfo[2] = flightPreference.getString(
						"RBD");
				result.add(preferredFlightsInfo);
			}
		} // End for (int iFlightPreferencesList=0;iFlightPreferencesList<flightPreferencesListCount;iFlightPreferencesList++)
		return result;
	}

	/**
	 * Check if the given segment match the given airline.
	 * Check according to 'Other airline' AND 'Airline'
	 * @return true if one of them matches, false otherwise
	 */
	public boolean checkAirline(String airline, DataMap segment) 
	{
		// Matches on either AIRLINE or OTHER_AIRLINE code. A null preferred airline never matches,
		// unlike a null flight number or RBD, so such a preference matches no segment.
		boolean result = false;
		if (    segment.containsKey("AIRLINE")
				&& airline != null)
		{
			if (airline.equals(segment.getDataMap("AIRLINE").getString("CODE")))
			{
				result = true;
			}
		}
		if (segment.containsKey("OTHER_AIRLINE")
				&& airline != null)
		{
			if (airline.equals(segment.getDataMap("OTHER_AIRLINE").getString("CODE")))
			{
				result = true;
			}
		}
		return result;
	}
	
	public DataMap getResponse() {
		return m_response;
	}
}
