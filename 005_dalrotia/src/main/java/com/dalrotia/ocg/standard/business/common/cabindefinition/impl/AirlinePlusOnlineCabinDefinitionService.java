/*
 * Resolves each class of service to a cabin code from rows of online cabin rules. The rules are
 * held in a shared list of rows, and a map gives the first and last row of each contiguous block,
 * keyed by site code, airline and optionally class of service. Preload and update calls fill that
 * list through stored procedures, and single-class requests load missing rows on demand, scan the
 * matching block and cache the answer under a key built from every request field. Multi-class
 * requests fill all classes of a CabinDefinition. They take site, 'XDEFXDEF' and '00' blocks in
 * turn with an internally created AirlineCabinDefinitionService. A constructor flag decides
 * whether that service is a fallback, and whether '00' rules are also tried inside the site
 * lookups.
 */
package com.dalrotia.ocg.standard.business.common.cabindefinition.impl;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.AirlineCabinDefinitionServiceCacheRuleManagement;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Resolves cabin codes from site specific online cabin definition rules. When the airline and class of service are
 * not resolved by the site specific rules, the search goes on in this order : <br/>
 * . system default rules (site code 'XDEFXDEF') for the airline,<br/>
 * . the airline cabin definition service (if the service defaults to it),<br/>
 * . site rules for the default airline '00',<br/>
 * . system default rules for the default airline '00',<br/>
 * . the '1A' rules of the airline cabin definition service. <br/>
 * Detailed logs are available for rules calculation.
 * 
 */
public class AirlinePlusOnlineCabinDefinitionService extends AbstractCabinDefinitionService
{

    /** For logging purpose. */
    private static Logger s_logger = LoggerFactory
            .getLogger(AirlinePlusOnlineCabinDefinitionService.class);

    /** Boolean used to know how the service should work. If true the airline cabin definition service is used as fallback */
    private boolean m_defaultToAirlineCabinDefinition = true;

    /** Internal AirlineCabinDefinitionService */
    private AirlineCabinDefinitionService m_airlineCabinDefinitionService;

    /**
     * Constructor.
     * 
     * @param siteContext
     *            (SiteContext) site context
     * @param airlineDefinitionAvailable
     *            (boolean) true if the airline cabin definition service must not be used as fallback
     */
    public AirlinePlusOnlineCabinDefinitionService(SiteContext siteContext,
            boolean airlineDefinitionAvailable)
    {
        // The parent keeps the site context, which getSiteCode reads for every index key and cache
        // key built later.
        super(siteContext);

        // Passing true turns the airline cabin definition fallback off. That also enables the '00'
        // retry in getCabinFromClassOfService and the '00' passes in
        // getAllAirlineClassOfServiceCabinMappings, and keeps preload and update calls away from
        // the inner service.
        if (airlineDefinitionAvailable)
        {
            m_defaultToAirlineCabinDefinition = false;
        }

        // Created whatever the flag is, because the '1A' lookup and both inner calls of the
        // multi-class path use this service unconditionally.
        m_airlineCabinDefinitionService = new AirlineCabinDefinitionService();
    }

    /**
     * Takes the single-class path only when the definition has an airline, exactly one class of
     * service and a flight number is given, and memoises that result in the decoding cache. Any
     * other request goes to the multi-class path, which writes a cabin for each class found in the
     * rules straight into the definition. Database failures surface as the unchecked
     * MissingResourceException, so callers never see SQLException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void resolveCabinDefinition(CabinDefinition cabinDefinition,
            String departureAirportCode, String arrivalAirport, Date departureDate,
            Integer flightNumber, String equipmentType, String fareTypeExceptionCode)
    {
        s_logger.info("AirlinePlusOnlineCabinDefinitionService.resolveCabinDefinition()");
        // Read once so that the cache key and every lookup in this call use the same site code.
        String xSiteCode = getSiteCode();
        try
        {
            // only one class of service to be decoded in a cabin definition
            if (cabinDefinition != null && cabinDefinition.getAirlineCode() != null
                    && cabinDefinition.getNumberOfClassOfService() == 1 && flightNumber != null)
            {
                String cabinCode = null;
                // The key joins site, airline, both airports, class, flight, date, equipment and
                // fare type exception, so a cached cabin is reused only for requests with the same
                // values.
                String keyStr = getRbdDecodingKey(xSiteCode, cabinDefinition.getAirlineCode(),
                        departureAirportCode, arrivalAirport,
                        cabinDefinition.getClassOfServiceAt(0), (flightNumber == null) ? null
                                : flightNumber.intValue() + "", departureDate, equipmentType,
                        fareTypeExceptionCode);
                // A null here covers both an absent key and a stored null, so a request that
                // stayed unresolved before is worked out again.
                cabinCode = (String) getRbdDecodingCache().get(keyStr);
                if (cabinCode == null)
                { // else let this new cabinCode be calculated & cached

                    // Loads happen only when neither this index nor, in fallback mode, the inner
                    // service knows airline plus class. A hit in the inner service alone therefore
                    // skips fetching site rules for this class.
                    if (!airlineCodeAndRbdAreIndexed(cabinDefinition))
                    {
                        // no snapshot => Get data from database : only simple ones for the airline
                        // if RBD is set
                        int beginIndex = getAirlineData().size();
                        // beginIndex was taken before the append, because createAirlineIndexing
                        // turns positions in the new list into positions in the shared list by
                        // adding it.
                        List additionalLIst = getSingleAirlineCabinDefinitionFromDB(xSiteCode,
                                cabinDefinition.getAirlineCode(), departureAirportCode,
                                arrivalAirport, cabinDefinition.getClassOfServiceAt(0));

                        getAirlineData().addAll(additionalLIst);
                        // Passing true keys the new ranges by site, airline and class of service,
                        // the key that getCabinFromClassOfService reads. The site part comes from
                        // each row, so rows carrying the system default site code get 'XDEFXDEF'
                        // keys.
                        Map additionalAirlineIndexing = createAirlineIndexing(additionalLIst,
                                beginIndex, true);
                        getAirlineIndexing().putAll(additionalAirlineIndexing);
                    }
                    // try to get corresponding cabin definition from the site rules for the airline
                    cabinCode = getCabinFromClassOfService(xSiteCode,
                            cabinDefinition.getAirlineCode(),
                            cabinDefinition.getClassOfServiceAt(0), departureAirportCode,
                            arrivalAirport, flightNumber, departureDate, equipmentType,
                            fareTypeExceptionCode);
                    // With the fallback flag off, the call above has already retried site rules
                    // with airline '00' before returning null. The effective order is then site
                    // airline, site '00', and then the same two inside the next call under
                    // 'XDEFXDEF'.
                    if (cabinCode == null)
                    {
                        // try to get corresponding cabin definition from the system default
                        // (XDEFXDEF) rules for the airline
                        cabinCode = getCabinFromClassOfService("XDEFXDEF",
                                cabinDefinition.getAirlineCode(),
                                cabinDefinition.getClassOfServiceAt(0), departureAirportCode,
                                arrivalAirport, flightNumber, departureDate, equipmentType,
                                fareTypeExceptionCode);
                    }
                    // The inner service receives the definition, and its result is read back from
                    // the definition for the single class. A null there lets the later fallbacks
                    // run.
                    if (null == cabinCode  && m_defaultToAirlineCabinDefinition)
                    {
                        // get Cabin rbd from airline
                        // we ask AirlineCabinDefinitionService to retrieve and resolve this rbd
                        // alone
                        m_airlineCabinDefinitionService.resolveCabinDefinition(cabinDefinition,
                                departureAirportCode, arrivalAirport, departureDate, flightNumber,
                                equipmentType, fareTypeExceptionCode, false);
                        // and we set the result to cabinCode
                        cabinCode = cabinDefinition.getClassOfServiceCabinCode(cabinDefinition
                                .getClassOfServiceAt(0));
                    }
                    // With the fallback flag on, this step and the next are the only places the
                    // '00' rules are consulted in this path. With it off, the same blocks were
                    // already scanned by the recursion in getCabinFromClassOfService.
                    if (cabinCode == null)
                    {
                        // try to get corresponding cabin definition from the site rules for
                        // airline 00
                        cabinCode = getCabinFromClassOfService(xSiteCode,
                                "00",
                                cabinDefinition.getClassOfServiceAt(0), departureAirportCode,
                                arrivalAirport, flightNumber, departureDate, equipmentType,
                                fareTypeExceptionCode);
                    }
                    if (cabinCode == null)
                    {
                        // try to get corresponding cabin definition from the system default
                        // (XDEFXDEF) rules for airline 00
                        cabinCode = getCabinFromClassOfService(
                                "XDEFXDEF",
                                "00",
                                cabinDefinition.getClassOfServiceAt(0), departureAirportCode,
                                arrivalAirport, flightNumber, departureDate, equipmentType,
                                fareTypeExceptionCode);
                    }
                    // Last resort: the inner service's '1A' rules, matched without equipment type
                    // or fare type exception, which this call does not pass on.
                    if (cabinCode == null)
                    {
                        // get Cabin rbd from 1A
                        cabinCode = m_airlineCabinDefinitionService.getCabinFromClassOfService(
                                "1A", cabinDefinition
                                        .getClassOfServiceAt(0), departureAirportCode,
                                arrivalAirport, flightNumber, departureDate);
                    }
                    if (cabinCode == null)
                    {
                        // Only logged; the null result is still cached and then written to the
                        // definition.
                        logUnresolvedCabinDefinition(this, cabinDefinition.getAirlineCode(),
                                cabinDefinition.getClassOfServiceAt(0), departureAirportCode,
                                arrivalAirport, departureDate, flightNumber, equipmentType,
                                fareTypeExceptionCode);
                    }
                    // put cache resolution
                    getRbdDecodingCache().put(keyStr, cabinCode);
                }
                // Runs for cached and freshly computed answers alike, so the definition's single
                // class is set on every call through this branch.
                cabinDefinition.setClassOfServiceCabinCode(cabinDefinition.getClassOfServiceAt(0),
                        cabinCode);
            }
            else
            {
                // Get all rules for departure and arrival airports

                if (cabinDefinition == null)
                {
                    // A placeholder without airline lets the mapping calls below run when the
                    // caller passed no definition.
                    cabinDefinition = new CabinDefinition(null);
                }
                // Call order sets precedence: site and 'XDEFXDEF' rules for the airline first,
                // then the inner service, then '00' rules of this service, then those of the inner
                // service. Within this service, passes over '00' or 'XDEFXDEF' blocks only fill
                // classes that still have no cabin.
                getAllAirlineClassOfServiceCabinMappings(xSiteCode, cabinDefinition,
                        departureAirportCode, arrivalAirport, flightNumber, departureDate,
                        equipmentType, fareTypeExceptionCode);
                // if there is no indexing for airlineCode, we try to get it from classic cabin
                // definitions
                m_airlineCabinDefinitionService.getAllAirlineClassOfServiceCabinMappings(
                        cabinDefinition, departureAirportCode, arrivalAirport, flightNumber,
                        departureDate, false);

                getDefaultAirlineClassOfServiceCabinMappings(xSiteCode, cabinDefinition,
                        departureAirportCode, arrivalAirport, flightNumber, departureDate,
                        equipmentType, fareTypeExceptionCode);
                // if there is no indexing for airlineCode 00, we try from 1A rbds
                m_airlineCabinDefinitionService.getDefaultAirlineClassOfServiceCabinMappings(
                        cabinDefinition, departureAirportCode, arrivalAirport, flightNumber,
                        departureDate);
            }
        }
        catch (SQLException sqlException)
        {
            // The SQL failure is logged with its cause and rethrown below as an unchecked
            // MissingResourceException whose key is the definition text.
            s_logger
                    .error(
                            "AirlinePlusOnlineCabinDefinitionService SQL Exception while trying to resolve TP_SiteAirlineOnlineCabinDefinition and TP_AirlineCabinDefinition cabin defintion"
                                    + cabinDefinition + ")", sqlException);
            throw new MissingResourceException("AirlinePlusOnlineCabinDefinitionService",
                    AirlinePlusOnlineCabinDefinitionService.class.getName(), cabinDefinition
                            .toString());
        }
    }

    /**
     * Get the site code for rule management
     * 
     * @return xSiteCode (site code)
     */
    private String getSiteCode()
    {
        // Called for every index and cache key. A remote failure of the site context becomes an
        // unchecked MissingResourceException instead of a null site code being built into keys.
        String xSiteCode = null;
        try
        {
            xSiteCode = getSiteContext().getSiteId();
        }
        catch (RemoteException e)
        {
            throw new MissingResourceException("AirlinePlusOnlineCabinDefinitionService",
                    SiteContext.class.getName(), "getSiteId()");
        }
        return xSiteCode;
    }

    /**
     * Replaces the rule rows with those of the given airlines and rebuilds the whole index from
     * row 0, with class of service in the keys. With a null set the existing rows are kept but
     * still re-indexed. A missing default airline is only logged and does not stop initialisation.
     */
    @Override
    public void initializePreloadedAirlinesData(Set airlinesCodeSet, boolean isEnhancedAIRIMPrequired)
    {
        s_logger.info("AirlinePlusOnlineCabinDefinitionService.initializePreloadedAirlinesData()");
        if (airlinesCodeSet != null)
        {
            List resultList = null;
            try
            {
                // One procedure call covers every airline of the set.
                resultList = getListAirlineCabinDefinitionFromDB(getSiteCode(), airlinesCodeSet
                        .iterator());
            }
            catch (SQLException sqlException)
            {
                s_logger
                        .error(
                                "AirlinePlusOnlineCabinDefinitionService SQL Exception while trying to initialize the preloaded airlines data",
                                sqlException);
                throw new MissingResourceException("AirlinePlusOnlineCabinDefinitionService",
                        AirlinePlusOnlineCabinDefinitionService.class.getName(), airlinesCodeSet
                                .toString());
            }
            // The result builder always returns a list, so once the query succeeds setAirlineData
            // receives the new rows even when that list is empty.
            if (resultList != null)
            {
                setAirlineData(resultList);
            }
        }
        // The fresh map is handed to setAirlineIndexing rather than merged into the current one
        // with putAll, unlike updatePreloadedAirlinesData and the on-demand loads.
        setAirlineIndexing(createAirlineIndexing(getAirlineData(), 0, true));
        
        // the indexing must contain a default airline code 00 for the site or XDEF
        if (!containsDefaultAirlineKey()) 
        {
            s_logger.error("Result from TP_AirlinePlusOnlineCabinDefinitionService has no data for default airline code '00'");
        }

        // initialize preloaded airlines in airline definition service if enableAirline is false
        if (m_defaultToAirlineCabinDefinition)
        {
            // The inner service is preloaded with the same airlines only in fallback mode.
            m_airlineCabinDefinitionService.initializePreloadedAirlinesData(airlinesCodeSet,
                    isEnhancedAIRIMPrequired);
        }
    }

    /**
     * Looks for a key of airline '00' with a single upper-case letter as class of service, under
     * the site code or 'XDEFXDEF'. For site S1 it accepts S100A to S100Z or XDEFXDEF00A to
     * XDEFXDEF00Z. Keys built without class of service, or with any other class code, do not
     * count, and every key is compared for all 26 letters.
     */
    private boolean containsDefaultAirlineKey()
    {
        boolean response = false;
        Set keys = getAirlineIndexing().keySet();
        for (char c = 'A'; c <= 'Z'; c++)
        {
            String currentKey = getSiteCode() + "00" + c;
            String secondCurrentKey = "XDEFXDEF" + "00" + c;
            for (Object key : keys)
            {
                if (key.toString().compareTo(currentKey) == 0
                        || key.toString().compareTo(secondCurrentKey) == 0)
                {
                    response = true;
                }
            }
        }
        return response;
    }

    /**
     * Appends rows for more airlines instead of replacing them, then merges their ranges into the
     * existing index. A key that appears again in the new rows gets the new range through putAll.
     * The inner service is updated only in fallback mode.
     */
    @Override
    public void updatePreloadedAirlinesData(Set airlinesCodeSet, boolean isEnhancedAIRIMPrequired)
    {
        s_logger.info("AirlinePlusOnlineCabinDefinitionService.updatePreloadedAirlinesData()");
        if (airlinesCodeSet != null)
        {
            int beginIndex = 0;
            // The old size is where the appended rows begin, so the new ranges point at them and
            // not at positions inside the new list.
            beginIndex = getAirlineData().size();
            List resultList = null;
            try
            {
                resultList = getListAirlineCabinDefinitionFromDB(getSiteCode(), airlinesCodeSet
                        .iterator());
            }
            catch (SQLException sqlException)
            {
                s_logger
                        .error(
                                "AirlinePlusOnlineCabinDefinitionService SQL Exception while trying to update the preloaded airlines cabin definition data",
                                sqlException);
                throw new MissingResourceException("AirlinePlusOnlineCabinDefinitionService",
                        AirlinePlusOnlineCabinDefinitionService.class.getName(), airlinesCodeSet
                                .toString());
            }
            // The builder never returns null, so addAll always receives a list here.
            getAirlineData().addAll(resultList);
            Map additionalAirlineIndexing = createAirlineIndexing(resultList, beginIndex, true);
            getAirlineIndexing().putAll(additionalAirlineIndexing);
        }
        // update preloaded airlines
        // in airline definition service if enableAirline is false
        if (m_defaultToAirlineCabinDefinition)
        {
            m_airlineCabinDefinitionService.updatePreloadedAirlinesData(airlinesCodeSet,
                    isEnhancedAIRIMPrequired);
        }
    }

    /**
     * The key is airline plus class, checked under both the site and 'XDEFXDEF' prefixes. In
     * fallback mode a miss here is also looked up in the inner service.
     */
    private boolean airlineCodeAndRbdAreIndexed(CabinDefinition p_cabinDefinition)
    {
        boolean isIndexed = false;

        String key = p_cabinDefinition.getAirlineCode() + p_cabinDefinition.getClassOfServiceAt(0);
        isIndexed = isKeyIndexed(key);
        if (!isIndexed && m_defaultToAirlineCabinDefinition)
        {
            isIndexed = m_airlineCabinDefinitionService.airlineCodeAndRbdAreIndexed(p_cabinDefinition);
        }
        return isIndexed;
    }

    /**
     * The same check with the airline alone. It only matches ranges indexed without class of
     * service, as getAllAirlineClassOfServiceCabinMappings builds them; ranges from preloading
     * carry the class in their key and do not match.
     */
    private boolean airlineCodeIsIndexed(String airlineCode)
    {
        boolean isIndexed = false;

        String key = airlineCode;
        isIndexed = isKeyIndexed(key);
        if (!isIndexed && m_defaultToAirlineCabinDefinition)
        {
            isIndexed = m_airlineCabinDefinitionService.airlineCodeIsIndexed(key);
        }
        return isIndexed;
    }

    private boolean isKeyIndexed(String key)
    {
        // Example: site S1 and key ZZY match either S1ZZY or XDEFXDEFZZY.
        return getAirlineIndexing().containsKey(
                getSiteCode() + key)
                || getAirlineIndexing().containsKey("XDEFXDEF" + key);
    }

    /**
     * Parts are concatenated without separators. A null date is skipped, while other null parts
     * are appended by StringBuffer as the text null. For example, site S1, airline ZZ, airports
     * AAA and BBB, class Y, flight 123 and no date, equipment or fare type give
     * S1ZZAAABBBY123nullnull.
     */
    private String getRbdDecodingKey(String p_xSiteCode, String p_airlineStr,
            String p_departPointStr, String p_arrivalPointStr, String p_rbdClassStr,
            String p_flightNumber, Date p_departureDate, 
            String p_equipmentType, String p_fareTypeExceptionCode)
    {
        StringBuffer keyStrBuff = new StringBuffer();
        keyStrBuff.append(p_xSiteCode);
        keyStrBuff.append(p_airlineStr);
        keyStrBuff.append(p_departPointStr);
        keyStrBuff.append(p_arrivalPointStr);
        keyStrBuff.append(p_rbdClassStr);
        keyStrBuff.append(p_flightNumber);
        if (p_departureDate != null) keyStrBuff.append(p_departureDate);
        keyStrBuff.append(p_equipmentType);
        keyStrBuff.append(p_fareTypeExceptionCode);
        return keyStrBuff.toString();
    }

    /**
     * Get the cabin corresponding to the input parameter in data.
     * 
     * @param p_xSiteCode
     *            (String) site code
     * @param p_airlineCode
     *            (String) airline code
     * @param p_classOfservice
     *            (String) requested class of service
     * @param p_departureAirportCode
     *            (String)
     * @param p_arrivalAirport
     *            (String)
     * @param p_flightNumber
     *            (Integer)
     * @param p_departureDate
     *            (Date)
     * @param p_equipmentType
     *            (String)
     * @param p_fareTypeExceptionCode
     *            (String)
     * @return cabinCodeResult (String) can be null
     */
    private String getCabinFromClassOfService(String p_xSiteCode, String p_airlineCode,
            String p_classOfservice, String p_departureAirportCode, String p_arrivalAirport,
            Integer p_flightNumber, Date p_departureDate, String p_equipmentType,
                String p_fareTypeExceptionCode)
    {
        // Scans the inclusive row range stored for site plus airline plus class and keeps every
        // row that passes the location, date, frequency, flight range, equipment and fare type
        // filters. Rows whose flight range is exactly the requested flight win over all others.
        // Among the remaining candidates, AirlineCabinDefinitionServiceCacheRuleManagement picks
        // one by the two airports, and its column 3 is the cabin. Returns null when the key is
        // absent or no row passes.
        String cabinCodeResult = null;

        // The stored value holds the first and last row numbers as Integers in positions 0 and 1.
        List airlineindex = (ArrayList) getAirlineIndexing().get(
                p_xSiteCode + p_airlineCode + p_classOfservice);
        List airlineRulesList = new ArrayList();
        List airlineBestRulesList = new ArrayList();
        if (airlineindex != null)
        {
            int airlineBegin = ((Integer) airlineindex.get(0)).intValue();
            int airlineEnd = ((Integer) airlineindex.get(1)).intValue();

            // Stays -1 without a date; the frequency test then accepts any non-null frequency, so
            // this value is never searched for.
            int departureDayOfWeek = -1;
            if (p_departureDate != null)
            {
                // m_calendar is a field, not a local. Without a date it keeps its last time, and
                // the year read below comes from that.
                m_calendar.setTime(p_departureDate);
                departureDayOfWeek = getDayOfWeek(p_departureDate);
            }
            int departureYear = m_calendar.get(Calendar.YEAR);
            // searching inside the airline list for compatible fare
            for (int airimpRow = airlineBegin; airimpRow < airlineEnd + 1; airimpRow++)
            {
                // Rows are read from the shared list by absolute position, and both range ends are
                // included. The columns used are 3 cabin, 5 type code, 6 type value, 7 and 8
                // locations, 9 frequency, 10 and 11 validity, and 12 and 13 flight range.
                List listElement = (ArrayList) getAirlineData().get(airimpRow);
                if (listElement != null)
                {
                    String location1 = (String) listElement.get(7);
                    String location2 = (String) listElement.get(8);
                    if (isCompatibleLocations(p_departureAirportCode, p_arrivalAirport, location1,
                            location2))
                    {
                        String validityStartDate = (String) listElement.get(10);
                        String validityEndDate = (String) listElement.get(11);
                        if (isCompatibleDate(p_departureDate, departureYear, validityStartDate,
                                validityEndDate))
                        {
                            // check the frequency
                            String frequency = (String) listElement.get(9);
                            // A rule without frequency never matches. With a date, the frequency
                            // text must contain the day-of-week number as text: frequency 135
                            // accepts day 3 and rejects day 2.
                            if (frequency != null
                                && (p_departureDate == null
                                        || frequency.indexOf(departureDayOfWeek + "") >= 0))
                            {
                                String flightRangeStart = (String) listElement.get(12);
                                String flightRangeEnd = (String) listElement.get(13);
                                Integer flightRange1 = null;
                                Integer flightRange2 = null;
                                // The flight range is tested only when both bounds are present and
                                // non-empty. A non-numeric bound makes Integer.valueOf throw
                                // NumberFormatException.
                                if (flightRangeStart != null
                                    && flightRangeStart.length() > 0
                                    && flightRangeEnd != null
                                        && flightRangeEnd.length() > 0)
                                {
                                    flightRange1 = Integer.valueOf(flightRangeStart);
                                    flightRange2 = Integer.valueOf(flightRangeEnd);
                                    if (!isCompatibleFlightRange(p_flightNumber, flightRange1,
                                            flightRange2))
                                    {
                                        continue;
                                    }
                                }
                                String value1 = (String) listElement.get(6);
                                String typeCode = (String) listElement.get(5);
                                // EQUIPMENT and FARETYPE rows are further restricted by the value
                                // in column 6. Rows with any other type code pass this step.
                                if ("EQUIPMENT".equalsIgnoreCase(typeCode)
                                    && !isEquipmentTypeMatches(p_equipmentType, value1))
                                {
                                        continue;
                                }
                                if ("FARETYPE".equalsIgnoreCase(typeCode)
                                    && !isFareTypeMatches(p_fareTypeExceptionCode, value1))
                                {
                                        continue;
                                }
                                // Example: flight 123 with range 123 to 123 goes to the best list,
                                // while range 100 to 199 goes to the ordinary list. Without a
                                // flight number or a range, every match is ordinary.
                                if (p_flightNumber != null
                                    && flightRange1 != null
                                        && flightRange2 != null
                                        && p_flightNumber.intValue() == flightRange1.intValue()
                                        && p_flightNumber.intValue() == flightRange2.intValue())
                                {
                                    airlineBestRulesList.add(listElement);
                                }
                                else
                                {
                                    airlineRulesList.add(listElement);
                                }
                            }
                        }
                    }
                }
            }
        }
        // rules whose flight range is exactly the requested flight take precedence
        if (!airlineBestRulesList.isEmpty())
        {
            // The ordinary candidates are dropped entirely once any exact-flight rule exists.
            airlineRulesList = airlineBestRulesList;
        }

        if (airlineRulesList != null && !airlineRulesList.isEmpty())
        {
            // airlineRulesList now refers to the single chosen row, so get(3) reads a column of
            // that row.
            airlineRulesList = selectTheBestRule(airlineRulesList, p_departureAirportCode,
                    p_arrivalAirport);
            cabinCodeResult = (String) airlineRulesList.get(3); // get the cabin
        }

        // With fallback mode off and an airline other than '00', a miss is retried once with
        // airline '00' under the same site code. The retried call does not recurse again because
        // its airline is '00'.
        if (cabinCodeResult == null && !"00".equalsIgnoreCase(p_airlineCode) && !m_defaultToAirlineCabinDefinition)
        {
            // we have not yet found, let search in default
            return getCabinFromClassOfService(p_xSiteCode, "00",
                    p_classOfservice, p_departureAirportCode, p_arrivalAirport, p_flightNumber,
                    p_departureDate, p_equipmentType, p_fareTypeExceptionCode);
        }
        return cabinCodeResult;
    }

    // Select the best rule that matches the arrivalAirport and departureAirport
    private List selectTheBestRule(List listOfRules, String p_airportCode1, String p_airportCode2)
    {
        // Returns the row at the index chosen by getIdexOfMasterRule, or null for a null or empty
        // list; the only caller passes a non-empty list.
        if (listOfRules != null && !listOfRules.isEmpty())
        {
            int masterIndex =
                AirlineCabinDefinitionServiceCacheRuleManagement.getIdexOfMasterRule(listOfRules, p_airportCode1,
                    p_airportCode2);
            return (ArrayList) listOfRules.get(masterIndex);
        }
        return null;
    }

    private boolean isEquipmentTypeMatches(String p_equipmentType, String p_dataBaseEquipmentType)
    {
        // A non-null rule value must equal the requested equipment, ignoring case; a requested
        // null never equals it.
        if (p_dataBaseEquipmentType != null)
            return p_dataBaseEquipmentType.equalsIgnoreCase(p_equipmentType);
        else return isNull(p_dataBaseEquipmentType);
    }

    private boolean isFareTypeMatches(String p_fareType, String p_exceptionType)
    {
        // A missing fare type or rule value lets the rule apply. Otherwise only the rule value
        // UNIFT, trimmed and in any case, matches, and only for a fare type other than RP. Fare
        // type XX matches a UNIFT rule, RP does not, and any other rule value excludes the row.
        if (p_fareType == null || p_exceptionType == null) return true;
        if (p_exceptionType.trim().equalsIgnoreCase("UNIFT") && 
            !p_fareType.equalsIgnoreCase("RP")) 
        {
                return true;
        }
        return false;
    }

    /**
     * Call a stored procedure to get content of one airline.
     * 
     * @param p_xSiteCode
     *            (String) site code
     * @param p_airlineCode
     *            (String) airline code
     * @param departureAirportCode
     *            (String)
     * @param arrivalAirportCode
     *            (String)
     * @param p_classOfService
     *            (String) class of service, not sent if empty
     * @return (List) one list element is one rule
     * @throws SQLException
     */
    List getSingleAirlineCabinDefinitionFromDB(String p_xSiteCode, String p_airlineCode,
            String departureAirportCode, String arrivalAirportCode, String p_classOfService) 
                                                                    throws SQLException
    {
        // The class of service argument is dropped when null or empty, giving the four-argument
        // form. getAllAirlineClassOfServiceCabinMappings passes an empty string to get that form.
        String[] args = null;
        if (p_classOfService == null || p_classOfService.length() == 0)
            args = new String[]
            {
                p_xSiteCode, p_airlineCode, departureAirportCode, arrivalAirportCode };
        else
            args = new String[]
            {
                p_xSiteCode, p_airlineCode, departureAirportCode, arrivalAirportCode,
                p_classOfService };
        Result result = FareDatabaseHandler.callProcedure(
                Parameters.GET_AIRLINE_ONLINE_CABIN_DEFINITION, args);
        return buildListAirlineCabinDefinitionFromSPResult(result);
    }

    /**
     * Call the stored procedure to get content of a preloaded list of airlines.
     * 
     * @param p_xSiteCode
     *            (String) site code
     * @param p_airlinesCodeIter
     *            (Iterator) iterator on airline codes
     * @return (List) one list element is one rule
     * @throws SQLException
     */
    List getListAirlineCabinDefinitionFromDB(String p_xSiteCode, Iterator p_airlinesCodeIter)
            throws SQLException
    {
        // The airline codes are joined into a single parameter by getSharpSeparatedParamList, and
        // the fixed value 100 is sent as the third argument.
        String airlineCommaSeparatedList = getSharpSeparatedParamList(p_airlinesCodeIter);
        String maxNumRowByAirline = "100";
        String[] args =
        {
            p_xSiteCode, airlineCommaSeparatedList, maxNumRowByAirline };
        Result result = FareDatabaseHandler.callProcedure(
                Parameters.GET_LIST_AIRLINE_ONLINE_CABIN_DEFINITION, args);
        return buildListAirlineCabinDefinitionFromSPResult(result);
    }

    /**
     * Create a list from stored procedure result.
     * 
     * @param spResult
     *            (Result)
     * @return (List) one list element is one rule
     * @throws SQLException
     */
    private List buildListAirlineCabinDefinitionFromSPResult(Result spResult) throws SQLException
    {
        // Each result row becomes a list of its column values as strings, with column i at list
        // position i - 1. A null result or no rows yields an empty list, never null. All column
        // positions read elsewhere in this class depend on this order.
        List listCabinDefinition = new ArrayList();
        if (spResult != null)
        {
            while (spResult.next())
            {
                List element = new ArrayList();
                for (int i = 1; i < spResult.getColumnCount() + 1; i++)
                {
                    String columnValue = spResult.getString(i);
                    element.add(columnValue);
                }

                listCabinDefinition.add(element);
            }
        }
        return listCabinDefinition;
    }

    /**
     * Sets in Cabin Definition the class of service cabin codes of the airline.
     * 
     * @param p_xSiteCode
     *            (String) site code
     * @param p_cabinDefinition
     *            (CabinDefinition)
     * @param p_departureAirportCode
     *            (String)
     * @param p_arrivalAirport
     *            (String)
     * @param p_flightNumber
     *            (Integer)
     * @param p_departureDate
     *            (Date)
     * @param p_equipmentType
     *            (String)
     * @param p_fareTypeExceptionCode
     *            (String)
     * @throws SQLException
     *             if any SQL error
     */
    private void getAllAirlineClassOfServiceCabinMappings(String p_xSiteCode,
            CabinDefinition p_cabinDefinition, String p_departureAirportCode,
            String p_arrivalAirport, Integer p_flightNumber, Date p_departureDate,
            String p_equipmentType, String p_fareTypeExceptionCode) throws SQLException
    {
        // When no airline-only key exists, loads the airline's rules without class filter and
        // indexes them by site plus airline, so one contiguous range can cover several classes. It
        // then scans four blocks in order: the site block for the airline, the site '00' block
        // (fallback off), the 'XDEFXDEF' block for the airline, and the 'XDEFXDEF' '00' block
        // (fallback off). For an airline other than '00' the first pass overwrites cabins, and
        // later passes only fill classes that still lack one.
        int beginIndex = 0;

        // first search p_airlineCode plus site list
        beginIndex = getAirlineData().size();
        String airlineCode = p_cabinDefinition.getAirlineCode();
        // beginIndex was taken before the append, so the new ranges start at the first appended
        // row.
        if (!airlineCodeIsIndexed(airlineCode))
        {
            // no snapshot => Get data from database : only simple ones for the airline if RBD is
            // not set
            List additionalLIst = getSingleAirlineCabinDefinitionFromDB(p_xSiteCode,
                    p_cabinDefinition.getAirlineCode(), p_departureAirportCode, p_arrivalAirport,
                    "");
            // The rows are appended to the shared list and then indexed by site plus airline only
            // (false). That is the key read just below and by airlineCodeIsIndexed.
            getAirlineData().addAll(additionalLIst);
            // and call createAirlineIndexing with simple all ordered list to add produced index in
            // the snapshot
            Map additionalAirlineIndexing = createAirlineIndexing(additionalLIst, beginIndex, false);
            getAirlineIndexing().putAll(additionalAirlineIndexing);
        }

        // A null range means that neither preloading nor the load above produced an airline-only
        // key under this site, and that pass is skipped.
        List airlineindex = (ArrayList) getAirlineIndexing().get(
                p_xSiteCode + p_cabinDefinition.getAirlineCode());
        int airlineBegin = -1;
        int airlineEnd = -1;
        if (airlineindex != null)
        {
            airlineBegin = ((Integer) airlineindex.get(0)).intValue();
            airlineEnd = ((Integer) airlineindex.get(1)).intValue();
            getPrivateAllAirlineClassOfServiceCabinMappings(p_xSiteCode, p_cabinDefinition,
                    p_departureAirportCode, p_arrivalAirport, p_flightNumber, p_departureDate,
                    p_equipmentType, p_fareTypeExceptionCode, p_cabinDefinition.getAirlineCode(), 
                    getAirlineData(), airlineBegin, airlineEnd);
        }
        // second, search in default site specific list (airline = "00") if there is class for
        // which cabin is still not set
        if (!m_defaultToAirlineCabinDefinition)
        {
            airlineindex = (ArrayList) getAirlineIndexing().get(
                    p_xSiteCode + "00");
            if (airlineindex != null)
            {
                airlineBegin = ((Integer) airlineindex.get(0)).intValue();
                airlineEnd = ((Integer) airlineindex.get(1)).intValue();
                getPrivateAllAirlineClassOfServiceCabinMappings(p_xSiteCode, p_cabinDefinition,
                        p_departureAirportCode, p_arrivalAirport, p_flightNumber, p_departureDate,
                        p_equipmentType, p_fareTypeExceptionCode, "00",
                        getAirlineData(), airlineBegin, airlineEnd);
            }
        }
        // third, search airlineCode for XDEF site list
        airlineindex = (ArrayList) getAirlineIndexing().get(
                "XDEFXDEF" + p_cabinDefinition.getAirlineCode());
        if (airlineindex != null)
        {
            airlineBegin = ((Integer) airlineindex.get(0)).intValue();
            airlineEnd = ((Integer) airlineindex.get(1)).intValue();
            getPrivateAllAirlineClassOfServiceCabinMappings("XDEFXDEF",
                    p_cabinDefinition, p_departureAirportCode,
                    p_arrivalAirport, p_flightNumber, p_departureDate,
                    p_equipmentType, p_fareTypeExceptionCode, p_cabinDefinition.getAirlineCode(), 
                    getAirlineData(), airlineBegin, airlineEnd);
        }
        // then, search in xdef and xdef airline list (airline = "00") if there is class for which
        // cabin is still not set
        if (!m_defaultToAirlineCabinDefinition)
        {
            airlineindex = (ArrayList) getAirlineIndexing().get(
                    "XDEFXDEF" + "00");
            if (airlineindex != null)
            {
                airlineBegin = ((Integer) airlineindex.get(0)).intValue();
                airlineEnd = ((Integer) airlineindex.get(1)).intValue();
                getPrivateAllAirlineClassOfServiceCabinMappings("XDEFXDEF",
                        p_cabinDefinition, p_departureAirportCode,
                        p_arrivalAirport, p_flightNumber, p_departureDate,
                        p_equipmentType, p_fareTypeExceptionCode, "00", 
                        getAirlineData(), airlineBegin, airlineEnd);
            }
        }
    }

    /**
     * Sets in Cabin Definition the class of service cabin codes of the default airline '00'.
     * 
     * @param p_xSiteCode
     *            (String) site code
     * @param p_cabinDefinition
     *            (CabinDefinition)
     * @param p_departureAirportCode
     *            (String)
     * @param p_arrivalAirport
     *            (String)
     * @param p_flightNumber
     *            (Integer)
     * @param p_departureDate
     *            (Date)
     * @param p_equipmentType
     *            (String)
     * @param p_fareTypeExceptionCode
     *            (String)
     * @throws SQLException
     *             if any SQL error
     */
    private void getDefaultAirlineClassOfServiceCabinMappings(String p_xSiteCode,
            CabinDefinition p_cabinDefinition, String p_departureAirportCode,
            String p_arrivalAirport, Integer p_flightNumber, Date p_departureDate,
            String p_equipmentType, String p_fareTypeExceptionCode)
            throws SQLException
    {
        // Fills classes still without a cabin from airline '00' rules: the site block first, then
        // the 'XDEFXDEF' block. Both ranges must already be indexed, as nothing is loaded from the
        // database here. Because the helper only fills unresolved classes for '00' and 'XDEFXDEF',
        // cabins set by earlier passes are kept.
        getAirlineData().size();

        // first search default site specific list
        List airlineindex = (ArrayList) getAirlineIndexing().get(
                p_xSiteCode + "00");
        int airlineBegin = -1;
        int airlineEnd = -1;
        if (airlineindex != null)
        {
            airlineBegin = ((Integer) airlineindex.get(0)).intValue();
            airlineEnd = ((Integer) airlineindex.get(1)).intValue();
            getPrivateAllAirlineClassOfServiceCabinMappings(p_xSiteCode, p_cabinDefinition,
                    p_departureAirportCode, p_arrivalAirport, p_flightNumber, p_departureDate,
                    p_equipmentType, p_fareTypeExceptionCode, "00",
                    getAirlineData(), airlineBegin, airlineEnd);
        }

        // then, search in xdef default list
        airlineindex = (ArrayList) getAirlineIndexing().get(
                "XDEFXDEF" + "00");
        if (airlineindex != null)
        {
            airlineBegin = ((Integer) airlineindex.get(0)).intValue();
            airlineEnd = ((Integer) airlineindex.get(1)).intValue();
            getPrivateAllAirlineClassOfServiceCabinMappings("XDEFXDEF",
                    p_cabinDefinition, p_departureAirportCode,
                    p_arrivalAirport, p_flightNumber, p_departureDate,
                    p_equipmentType, p_fareTypeExceptionCode, "00", 
                    getAirlineData(), airlineBegin, airlineEnd);
        }
    }

    /**
     * Walks an inclusive row range with the same location, date, frequency, flight range,
     * equipment and fare type filters as getCabinFromClassOfService, but with no exact-flight
     * preference. It writes class of service to cabin pairs into the definition. For the site's
     * own airline block each new class is added and set; for '00' or 'XDEFXDEF' blocks only
     * classes without a cabin are added. Repeated rows for the class just set are decided by
     * weight and logged as duplicates.
     */
    private void getPrivateAllAirlineClassOfServiceCabinMappings(String p_xSiteCode,
            CabinDefinition p_cabinDefinition, String p_departureAirportCode,
            String p_arrivalAirport, Integer p_flightNumber, Date p_departureDate,
            String p_equipmentType, String p_fareTypeExceptionCode, 
            String p_airline, List p_list, int beginIndex, int endIndex) throws SQLException
    {
        // Starts empty, so the first matching row is handled as a new class.
        String previousClassOfService = "";
        int indexOfRuleToLog = -1;
        int previousWeight = 0;

        // Defaults to 0 here, and is only searched in the frequency when a date is given.
        int departureDayOfWeek = 0;
        if (p_departureDate != null)
        {
            m_calendar.setTime(p_departureDate);
            departureDayOfWeek = getDayOfWeek(p_departureDate);
        }
        // Without a date this year comes from the shared calendar's previous time, as in
        // getCabinFromClassOfService.
        int departureYear = m_calendar.get(Calendar.YEAR);

        for (int airlineRow = beginIndex; airlineRow < endIndex + 1; airlineRow++)
        {
            List listElement = (ArrayList) getAirlineData().get(airlineRow);
            if (listElement != null)
            {
                String location1 = (String) listElement.get(7);
                String location2 = (String) listElement.get(8);
                if (isCompatibleLocations(p_departureAirportCode, p_arrivalAirport, location1,
                        location2))
                {
                    String validityStartDate = (String) listElement.get(10);
                    String validityEndDate = (String) listElement.get(11);
                    if (isCompatibleDate(p_departureDate, departureYear, validityStartDate,
                            validityEndDate))
                    {
                        // check the frequency
                        String frequency = (String) listElement.get(9);
                        if (frequency != null
                            && (p_departureDate == null 
                                    || frequency.indexOf(departureDayOfWeek + "") >= 0))
                        {
                            String flightRangeStart = (String) listElement.get(12);
                            String flightRangeEnd = (String) listElement.get(13);
                            if (flightRangeStart != null
                                && flightRangeStart.length() > 0
                                && flightRangeEnd != null
                                    && flightRangeEnd.length() > 0)
                            {
                                Integer flightRange1 = Integer.valueOf(flightRangeStart);
                                Integer flightRange2 = Integer.valueOf(flightRangeEnd);
                                if (!isCompatibleFlightRange(p_flightNumber, flightRange1,
                                        flightRange2))
                                {
                                    continue;
                                }
                            }
                            String value1 = (String) listElement.get(6);
                            String typeCode = (String) listElement.get(5);
                            if ("EQUIPMENT".equalsIgnoreCase(typeCode)
                                && !isEquipmentTypeMatches(p_equipmentType, value1))
                            {
                                continue;
                            }
                            if ("FARETYPE".equalsIgnoreCase(typeCode)
                                && !isFareTypeMatches(p_fareTypeExceptionCode, value1))
                            {
                                 continue;
                            }

                            String classOfService = (String) listElement.get(4);
                            String cabin = (String) listElement.get(3);
                            // The weight depends on the requested airports and the row, and it
                            // decides between repeated rows of one class below.
                            int weight = AirlineCabinDefinitionServiceCacheRuleManagement.getWeight(p_departureAirportCode,
                                p_arrivalAirport, listElement);
                            // Each row is compared only with the class set most recently, so rows
                            // of one class must be adjacent in the range for the weight rule to
                            // apply. When an 'XDEFXDEF' or '00' row is passed over because its
                            // class is resolved, previousClassOfService is left unchanged.
                            if (previousClassOfService != null
                                && !previousClassOfService.equalsIgnoreCase(classOfService))
                            {

                                // for XDEFXDEF site code, only set class of service whose cabin
                                // is not yet resolved
                                if ("XDEFXDEF"
                                    .equalsIgnoreCase(p_xSiteCode))
                                {
                                    // For system default rows an already resolved class stays as
                                    // it is, so rules found in earlier passes keep precedence.
                                    if (p_cabinDefinition.getClassOfServiceCabinCode(classOfService) == null)
                                    {
                                        p_cabinDefinition.addClassOfService(classOfService);
                                        p_cabinDefinition.setClassOfServiceCabinCode(classOfService,
                                            cabin);
                                        previousClassOfService = classOfService;
                                        indexOfRuleToLog = airlineRow;
                                        previousWeight = weight;
                                    }
                                }
                                else if ("00".equalsIgnoreCase(p_airline))
                                {
                                    // The same rule for default airline rows of the site itself.
                                    if (p_cabinDefinition.getClassOfServiceCabinCode(classOfService) == null)
                                    {
                                        p_cabinDefinition.addClassOfService(classOfService
                                                );
                                        p_cabinDefinition.setClassOfServiceCabinCode(classOfService,
                                                cabin);
                                        previousClassOfService = classOfService;
                                        indexOfRuleToLog = airlineRow;
                                        previousWeight = weight;
                                    }
                                }
                                else
                                {

                                    // Rows of the airline's own site block always set the cabin,
                                    // replacing any value from an earlier source.
                                    p_cabinDefinition.addClassOfService(classOfService
                                            );
                                    p_cabinDefinition.setClassOfServiceCabinCode(classOfService,
                                            cabin);
                                    previousClassOfService = classOfService;
                                    indexOfRuleToLog = airlineRow;
                                    previousWeight = weight;
                                }
                            }
                            else if (previousClassOfService != null)
                            {
                                // Example: class Y rows with weights 2, 5 and 3 in that order.
                                // Weight 5 replaces the cabin and logs the weight-2 row. Weight 3
                                // is not higher, so that row is logged and the cabin from the
                                // weight-5 row stays. With equal weights the first row is kept.
                                if (weight > previousWeight)
                                {
                                    logDuplicateRule(p_xSiteCode, p_cabinDefinition,
                                        indexOfRuleToLog, classOfService, cabin);
                                    p_cabinDefinition.setClassOfServiceCabinCode(classOfService,
                                        cabin);
                                    previousClassOfService = classOfService;
                                    indexOfRuleToLog = airlineRow;
                                    previousWeight = weight;
                                    indexOfRuleToLog = airlineRow; // for next duplicate Rule log
                                }
                                else
                                {
                                    // Points at this row before logging, so the message shows the
                                    // fields of the ignored row.
                                    indexOfRuleToLog = airlineRow; // log duplicate rule
                                    logDuplicateRule(p_xSiteCode, p_cabinDefinition, 
                                            indexOfRuleToLog, classOfService, cabin);
                                }
                            }
                        }
                    }
                }
            }
        }// end for
    }

    /**
     * Builds the message from the row at indexOfRuleToLog in the shared list. It joins site,
     * locations, validity dates, type code and value, and flight range with ' - ', while the cabin
     * and class shown come from the caller. When a higher-weight row replaces a cabin, the row
     * described is the replaced one and the cabin is the new one.
     */
    private void logDuplicateRule(String p_xSiteCode, CabinDefinition p_cabinDefinition,
            int indexOfRuleToLog, String classOfService, String cabin)
    {
        // find the duplicate token values from the rule
        String logLocation1 = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog))
                                            .get(7);
        String logLocation2 = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog))
                                        .get(8);
        String logValidityStartDate = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog))
                                        .get(10);
        String logValidityEndDate = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog))
                                        .get(11);
        String logFlightRange1 = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog))
                                        .get(12);
        String logFlightRange2 = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog))
                                        .get(13);
        String value1 = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog)).get(6);
        String typeCode = (String) ((ArrayList) getAirlineData().get(indexOfRuleToLog)).get(5);
        // duplicate RBD class of service and cabin code in rule compare to last one
        String rule = p_xSiteCode + " - "
            + logLocation1 + " - "
            + logLocation2 + " - "
            + logValidityStartDate + " - "
            + logValidityEndDate + " - " 
            + typeCode + " - "
                + value1 + " - " + logFlightRange1 + " - " + logFlightRange2;
        s_logger.info("RULE IGNORED: DUPLICATED COUPLE (cabinCode='" + cabin + "',RBD='"
                + classOfService + "') for the airline = '"
                + p_cabinDefinition.getAirlineCode() + "' inside the rule [" + rule + "]");
    }

    /**
     * Creates a Map with site code + airline (+ class of service) as key and first and last rows at that position.
     * 
     * @param airimpData
     *            (List) airimp data
     * @param beginIndex
     *            (int) index at which airimpData was added into airlineData
     * @param useClassOfServiceInKey
     *            (boolean) true if key must also contain class of service
     * @return (Map)
     * 
     */
    Map createAirlineIndexing(List airimpData, int beginIndex,
            boolean useClassOfServiceInKey)
    {
        // Splits airimpData into runs of consecutive rows with the same key and records each run's
        // first and last position in the shared list, which is the position in airimpData plus
        // beginIndex. Rows must arrive grouped by key; a key that reappears after another key is
        // passed to buildIndexes again for the later run. The site part of each key is columns 0
        // and 1 of the row, not this service's site code. Returns an empty map when airimpData or
        // the shared list is empty.
        Map airlinesIndexes = new HashMap();

        if (!getAirlineData().isEmpty() && airimpData.size() > 0)
        {
            // The first row seeds the current key, so at i = 0 the loop sees no change.
            String currentSiteCode = (String) ((ArrayList) airimpData.get(0)).get(0)
                    + (String) ((ArrayList) airimpData.get(0)).get(1);
            String currentAirline = (String) ((ArrayList) airimpData.get(0)).get(2);
            String currentClassOfService = (String) ((ArrayList) airimpData.get(0)).get(4);
            String currentKey = buildAirlineIndexingKey(useClassOfServiceInKey,
                    currentSiteCode, currentAirline, currentClassOfService);

            int currentFirstRow = beginIndex;

            for (int i = 0; i < airimpData.size(); i++)
            {
                String newSiteCode = (String) ((ArrayList) airimpData.get(i)).get(0)
                        + (String) ((ArrayList) airimpData.get(i)).get(1);
                String newAirline = (String) ((ArrayList) airimpData.get(i)).get(2);
                String newClassOfService = (String) ((ArrayList) airimpData.get(i)).get(4);

                String newKey = buildAirlineIndexingKey(useClassOfServiceInKey, newSiteCode,
                        newAirline, newClassOfService);

                // Example: with beginIndex 10 and rows keyed K1, K1, K2, the key changes at i = 2.
                // K1 then gets rows 10 to 11 (10 + 2 - 1), and the next run starts at 12.
                if (!newKey.equalsIgnoreCase(currentKey))
                {
                    int firstRowIndex = currentFirstRow;
                    int lastRowIndex = beginIndex + i - 1;
                    buildIndexes(airlinesIndexes, currentKey, firstRowIndex, lastRowIndex);

                    // initialize for next airline
                    currentFirstRow = beginIndex + i;
                    currentAirline = newAirline;
                    currentClassOfService = newClassOfService;
                    currentSiteCode = newSiteCode;
                    currentKey = buildAirlineIndexingKey(useClassOfServiceInKey, currentSiteCode,
                            currentAirline, currentClassOfService);
                }
            }

            // The last run is closed after the loop. In the example, K2 gets 12 to 12, since 10 +
            // 3 - 1 = 12; a single-row input gives one range from beginIndex to beginIndex.
            String key = buildAirlineIndexingKey(useClassOfServiceInKey, currentSiteCode,
                    currentAirline, currentClassOfService);
            buildIndexes(airlinesIndexes, key, currentFirstRow, beginIndex + airimpData.size() - 1);
        }
        return airlinesIndexes;
    }

    /**
     * Builds a key for indexing using site code, airline code and eventually class of service.
     * 
     * @param useClassOfServiceInKey
     *            (boolean) true if key must also contain class of service
     * @param siteCode
     *            (String)
     * @param currentAirline
     *            (String)
     * @param currentClassOfService
     *            (String)
     * @return (String) site code + trimmed airline code + eventually class of service
     */
    private String buildAirlineIndexingKey(boolean useClassOfServiceInKey, String siteCode,
            String currentAirline, String currentClassOfService)
    {
        // Only the airline is trimmed, so padding around it does not split keys, while site and
        // class are used as they are. Site XDEFXDEF, airline 'ZZ ' and class Y give XDEFXDEFZZY
        // with the class and XDEFXDEFZZ without it.
        String key = siteCode + currentAirline.trim();
        if (useClassOfServiceInKey)
        {
            key += currentClassOfService;
        }
        return key;
    }

    /**
     * Fixed label identifying this rule source, returned to AbstractCabinDefinitionService.
     */
    @Override
    protected String getServiceName()
    {
        return "Airline Plus Online";
    }
}
