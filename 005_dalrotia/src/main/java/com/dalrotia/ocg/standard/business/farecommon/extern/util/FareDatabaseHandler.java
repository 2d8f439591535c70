/*
 * Static helpers for fare processing that read site settings and reference data through a
 * SiteContext or ParameterContext and turn codes into display text. The cabin helpers build a
 * CabinDefinition for an airline and booking class, let a cabin definition service fill it in, and
 * read back the cabin code of that class. Fare types, weekdays and fare-date restrictions are
 * first mapped to resource numbers, and only a non-negative or positive number is then looked up
 * as localized text. Stored procedures run through DatabaseFacade, with parameters logged first.
 * Most lookup failures end in a warning and a fallback value such as null, an empty list, the
 * input airport or "ADT", while site id, language and read-procedure errors are rethrown as other
 * exception types.
 */
package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface;
import com.dalrotia.ocg.standard.business.common.cabindefinition.factory.CabinDefinitionServiceFactory;
import com.dalrotia.ocg.standard.business.common.cabindefinition.impl.TPAirimpCabinDefinitionService;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

@Deprecated
public class FareDatabaseHandler extends DatabaseHandlerWrapper  {
	/**
	 * Shared by every static method; the class holds no other mutable state.
	 */
	private final static Logger s_logger = LoggerFactory.getLogger(FareDatabaseHandler.class);
	
	/**
	 * Name of the global list of LCC carriers.
	 */
	protected final static String GL_LCC = "SITE_LCC";
	/**
	 * Column indexes into a row of the SITE_LCC global list; getListOfHybridCarriers returns the
	 * value at POSITION_AIRLINE_CODE.
	 */
	public static final int POSITION_AIRLINE_CODE = 0; //Airline code
	public static final int POSITION_BOOKING_TYPE = 1; // Booking type
	public static final int POSITION_GDS = 2;
	public static final int POSITION_SQ_NR = 3;
	public static final int POSITION_SSR_FORMAT = 4;
	/** Name of the traveller type list */
	public static final String NO_SL_TRAVELLER_TYPE_LIST = "NO_SL_TRAVELLER_TYPE_LIST";
	/**
	 * Column names read from the single result row of the city and country stored procedures named
	 * below.
	 */
	private static final String COLUMN_CITY_CODE = "CityCode";
	private static final String COLUMN_COUNTRY_CODE = "CountryCode";
	private static final String COUNTRY_FROM_CITY = "PSGetCountryFromCityCode";
	private static final String CITY_FROM_AIRPORT = "PSGetCityCodeFromAirportCode";
	/**
	 * A flight number equal to this value, in any letter case, is not parsed and is passed to
	 * cabin resolution as null.
	 */
	private static final String SHUTTLE_FLIGHT_ID = "OPEN";
	private static final int HYBRID_CARRIER_LCC_TYPE = 4; /* Hybrid carrier type is 4*/
	/**
	 * A SITE_LCC row counts as a hybrid carrier when the string in this column parses to
	 * HYBRID_CARRIER_LCC_TYPE.
	 */
	private static final int POSITION_LCC_TYPE = 6; /*Column holding the LCC type*/
	
	@Deprecated
	public static String getCabinFromClassOfService(String airline, 
			String departurePoint, String arrivalPoint, String classOfService,
			String equipment, Date departureDate) throws SQLException {
			
		// The definition is filled in place by resolveCabinDefinition, so the cabin code can only
		// be read from it after that call returns.
		CabinDefinition cabinDefinition = new CabinDefinition(airline, classOfService);
		
		// Uses the fixed TPAirimp implementation rather than the site factory, and passes no
		// flight number and no exception type.
		CabinDefinitionServiceInterface cabinDefinitionService = new TPAirimpCabinDefinitionService();
			cabinDefinitionService.resolveCabinDefinition
			(cabinDefinition, departurePoint, arrivalPoint, departureDate, null, equipment, null);
				
		return cabinDefinition.getClassOfServiceCabinCode(classOfService);
	}
	
	public static String getCabinFromClassOfServiceByFareType(
			SiteContext siteContext,String airline, 
			String departurePoint, String arrivalPoint, String classOfService,
			String equipment, String flightNumberStr, Date departureDate, String fareType) throws SQLException {
			
		String exceptionType = null;
		Boolean isEnhancedAIRIMPAllowed = getBooleanParameter(siteContext, "SITE_ALLOW_ENHANCE_AIRIMP");
		Integer flightNumber=null;
		// The flight number stays null for a null string, "OPEN" or non-numeric text. For example,
		// "0123" becomes 123, while "12A" only logs a warning and resolves without a flight
		// number.
		if (flightNumberStr!=null && !flightNumberStr.equalsIgnoreCase(SHUTTLE_FLIGHT_ID)) 
		{
			try 
			{
				flightNumber = Integer.valueOf(flightNumberStr);
			}catch(NumberFormatException nfe)
			{
				s_logger.warn(flightNumberStr + " is not a flight number");
			}
		}
		// The UNIFT exception type is set only when the site allows enhanced AIRIMP and a fare
		// type other than "RP" is given. For example, "RN" gives UNIFT, while "RP" or a null fare
		// type leaves it null.
		if (isEnhancedAIRIMPAllowed && fareType!=null && !fareType.equalsIgnoreCase("RP"))
		{
			exceptionType = "UNIFT";
		}
		
		CabinDefinition cabinDefinition = new CabinDefinition(airline, classOfService);
		
		// The site factory picks the service implementation, so results can differ from the
		// deprecated overload above.
		CabinDefinitionServiceInterface cabinDefinitionService = CabinDefinitionServiceFactory.getInstance(siteContext, false);
		cabinDefinitionService.resolveCabinDefinition
		(cabinDefinition, departurePoint, arrivalPoint, departureDate, flightNumber, equipment, exceptionType);
			
		return cabinDefinition.getClassOfServiceCabinCode(classOfService);
	}
	
	public static String getCabinFromClassOfServiceByTypeOfFare(
			SiteContext siteContext,String airline, 
			String departurePoint, String arrivalPoint, String classOfService,
			String equipment, Integer flightNumber, Date departureDate, int typeOfFare) throws SQLException {
			
		String exceptionType = null;
		Boolean isEnhancedAIRIMPAllowed = getBooleanParameter(siteContext, "SITE_ALLOW_ENHANCE_AIRIMP");
		// Unlike the string variant, the fare type here is numeric, and only typeOfFare 2 selects
		// UNIFT when the site parameter is on.
		if (isEnhancedAIRIMPAllowed)
		{
			if(typeOfFare==2)
			{
				exceptionType = "UNIFT";
			}
		} 
		
		CabinDefinition cabinDefinition = new CabinDefinition(airline, classOfService);
		
		CabinDefinitionServiceInterface cabinDefinitionService = CabinDefinitionServiceFactory.getInstance(siteContext, false);
			cabinDefinitionService.resolveCabinDefinition
			(cabinDefinition, departurePoint, arrivalPoint, departureDate, flightNumber, equipment, exceptionType);
				
		return cabinDefinition.getClassOfServiceCabinCode(classOfService);
	}

	/**
	 * Helper method to get the list of lcc 
	 * @param siteContext
	 * @return
	 */
	public static DataList getListLcc(SiteContext siteContext) {
		// Returns null when LCC booking is off, when the parameter cannot be read, or when the
		// list cannot be read, so callers must check for null.
		DataList listLcc = null;

		boolean lccAllowed = false;
		try {
			lccAllowed = siteContext.getBooleanParameter("SITE_ALLOW_LCC_BOOKING");
		} catch (Exception remoteOrKeyNotFoundExc) {
			s_logger.warn("Unable to get ALLOW_LCC_BOOKING DB parameter => CreationMode value sets by non-LCC process", remoteOrKeyNotFoundExc);
		}

		if (lccAllowed) { // try to retrieve Site_LCC GL only if LCC = true (otherwise we will not use it anyway)
			try {
				listLcc = siteContext.getList(GL_LCC);
			} catch (Exception remoteOrKeyNotFoundExc) {
				s_logger.warn("Unable to get the GL SiteLCC => CreationMode value sets by non-LCC process", remoteOrKeyNotFoundExc);
			}
	    }
		return listLcc;
	}
	
	/**
	 * Helper method to get the list of hybrid Carriers 
	 * @param siteContext
	 * @return List<String> holding list of Hybrid Carriers
	 */
	public static List<String> getListOfHybridCarriers(SiteContext siteContext) {
		DataList dataListLcc = null;
		// The result is never null; when the list is missing or unreadable it is returned empty.
		List<String> retList = new LinkedList<String>();

		try {
			dataListLcc = siteContext.getList(GL_LCC);
			if (dataListLcc != null)
			{
				
				for(Iterator iterator = dataListLcc.iterator(); iterator.hasNext();)
				{
					DataList dl = (DataList) iterator.next();
					// Only KeyNotFoundException and RemoteException are caught, so a row whose
					// type column is not numeric text makes parseInt throw out of this method.
					if (Integer.parseInt((String)dl.get(POSITION_LCC_TYPE)) == HYBRID_CARRIER_LCC_TYPE)
					{
						retList.add(dl.get(POSITION_AIRLINE_CODE).toString());
					}
				}
			}
		} 
		catch (KeyNotFoundException keyNotFoundExc) {
			s_logger.warn("Unable to get the GL SiteLCC and of Hybrid Carriers => KeyNotFoundException", keyNotFoundExc);
		}
		catch (RemoteException remoteExc) {
			s_logger.warn("Unable to get the GL SiteLCC and of Hybrid Carriers => RemoteException", remoteExc);
		}
		
		return retList;
	}
	
	public static int getFareTypeResourceId(String fareTypeCode) {
		// Any non-null code that matches no branch keeps this default. For example, "XX" gives
		// 5301, while "RN", "RA" and "RR" all give 5302.
		int resourceId = 5301;
		if(fareTypeCode == null) {
			// -1 marks a null code; getFareTypeName checks for it and returns null instead of
			// looking up a resource.
			return -1;
		} else if (fareTypeCode.equals("RN")) {
			resourceId = 5302;
		} else if (fareTypeCode.equals("RV")){
			resourceId = 5303;	
		} else if (fareTypeCode.equals("RC") || fareTypeCode.equals("RB") || fareTypeCode.equals("RZ") || "TC".equals(fareTypeCode)) {
			resourceId = 5304;
		} else if (fareTypeCode.equals("DF") || fareTypeCode.equals("RU") || fareTypeCode.equals("RD")) {
			resourceId = 5305;
		} else if (fareTypeCode.equals("RX") || fareTypeCode.equals("RW")) {
			resourceId = 5306;
		} else if (fareTypeCode.equals("RA") || fareTypeCode.equals("RR")) {
			resourceId = 5302;
		} else if (fareTypeCode.equals("W")) {
			resourceId = 5307;
		} else if (fareTypeCode.equals("N/A")) {
			resourceId = Resources.NOT_AVAILABLE;
		}
		
		return resourceId;
	}
	
	public static String getFareTypeName(String fareTypeCode, SiteContext siteContext) throws RemoteException, IdNotFoundException {
		int fareTypeResourceId = getFareTypeResourceId(fareTypeCode);
		if (fareTypeResourceId == -1) {
			return null;
		}
		return siteContext.getResource(fareTypeResourceId);
	}
	
	public static String getSiteId(SiteContext siteContext) {
		try {
			return siteContext.getSiteId();
		} catch (RemoteException re) {
			// The checked RemoteException becomes an unchecked MissingResourceException, so
			// callers need no throws clause.
			throw new MissingResourceException("Problem with getting site id from SiteContext",
					FareDatabaseHandler.class.getName(), "getSiteId()");
		}
	}
	
	
	public static String getLanguageId(SiteContext siteContext) throws FareSystemException {
		try {
			return siteContext.getLanguageId();
		} catch (RemoteException re) {
			// Unlike getSiteId, failure here surfaces as the checked FareSystemException, with the
			// remote error as its cause.
			throw new FareSystemException("Could not access to site language id!", re);
		}
	}
	
	protected static void callPUIProcedureAndLog(String storeProcedureName, String[] params) {
		// A null connection pool is handed on unchanged to DatabaseFacade.callProcedure.
		callPUIProcedureAndLog(storeProcedureName, params, null);
	}
	
	/**
	 * Write-type procedure failures are logged and not rethrown, so the caller gets no signal that
	 * the call failed.
	 */
	protected static void callPUIProcedureAndLog(String storeProcedureName, String[] params, String connectionPool) {
		try {
			// The info message lists the parameters with Arrays.asList, while the error message
			// below uses getStringArrayView.
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Calling stored procedure '" + storeProcedureName + "' with params " 
						+ Arrays.asList(params));  
			}
			DatabaseFacade.callProcedure(storeProcedureName, params, connectionPool);
		} catch (SQLException sqlEx) {
			s_logger.error("Error while trying calling PUI stored procedure '" 
					+ storeProcedureName + "' with params " + getStringArrayView(params), 
					sqlEx);
		}
	}
	
	protected static Result callReadStoredProcedureAndLog(String storeProcedureName, String[] params) throws FareSQLException {
		return callReadStoredProcedureAndLog(storeProcedureName, params, null);
	}
	
	/**
	 * Read failures cannot be ignored, because the caller needs the Result, so the SQLException is
	 * turned into a FareSQLException naming the procedure and its parameters.
	 */
	protected static Result callReadStoredProcedureAndLog(String storeProcedureName, String[] params, String connectionPool) throws FareSQLException {
		try {
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Calling stored procedure '" + storeProcedureName + "' with params " 
						+ getStringArrayView(params));  
			}
			return DatabaseFacade.callProcedure(storeProcedureName, params, connectionPool);
		} catch (SQLException sqlEx) {
			throw new FareSQLException("Error while trying to call read stored procedure '" 
					+ storeProcedureName + "' with params " + getStringArrayView(params));
		}
	}
	
	/**
	 * Formats an array for log and exception text. For example, {"NCE", "FR"} gives "[ NCE, FR ]"
	 * and an empty array gives "[  ]".
	 */
	private static String getStringArrayView(String[] values) {
		StringBuffer strBuff = new StringBuffer("[ "); 
		for(int valueIndex = 0; valueIndex < values.length; valueIndex++) {
			strBuff.append(values[valueIndex]);
			if(valueIndex != values.length - 1) {
				strBuff.append(", ");
			}
		}
		strBuff.append(" ]");
		return strBuff.toString();
	}
	
	/**
	 * Builds a map from result column 3 to column 4, with rows taken in cursor order. When keys
	 * repeat the later row wins, and the map is empty when no rows come back.
	 */
	public static Map getMapCommercialNameFromStoreProc(SiteContext p_siteContext) throws FareSQLException
	{
		Map<String, String> map = new HashMap<String, String>();
		String [] param = null;
		try 
		{
			String []args = {p_siteContext.getSiteId(), p_siteContext.getLanguageId()};
			// The arguments are kept outside the try block so the SQLException handler can put
			// them in its message.
			param = args;
			Result res = callProcedure("PLSiteLanguageOBFee", args);
			if (res!=null && res.getCount() > 0)
			{
				while (res.next())
				{
					map.put(res.getString(3), res.getString(4));
				}
			}
		} catch (RemoteException re) {
			// A failure to read the site or language id from the context is reported as
			// MissingResourceException, not FareSQLException.
			throw new MissingResourceException(re.getMessage(), SiteContext.class.getName(), "PLSiteLanguageOBFee");
		} catch (SQLException e) {
			throw new FareSQLException( "Error while trying to call read stored procedure '" 
					+ "PLSiteLanguageOBFee" + "' with params " + getStringArrayView(param));
		}
		return map;
	}

	
	/**
	 * Retrieves the default passenger type code (ADT, CHD, INF, etc.) according
	 * to the passenger type code (ADULT, CHILD, INFANT,...).
	 * 
	 * @param paxType 
	 * 			the passenger type code
	 * @throws MissingResourceException
	 *             If passenger type code is missing or wrong.
	 * @return the default passenger type code
	 */
	public static String getDefaultPaxTypeCode(String paxType, SiteContext siteContext){
		DataList list = null;
		try {
			// A MissingResourceException from the list lookup is logged and rethrown unchanged.
			list = getListFromList(siteContext, NO_SL_TRAVELLER_TYPE_LIST,
				paxType);
		} catch(MissingResourceException e) {
			s_logger.error("Unable to get the default PTC for : "+ paxType);
			throw e;
		}
		// A null row, meaning no entry for this pax type, falls back to the ADT code instead of
		// failing.
		if (list == null) {
			s_logger.warn("Unable to get the default passenger type for code: " + paxType
					+". Using default PTC: "+ "ADT");
			return "ADT";
		}

		// Column 5 of the traveller type row holds the default passenger type code, such as ADT
		// for ADULT.
		return (String) list.get(5);
	}
	
	public static String getCityFromAirport(String p_airport){
		// The airport code is the fallback result. It is returned when no row comes back or when
		// the procedure throws, so an unknown airport is treated as its own city.
		String city = p_airport;
		String [] parameters = {p_airport, ""};
		try{
			Result result = DatabaseFacade.callProcedure(CITY_FROM_AIRPORT, parameters);
			if (result!= null && result.getCount() > 0) {
				result.first();
				return result.getString(COLUMN_CITY_CODE);
			} else {
				s_logger.warn("No city found for airport "+p_airport);			
			}
		}catch (SQLException sqlException) {
			//Nothing to do.
			//Return default value
		}
		return city;
	}
	
	public static String getCountryFromCity(String p_city){
		// Stays null when no row comes back or when the procedure throws, so callers must handle a
		// null country.
		String country = null;
		String [] parameters = {p_city};
		try{
			Result result = DatabaseFacade.callProcedure(COUNTRY_FROM_CITY, parameters);
			if (result!=null && result.getCount() > 0) {
				result.first();
				country = result.getString(COLUMN_COUNTRY_CODE);
			} else {
				s_logger.warn("No country found for city "+p_city);
			}
		}catch (SQLException  sqlException) {
			// No-OP
		}
		return country;
	}

	
	/**
	 *  construct comma separated string of letter codes for use in stored procedure arguments
	 * @param p_stringCodeIter expected ( iterator to ordered list of 2-letter IATA airline codes )
	 * @return
	 */
	public static String getCommaSeparatedParamList(Iterator<String> p_stringCodeIter)
	{
		// The first element is taken before checking hasNext, so the iterator must hold at least
		// one code; an empty one throws NoSuchElementException. For example, AF, KL, LH gives
		// "AF,KL,LH".
		StringBuilder airlineCommaSeparatedList = new StringBuilder
			(p_stringCodeIter.next());				
			while (p_stringCodeIter.hasNext())
				airlineCommaSeparatedList.append(",").append(p_stringCodeIter.next()); //no spaces after comma
		return airlineCommaSeparatedList.toString();			
	}//getCommaSeparatedParamList()----------------------------	
	
	public static int getDayOfWeekResourceNumber(DayOfWeekEnum dayOfWeek) {
		// Resource numbers run from Sunday as 0 up to Saturday as 6; a null or unknown day gives
		// -1.
		if(DayOfWeekEnum.MONDAY.equals(dayOfWeek)) {
			return 1;
		} else if(DayOfWeekEnum.TUESDAY.equals(dayOfWeek)) {
			return 2;
		} else if(DayOfWeekEnum.WEDNESDAY.equals(dayOfWeek)) {
			return 3;
		} else if(DayOfWeekEnum.THURSDAY.equals(dayOfWeek)) {
			return 4;
		} else if(DayOfWeekEnum.FRIDAY.equals(dayOfWeek)) {
			return 5;
		} else if(DayOfWeekEnum.SATURDAY.equals(dayOfWeek)) {
			return 6;
		} else if(DayOfWeekEnum.SUNDAY.equals(dayOfWeek)) {
			return 0;
		} else {
			return -1;
		}
	}
	
	public static String getDayOfWeekName(DayOfWeekEnum dayOfWeek, SiteContext siteContext) {
		int dayOfWeekResourceNumber =  getDayOfWeekResourceNumber(dayOfWeek);
		// The check is >= 0 rather than > 0 so that Sunday, numbered 0, is still looked up.
		if(dayOfWeekResourceNumber >= 0) {
			return getResource(siteContext, dayOfWeekResourceNumber);
		}
		return null;
	}

	public static int getAirFareDatesRestrictionResourceNumber(AirFareDatesRestrictionEnum fareDatesRestriction) {
		// Maps each restriction to one of the consecutive resource numbers 5320 to 5332; null or
		// any other value gives -1.
		if(AirFareDatesRestrictionEnum.FINAL_TRAVEL_MUST_COMMENCE_BY_DATE.equals(fareDatesRestriction)) {
			return 5320;
		} else if(AirFareDatesRestrictionEnum.SEASONALITY.equals(fareDatesRestriction)) {
			return 5321;
		} else if(AirFareDatesRestrictionEnum.SEASONALITY_OUTBOUND.equals(fareDatesRestriction)) {
			return 5322;
		} else if(AirFareDatesRestrictionEnum.SEASONALITY_INBOUND.equals(fareDatesRestriction)) {
			return 5323;
		} else if(AirFareDatesRestrictionEnum.TICKET_ONLY_ON_DATE.equals(fareDatesRestriction)) {
			return 5324;
		} else if(AirFareDatesRestrictionEnum.TICKET_ON_OR_AFTER_DATE.equals(fareDatesRestriction)) {
			return 5325;
		} else if(AirFareDatesRestrictionEnum.TICKET_ON_OR_BEFORE_DATE.equals(fareDatesRestriction)) {
			return 5326;
		} else if(AirFareDatesRestrictionEnum.COMPLETE_BY_DATE.equals(fareDatesRestriction)) {
			return 5327;
		} else if(AirFareDatesRestrictionEnum.ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE.equals(fareDatesRestriction)) {
			return 5328;
		} else if(AirFareDatesRestrictionEnum.EFFECTIVE_ON_OR_AFTER_DATE.equals(fareDatesRestriction)) {
			return 5329;
		} else if(AirFareDatesRestrictionEnum.FARE_CANCELLED_ON_DATE.equals(fareDatesRestriction)) {
			return 5330;
		} else if(AirFareDatesRestrictionEnum.MODIFIED_FARE.equals(fareDatesRestriction)) {
			return 5331;
		} else if(AirFareDatesRestrictionEnum.TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE.equals(fareDatesRestriction)) {
			return 5332;
		}
		return -1;
	}
	
	public static String getAirFareDatesRestrictionName(AirFareDatesRestrictionEnum fareDatesRestriction, SiteContext siteContext) {
		int fareDatesRestrictionResourceNumber =  getAirFareDatesRestrictionResourceNumber(fareDatesRestriction);
		// Every valid number is at least 5320, so testing > 0 only filters out the -1 sentinel.
		if(fareDatesRestrictionResourceNumber > 0) {
			return getResource(siteContext, fareDatesRestrictionResourceNumber);
		}
		return null;
	}
	
	
	/**
	 * @param ctx : The ParameterContext
	 * @return the parameter SITE_RESTR_IS_FARE_CLASS or false if this could not be retrieved
	 */
	public static boolean isRestrictedEcoAnIndependentCabinClass(ParameterContext ctx){
		boolean result = false;
		
		// A null context, a missing or null parameter, or any exception while reading it all give
		// false.
		if(ctx!=null){
			try{
				Boolean b = ctx.getBooleanParameter("SITE_RESTR_IS_FARE_CLASS");
				if(b!=null){
					result =b;
				}
			}catch(Exception e){
				s_logger.warn("Trouble while retrieving site parameter \"RESTR_IS_FARE_CLASS\"", e);
				//No-Op
			}
		}
		return result;
	}

	
	/**
	 * Checks whether multiple passengers are allowed for TLA transactions.   
	 * 
	 * @param paramContext
	 * @param numberOfTravellers
	 * @return
	 */
	public static boolean checkTLAMultiPaxSupport(ParameterContext paramContext,
			int numberOfTravellers) {

		// Support is assumed unless there is more than one traveller and the site parameter is
		// false. For example, 1 traveller gives true whatever the parameter, and 3 travellers with
		// the parameter false gives false.
		boolean isTLAMultiPaxSupport = true;

		boolean multiPaxSupportTLA = getBooleanParameter(paramContext, "SITE_TLA_MULTIPAX_SUPPORT");

		if ((numberOfTravellers > 1) && (!multiPaxSupportTLA)) {
			isTLAMultiPaxSupport = false;
		}

		return isTLAMultiPaxSupport;
	}
	
	
} //FareDatabaseHandler
