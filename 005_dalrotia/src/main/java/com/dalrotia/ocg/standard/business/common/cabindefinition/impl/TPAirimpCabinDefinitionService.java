package com.dalrotia.ocg.standard.business.common.cabindefinition.impl;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionHack;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.TPAirImpAccess;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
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
import java.util.MissingResourceException;
import java.util.Set;

/**
 * TPAirImp database based implementation of the cabin definition service.
 * 
 */
public class TPAirimpCabinDefinitionService extends AbstractCabinDefinitionService {


    /** Logger */
     private static Logger s_logger = LoggerFactory.getLogger(TPAirimpCabinDefinitionService.class);
     protected Map<String, CabinDefinitionHack> m_cabinDefHackMap = new HashMap<String, CabinDefinitionHack>(1);

     /**
     * implementation of TpAirImpCabinDefinitionService constructor.
     */
     public TPAirimpCabinDefinitionService() {
         initMappingHack();
     }

    @Override
    public void initializePreloadedAirlinesData(Set airlinesCodeSet, boolean isEnhancedAIRIMPrequired) {
        s_logger.info("initializeAirlineList(...)");

        if (airlinesCodeSet != null) {
            List resultList = getAirimpDataForAirlinesList(airlinesCodeSet.iterator(), isEnhancedAIRIMPrequired); //Activate or disable the enhanced AirImp data request
            if(resultList != null) {
                setAirlineData(resultList);
            }
        }

        // Runs even when nothing was loaded, so the index always matches the current airline data.
        setAirlineIndexing(createAirlineIndexing(getAirlineData(), 0));

        // "00" holds the default rows used as fallback. getCabinFromPreloadedAirlinesData
        // returns null when the index entry is missing.
        if (! getAirlineIndexing().containsKey("00")) {
            s_logger.error("Result from TP_AirImp and TP_AirImpException has no data for default airline code '00'");
        }
    }

    @Override
    public void updatePreloadedAirlinesData(Set airlinesCodeSet, boolean isEnhancedAIRIMPrequired) {
        s_logger.info("updateAirlineList(...)");
        if (airlinesCodeSet != null) {
            // Taken before appending, so the new rows' ranges point at their positions in the
            // combined list.
            int beginIndex = getAirlineData().size();

            List resultList = getAirimpDataForAirlinesList(airlinesCodeSet.iterator(), isEnhancedAIRIMPrequired); //Activate or disable the enhanced AirImp data request
            if (resultList != null) {
                getAirlineData().addAll(resultList);

                Map additionalAirlineIndexing = createAirlineIndexing(resultList, beginIndex);
                // putAll replaces the range of an airline that is already indexed.
                getAirlineIndexing().putAll(additionalAirlineIndexing);
            }
        }
    }

    @Override
    public void resolveCabinDefinition(CabinDefinition cabinDefinition, String departureAirportCode, String arrivalAirport,
            Date departureDate, Integer flightNumber, String equipmentType, String fareTypeExceptionCode) {
        try {

            if (s_logger.isInfoEnabled()) {
                String message = "TPAirimpCabinDefinitionService resolveCabinDefinition";
                s_logger.info(message);
            }

            // Without an airline or with other than exactly one class of service, the full list of
            // mappings is fetched instead of a single cabin.
            if ((cabinDefinition == null) || (cabinDefinition.getAirlineCode() == null) || ( !cabinDefinition.hasClassOfService()) || (cabinDefinition.getNumberOfClassOfService() != 1)) {
                if (cabinDefinition == null) {
                    cabinDefinition = new CabinDefinition(null);
                }
                getAllAirlineClassOfServiceCabinMappings(cabinDefinition, departureAirportCode, arrivalAirport, departureDate, equipmentType);
            } else {
                String classOfServiceToProcess = cabinDefinition.getClassOfServiceAt(0);

                Date adjustedDepartureDate = departureDate;
                // The database date adjustment is skipped for airlines in m_cabinDefHackMap.
                if ( !(m_cabinDefHackMap.containsKey(cabinDefinition.getAirlineCode()))) {
                    String strDepartureTime = TPAirImpAccess.getDateToSendToDatabase(trim(cabinDefinition.getAirlineCode()), departureDate);
                    adjustedDepartureDate = convertStringToDateForAirlineCabinDefinitionService(strDepartureTime);
                }
                String cabinCode = getSingleClassOfServiceCabinMapping(trim(cabinDefinition.getAirlineCode()), classOfServiceToProcess, departureAirportCode,
                        arrivalAirport, adjustedDepartureDate, equipmentType, fareTypeExceptionCode);

                // return null when there isn't mapping in the database
                cabinDefinition.setClassOfServiceCabinCode(classOfServiceToProcess, cabinCode);
            }
        } catch (SQLException e) {
            s_logger.error("TPAirimpCabinDefinitionService SQL Exception while trying to resolve TP_Airimp cabin defintion" + cabinDefinition + ")", e);
            // The SQLException is turned into an unchecked MissingResourceException for callers.
            throw new MissingResourceException("TPAirimpCabinDefinitionService", TPAirimpCabinDefinitionService.class.getName(),cabinDefinition.toString());
        }
    }

    /*
     * Get segment type deduced from departure and arrival locations.
     *
     * @param departureLocation
     *          departure location
     * @param arrivalLocation
     *          arrival location
     * @param ctx
     *          parameter context
     * @return
     *         segment type (D, I)
     */
    private String getSegmentType(String departureLocation, String arrivalLocation, ParameterContext ctx) {
        // Defaults to international when either country cannot be resolved.
        String segmentType = "I";

        // Get departure country
        String departureCity = FareDatabaseHandler.getCityFromAirport(departureLocation);
        String departureCountry = FareDatabaseHandler.getCountryFromCity(departureCity);

        // Get arrival country
        String arrivalCity = FareDatabaseHandler.getCityFromAirport(arrivalLocation);
        String arrivalCountry = FareDatabaseHandler.getCountryFromCity(arrivalCity);

        // International or domestic?
        if ((arrivalCountry != null) && (departureCountry != null) && arrivalCountry.equalsIgnoreCase(departureCountry)) {
            // Domestic
            segmentType = "D";
        }

        // doesn't manage mixed thing
        return segmentType;
    }

    /*
     * This method can be get the mapping between a bookingClassOfService and a cabinClassCode
     * depending on a set of parameters: airlineCode-bookingClassOfService-departurePoint-arrivalPoint-dateOfTravel-exception-cabinClassCode .
     * It directly calls the PSGetAllRBDs method and fill the cabinDefinition parameter.
     *
     * @param cabinDefinition, data structure allowing to keep all data about the class of services for a given airline.
     * @param departureAirportCode, The departure city.
     * @param arrivalAirport, The arrival city.
     * @param departureDate, The date of travel.
     * @throws SQLException when an exception occurs during the calling of the procedure.
     */
    private void getAllAirlineClassOfServiceCabinMappings(CabinDefinition cabinDefinition, String departureAirportCode, String arrivalAirport, Date departureDate, String equipmentType)
            throws SQLException {

        // A missing departure date is taken as the current time, both for the hack period and for
        // the procedure argument.
        Date correctedDepartureDate = (departureDate == null) ? new Date() : departureDate;

        // Is airline hacked?
        CabinDefinitionHack cabinDefHack = null;
        boolean isAirlineHacked = m_cabinDefHackMap.containsKey(cabinDefinition.getAirlineCode());
        if (isAirlineHacked) {
            cabinDefHack = m_cabinDefHackMap.get(cabinDefinition.getAirlineCode());
            // The mapping applies only within its period. Outside it, the database cabins are kept
            // unchanged.
            isAirlineHacked = cabinDefHack.dateIsInHackPeriod(correctedDepartureDate);
        }

        // Get segment type
        String typeOfSegment = getSegmentType(departureAirportCode, arrivalAirport, getSiteContext());

        String departureDateString = m_dataBaseDateFormat.format(correctedDepartureDate);
        String[] args = {cabinDefinition.getAirlineCode(), typeOfSegment, departureAirportCode, arrivalAirport, equipmentType, departureDateString};
        Result dbResult = DatabaseFacade.callProcedure("PSGetAllRBDs", args);
        if (dbResult != null) {
            while (dbResult.next()) {
                String classOfService = dbResult.getString(Constants.GET_ALL_RBDS_PROCEDURE_POSITION_RBD);
                String cabin = dbResult.getString(Constants.GET_ALL_RBDS_PROCEDURE_POSITION_CABIN);

                // Hack mapping if necessary
                if (isAirlineHacked) {
                    // Classes without a mapped cabin keep the cabin from the database.
                    String cabinCodeHacked = cabinDefHack.getClassOfServiceCabinCode(classOfService);
                    if (cabinCodeHacked != null) {
                        cabin = cabinCodeHacked;
                    }
                }

                // Log error if there is no corresponding cabin
                if ((cabin == null) || (cabin.length() == 0)) {
                    logUnresolvedCabinDefinition(this, cabinDefinition.getAirlineCode(), classOfService, departureAirportCode, arrivalAirport, departureDate, null, equipmentType, null);
                }

                cabinDefinition.addClassOfService(classOfService);
                cabinDefinition.setClassOfServiceCabinCode(classOfService, cabin);
            }
        }
    }

    /*
     * This method can be called to get the mapping between a bookingClassOfService and a cabinClassCode
     * depending on a set of parameters: airlineCode-bookingClassOfService-departurePoint-arrivalPoint-dateOfTravel-FareKind-cabinClassCode
     *
     * @param airlineCode, the airline code
     * @param classOfService, a characters string for the class Of Service to map with the name of the cabin
     * @param departureAirportCode, airport or city code
     * @param arrivalAirport, airport or city code
     * @param departureDate, a date format for the traveling day
     * @param equipmentType, the equipment type
     * @param fareTypeExceptionCode, Fare type.
     * @return the cabin name, null if not found
     */
    private String getSingleClassOfServiceCabinMapping(String airlineCode, String classOfService, String departureAirportCode, String arrivalAirport, Date departureDate,
            String equipmentType, String fareTypeExceptionCode) throws SQLException {

        // If airline and date corresponds to list of airline to hack then return mapped cabin code
        String cabinCodeHacked = getCabinCodeHacked(airlineCode, classOfService, departureDate);
        if (cabinCodeHacked != null) {
            return cabinCodeHacked;
        }

        String cabinCode;
        // Airline List version
        if (checkAirlineList()) {

            // Get cabin class from cache or from preloaded data
            String keyStr = getRbdDecodingKey(airlineCode, departureAirportCode, arrivalAirport, classOfService, equipmentType, departureDate, fareTypeExceptionCode);

            // A cached null cannot be told apart from a missing key, so unresolved mappings are
            // looked up again on every call.
            cabinCode = (String)getRbdDecodingCache().get(keyStr);

            if (cabinCode == null) {

                // Only indexed airlines are looked up, since an unindexed one would have no range
                // to read.
                if (getAirlineIndexing().keySet().contains(airlineCode)) {
                    cabinCode = getCabinFromPreloadedAirlinesData(airlineCode, departureAirportCode, arrivalAirport, classOfService, equipmentType, departureDate, fareTypeExceptionCode);
                }

                // The default rows are searched with no fare type, so exception rows are not
                // filtered out there.
                if (cabinCode == null) {
                    // Use default data
                    cabinCode = getCabinFromPreloadedAirlinesData("00",
                            departureAirportCode, arrivalAirport, classOfService, equipmentType, departureDate, null);
                }

                getRbdDecodingCache().put(keyStr, cabinCode);
            }
        }
        else {
            cabinCode = getCabinFromDatabase(airlineCode, departureAirportCode, arrivalAirport, classOfService, equipmentType, departureDate, fareTypeExceptionCode);
        }
        return cabinCode;
    }

    private String getCabinFromDatabase(String airline, String departurePoint, String arrivalPoint, String classOfService, String equipmentParam, Date departureDate, String exceptionType) throws SQLException {
        String result = null;

        // If any of these is null, no database call is made and the result is logged as
        // unresolved.
        if ((airline != null) && (departurePoint != null) && (arrivalPoint != null) && (classOfService != null)) {

            String strDepartureDate = TPAirImpAccess.getDateToSendToDatabase(airline, departureDate);

            // Equipment parameter is sent empty
            String[] parameters = null;
            // The equipment argument is always sent empty, whatever equipmentParam holds.
            parameters = new String[] {airline,departurePoint,arrivalPoint,classOfService,"",strDepartureDate, exceptionType};

            Result queryResult = DatabaseFacade.callProcedure("PXGetCabinFromRBD", parameters);
            if (queryResult != null && queryResult.first()) {
                result = queryResult.getString(1);
            }
        }

        if (result == null) {
            logUnresolvedCabinDefinition(this, airline, classOfService, departurePoint, arrivalPoint, departureDate, null, null, exceptionType);
        }

        return result;
    }


    private String getCabinFromPreloadedAirlinesData(String airline, String departurePoint, String arrivalPoint,
            String classOfService, String equipment, Date departureDate, String fareType) {
        // Is airline hacked ?
        String cabinCodeHacked = getCabinCodeHacked(airline, classOfService, departureDate);
        if (cabinCodeHacked != null) {
            return cabinCodeHacked;
        }

        List airlineindex = (ArrayList)getAirlineIndexing().get(airline);
        if (airlineindex == null) {
            return null;
        }
        int airlineBegin = ((Integer) airlineindex.get(0)).intValue();
        int airlineEnd = ((Integer) airlineindex.get(1)).intValue();
        boolean rbdFound = false;
        // The index range is inclusive at both ends, so the loop runs to airlineEnd + 1.
        for (int airimpRow = airlineBegin; airimpRow < airlineEnd + 1; airimpRow++) {
            List listElement = (ArrayList)getAirlineData().get(airimpRow);
            // Default "00" rows found within an airline's range are accepted as well.
            if (airline.equalsIgnoreCase(((String)listElement.get(0)).trim()) || ((String)listElement.get(0)).trim().equalsIgnoreCase("00")) {
                if (classOfService.equalsIgnoreCase(((String)listElement.get(2)).trim())) {

                   // With a fare type given, only rows carrying an exception type are considered.
                   // UNIFT rows answer any fare type except RP, and rows with other exception
                   // types are skipped. With no fare type, exception rows go through the normal
                   // checks below.
                   if (fareType != null) {
                        String exceptionType = (String)listElement.get(10);
                        if (exceptionType != null) {
                            if (exceptionType.trim().equalsIgnoreCase("UNIFT")) {
                                if (fareType.equalsIgnoreCase("RP")) {
                                    continue;
                                }
                                return ((String)listElement.get(1)).trim();
                            }
                            continue;
                        }
                    }

                    // Set only after the exception filter, so skipped exception rows do not end
                    // the search at the class-of-service boundary.
                    rbdFound = true;

                    // Date check
                    if (departureDate != null) {
                        // Validity dates use the yyyy-MM-dd HH:mm:ss.S pattern. A row whose dates
                        // do not parse is skipped rather than failing the lookup. SimpleDateFormat
                        // is not thread-safe, so this one is not shared.
                        SimpleDateFormat theDateFormat2 = new SimpleDateFormat("yyyy'-'MM'-'dd HH:mm:ss.S");
                        try {
                            // Compare departure date to the start and end period validity date
                            Date validityStartDate = theDateFormat2.parse(((String)listElement.get(7)).trim());
                            Date validityEndDate = theDateFormat2.parse(((String)listElement.get(8)).trim());

                            if (departureDate.before(validityStartDate) || departureDate.after(validityEndDate)) {
                                continue;
                            }
                        } catch (ParseException pe) {
                            continue;
                        }
                    }

                    String destination1 = ((String)listElement.get(3));
                    String destination2 = ((String)listElement.get(4));

                    // A row naming both points matches only that exact pair, and then only if its
                    // equipment is empty or equal. Otherwise the zone code in column 5 decides.
                    if ((destination1 != null) && (destination2 != null)) {
                        // Check departure and arrival points match the row
                        if ((departurePoint.equalsIgnoreCase(destination1.trim())) && (arrivalPoint.equalsIgnoreCase(destination2.trim()))) {

                            String equipementType = ((String)listElement.get(6));
                            if ((equipementType == null) || (equipementType.trim().equalsIgnoreCase(""))
                                || (equipementType.trim().equalsIgnoreCase(equipment))) {
                                return ((String)listElement.get(1)).trim();
                            }
                        }
                    }
                    else {
                        String typeCode = ((String)listElement.get(5));
                        typeCode = (typeCode != null) ? typeCode.trim() : "";

                        if (typeCode.equalsIgnoreCase("B")) {
                            return ((String)listElement.get(1)).trim();
                        }
                        else if (typeCode.equalsIgnoreCase("D")) {
                            String depatureCity = FareDatabaseHandler.getCityFromAirport(departurePoint);
                            String departureCountry = FareDatabaseHandler.getCountryFromCity(depatureCity);
                            String arrrivalCity = FareDatabaseHandler.getCityFromAirport(arrivalPoint);
                            String arrivalCountry = FareDatabaseHandler.getCountryFromCity(arrrivalCity);

                            if ((departureCountry != null) && departureCountry.equalsIgnoreCase(arrivalCountry)) {
                                return ((String)listElement.get(1)).trim();
                            }
                        }
                        else if (typeCode.equalsIgnoreCase("I")) {
                            String depatureCity = FareDatabaseHandler.getCityFromAirport(departurePoint);
                            String departureCountry = FareDatabaseHandler.getCountryFromCity(depatureCity);
                            String arrrivalCity = FareDatabaseHandler.getCityFromAirport(arrivalPoint);
                            String arrivalCountry = FareDatabaseHandler.getCountryFromCity(arrrivalCity);
                            if ((departureCountry == null) || !departureCountry.equalsIgnoreCase(arrivalCountry)) {
                                return ((String)listElement.get(1)).trim();
                            }
                        }
                        else {
                            // No zone code found, return null
                            return null;
                        }
                    }
                }
                else {
                    // Once rows for the requested class of service have been seen, the first row
                    // with another class ends the search with null. This relies on each airline's
                    // rows being grouped by class of service.
                    if (rbdFound) {
                        return null;
                    }
                }
            }
        }

        return null;
    }

    /*
     * Creates the indexing for the tpAirimpList according to the range of rows that are associated with each airlineCode row
     *
     * @param airimpData, list of airimp data to be indexed
     * @param beginIndex, index in the airimp data list from which the indexing has to be made
     * @return Map, the indexed airlineData
     */
    Map createAirlineIndexing(List airimpData, int beginIndex) {
        Map airlinesIndexes = new HashMap();

        if (getAirlineData().isEmpty()) {
            return airlinesIndexes;
        }

        // Rows must arrive grouped by airline. Each airline maps to [first row, last row],
        // inclusive and offset by beginIndex. For example, beginIndex 10 with rows A, A, B gives
        // A:[10,11] and B:[12,12].
        String airline1 = (String)((ArrayList)airimpData.get(0)).get(0);
        String airline2 = airline1;
        int begin = beginIndex;
        List indexes;

        for (int i = 1; i < airimpData.size(); i++) {
            airline2 = (String)((ArrayList)airimpData.get(i)).get(0);

            if ( !airline2.equalsIgnoreCase(airline1)) {
                indexes = new ArrayList();
                indexes.add(new Integer(begin));
                indexes.add(new Integer(beginIndex + i - 1));

                airlinesIndexes.put(airline1.trim(), indexes);

                begin = (beginIndex + i);
                airline1 = airline2;
            }
        }

        // Closes the range of the final airline group, which the loop never reaches.
        indexes = new ArrayList();
        indexes.add(new Integer(begin));
        indexes.add(new Integer(beginIndex + airimpData.size() - 1));

        airlinesIndexes.put(airline2.trim(), indexes);
        return airlinesIndexes;
    }

    /**
     * Builds the rbd decoding cache entry key
     */
    private StringBuffer getRbdDecodingStrBuff(String airlineStr, String departPointStr, String arrivalPointStr,
             String rbdClassStr, String equipTypeStr, Date departureDate) {

        StringBuffer keyStrBuff = new StringBuffer();
        keyStrBuff.append(airlineStr);
        keyStrBuff.append(departPointStr);
        keyStrBuff.append(arrivalPointStr);
        keyStrBuff.append(rbdClassStr);
        keyStrBuff.append(equipTypeStr);
        if (departureDate != null) {
            // The Date is appended through toString, so the key also carries the time of day.
            keyStrBuff.append(departureDate);
        }
        return keyStrBuff;
    }

    private String getRbdDecodingKey(String airlineStr, String departPointStr, String arrivalPointStr,
                                     String rbdClassStr,
                                     String equipTypeStr,
                                     Date departureDateStr,
                                     String fareTypeStr) {

        StringBuffer keyStrBuff = getRbdDecodingStrBuff(airlineStr, departPointStr, arrivalPointStr, rbdClassStr, equipTypeStr, departureDateStr);

        // RP and a null fare type produce the same key.
        if (fareTypeStr != null && !fareTypeStr.equals("RP")) {
            keyStrBuff.append(fareTypeStr);
        }

        return keyStrBuff.toString();
    }

    /**
     * Gets Airimp data from the Airline list given in param. This list is the AirlineList prepared by the cabin definition service.
     *
     * @param airlinesCodeIter, a set iterator that return the airlines Code loaded in the cabin definition service
     * @param <code>isEnhancedAIRIMPrequired</code> indicates if we have to use the enhanced AIRIMP version for a given PDCC
     * @return list, the data corresponding to the airlinesList given in the param.
     */
    private static List getAirimpDataForAirlinesList(Iterator airlinesCodeIter, boolean isEnhancedAIRIMPrequired) {
        s_logger.info("getAirimpDataForAirlinesList(...)");

        // If there is no airline defined or an exception then return null
        if ((airlinesCodeIter == null) || ( !airlinesCodeIter.hasNext())) {
            return null;
        }

        // All airlines are passed to the procedure as one comma-separated argument.
        String airlineCommaSeparatedList = FareDatabaseHandler.getCommaSeparatedParamList(airlinesCodeIter);

        try {
            // Prepare the L1 Cabin Definition Procedure arguments
            //Static DB procedure parameters options
            String[] parameter;
            if(isEnhancedAIRIMPrequired) {
                // The second "YES" argument requests the enhanced data. Without it, the
                // one-argument form is called.
                parameter = new String[] { airlineCommaSeparatedList, "YES" };
            }
            else {
                parameter = new String[] { airlineCommaSeparatedList };
            }

            Result result = DatabaseFacade.callProcedure("PSGetAirImpFromAirlineList", parameter);
            // Returns null for an empty result, so callers keep their current airline data.
            if ((result == null) || ( !result.first())) {
                return null;
            }

            // Each row becomes a list of column strings indexed from 0. Index 0 is the airline, 1
            // the cabin, 2 the class of service, 3 and 4 the points, 5 the zone code, 6 the
            // equipment, 7 and 8 the validity dates, and 10 the exception type.
            List airimpData = new ArrayList();

            // The loop stops on the last row without reading it, so that row is read after the
            // loop.
            while ( !result.isLast()) {
                List element = new ArrayList();

                for (int i = 1; i < result.getColumnCount() + 1; i++) {
                    // Fill L1 Cabin Definition Data Structure (airlineList)
                    element.add(result.getString(i));
                }

                airimpData.add(element);
                result.next();
            }

            // Add last cabin definition record
            List element = new ArrayList();
            for (int i = 1; i < result.getColumnCount() + 1; i++) {
                element.add(result.getString(i));
            }
            airimpData.add(element);

            return airimpData;
        }
        catch (SQLException sqlException) {
            // A failure is logged and returns null, leaving existing data untouched.
            s_logger.warn("SQL Exception while calling PSGetAirImpFromAirlineList", sqlException);
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.common.cabindefinition.impl.AbstractCabinDefinitionService#getServiceName()
     */
    @Override
    protected String getServiceName() {
        return "TP_Airimp";
    }

    private Date convertStringToDateForAirlineCabinDefinitionService(String departureDate) {
        Date depDate = null;
        if (departureDate == null) {
            depDate = new Date();
        }
        else {
            // Expects yyyy/MM/dd. A null input yields the current time, and a parse failure
            // returns null after logging.
            SimpleDateFormat theDateFormat1 = new SimpleDateFormat("yyyy'/'MM'/'dd");

            try {
                depDate = theDateFormat1.parse(departureDate);
            }
            catch (ParseException pe) {
                s_logger.error("Error during the conversion of departure date");
            }
        }
        return depDate;

    }

    /**
     * Called from the constructor. Being final keeps subclasses from replacing it while the object
     * is still being built.
     */
    protected final void initMappingHack() {
        // QR hack, its period ends on 1 October 2013
        Calendar endCal = new GregorianCalendar(2013, 9, 1);
        CabinDefinitionHack qrHack = new CabinDefinitionHack("QR",endCal.getTime());
        qrHack.setClassOfServiceCabinCode("Z","B");
        qrHack.setClassOfServiceCabinCode("U","R");
        qrHack.setClassOfServiceCabinCode("O","F");
        m_cabinDefHackMap.put("QR",qrHack);
    }

    /*
     * Get cabin code with COS/AIRLINE mapping defined in the hack map only if date is in tolerance period
     *
     * @param airlineCode (e.g.: "UA","EY","AF")
     * @param classOfService (e.g.: "O","A","Q")
     * @return cabinCode code or null if clasOfService doesn't belong to an airline in hack map or if cabin cannot be found
     */
    protected String getCabinCodeHacked(String airlineCode, String classOfService, Date departureDate) {
        String cabinCode = null;
        if (m_cabinDefHackMap.containsKey(airlineCode)) {
            CabinDefinitionHack cabinDefHack = m_cabinDefHackMap.get(airlineCode);
            String cabinCodeHacked = cabinDefHack.getClassOfServiceCabinCode(classOfService);
            // Both a mapped cabin and a date within the period are required. Otherwise null lets
            // the normal lookup proceed.
            if (cabinCodeHacked != null && cabinDefHack.dateIsInHackPeriod(departureDate)) {
                cabinCode = cabinCodeHacked;
            }
        }
        return cabinCode;
    }
}
