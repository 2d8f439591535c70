/*
 * Builds a nested DataMap for an air availability request out of the caller's input, the global
 * preferences and a passenger map. buildPassRequestDataMap creates the AirAvailabilityRQ root and
 * fills OriginDestination with Departure, Arrival and a Preferences sub-map. It relies on
 * getLocation to resolve location codes, isLocationCity and addMultiAirport for multi-airport
 * flags, and defineNumberInParty for party size. Most values are read through Services helpers
 * that look in the input and in the global preferences. The multi-airport switch is instance state
 * that setMultiAirport must set before building, and the two date formatters are mutable objects
 * reused on every call.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PassAirRequest implements PassAirRequestXML 
{
	/**
	 * Attribute names written on Preferences by addMultiAirport.
	 */
	private static final String MULTI_AIRPORT = "MultiAirport";
	
	private static final String MULTI_AIRPORT_ORIG = "MultiAirportOrig";
	
	private static final String MULTI_AIRPORT_DEST = "MultiAirportDest";
	
    private SimpleDateFormat m_dateFormat = new SimpleDateFormat(DATE_FORMAT);
    
    private SimpleDateFormat m_timeFormat = new SimpleDateFormat(TIME_FORMAT);
    
    /**
     * Null means no multi-airport attribute is written at all; true forces MultiAirport=Y; false
     * lets the departure and arrival city flags decide.
     */
    private Boolean m_multiAirport;
    
    public DataMap buildPassRequestDataMap(DataMap input, DataMap globalPreferences, DataMap passengerMap)
    {
		DataMap apiRequestMap = VerbHandler.buildDataMap();

		DataMap airAvailabilityRQ = apiRequestMap.putSubDataMap(AIR_AVAILABILITY_REQUEST);
		
		String gdsCode = null;
		
		// The GDS code "1W" turns off pendulum sorting and changes how defineNumberInParty writes
		// the party size.
		gdsCode = Services.getString(input, globalPreferences, "GDS_CODE");
		
		// The ScheduleOnly attribute is written on every call, as Y or N.
		if (Services.getBool(input, globalPreferences, "SCHEDULE"))
		{
			apiRequestMap.putAttribute(AIR_AVAILABILITY_REQUEST, SCHEDULE_ONLY, YES);
		}
		else
		{
			apiRequestMap.putAttribute(AIR_AVAILABILITY_REQUEST, SCHEDULE_ONLY, NO);
		}
		
		if (Services.getBool(input, globalPreferences, "USE_NUMBER_OF_TRAVELLERS"))
		{
			// The party size may be written again after the flight preference loop, to the same
			// key with the same value.
			defineNumberInParty(input, globalPreferences, passengerMap, airAvailabilityRQ, gdsCode);
		}

		/**
		 * Origin and Destination Information
		 */
		
		DataMap originDestination = airAvailabilityRQ.putSubDataMap(ORIGIN_DESTINATION);
		
		// Departure Information
		
		DataMap departure = originDestination.putSubDataMap(DEPARTURE);
		
		String departLocation  = getLocation(input,"B_LOCATION","LIST_B_LOCATION"); 

		departure.put(CITY_CODE, departLocation);
		
		// B_DATE must be present, since it is formatted directly here and again for the preferred
		// time.
		Date dateValue = input.getDate("B_DATE");
		
		departure.put(DATE, m_dateFormat.format(dateValue));
		
		// Arrival Information
		
		DataMap arrival = originDestination.putSubDataMap(ARRIVAL);
		
		String arrivalLocation = getLocation(input,"E_LOCATION","LIST_E_LOCATION"); 
		
		arrival.put(CITY_CODE, arrivalLocation);
		
		/**
		 * Preferences
		 */
		
		DataMap preferences = originDestination.putSubDataMap(PREFERENCES);
		
		
		// Both flags come from the first entry of the location list and are false when that list
		// is absent.
		Boolean isDepartureCity = isLocationCity(input, "LIST_B_LOCATION");
		Boolean isArrivalCity = isLocationCity(input, "LIST_E_LOCATION");
		
		addMultiAirport(preferences, isDepartureCity, isArrivalCity);
		
		if (Services.isThere(input, globalPreferences, "ARRANGE_BY"))
		{
			String arrangeBy = Services.getString(input, globalPreferences, "ARRANGE_BY");
			
			// Single letters map to sort names and any other value passes through unchanged. For
			// example, "d" becomes "DEPARTURE", and the later checks then compare "DEPARTURE"
			// against E and N, which do not match.
			if (arrangeBy.equalsIgnoreCase(A))
			{
				arrangeBy = SORT_ARRIVAL;
			}
			
			if (arrangeBy.equalsIgnoreCase(D))
			{
				arrangeBy = SORT_DEPARTURE;
			}
			
			if (arrangeBy.equalsIgnoreCase(E))
			{
				arrangeBy = SORT_ELAPSED;
			}
			
			if (arrangeBy.equalsIgnoreCase(N))
			{
				arrangeBy = SORT_NEUTRAL;
			}

			originDestination.putAttribute(PREFERENCES, SORT, arrangeBy);
		}
		
		boolean isPendulumSorting = !"1W".equalsIgnoreCase(gdsCode) && Services.getBool(input, globalPreferences, "PENDULUM_SORTING");
		
		// Define Time only when "Pendulum" not activated
		if (!isPendulumSorting)
		{
			// The time is skipped only when B_ANY_TIME is present and true and IGNORE_B_ANY_TIME
			// is false. For example, B_ANY_TIME true with IGNORE_B_ANY_TIME true still writes the
			// time with ExactMatch=N.
			if ((!input.isThere("B_ANY_TIME")) || (!input.getBool("B_ANY_TIME")) || (input.getBool("IGNORE_B_ANY_TIME")))
			{
				preferences.put(TIME, m_timeFormat.format(dateValue));
	
				preferences.putAttribute(TIME, EXACT_MATCH, N);
			}
		}
		
		String hoursWindow = null;
		// A window in the input always wins. The global window is used only when B_ANY_TIME is
		// false.
		if (input.isThere("B_TIME_WINDOW"))
		{
			hoursWindow = input.getString("B_TIME_WINDOW");
		}
		else if (!input.getBool("B_ANY_TIME") && globalPreferences.isThere("B_TIME_WINDOW"))
		{
			hoursWindow = globalPreferences.getString("B_TIME_WINDOW");
		}

		// The value must parse as an integer, or parseInt throws. A value of "0" or less adds no
		// window, while "2" writes HoursBefore=2 and HoursAfter=2.
		if (hoursWindow != null && Integer.parseInt(hoursWindow) > 0)
		{
			DataMap timeWindow = preferences.putSubDataMap(TIME_WINDOW);
			timeWindow.put(HOURS_BEFORE, hoursWindow);
			timeWindow.put(HOURS_AFTER,  hoursWindow);
		}

		/**
		 * Flight, Airline Preferences
		 */

		// Allow Excluded Airlines
		boolean bAllowExcludedAirlines = true;
		
		// bAllowExcludedAirlines stays true unless a flight-specific entry or an airline include
		// list is produced below, so the exclude list is used only when no inclusion applies.
		if (Services.isThere(input, globalPreferences, "LIST_FLIGHT_PREFERENCE"))
		{
			DataList flightPreferencesList = (DataList) Services.getObject(input, globalPreferences, "LIST_FLIGHT_PREFERENCE");

			DataList airlineIncludeList = new DataList();

			String classOfService = null;

			// When engine RBD filtering is on, no ClassOfService is derived from the preferences.
			Boolean engineFiltering = Services.getBoolean(input, globalPreferences, "ENGINE_RBD_FILTERING");

			boolean needToEnforceNumberInParty = false;

			// When several entries carry an RBD, the last non-empty one wins, and only its first
			// character is kept. For example, "YB" gives "Y".
			for (int i = 0; i < flightPreferencesList.getElementCount(); i ++)
			{
				DataMap preference = flightPreferencesList.getDataMapAt(i); 

				// Class of Service - Keep just the first character

				if ((engineFiltering == null || !engineFiltering) && preference.isThere("RBD"))
				{
					String rbd = preference.getString("RBD");
					if (rbd.length() > 0)
					{
						classOfService = rbd.substring(0, 1);
					}
				}
				
				// An entry with both FLIGHT_NUMBER and AIRLINE becomes a FlightSpecific element.
				// An entry with only an airline goes to the include list instead.
				if (isToDefineFlightSpecificInformation(preference))
				{
					defineFlightSpecificInformation(preferences, preference);

					// Restrict option is set in flight preferences list. Skip the excluded airlines
					bAllowExcludedAirlines = false;
					
					if (!needToEnforceNumberInParty)
					{
						needToEnforceNumberInParty = true;
					}
				}
				else
				{
					// Airline Code
					if (preference.isThere("AIRLINE"))
					{
						String code = preference.getString("AIRLINE");

						airlineIncludeList.add(code.toUpperCase());
					}
				}
			}

			// Add the list if not empty
			if (airlineIncludeList.getElementCount() > 0)
			{
				// Written only when the include list is non-empty, so the exclude branch below
				// never runs after this.
				DataMap airlineDM = preferences.putSubDataMap(AIRLINE);

				airlineDM.put(INCLUDE, airlineIncludeList);

				// Restrict option is set in flight preferences list. Skip the excluded airlines
				bAllowExcludedAirlines = false;
			}			
			// Any flight-specific entry forces the party size into the request, even when
			// USE_NUMBER_OF_TRAVELLERS is off.
			if (needToEnforceNumberInParty) 
			{
				defineNumberInParty(input, globalPreferences, passengerMap, airAvailabilityRQ, gdsCode);
			}

			if (classOfService != null)
			{
				preferences.put(CLASS_OF_SERVICE, classOfService.toUpperCase());
			}
		}

		// Exclude list is taken into account in case restrict option is not activated
		if (bAllowExcludedAirlines)
		{
			if (Services.isThere(input, globalPreferences, "EXCLUDED_AIRLINES_LIST"))
			{
	
				DataList excludedAirlinesList = (DataList) Services.getObject(input, globalPreferences, "EXCLUDED_AIRLINES_LIST");

				DataList airlineExclusionList = new DataList();

				DataMap airlineDM = null;

				// Create Airline List
				int i = 0;

				// At most six excluded airlines are copied. With eight entries, only the first six
				// are sent.
				int maxLoop = excludedAirlinesList.size() < 6 ? excludedAirlinesList.size() : 6;

				while (i < maxLoop)
				{
					airlineExclusionList.add(excludedAirlinesList.getStringAt(i++));
				}

				airlineDM = preferences.putSubDataMap(AIRLINE);

				airlineDM.put(EXCLUDE, airlineExclusionList);
			}
		}

		/**
		 * Alliance Code
		 */

		String allianceCode = Services.getString(input, globalPreferences, "AIRLINE_BIAS");

		// AIRLINE_BIAS is sent only when it matches one of the four alliance constants, compared
		// case-insensitively.
		if (allianceCode != null && isAllianceCode(allianceCode))
		{
			preferences.put(ALLIANCE_CODE, allianceCode.toUpperCase());
		}

		/**
		 * Connect via location 
		 */
		
		if (Services.isThere(input, null, "VIA_LOCATION"))
		{
			// VIA_LOCATION is looked up in the input only, because the global preferences argument
			// is null.
			DataMap connection = preferences.putSubDataMap(CONNECTION);
	
			String viaLocation  = Services.getString(input, null, "VIA_LOCATION"); 
	
			connection.put(INCLUDE, viaLocation);
		}
	
		/**
		 * Connect via locations 
		 */
		
		if (Services.isThere(input, null, "LIST_VIA_LOCATION"))
		{
			// Each entry of the via list is added under Include, in list order.
			DataList viaLocations = input.getAsDataList("LIST_VIA_LOCATION");

			DataMap connection = preferences.putSubDataMap(CONNECTION);

			for (int i = 0; i < viaLocations.getElementCount(); i++)
			{				
				// Via location
				String viaLocation = viaLocations.getStringAt(i);

				connection.add(INCLUDE, viaLocation);
			}
		}

		/**
		 * Direct Flight 
		 */

		if (Services.getBool(input, globalPreferences, "DIRECT_NON_STOP") || Services.getBool(input, globalPreferences, "ONLINE_CONNECTION"))
		{
			// Only DIRECT_NON_STOP writes StopDirect=M, and ONLINE_CONNECTION alone adds nothing.
			if (Services.getBool(input, globalPreferences, "DIRECT_NON_STOP"))
			{
				// Manage stop options
				preferences.putAttribute(FLIGHT_TYPE,STOP_DIRECT,M);	
			}
		}
		
	   return apiRequestMap;
    }

    /**
     * Create a flight specific structure (also manage multiple flight specific)
     * @param preferences
     * @param preference
     */
    private void defineFlightSpecificInformation(DataMap preferences, DataMap preference)
    {
    	DataMap flightSpecificDM = null;

    	// The first call creates FlightSpecific as a sub-map. Later calls append a new map to the
    	// list view of that key, giving one element per flight.
    	if (preferences.isThere(FLIGHT_SPECIFIC))
    	{
    		flightSpecificDM = new DataMap();
    		preferences.getAsDataList(FLIGHT_SPECIFIC).add(flightSpecificDM);
    	} 
    	else 
    	{
    		flightSpecificDM = preferences.putSubDataMap(FLIGHT_SPECIFIC);
    	}

        flightSpecificDM.put(FLIGHT_NUMBER, preference.getString("FLIGHT_NUMBER"));

        // The airline code is upper-cased, matching the include list handling.
        flightSpecificDM.put(AIRLINE_CODE,  preference.getString("AIRLINE").toUpperCase());
    }
    
    /**
     * Check if all mandatory information are filled in.
     * @param preference
     * @return
     */
    private boolean isToDefineFlightSpecificInformation(DataMap preference)
    {
    	return preference.isThere("FLIGHT_NUMBER") && preference.isThere("AIRLINE");
    }

    /**
     * Set number of passengers
     * @param input
     * @param globalPreferences
     * @param passengerMap
     * @param airAvailabilityRQ
     * @param gdsCode
     */
    private void defineNumberInParty(DataMap input, DataMap globalPreferences, DataMap passengerMap,
            DataMap airAvailabilityRQ, String gdsCode)
    {
		String strNumberOfPassengers = null;
		
		// An explicit TRAVELLER_COUNT wins over counting the LIST_TRAVELLER entries. If neither
		// exists, nothing is written.
		if (Services.isThere(input, globalPreferences, "TRAVELLER_COUNT"))
		{
			strNumberOfPassengers = Services.getString(input, globalPreferences, "TRAVELLER_COUNT");
		}
		else if (passengerMap.isThere("LIST_TRAVELLER"))
		{
			strNumberOfPassengers = Integer.toString(passengerMap.getAsDataList("LIST_TRAVELLER").size());
		}
		
		/**
		 * Define the number of passengers in side the request
		 */
		 
		if (strNumberOfPassengers != null)
		{
			// For 1W the count is always sent. For other codes it is left out only when the count
			// is exactly "1" and ALLOW_WAITLIST is true.
			if ("1W".equalsIgnoreCase(gdsCode))
			{
				airAvailabilityRQ.put(NUMBER_IN_PARTY, strNumberOfPassengers);
			}
			else
			{
		        if (!strNumberOfPassengers.equals("1") || !Services.getBool(input, globalPreferences, "ALLOW_WAITLIST"))
		        {
		        	airAvailabilityRQ.put(NUMBER_IN_PARTY, strNumberOfPassengers);
		        }
			}
		}
    }
    
    
    /**
     * Define the multi airport indicators in preferences
     * @param preferences
     * @param isDepartureCity
     * @param isArrivalCity
     */
    private void addMultiAirport(DataMap preferences, Boolean isDepartureCity, Boolean isArrivalCity)
    {
    	// Example with the switch false: departure is a city and arrival is not, so
    	// MultiAirportOrig=Y and MultiAirportDest=N. With both flags false, only MultiAirport=N is
    	// written.
    	if (m_multiAirport != null)
    	{
    		if (m_multiAirport)
    		{
    			preferences.putAttribute(MULTI_AIRPORT, YES);
    		}
    		else if (Boolean.FALSE.equals(isDepartureCity) && Boolean.FALSE.equals(isArrivalCity))
    		{
    			preferences.putAttribute(MULTI_AIRPORT, N);
    		}
    		else
    		{
    			if (Boolean.TRUE.equals(isDepartureCity))
    			{
    				preferences.putAttribute(MULTI_AIRPORT_ORIG, YES);
    			}
    			else
    			{
    				preferences.putAttribute(MULTI_AIRPORT_ORIG, N);
    			}
    			
    			if (Boolean.TRUE.equals(isArrivalCity))
    			{
    				preferences.putAttribute(MULTI_AIRPORT_DEST, YES);
    			}
    			else
    			{
    				preferences.putAttribute(MULTI_AIRPORT_DEST, N);
    			}
    		}
    	}
    }
    
	/**
	 * Check if this is an alliance code
	 * 
	 * @param code to check
	 * @return
	 */
	private boolean isAllianceCode(String code)
	{
		return code.equalsIgnoreCase(ALLIANCE_ONE_WORLD)
			|| code.equalsIgnoreCase(ALLIANCE_QUALIFIER_GROUP)
			|| code.equalsIgnoreCase(ALLIANCE_STAR)
			|| code.equalsIgnoreCase(ALLIANCE_SKY_TEAM);
	}

	/**
	 * Method used to resolve the location code
	 * @param input
	 * @param locationTag
	 * @param listLocationTag
	 * @return
	 */
	public String getLocation( DataMap input, String locationTag, String listLocationTag ){
		// Fallback order: the tag value if it has three characters, then the first list entry's
		// LOCATION_CODE if that has three, then that entry's CITY_CODE, which is not
		// length-checked and may be null.
		String beginLocation = input.getString(locationTag);
		String beginLocationCode = input.isThere(listLocationTag)? input.getAsDataList(listLocationTag).getDataMapAt(0).getString("LOCATION_CODE"):null;
		String beginCityCode = input.isThere(listLocationTag)? input.getAsDataList(listLocationTag).getDataMapAt(0).getString("CITY_CODE"):null;
		// A four-character value whose last character is code 43 is trimmed to its first three
		// characters.
		if(beginLocation != null && beginLocation.length()==4 && beginLocation.indexOf(43)==3)
	    {
	      beginLocation = beginLocation.substring(0, 3);
	    }
		else if(beginLocation == null || beginLocation.length()!=3) {
			beginLocation = beginLocationCode;
			if(beginLocation == null || beginLocation.length()!=3){
				beginLocation = beginCityCode ;
			}
		}
		return beginLocation;
	}
	
	

	/**
	 * Method used to get if the location is a city or airport
	 * @param input
	 * @param listLocationTag
	 * @return
	 */
	private Boolean isLocationCity( DataMap input, String listLocationTag ){
		// The location counts as a city when the first list entry has IS_CITY true or
		// FACILITY_CODE "C".
		String locationType = input.isThere(listLocationTag)? input.getAsDataList(listLocationTag).getDataMapAt(0).getString("FACILITY_CODE"):null;
		Boolean bCity = false;
		if(input.isThere(listLocationTag)){
			 DataMap locationDM = input.getAsDataList(listLocationTag).getDataMapAt(0);
			 bCity = locationDM.isThere("IS_CITY") ? locationDM.getBoolean("IS_CITY"):false;
		}
		if( bCity.equals(true) || (locationType != null && "C".equals(locationType))){
			bCity = true;
		}
		return bCity;
	}
	
	/**
	 * Must be called before buildPassRequestDataMap for multi-airport attributes to appear. Null
	 * turns them off.
	 */
	public void setMultiAirport(Boolean multiAirport) 
	{
		m_multiAirport = multiAirport;
	}

}
