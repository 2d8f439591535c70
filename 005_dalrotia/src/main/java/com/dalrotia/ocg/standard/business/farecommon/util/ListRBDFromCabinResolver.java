package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface;
import com.dalrotia.ocg.standard.business.common.cabindefinition.factory.CabinDefinitionServiceFactory;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Resolves the List Of Class Of Service from an API Cabin Code.
 * 
 * To function properly, the tool requires the cabin to be defined first through
 * the init method Notes: - The flight/equipment/segment parameters are part of
 * the cache key, so results computed for one flight are not reused for another.
 * - Conversions from API Cabin to AIRIMP Cabin are realized over
 * definitions. This conversion is based on AIRIMP lists.
 * 
 */
public class ListRBDFromCabinResolver {

	/**
	 * Logger for the current class
	 */
	protected static final Logger s_logger = LoggerFactory.getLogger(ListRBDFromCabinResolver.class);
	/**
	 * Constant for cabin type
	 */
	protected final static String ECONOMY_API_CABIN = "Y";
	/**
	 * Constant for cabin type
	 */
	protected final static String BUSINESS_API_CABIN = "C";
	/**
	 * Constant for cabin type
	 */
	protected final static String FIRST_API_CABIN = "F";
	/**
	 * Constant for cabin type
	 */
	protected final static String ECONOMY_AIRIMP_CABIN = "RE";
	/**
	 * Constant for cabin type
	 */
	protected final static String BUSINESS_AIRIMP_CABIN = "B";
	/**
	 * Constant for cabin type
	 */
	protected final static String FIRST_AIRIMP_CABIN = "F";
	/**
	 * Define the correspondance api cabin vs AIRIMP cabin
	 */
	protected final static String[][] CABIN_RELATION = new String[][] {
		new String[] { ECONOMY_API_CABIN, ECONOMY_AIRIMP_CABIN }, new String[] { BUSINESS_API_CABIN, BUSINESS_AIRIMP_CABIN },
			new String[] { FIRST_API_CABIN, FIRST_AIRIMP_CABIN } };
	/**
	 * In the relation : position of the API Cabin Code
	 */
	protected final static int POSITION_CABIN_CODE = 0;
	/**
	 * In the relation table, position of the associated class code
	 */
	protected final static int POSITION_CLASS_CODE = 1;
	/**
	 * Airline for the flight
	 */
	protected String m_airline;
	/**
	 * Type of trip of the flight
	 */
	protected String m_typeOfTrip;
	/**
	 * Departure point of the flight
	 */
	protected String m_departurePoint;
	/**
	 * Arrival point of the flight
	 */
	protected String m_arrivalPoint;
	/**
	 * Equipment of the flight
	 */
	protected String m_equipment;
	/**
	 * Flight number of the flight
	 */
	protected Integer m_flightNumber;
	/**
	 * Departure date of the flight
	 */
	protected Date m_departureDate;
	/**
	 * LocationDecoder to decode Locations
	 */
	private LocationDecoder m_decoder;
	/**
	 * Hash map to store already computed data, so that they do not have to be
	 * requested twice
	 */
	private final Map m_listRbdDecodingCache = new HashMap();
	/**
	 * Imported data from the table
	 */
	protected DataList m_currentAirImpData;
	/**
	 * key for the current table
	 */
	protected String m_currentKey;
	/**
	 * Instance of the cabin definition service interface
	 */
	protected CabinDefinitionServiceInterface m_cabinDefinitionService;
	/**
	 * Instance of the cabin definition
	 */
	protected CabinDefinition m_cabinDefinition;
	
	/**
	 * Default constructor
	 */
	public ListRBDFromCabinResolver() {
		// One decoder per resolver instance, reused for every trip-type lookup.
		m_decoder = new LocationDecoder();
	}
	
	/**
	 * Initialize the list of RBD to Cabin CodeCorrespondences.
	 * 
	 * @param airline
	 *            Airline of the current flight (null is allowed).
	 * @param departurePoint
	 *            Departure point of the current flight.
	 * @param arrivalPoint
	 *            Arrival point of the current flight.
	 * @param flightNumber
	 *            FlightNumber of the current flight.
	 * @param equipment
	 *            Equipment of the current flight.
	 * @param departureDate
	 *            Departure date of the current flight.
	 * @param siteContext
	 *            Site context for the current flight.
	 */
	public void initAirImpTable(final String airline, final String departurePoint, final String arrivalPoint,
			final Integer flightNumber, final String equipment, final Date departureDate, final SiteContext siteContext) {

		// The setters run before resolveCabinDefinition because it reads the m_ fields they fill;
		// in the other order it would resolve against the previous flight's values or nulls.
		m_cabinDefinitionService = CabinDefinitionServiceFactory.getInstance(siteContext, false);
		initStoreProcArgs(airline, departurePoint, arrivalPoint, flightNumber, equipment, departureDate, siteContext);
		// Built from the raw airline parameter, so a null airline reaches CabinDefinition as null,
		// not as the "00" used in the cache key.
		m_cabinDefinition = new CabinDefinition(airline);
		m_cabinDefinitionService.resolveCabinDefinition(m_cabinDefinition, m_departurePoint, m_arrivalPoint, m_departureDate, m_flightNumber, m_equipment, null);
	}
	
	/**
	 * Initialize the arguments for the next store procedure.
	 * 
	 * @param airline
	 *            Airline of the current flight (null is allowed).
	 * @param departurePoint
	 *            Departure point of the current flight.
	 * @param arrivalPoint
	 *            Arrival point of the current flight.
	 * @param flightNumber
	 *            FlightNumber of the current flight.
	 * @param equipment
	 *            Equipment of the current flight.
	 * @param departureDate
	 *            Departure date of the current flight.
	 * @param siteContext
	 *            Site context for the current flight.
	 */
	private void initStoreProcArgs(final String airline, final String departurePoint, final String arrivalPoint,
			final Integer flightNumber, final String equipment, final Date departureDate, final SiteContext siteContext) {

		if (airline == null) {
			// A null airline is stored as "00", so all null-airline lookups share that key
			// segment.
			m_airline = "00";
		}
		else {
			m_airline = airline;
		}

		// Trip type is "D" or "I" only when both points are known; if either is null, "B" is used
		// and the decoder is never called with a null point.
		if (departurePoint != null && arrivalPoint != null) {
			m_typeOfTrip = getTypeOfTrip(departurePoint, arrivalPoint, siteContext);
		}
		else { // extreme case ...
			m_typeOfTrip = "B";
		}

		m_departureDate = departureDate;
		m_departurePoint = departurePoint;
		m_arrivalPoint = arrivalPoint;
		m_equipment = equipment;
		m_flightNumber = flightNumber;
	}
	
	/**
	 * Return type of trip for the given locations.
	 * 
	 * @param departurePoint
	 *            Departure point of the current location.
	 * @param arrivalPoint
	 *            Arrival point of the current location.
	 * @param siteContext
	 *            Site context for the current flight.
	 * @return Type of trip (Domestic or International) for the given locations.
	 */
	protected String getTypeOfTrip(final String departurePoint, final String arrivalPoint, final SiteContext siteContext) {
		// "D" when the decoder reports the pair as domestic, otherwise "I".
		return m_decoder.checkDomestic(departurePoint, arrivalPoint, siteContext) ? "D" : "I";
	}
	
	/**
	 * Determine the solvable list of RBD for the given cabin.
	 * 
	 * @param cabin
	 *            Cabin to search the list of RBD for.
	 * @return String table containing all the RBD Resolvable from this cabin.
	 */
	public String[] solveListClassOfServiceFromCabin(final String cabin) {

		// Requires initAirImpTable first: before it m_flightNumber is null and building the key
		// throws NullPointerException.
		String[] listRBD = null;

		// check if solution is already in cache Map
		String keyStr = getCabinToRbdDecodingKey(cabin, m_airline, m_typeOfTrip, m_departurePoint, m_arrivalPoint, m_flightNumber, m_equipment, m_departureDate);

		listRBD = (String[]) m_listRbdDecodingCache.get(keyStr);

		// A hit returns the cached array itself, so a caller that changes its elements changes
		// later results for the same key. Empty arrays are non-null, so they are cached and
		// returned too.
		if (listRBD != null) {
			return listRBD;
		}
		else {
			// Computed from the cabin definition of the latest init; the cache is never cleared,
			// so entries live as long as this instance.
			listRBD = getListClassOfServiceFromCabin(cabin);

			// store in cache
			m_listRbdDecodingCache.put(keyStr, listRBD);
		}
		return listRBD;
	}
	
	/**
	 * Resolve the List Of Class Of Serviec (RBD) from a cabin Code.
	 * 
	 * @param cabin
	 *            Cabin to resolve the list of RBD for.
	 * @return String table containing all the RBD Resolvable from this cabin.
	 */
	private String[] getListClassOfServiceFromCabin(final String cabin) {

		// The set drops repeated classes of service; the returned order follows HashSet iteration,
		// not the definition order.
		Set listRbdSet = new HashSet();

		Iterator classOfServicesIterator = m_cabinDefinition.getClassOfServiceIterator();
		String currentClassOfService;
		String currentCabinCode;
		while (classOfServicesIterator.hasNext()) {
			currentClassOfService = (String) classOfServicesIterator.next();
			currentCabinCode = m_cabinDefinition.getClassOfServiceCabinCode(currentClassOfService);
			// Classes of service without a cabin code are skipped and never matched.
			if (currentCabinCode != null && compareAPICabinToAirImpCabin(cabin, currentCabinCode)) {
				listRbdSet.add(currentClassOfService);
			}
		}

		// Convert set to list
		String[] result = new String[listRbdSet.size()];
		Iterator iterRbdSet = listRbdSet.iterator();
		int i = 0;
		while (iterRbdSet.hasNext()) {
			result[i++] = (String) iterRbdSet.next();
		}
		return result;
	}

	/**
	 * Compare A PI Cabin code to an AIRIMP cabin code. Enables the exchange
	 * between different coding systems for cabin encoding.
	 * 
	 * @param apiCabin
	 *            Cabin from PI lists.
	 * @param airImpCabin
	 *            Cabin from AIRIMP lists.
	 * @return True if the result are matching.
	 */
	private boolean compareAPICabinToAirImpCabin(final String apiCabin, final String airImpCabin) {
		boolean cabinMatches = false;
		int i;
		for (i = 0; i < CABIN_RELATION.length; i++) {
			// Substring match against the AIRIMP entry: for API cabin "Y", cabin codes "R", "E"
			// and "RE" all match, since "RE".indexOf("E") is 1. "C" pairs with "B" and "F" with
			// "F". A null or unlisted API cabin matches nothing because equals is false.
			if (CABIN_RELATION[i][POSITION_CABIN_CODE].equals(apiCabin) && CABIN_RELATION[i][POSITION_CLASS_CODE].indexOf(airImpCabin) >= 0) {
				cabinMatches = true;
				break;
			}
		}
		return cabinMatches;
	}

	/**
	 * Compute the key used to determine is the request has already been made or
	 * not
	 * 
	 * @param cabin
	 *            Cabin to determine the key for.
	 * @param airlineStr
	 *            Airline of the current flight.
	 * @param typeOfTripStr
	 *            TypeOfTrip of the current flight.
	 * @param departPointStr
	 *            DeparturePoint of the current flight.
	 * @param arrivalPointStr
	 *            ArrivalPoint of the current flight.
	 * @param flightNumber
	 *            FlightNumber of the current flight.
	 * @param equipTypeStr
	 *            Equipment of the current flight.
	 * @param departureDate
	 *            DepartureDate of the current flight.
	 * @return String key of that segment.
	 */
	private String getCabinToRbdDecodingKey(final String cabin, final String airlineStr, final String typeOfTripStr, final String departPointStr,
			final String arrivalPointStr, final Integer flightNumber, final String equipTypeStr, final Date departureDate) {

		// Parts are concatenated in the fixed order cabin, airline, trip type, points, flight
		// number, equipment, date, with no separator.
		StringBuffer keyStrBuff = new StringBuffer();
		keyStrBuff.append(cabin);
		keyStrBuff.append(airlineStr);
		keyStrBuff.append(typeOfTripStr);
		keyStrBuff.append(departPointStr);
		keyStrBuff.append(arrivalPointStr);
		// Unlike the other parts, a null flight number throws here; null strings are appended as
		// "null".
		keyStrBuff.append(flightNumber.toString());
		keyStrBuff.append(equipTypeStr);
		// The departure date is optional in the key; when null it adds nothing.
		if (departureDate != null) {
			keyStrBuff.append(departureDate.toString());
		}
		return keyStrBuff.toString();
	}

}
