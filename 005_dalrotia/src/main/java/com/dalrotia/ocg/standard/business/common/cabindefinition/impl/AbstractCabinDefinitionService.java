package com.dalrotia.ocg.standard.business.common.cabindefinition.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.AirlineCabinDefinitionServiceCacheRuleManagement;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * <p>Title: AbstractCabinDefinitionService.java</p>
 *
 * <p>Description: abstract cabin definition service</p>
 *
 */
public abstract class AbstractCabinDefinitionService implements CabinDefinitionServiceInterface {

	/** Cached site context for queuing data base and session */
	private SiteContext	m_siteContext;
	/** Airline cabin definition data 1 row per airline/string code */
	private List 		m_airlineData      = new ArrayList();
	/** Indexing cache : "AIRLINEcode2!stringCode1" --> List indexes to airlineData list */
	private Map			m_airlineIndexing  = new HashMap();

	/** RBD decoding cache: RBD/departure Date   --> Decoded string code <br>
	 *  without the departure date we could have errors if string code is defined per year.
	 */
	private Map			m_rbdDecodingCache = new HashMap();

	/** Parsing date format <b>Banana format<b> */
	SimpleDateFormat m_dataBaseDateFormat = new SimpleDateFormat("yyyy'-'MM'-'dd HH:mm:ss.S");
	/** Common calendar to process the date */
	Calendar         m_calendar           = new GregorianCalendar();

	/**
	 * With this constructor the site context stays null until setSiteContext is called.
	 */
	public AbstractCabinDefinitionService() {
		super();
	}

	/**
	 * @param context the context to set
	 */
	public AbstractCabinDefinitionService(SiteContext context) {
		this();
		m_siteContext = context;
	}

	/**
	 * @param siteContext the siteContext to set
	 */
	public void setSiteContext(SiteContext siteContext) {
		m_siteContext = siteContext;
	}

	/**
	 * @return site context
	 */
	public SiteContext getSiteContext() {
		return m_siteContext;
	}

	/**
	 * @return the airlineData
	 */
	public List getAirlineData() {
		// The held list itself is returned, so changes made by the caller alter this service's
		// data.
		return m_airlineData;
	}

	/**
	 * @param data the airlineData to set
	 */
	public void setAirlineData(List data) {
		m_airlineData = data;
	}

	/**
	 * @return the airlineIndexing
	 */
	public Map getAirlineIndexing() {
		return m_airlineIndexing;
	}

	/**
	 * @param indexing the airlineIndexing to set
	 */
	public void setAirlineIndexing(Map indexing) {
		m_airlineIndexing = indexing;
	}

	/**
	 * @return the rbdDecodingCache
	 */
	public Map getRbdDecodingCache() {
		return m_rbdDecodingCache;
	}

	/**
	 * @param decodingCache the rbdDecodingCache to set
	 */
	public void setRbdDecodingCache(Map decodingCache) {
		m_rbdDecodingCache = decodingCache;
	}

	/**
     * Gets service name to be used in log
	 * @return the service name
	 */
    protected abstract String getServiceName();

    /**
	 * @return true if airline data exists
	 */
	public boolean checkAirlineList() {
		return ! (getAirlineData().isEmpty());
	}


    /**
     * {@inheritDoc}
     * @see com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface#getPreloadedAirlinesList()
     */
    @Override
    public Set getPreloadedAirlinesList() {
    	/* simply returns the airline list from keys of airline indexes map */
    	return getAirlineIndexing().keySet();
    }

	/**
     * @param date 
	 * @return day of week in OPE format: 1=monday,... 7=sunday
	 */
	protected int getDayOfWeek(Date date) {
		// Reuses the one instance calendar, so a service instance must not run this from several
		// threads at once.
		m_calendar.setTime(date);
		int dayOfWeek = m_calendar.get(Calendar.DAY_OF_WEEK);
		/* transform Calendar.DAY_OF_WEEK ==> Calendar.DAY_OF_WEEK-1 */
		if (dayOfWeek == 1) return 7;
		// Calendar counts SUNDAY=1 to SATURDAY=7; for example MONDAY 2 becomes 1, SATURDAY 7
		// becomes 6, SUNDAY 1 becomes 7.
		return dayOfWeek - 1;
	}

	/**
	 * Checks if location is compatible with supplied reference departure and arrival airport.
	 * @param p_airportCode1 reference departure airport
	 * @param p_airportCode2 reference arrival airport
	 * @param p_location1 departure location to compare
	 * @param p_location2 arrival location to compare
	 * @return true if compatible
	 * @see #isCompatibleLocation(String, String)
	 */
	protected boolean isCompatibleLocations(String p_airportCode1, String p_airportCode2, String p_location1, String p_location2) {
	    // Departure and arrival must both match. The arrival is not checked when the departure
	    // already fails.
	    return isCompatibleLocation(p_airportCode1, p_location1) && isCompatibleLocation(p_airportCode2, p_location2);
	}


	/** Checks if a location is compatible  with an airport code, where location may be :<ul>
	 * <li>the 2 letters country code of the airport code
	 * <li>WORLD
	 * <li>itself
	 * </ul>
	 * @param p_airportCode 
	 * @param p_location country code of airportCode, world code or airportCode.
	 * @return true if compatible
	 */
	protected boolean isCompatibleLocation(String p_airportCode, String p_location) {
	    /* if location is world then compatible */
	    if (AirlineCabinDefinitionServiceCacheRuleManagement.isWorld(p_location)) return true;

	    /* location is itself */
	    if (p_airportCode.equalsIgnoreCase(p_location)) return true;

	    // Reached only when the location is neither WORLD nor the airport itself. The airport code
	    // must be non-null because it was dereferenced just above.
	    return p_location.equalsIgnoreCase(AirlineCabinDefinitionServiceCacheRuleManagement.getCountryCodeFromLocation(p_airportCode));
	}


	/**
	 * A column, string code or flight range is considered to be null if string is null or empty.
	 * @param p_column
	 * @return true if column is null, false otherwise
	 */
	protected boolean isNull(String p_column) {
		// A blank string such as " " is not treated as null.
		return  (p_column==null) || ("".equals(p_column));
	}

	
	/**
	 * Checks if a date is compatible with data row. The date should be included in range start date / end date
	 * @param dateToCompare
	 * @param departureYear 
	 * @param strValidityDateStart string composed of year - month - day of month
	 * @param strValidityDateEnd string composed of year - month - day of month
	 * @return true if date is compatible = in range
	 */
	protected boolean isCompatibleDate(Date dateToCompare, int departureYear, String strValidityDateStart, String strValidityDateEnd) {
	   
	    /* if date not given then compatible with date */
		if (dateToCompare == null) {
			// A null date matches every row, whatever its validity range.
			return true;
	    }
		Date validityDateStart = null;
		Date validityDateEnd = null;

		/* get year of start validity */ 
		int validityStartYear = Integer.parseInt(strValidityDateStart.substring(0,4));

		// The start year is parsed before this block, so a start string without four leading
		// digits throws instead of returning true.
		try {
			/*
			 * Departure date and data row validity ranges can be on 2 years while not bound in month and day.
			 * 
			 * For example departure date can be 31DEC2008 and start and end validity ranges are 01JAN2009 - 31JAN2009.
			 * Even if date range is exclusive departure date can match.
			 * also start and end range of validity can be 31DEC2008-31JAN2009 and departure date is 13JAN2009;
			 * 
			 * So departure date provided and rules must be compared according to years and then months and day of month if years are equal.
			 */  
			/* if departureDate is before start year then no compatibility */
			if (departureYear < validityStartYear) return false;

			/* if departure date is on start year and is before, then no compatibility */
			if (departureYear == validityStartYear) {
				// The exact start instant is compared only when the years are equal. For a
				// departure on 13JAN2009 with a start of 31DEC2008, 2009 > 2008 and the start
				// check is skipped. The shared date format carries the same single-thread rule as
				// the calendar.
				validityDateStart = m_dataBaseDateFormat.parse(strValidityDateStart);
				if (dateToCompare.before(validityDateStart)) return false;
			}

			/* check for end date . 3 cases : <ul>
			 * <li> 9999 year is open end <li> 30OO year is open end
			 * <li> not open end and date is "in range" at day of months level
			 * </ul>
			 */
			if ((strValidityDateEnd.startsWith("9999")) || (strValidityDateEnd.startsWith("3000"))) return true;

			/* even if start and end validity are on 2 years real date range check allows this tricky case */
			validityDateEnd = m_dataBaseDateFormat.parse(strValidityDateEnd);
			// The end bound is inclusive: a date equal to the parsed end instant is compatible.
			if (! dateToCompare.after(validityDateEnd)) return true;
			return false;
	    } catch (ParseException e) { 
	    	// An unparsable start or end date makes the row count as compatible, not rejected.
	    	return true;
	    }
	}

	/**
	 * Checks if the flight number is compatible with the range defined by start of range and end of range (maybe null)<br>
	 * If bound is null it means no bound.
	 * @param flightNumber
	 * @param flightNumberStart start of range
	 * @param flightNumberEnd end of range
	 * @return true if the flight is compatible
	 */
	protected boolean isCompatibleFlightRange(Integer flightNumber, Integer flightNumberStart, Integer flightNumberEnd) {
		/* if no flight number given then no check */
		if (flightNumber == null) return true;

		/* if no bounds then no check */
		if (flightNumberStart == null && flightNumberEnd == null) return true; 

		/* only end of range given then : flight <= end of range */
		if (flightNumberStart == null && flightNumberEnd != null) return flightNumber.intValue() <= flightNumberEnd.intValue();

		/* only start of range given then : start of range <= flight */
		if (flightNumberStart != null && flightNumberEnd == null) return  flightNumber.intValue() >= flightNumberStart.intValue();

		/* 2 bounds are given then in range */
		return (flightNumber.intValue() >= flightNumberStart.intValue()) && (flightNumber.intValue() <= flightNumberEnd.intValue());
	}


    /**
     * Converts a set of string in a String list separated by a sharp (#)
     * 
     * <p>ie : &quot;AA&quot;,&quot;AF&quot;,&quot;EK&quot; -&gt; &quot;AA#AF#EK&quot;
     * @param p_stringCodeIter
     * @return string code
     */
    protected String getSharpSeparatedParamList(Iterator p_stringCodeIter) {
        // The iterator must hold at least one element, otherwise next() throws. A single element
        // gives that element alone, with no separator.
        StringBuilder airlineCommaSeparatedList = new StringBuilder((String) p_stringCodeIter.next()); 

    	while (p_stringCodeIter.hasNext()) {
    		// The separator goes before each later element, so the result has no leading or
    		// trailing '#'.
    		airlineCommaSeparatedList.append("#" + (String) p_stringCodeIter.next());
    	}
    	return airlineCommaSeparatedList.toString();
    }

	/**
	 * <b>Cabin definition no found for supplied criteria</b><p>
	 * Logs the criteria for which no cabin definition could be resolved.
	 * @param originator
     * @param p_airlineCode
	 * @param p_classOfService
	 * @param p_departureAirportCode
	 * @param p_arrivalAirport
	 * @param p_departureDate
	 * @param p_flightNumber
     * @param p_equipmentType 
     * @param fareTypeExceptionCode 
     */
	protected static void logUnresolvedCabinDefinition(AbstractCabinDefinitionService originator, String p_airlineCode, String p_classOfService, String p_departureAirportCode, String p_arrivalAirport, Date p_departureDate, Integer p_flightNumber, String p_equipmentType, String fareTypeExceptionCode) {
		/* log message min format : Unable to resolve cabin definition for airline code XXX */  

        StringBuffer logMessage = new StringBuffer("Unable to resolve cabin definition for airline code "+ p_airlineCode);

        /* if class of service is known add information given */
		if (p_classOfService != null) logMessage.append(" and class of service "+ p_classOfService);

		/* context information */ 
		logMessage.append(" for criteria ");
		// Null criteria are printed as the text "null" rather than left out.
		logMessage.append("departureAirportCode=" + p_departureAirportCode + " ");
		logMessage.append("arrivalAirport=" + p_arrivalAirport + " ");
		logMessage.append("departureDate=" + p_departureDate + " ");
		logMessage.append("flightNumber=" + p_flightNumber + " ");
        logMessage.append("equipmentType=" + p_equipmentType + " ");
        logMessage.append("fareTypeExceptionCode=" + fareTypeExceptionCode + " ");

        FunctionalLogger.log(originator, 7, originator.getServiceName(),
                -1, logMessage.toString());
	}

	/**
     * Method to trim a string
     * @param p_str string to trim
     * @return trimmed string or p_str if p_str == null
     */
     String trim(String p_str) {
        // Null passes through unchanged instead of throwing.
        return p_str != null ? p_str.trim() : p_str;
    }

    /**
      * Adds indexes in airline indexes map
      * @param airlinesIndexes holds at the end of process lines infos
      * @param indexesKey  <ul>
      *                        <li> airlineCode!stringCode (eg SV!FP#F)
      *                        <li> airlineCode (eg SV)
      *                    </ul>
      * @param firstRowIndex index of the first row in airlineData containing data for key
      * @param lastRowIndex index of the last row in airlineData containing data for key
      */
     protected void buildIndexes(Map airlinesIndexes, String indexesKey, int firstRowIndex, int lastRowIndex) {
          // Each key maps to exactly two entries, first then last row index, and both rows hold
          // data for the key. An existing entry for the same key is replaced.
          List indexes = new ArrayList();
	      /* add first and last row indexes */
	      indexes.add(Integer.valueOf(firstRowIndex));
	      indexes.add(Integer.valueOf(lastRowIndex));
	      /* create index list in index cache */
	      airlinesIndexes.put(indexesKey, indexes);
     }

}
