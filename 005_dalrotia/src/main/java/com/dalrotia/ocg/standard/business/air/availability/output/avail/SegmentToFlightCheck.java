/*
 * Builds the LIST_FLIGHT of an availability response from its LIST_SEGMENT: a segment with a
 * non-empty ITEM_ID opens a new flight, and the segments after it join that flight until the next
 * ITEM_ID. doCheck normalises every segment and rejects it on traffic restriction, TLA, blacklist,
 * airline list, AF subscriber, segment filter, bookability, shuttle or fare-driven common-RBD
 * rules; a segment that passes is decoded, given to the RBD check chosen by init and added to the
 * open flight. A rejected segment drops its whole flight, and the rest of that flight's segments
 * are skipped. Each closed flight must pass validateFlightInFlightList, which applies the flight
 * filters, the time window, the multi-airport, direct-only and forced-RBD rules and fills
 * FLIGHT_TIME, before it is added with its day indicators. init must run before doCheck; calling
 * it again only resets per-request state, while the GDS values, the RBD check and the filters stay
 * for the life of the instance.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.apiv2.ApiV2SegmentCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.common.AirOutputUtility;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.AirlineDecodeCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.EquipmentDecoder;
import com.dalrotia.ocg.standard.business.air.availability.output.decoder.LocationDecodeCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.filter.FlightFilter;
import com.dalrotia.ocg.standard.business.air.availability.output.filter.FlightFilterFactory;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.apiv2.APIv2Request;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.air.availability.util.AFSubscriberUtil;
import com.dalrotia.ocg.standard.business.air.availability.util.AirPolicyUtil;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.OperatingCarrierUtil;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.interfaces.air.FilteringException;
import com.dalrotia.ocg.standard.util.NumberFormatTool;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.AbstractMap;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class creates a trips list from a segment list according to a given itinerary. Usually, one segment is not part
 * of one trip. A trip may use several segments.
 * The class also sets the cabin and the indicator from the segment if present in the
 * data structure.
 */
public class SegmentToFlightCheck extends DataMapCheck {
  /**
   * Request input and global preferences; the first init stores them and a later init replaces
   * them, and most Services lookups below read both.
   */
  private DataMap m_input;
  private DataMap m_globalPreferences;
  /**
   * RBD check chosen once by init: the fare-family check when FARE_DRIVEN_PROCESS is true, a check
   * that always passes when CREATE_CABIN is false, otherwise RbdToCabinCheck. It stays null until
   * init runs, and in that case doCheck only runs the added checks.
   */
  private SimpleDataChecking m_rbdCheck;

  /**
   * Both airline decoders receive the cache map held when init runs, so a later setAirlineCacheMap
   * call does not reach them.
   */
  private AirlineDecodeCheck m_airlineDecodeCheck;
  private AirlineDecodeCheck m_otherAirlineDecodeCheck;

  private LocationDecodeCheck m_locationDecodeCheck;

  private EquipmentDecoder m_equipmentDecoder;

  /**
   * Facility TYPE codes mapped to the boolean tag that decodeFacility sets on the segment; the
   * lookup is case-sensitive, unlike the access-level and TLA tests that follow it.
   */
  private static final Map s_decodeFacility;

  static {
    Map decodeFacility = new HashMap(20);
    decodeFacility.put("TIM", "TIME_CHANGE");
    decodeFacility.put("LSA", "LAST_SEAT_AVAILABILITY");
    decodeFacility.put("NEW", "NEW_FLIGHT");
    decodeFacility.put("EQT", "EQUIPMENT_CHANGE");
    decodeFacility.put("IR", "IRREGULARITY");
    decodeFacility.put("M", "MEAL");
    decodeFacility.put("E", "ENTERTAINMENT");
    decodeFacility.put("TLA", "TICKETLESS_ACCESS");
    s_decodeFacility = decodeFacility;
  }

  private Set m_allowedAirlines; // not empty when "including" airlines.
  /**
   * Set once the include list has been fetched, so a null result from the loader is not fetched
   * again; only the re-init branch of init clears it.
   */
  private boolean m_includedListHasBeenLoaded = false;
  private Set m_excludedAirlines; // not empty when "excluding" airlines.
  /**
   * Same role as m_includedListHasBeenLoaded, for the exclude list.
   */
  private boolean m_excludedListHasBeenLoaded = false;

  /**
   * Latches to true once the shuttle display setting is found on, so later segments skip the
   * lookup; doCheck resets it to false on every call.
   */
  private boolean m_showShuttleFlights;
  /**
   * Same latch as m_showShuttleFlights, for traffic-restricted flights in checkTR.
   */
  private boolean m_showTRFlights;
  private boolean m_ignoreAllowedAirlines;
  private boolean m_ignoreTimeWindow;
  /**
   * Requested departure date, read from B_DATE on the first time-window load and kept until the
   * re-init branch of init clears it.
   */
  private Date m_requestDate = null;
  /**
   * Half-width of the accepted window around m_requestDate: B_TIME_WINDOW hours times 3,600,000,
   * or 0 when the window is ignored.
   */
  private long m_requestTimeWindowInMilis = 0;
  /**
   * One letter out of NDAE set by loadTimeWindow; A makes checkTimeWindow test the last segment's
   * arrival instead of the first departure.
   */
  private String m_arrangeBy = null;
  private boolean m_directFlightsOnly = false;
  private boolean m_forceRBD;
  /**
   * Requested RBD per segment position of a flight, loaded only when engine RBD filtering or
   * FORCE_RBD is set; null or * at a position accepts any RBD there.
   */
  private String[] m_RBDs;
  private boolean m_engineFiltering; // true when engine filtering is active.

  /**
   * Read once per instance on the first doCheck, together with m_bSpecialAndDirtyTRFilter, and
   * kept across re-init.
   */
  private String m_strGDS;
  /**
   * Forced availability GDS from SITE_AVAIL_GDS, also read once; it stays null when the key is
   * missing, and isAmadeus treats either GDS being 1A as Amadeus.
   */
  private String m_strForceGDS;

  /**
   * Site flag SITE_DL_LGA_DCA_TR_FILTER that enables the LGA and DCA exception in
   * processTrafficRestriction.
   */
  private boolean m_bSpecialAndDirtyTRFilter;
  private boolean m_bFareDriven;
  /**
   * RBDs common to all segments of the fare-driven flight being built; the first segment seeds it,
   * each later segment narrows it, and it is cleared for every new flight.
   */
  private HashSet m_hsCommonRBD;

  /**
   * Shared by the cabin RBD check and the location decode check.
   */
  private LocationDecoder m_decoder;
  /**
   * Built by the factory on the first init; consulted per segment while a flight is built and
   * again per flight when it is closed.
   */
  private FlightFilter[] m_flightFilters;
  /**
   * Airline cache for both airline decoders; the locationCache constructor leaves it null until
   * setAirlineCacheMap is called.
   */
  private Map m_airlineCacheMap;

  /**
   * Set on each init from the global preferences when the RBD check is RbdToCabinCheck; when true,
   * doCheck builds afSubscriberChecker from the segment list and hands it to that check.
   */
  private boolean m_bIsAFSubscriberRequest = false;
  private AFSubscriberChecker afSubscriberChecker = null;
  private static Logger s_logger = LoggerFactory.getLogger(SegmentToFlightCheck.class);


  /**
   * Creates the default decoders and its own airline cache; init must still run before doCheck can
   * build flights.
   */
  public SegmentToFlightCheck() {
    m_equipmentDecoder = new EquipmentDecoder("EQUIPMENT");
    m_decoder = new LocationDecoder();
    m_airlineCacheMap = new HashMap(20);

  }

  /**
   * Uses the given location cache for location decoding but leaves the airline cache null, so
   * setAirlineCacheMap has to be called before init to give the airline decoders a cache.
   */
  public SegmentToFlightCheck(Map<String, DataMap> locationCache) {
    m_equipmentDecoder = new EquipmentDecoder("EQUIPMENT");
    m_decoder = new LocationDecoder(locationCache);
  }

  public void setAirlineCacheMap(Map<String, DataMap> m_airlineCacheMap) {
    this.m_airlineCacheMap = m_airlineCacheMap;
  }
  
  /**
   * Runs init at once and adds an ApiV2SegmentCheck, which super.doCheck runs before the segments
   * are grouped into flights.
   */
  public SegmentToFlightCheck(DataMap input, DataMap globalPreferences) {
    this();
    init(input, globalPreferences);
    
    addCheck(new ApiV2SegmentCheck(input, null));
  }

  /**
   * The first call, or any call while input or preferences are still null, builds the flight
   * filters, the RBD check and the decoders; a later call only swaps input and preferences and
   * clears the per-request flags and airline lists, keeping the RBD check, filters and GDS values.
   * The AF subscriber flag and DIRECT_NON_STOP are read on every call.
   */
  public void init(DataMap input, DataMap globalPreferences) {
    if (m_input == null || m_globalPreferences == null) {
      m_input = input;
      m_globalPreferences = globalPreferences;

      m_flightFilters = FlightFilterFactory.filters(input, globalPreferences);

      // Fare-driven mode uses the fare-family check and skips the engine and forced RBD setup,
      // which leaves m_RBDs null.
      if ((globalPreferences != null) && Boolean.TRUE.equals(m_globalPreferences.getBoolean(
          "FARE_DRIVEN_PROCESS"))) {
        setFareDriven(true);
        m_rbdCheck = new RbdToFareFamilyCabinCheck(input, globalPreferences);
      }
      else {
        setFareDriven(false);
        if ((globalPreferences != null) && Boolean.FALSE.equals(m_globalPreferences.getBoolean(
            "CREATE_CABIN"))) {
          // A check that does nothing and returns true, so the RBD step leaves segments as
          // received.
          m_rbdCheck = new DataFieldCheck() {
            public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
              return true;
            }
          };
        }
        else {
          m_rbdCheck = new RbdToCabinCheck(input, globalPreferences, m_decoder);
        }
        m_engineFiltering =
          Services.getBool(input, globalPreferences, "ENGINE_RBD_FILTERING");
        m_forceRBD = (Services.getBool(input, globalPreferences, "FORCE_RBD")) ? true : false;
        // The requested RBDs are extracted only when one of the two flags needs them.
        if (m_engineFiltering || m_forceRBD) {
          m_RBDs = AirOutputUtility.extractRequestedRBDs(input, globalPreferences);
        }
      }

      m_airlineDecodeCheck = new AirlineDecodeCheck("AIRLINE",m_airlineCacheMap);
      m_otherAirlineDecodeCheck = new AirlineDecodeCheck("OTHER_AIRLINE",m_airlineCacheMap);

      m_locationDecodeCheck = new LocationDecodeCheck(m_decoder);
    }
    else {
      // re-initialise the flight..
      m_input = input;
      m_globalPreferences = globalPreferences;
      m_showShuttleFlights = false;
      m_showTRFlights = false;
      m_ignoreAllowedAirlines = false;
      m_ignoreTimeWindow = false;
      m_allowedAirlines = null;
      m_includedListHasBeenLoaded = false;
      m_excludedAirlines = null;
      m_excludedListHasBeenLoaded = false;

      m_arrangeBy = null;
      m_requestDate = null;
      m_requestTimeWindowInMilis = 0;
      m_directFlightsOnly = false;
      // if multi flights due to multi origins, do not reset strGDS

    }

    // If the Request is from AFSF.Build the AFSubscriberUtil
    if(!m_bFareDriven && (m_rbdCheck != null) && (m_rbdCheck instanceof RbdToCabinCheck)){
      // Only a non-AF request clears the flag in the RBD check here; an AF request is armed in
      // doCheck once the segment list is known.
      m_bIsAFSubscriberRequest = AFSubscriberUtil.isAFSubscriberRequest(globalPreferences);
      if(!m_bIsAFSubscriberRequest){
        //Reset this flag only if its not an AF Avail Request
        ((RbdToCabinCheck) m_rbdCheck).setIsAFSubscriberRequest(m_bIsAFSubscriberRequest, null);
      }
    }

    // Read on every init, including a re-init, where the other per-request flags are only reset.
    m_directFlightsOnly = Services.getBool(input, globalPreferences, "DIRECT_NON_STOP");
  }

  /**
   * Groups segments into flights in one pass: a non-empty ITEM_ID first closes the open flight,
   * which is added to LIST_FLIGHT if it passes, and opens a new one; each segment is then
   * normalised, filtered and, when kept, added to the open flight. Once a flight is nulled, its
   * remaining segments are skipped until the next ITEM_ID. Returns false on a YY or both-lists
   * airline setup, on a FilteringException or on any other exception, which adds error 5102.
   */
  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
    boolean returnValue = true;
    // Without init there is no RBD check, so only the added checks run and the segments stay
    // ungrouped.
    if(m_rbdCheck == null) {
      return super.doCheck(dataMap, errorList, ctx, outputDataMap);
    }
    // Read once per instance; the TR special-case flag is loaded together with the GDS.
    if (m_strGDS == null) {
      m_bSpecialAndDirtyTRFilter = Services.getBoolean(null, null, null, ctx,
          "SITE_DL_LGA_DCA_TR_FILTER", Boolean.FALSE).booleanValue();
      m_strGDS = GDSTool.getCurrentGDS(ctx);
    }

    if (m_strForceGDS == null) {
      try {
        m_strForceGDS = ctx.getStringParameter("SITE_AVAIL_GDS");
      }
      catch (KeyNotFoundException e) {
        s_logger.warn("The key AVAIL_GDS was not found.");
      }
      catch (RemoteException e) {
        s_logger.warn("Remote exception while getting AVAIL_GDS parameter value.");
      }
    }

    // The shuttle and TR latches are reset per call so a setting found on for one response does
    // not carry into the next; the airline lists and the request date are not reset here.
    try {
      m_showShuttleFlights = false;
      m_showTRFlights = false;
      m_ignoreAllowedAirlines = m_input.getBool("IS_ALTERNATE_AVAILABILITY");
      m_ignoreTimeWindow = false;
      m_arrangeBy = null;

      //check if only bookable flights should be returned
      boolean returnOnlyBookableFlight =
        Services.getBool(m_input, m_globalPreferences, "SHOW_ONLY_BOOKABLE", ctx,
            "SITE_SHOW_ONLY_BOOKABLE", true);
      // NONE strips BLACKLISTED from kept segments below, while checkBlacklisted drops blacklisted
      // segments only for EXCLUDE; any other value keeps the flag.
      String blacklistBehavior =
        FareDatabaseHandler.getStringParameter(ctx, "SITE_BLACKLIST_BEHAVIOUR");
      boolean removeBlacklistInformation = "NONE".equals(blacklistBehavior) ? true : false;
      // Computed per call because it depends on the current time in the departure city;
      // checkTimeWindow rejects flights that depart before it.
      m_minEarliestDate = calculateMinimumDepartureTime(ctx);

      if (m_hsCommonRBD != null) {
        m_hsCommonRBD.clear();
      }
      //run the added checks
      returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap);
      //fetch all the segments present in the response
      DataList allSegments = dataMap.getAsDataList("LIST_SEGMENT");
      if (allSegments != null && allSegments.getElementCount() > 0) {
        Flight flight = null;
        DataList flightList = new DataList();
        // Holds the RBD check errors of the open flight only; it is merged into errorList when the
        // next flight starts or the loop ends, and replaced by an empty list when the flight is
        // rejected, which discards the errors of dropped flights.
        ErrorList errorListTemp = new ErrorList();
        boolean flightsExcludedDueToBlacklisting = false;

        // The AF checker needs the whole segment list, so it is built once per response before any
        // segment is checked.
        if(m_bIsAFSubscriberRequest){
          //Add The SegmentList
          afSubscriberChecker = new AFSubscriberChecker(allSegments, m_globalPreferences);
          //Put the value for performing the AF checks
          ((RbdToCabinCheck) m_rbdCheck).setIsAFSubscriberRequest(true, afSubscriberChecker);
        }

        for (int i = 0; i < allSegments.getElementCount(); i++) {
          //fetch the segment at index
          DataMap checkSegment = allSegments.getDataMapAt(i);
          //create a segment
          Segment segment = new Segment(checkSegment);
          //the the segment's unique flight number
          String flightId = checkSegment.getString("ITEM_ID");
          //check if the segment contains the flight number and is non-empty
          if (flightId != null && flightId.length() > 0) {
            //check the selected segments are valid and add them in to the list
            if (validateFlightInFlightList(flight, errorList, ctx, returnOnlyBookableFlight)) {
              updateErrorList(flight, errorList);
              flightList.add(flight.map());
              processDayIndicators(flight);
            }
            // Fare-driven: the closed flight's fare families are trimmed to the RBDs common to all
            // its segments, then the set is emptied so the new flight starts its own intersection.
            if (m_bFareDriven) {
              initCommonRBD();
              filterOutNotCommonRBD(flight);
              m_hsCommonRBD.clear();
            }
            // start a new trip
            flight = new Flight(flightId);

            //add the validation error into the errorList
            if (errorListTemp != null && errorListTemp.getElementCount() > 0) {
              errorList.add(errorListTemp, true);
            }
            // ITEM_ID only marks where a flight starts and is dropped from the segment map.
            checkSegment.remove("ITEM_ID");
          }

          // Add segment to trip.
          //Checks for valid segment and process indicators, facilities, traffic restrictions, on-time performance and
          //validate the traffic restriction,excluded airlines,TLA
          if (flight != null) {
            //process the indicators, facilities,traffic restrictions, on-time performance,
            //Number Of Stops, Change of Gauge and Flight Num Format
            processIndicators(checkSegment);
            // These conversions must come before checkTR, checkTLA and checkBlacklisted, which
            // read the TRAFFIC_RESTRICTION, TICKETLESS_ACCESS and BLACKLISTED tags they set.
            processFacilities(checkSegment);
            processTrafficRestriction(checkSegment);
            processOnTimePerformance(checkSegment);
            processNumberOfStops(checkSegment);
            processChangeOfGauge(checkSegment);
            processFlightNumberFormat(checkSegment, ctx);
            processStaffCounters(checkSegment);
            processPolicyStatus(checkSegment);
            processSeatBrandingInfo(checkSegment,ctx);
            processHybridCarriers(checkSegment, ctx);

            // Both stay false when neither the site nor the request activates the matching filter.
            boolean isExcludedAirlines = false;
            boolean isNotIncludedAirlines = false;

            //validate the excluded airlines
            if (AirlineFilterTool.isActive(ctx, "SITE_SD_AIRL_FILTER_ACTIV", "SITE_EXCLUDE_AIRLINES_LST") ||
                AirlineFilterTool.isExcludedInInputRequest(ctx, m_globalPreferences, "SITE_SD_AIRL_FILTER_ACTIV")) {
              isExcludedAirlines = !checkExcludedAirlines(segment, errorList, ctx);
            }
            //validate the allowed airlines
            if (AirlineFilterTool.isActive(ctx, "SITE_SD_AIRL_FILTER_ACTIV", "SITE_REST_AIRLINES_LST")) {
              isNotIncludedAirlines = !checkAllowedAirlines(segment, errorList, ctx);
            }

            // Checked once, on the first segment: YY in either list, or both lists non-empty, ends
            // the whole response with a user message and false, leaving LIST_FLIGHT empty. The
            // lists are only non-null here if the filter checks above loaded them.
            if (i == 0) {
              // search for YY only if first segment...
              if ((m_allowedAirlines != null) && m_allowedAirlines.contains("YY")
                  || ((m_excludedAirlines != null) && m_excludedAirlines.contains("YY"))) {
                ListMessageHandler.addUserMessage(FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST,
                    "The YY airline code must not be present in EXCLUDE_AIRLINES_LST or REST_AIRLINES_LST.", errorList);
                flight = null;
                returnValue = false;
                break;

              }

              if (((m_allowedAirlines != null) && (m_allowedAirlines.size() > 0)) && ((m_excludedAirlines != null) && (m_excludedAirlines
                  .size() > 0))) {
                ListMessageHandler.addUserMessage(FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_COEXIST,
                    "The list of excluded airlines and the list of included airlines have both airlines filled.",
                    errorList);
                flight = null;
                returnValue = false;
                break;

              }
            }

            boolean checkTR = checkTR(checkSegment, ctx);
            boolean checkTLA = checkTLA(checkSegment, ctx);
            boolean checkBlacklisted = checkBlacklisted(checkSegment, ctx);

            // Any failed check rejects the whole open flight, not just this segment, and the
            // blacklist flag records whether blacklisting was one of the reasons.
            if (!checkTR || !checkTLA || !checkBlacklisted || isExcludedAirlines || isNotIncludedAirlines) {
              flightsExcludedDueToBlacklisting |= !checkBlacklisted;
              flight = null;
              errorListTemp = new ErrorList();
            }
            else {
              // Decode equipment.
              decodeEquipment(segment, errorList, ctx, outputDataMap);
              m_airlineDecodeCheck.doCheck(checkSegment, errorList, ctx, outputDataMap);
              m_otherAirlineDecodeCheck.doCheck(checkSegment, errorList, ctx, outputDataMap);
              m_locationDecodeCheck.doCheck(checkSegment, errorList, ctx, outputDataMap);
              
              //AF Subscriber Validation
              if(m_bIsAFSubscriberRequest && !afSubscriberChecker.isAFSubscriberValidFlight(checkSegment)){
                // An AF request drops the flight when the AF checker rejects one of its segments,
                // before the RBD check runs.
                flight = null;
              }
              else {
                // Add operated by Information
                DataMap otherAirline = processFreeTextOperatingCarrier(checkSegment, ctx);
                // The free-text operating carrier replaces any decoded OTHER_AIRLINE; only the old
                // CODE is carried into the new map next to NAME.
                if (null != otherAirline) {
                  if (checkSegment.isThere("OTHER_AIRLINE")) {
                    String code = checkSegment.getString("/OTHER_AIRLINE/CODE");
                    if (code != null && !code.equals("")) {
                      otherAirline.put("CODE", code);
                    }
                    checkSegment.remove("OTHER_AIRLINE");
                  }
                  checkSegment.put("OTHER_AIRLINE", otherAirline);
                }

                //This is performed only to Remove WaitListed RBD .
                if(needsToRemoveWaitlistedRBDs()){

                  //Remove RBDs with Status L from the output.This case arises if the site doe not want to show Waitlist.
                  removeWaitlistedRBDs(checkSegment,segment);
                  DataList rbdList = checkSegment.getAsDataList("LIST_RBD");
                  // A segment left with no RBD at all makes the whole flight invalid.
                  if((rbdList == null) || (rbdList.size() == 0)){
                     logInfo("Removed  flight because of All RBDs are in waitlist and waitlist is not desired in this scenario",segment); 
                     flight.setValid(false);
                  }
                }

                //Check if the response is for a cancelled or departed Segment.If so we do not invoke the rbdCheck
                if (!checkSegmentCancelledOrDeparted(segment)) {
                  // Cancelled or departed segments are already marked unbookable and skip the RBD
                  // check; errors of the check go to errorListTemp, not errorList.
                  m_rbdCheck.doCheck(checkSegment, errorListTemp, ctx, outputDataMap);
                }

                if (removeBlacklistInformation && checkSegment.isThere("BLACKLISTED")) {
                  checkSegment.remove("BLACKLISTED");
                }

                if(m_bIsAFSubscriberRequest){
                  //this means there are no AF avail. disable the Flight
                  DataList cabinList = checkSegment.getAsDataList("LIST_CABIN");
                  if((cabinList == null) || (cabinList.size() == 0)){
                     logInfo("Removed AF flight because of no AF avail",segment); 
                     flight.setValid(false);
                  }
                }

                //validate the flight filters
                if (!validateFlightFilters(ctx, flight, segment)) {
                  logInfo("Removed flight because segment does not pass validation", segment);
                  flight.setValid(false);
                }

                // SHOW_ONLY_BOOKABLE defaults to true, so an unbookable segment drops its flight
                // unless the input, preferences or site turn that off.
                if (returnOnlyBookableFlight) {
                  if (!segment.isBookable()) {
                    logInfo("Removed flight because it's not bookable", segment);
                    flight.setValid(false);
                  }
                }
                // The following steps run only while the flight is still valid, so an earlier
                // rejection skips them.
                if (flight.isValid()) {
                  //modify the flight if not bookable or not common
                  validateFareDrivenPostProcessing(flight, segment);
                }
                //validate shuttle and track the checked segment
                if (flight.isValid()) {
                  // A hidden shuttle segment has already invalidated the flight inside
                  // checkShuttle and is not added.
                  if (!checkShuttle(flight, segment, errorList, ctx)) {
                    logInfo("shuttle flight.", segment);
                  }
                  else {
                    flight.addSegment(segment);
                    // The flight becomes unbookable as soon as one added segment is unbookable,
                    // but it stays in the list.
                    if ((flight.isBookable()) && (false == isSegmentBookable(segment))) {
                      flight.setBookable(false);
                    }
                  }

                }

                // An invalid flight is dropped together with its pending RBD check errors.
                if (!flight.isValid()) {
                  flight = null;
                  errorListTemp = new ErrorList();
                }
              }
            }
          }

        }
        //permanently adding the error list
        if (errorListTemp != null && errorListTemp.getElementCount() > 0) {
          errorList.add(errorListTemp, true);
        }
        // The last flight is trimmed to its common RBDs here because no later ITEM_ID triggers it.
        if (m_bFareDriven) {
          filterOutNotCommonRBD(flight);
        }
        // Remove segment list and add flight list to dataMap.

        dataMap.remove("LIST_SEGMENT");
        dataMap.put("LIST_FLIGHT", flightList);

        // process the flight list as done earlier
        if (validateFlightInFlightList(flight, errorList, ctx, returnOnlyBookableFlight)) {
          // No further ITEM_ID closes the last open flight, so it is finalised here in the same
          // way as inside the loop.
          updateErrorList(flight, errorList);
          flightList.add(flight.map());
          processDayIndicators(flight);
        }
      }
    }
    catch (FilteringException e) {
      // The FilteringException carries the error that is reported.
      errorList.add(e.getError(), "");
      s_logger.info("Got filtering exception", e);
      s_logger.debug(dataMap.toString());
      returnValue = false;
    }
    catch (Exception e) {
      errorList.add(5102, "");
      s_logger.warn("Internal Error - Unable to build flight from segment", e);
      s_logger.debug(dataMap.toString());
      returnValue = false;
    }

    return returnValue;

  }

  /**
   * Returns true only when ENABLE_CS_WAITLIST is set and APIv2Request decides, from the traveller
   * count and the award, waitlist, direct-access and action flags, that waitlisting is
   * deactivated; then doCheck strips waitlisted RBDs from each kept segment. All flags are read
   * again on every call, once per kept segment.
   */
  private boolean needsToRemoveWaitlistedRBDs() {
    boolean USE_NUMBER_OF_TRAVELLERS_New = Services.getBool(m_input, m_globalPreferences, "USE_NUMBER_OF_TRAVELLERS");
    // Not expected when fareDriven avail.
    if (Services.getBool(m_input, m_globalPreferences, "FARE_DRIVEN_PROCESS")) {
      // Fare-driven availability never uses the traveller count for this decision.
      USE_NUMBER_OF_TRAVELLERS_New = false;
    }
    boolean AWARD_AVAILABILITY = Services.getBool(m_input, m_globalPreferences, "AWARD_AVAILABILITY");
    boolean ALLOW_WAITLIST_TagDefined = Services.isThere(m_input, m_globalPreferences, "ALLOW_WAITLIST");
    boolean ALLOW_WAITLIST = Services.getBool(m_input, m_globalPreferences, "ALLOW_WAITLIST");
    boolean DIRECT_ACCESS = Services.getBool(m_input, m_globalPreferences, "DIRECT_ACCESS");
    DataMap passengerMap = AirProcessAvailability.extractTravellerData(m_input);
    String numPax = APIv2Request.getNumberOfTravellers(m_input, m_globalPreferences, passengerMap);
    boolean currentCSEnableCSWaitlist = Services.getBool(m_input, m_globalPreferences, "ENABLE_CS_WAITLIST");
    boolean isAvailabilityAction = false;

    // A request that is neither SCHEDULE nor TIME_TABLE counts as an availability action.
    boolean bIsTimeTableAction = Services.getBool(m_input, m_globalPreferences, "TIME_TABLE");
    if(!Services.getBool(m_input, m_globalPreferences, "SCHEDULE") && !bIsTimeTableAction){
      isAvailabilityAction = true;
    }

    if(currentCSEnableCSWaitlist && APIv2Request.putNumberOfPaxWithEosWtlDeactivated(USE_NUMBER_OF_TRAVELLERS_New, AWARD_AVAILABILITY, ALLOW_WAITLIST_TagDefined, numPax,
        ALLOW_WAITLIST, DIRECT_ACCESS, isAvailabilityAction)){
      return true;
    }
    
    return false;
  }
  
  /**
   * Removes the RBDs with Status L from the segment.
   *  
   * @param dmSegment DataMap to Get RBD List.
   * @param segment Segment Details
   * 
   */
  void removeWaitlistedRBDs(DataMap dmSegment , Segment segment){
	  
	  String code = (String) dmSegment.getByXPath("AIRLINE/CODE");
	  String flightNumber = dmSegment.getString("FLIGHT_NUMBER");
	   
	  //start segmentIteration
	  DataList dlRBD = dmSegment.getAsDataList("LIST_RBD");
	  // Removing through the iterator lets the list shrink while it is walked; LIST_RBD must be
	  // present and every non-null RBD must carry a STATUS. Example: RBDs Y with STATUS A, B with
	  // L and M with L leave only Y.
	  Iterator<DataMap> rbdIterator = dlRBD.iterator(); 
	  while(rbdIterator.hasNext()){
	    DataMap dmRBD = rbdIterator.next();
	    if(dmRBD!=null){
	      
			String RBDStatus = dmRBD.getString("STATUS");
			if(RBDStatus.equals("L")){
		    	rbdIterator.remove();
		    	logInfo("RBD "+dmRBD.getString("RBD")+" removed from CS results because waitlist is not desired." , segment);
			}
		}
	  }
	  
  }

  
  /**
   * <h1>Process Brands Information</h1>
   * Moves the AIRCRAFT_CONFIG_VERSION and SALEABLE_CONFIG codes into a FLIGHT_CONFIGURATION section.
   * If either code is EQV, both values are taken from SITE_ACV_SC_DEF_VALUE.
   * 
   * @param dm
   *          Segment data map
   * @param ctx
   *          Site context
   */
  protected void processSeatBrandingInfo(DataMap dm, SiteContext ctx) {
    // Acts only when both tags are present; FLIGHT_CONFIGURATION is added only if both codes end
    // up non-null, while the two original tags are removed whenever both were present, even when a
    // code was empty. Example: codes EQV and 32 both take the SITE_ACV_SC_DEF_VALUE value; if that
    // key is missing nothing is added and the tags are still removed.
    DataMap dataMap = new DataMap();
    if(dm.isThere("AIRCRAFT_CONFIG_VERSION")&&dm.isThere("SALEABLE_CONFIG")){
	    if(!(AirOutputUtility.isChildTagEmpty(dm, "AIRCRAFT_CONFIG_VERSION", "CODE")) && !(AirOutputUtility.isChildTagEmpty(dm, "SALEABLE_CONFIG", "CODE"))){
		    String aircraftConfigVersion = null;
		    String saleableConfig = null;
		    if("EQV".equalsIgnoreCase(dm.getDataMap("AIRCRAFT_CONFIG_VERSION").getString("CODE"))
			      || "EQV".equalsIgnoreCase(dm.getDataMap("SALEABLE_CONFIG").getString("CODE"))){
			    //Get Site Parameter Value Populate
			    try {
                  aircraftConfigVersion = ctx.getStringParameter("SITE_ACV_SC_DEF_VALUE");
                  saleableConfig = ctx.getStringParameter("SITE_ACV_SC_DEF_VALUE");
                } catch (KeyNotFoundException e) {
                  s_logger.warn("The key ACV_SC_DEF_VALUE was not found.");
                }
                catch (RemoteException e) {
                  s_logger.warn("Remote exception while getting ACV_SC_DEF_VALUE parameter value.");
                }	
		    }else{
		    	//Get Aircraft Config Version  
			    aircraftConfigVersion = dm.getDataMap("AIRCRAFT_CONFIG_VERSION").getString("CODE");
			     //Get Saleable Config
			    saleableConfig = dm.getDataMap("SALEABLE_CONFIG").getString("CODE");
		    }
		    if((aircraftConfigVersion != null) && (saleableConfig != null)){
		    	//Populate Output DataMap
			    dataMap.put("AIRCRAFT_CONFIG_VERSION",aircraftConfigVersion);
			    dataMap.put("SALEABLE_CONFIG",saleableConfig);
			    dm.put("FLIGHT_CONFIGURATION",dataMap); 
		    }
	    }
	    //remove original tags
	    dm.remove("AIRCRAFT_CONFIG_VERSION");
	    dm.remove("SALEABLE_CONFIG");
    }
  }

  /**
   * Files each RBD's code under the policy of every CLASS_PREFERENCE it has, after decoding that
   * preference's status and profile type, then drops CLASS_PREFERENCE from the RBD. Example: RBD Y
   * with two preferences of different status ends up in the LIST_RBD of two policies.
   */
  private void processClassPreference(DataMap checkSegment, Map<Map.Entry<String, String>, DataMap> policies) {
    if (checkSegment.isThere("LIST_RBD")) {
      DataList listRBD = checkSegment.getAsDataList("LIST_RBD");
      for (int i = 0; i < listRBD.size(); i++) {
        DataMap rBDsDM = listRBD.getDataMapAt(i);
        if (rBDsDM.isThere("CLASS_PREFERENCE")) {
          DataList rbdPrefDL = rBDsDM.getAsDataList("CLASS_PREFERENCE");
          for (int j = 0; j < rbdPrefDL.size(); j++) {
            DataMap preferenceDM = rbdPrefDL.getDataMapAt(j);
            preferenceDM.put("POLICY_STATUS",
                AirPolicyUtil.decodePolicyStatus(preferenceDM.getString("POLICY_STATUS")));
            preferenceDM.put("PROFILE_TYPE",
                AirPolicyUtil.decodeProfileType(preferenceDM.getString("PROFILE_TYPE")));
            // The key is built from the decoded values just written back, so raw codes that decode
            // alike share one policy; SimpleEntry compares key and value, so equal pairs find the
            // same map entry.
            java.util.Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<String, String>(
                preferenceDM.getString("POLICY_STATUS"),
                preferenceDM.getString("PROFILE_TYPE"));
            DataMap policyDM = getPolicyDM(entry, policies);
            if (!policyDM.isThere("LIST_RBD")) {
              policyDM.put("LIST_RBD", new DataList());
            }
            DataMap rbd = new DataMap();
            rbd.put("RBD", rBDsDM.getString("RBD"));
            policyDM.getAsDataList("LIST_RBD").add(rbd);
          }
          rBDsDM.remove("CLASS_PREFERENCE");
        }
      }
    }

  }

  /**
   * Decodes each entry of sourceTag the same way and sets destTag to TRUE on its policy; both
   * branches together always leave destTag TRUE. The source list is removed afterwards.
   */
  private void processPreference(DataMap checkSegment, Map<Map.Entry<String, String>, DataMap> policies,
      String sourceTag, String destTag) {
    if (checkSegment.isThere(sourceTag)) {
      DataList preferencesList = checkSegment.getAsDataList(sourceTag);
      for (int i = 0; i < preferencesList.size(); i++) {
        DataMap preferenceDM = preferencesList.getDataMapAt(i);
        preferenceDM.put("POLICY_STATUS",
            AirPolicyUtil.decodePolicyStatus(preferenceDM.getString("POLICY_STATUS")));
        preferenceDM.put("PROFILE_TYPE",
            AirPolicyUtil.decodeProfileType(preferenceDM.getString("PROFILE_TYPE")));
        java.util.Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<String, String>(
            preferenceDM.getString("POLICY_STATUS"),
            preferenceDM.getString("PROFILE_TYPE"));
        DataMap policyDM = getPolicyDM(entry, policies);
        if (!policyDM.isThere(destTag)) {
          policyDM.put(destTag, Boolean.TRUE);
        }
        else if (!policyDM.getBool(destTag)) {
          policyDM.put(destTag, Boolean.TRUE);
        }
      }
      checkSegment.remove(sourceTag);
    }
  }

  /**
   * Creates the policy map the first time a status and profile pair is seen, seeded with both
   * values, and returns that same map on later calls.
   */
  private DataMap getPolicyDM(Map.Entry<String, String> entry, Map<Map.Entry<String, String>, DataMap> policies) {
    if (!policies.containsKey(entry)) {
      DataMap dm = new DataMap();
      policies.put(entry, dm);
      dm.put("POLICY_STATUS", entry.getKey());
      dm.put("PROFILE_TYPE", entry.getValue());
    }
    return policies.get(entry);
  }

  /**
   * Merges all preference lists of a segment into LIST_POLICY, one entry per distinct decoded
   * POLICY_STATUS and PROFILE_TYPE pair, with flags for the preferences that matched and the RBDs
   * it covers. Example: a departure and an operating-company preference with the same pair give
   * one policy with IS_B_LOCATION and IS_OPER_COMPANY true. LIST_POLICY is not added when the
   * segment has no preference.
   */
  void processPolicyStatus(DataMap checkSegment) {
    Map<Map.Entry<String, String>, DataMap> policies = new HashMap<Map.Entry<String, String>, DataMap>();
    processPreference(checkSegment, policies, "DEPARTURE_PREFERENCE",
        "IS_B_LOCATION");
    processPreference(checkSegment, policies, "ARRIVAL_PREFERENCE",
        "IS_E_LOCATION");
    processPreference(checkSegment, policies, "MARK_COMPANY_PREFERENCES",
        "IS_MARK_COMPANY");
    processPreference(checkSegment, policies, "OPER_COMPANY_PREFERENCE",
        "IS_OPER_COMPANY");
    processClassPreference(checkSegment, policies);
    DataList listPolicy = new DataList();
    // might need to sort the list POLICY
    Iterator<java.util.Map.Entry<String, String>> it = policies.keySet().iterator();
    while (it.hasNext()) {
      java.util.Map.Entry<String, String> key = it.next();
      listPolicy.add(policies.get(key));
    }
    if (!listPolicy.isEmpty()) {
      checkSegment.put("LIST_POLICY", listPolicy);
    }
  }

  /**
   * Earliest departure a flight may have; recomputed at the start of each doCheck.
   */
  private Date m_minEarliestDate;

  private LocalToGMTDateService m_service = new LocalToGMTDateService();

  /**
   * Takes the span from input, preferences or SITE_MIN_AVAIL_DATE_SPAN, defaulting to H6, and
   * applies it with DateTimeUtils.adjustDateWithDateSpan to the current time in the request's
   * departure city.
   */
  private Date calculateMinimumDepartureTime(SiteContext ctx) {

    String minimumAvailDateSpan =
      Services.getString(m_input, m_globalPreferences, "MIN_AVAIL_DATE_SPAN", ctx,
          "SITE_MIN_AVAIL_DATE_SPAN", "H6");
    // A value starting with SITE_ names another site parameter, which is looked up; if that lookup
    // fails, the SITE_ name itself is passed on after logging.
    if ((ctx != null) && minimumAvailDateSpan.startsWith("SITE_")) {
      try {
        minimumAvailDateSpan = ctx.getStringParameter(minimumAvailDateSpan);
      }
      catch (RemoteException ex) {
        Log.error(this, "Exception accessing site context", ex);
      }
      catch (KeyNotFoundException ex) {
        Log.error(this, "Missing parameter " + minimumAvailDateSpan + " passed in " + "MIN_AVAIL_DATE_SPAN");
      }
    }

    String departureCityCode = m_input.getString("B_LOCATION_CODE");

    Date nowInDepCity = m_service.getNowInCity(departureCityCode);
    return DateTimeUtils.adjustDateWithDateSpan(nowInDepCity, minimumAvailDateSpan);
  }

  /**
   * Flags the segment when its AIRLINE code is in the site's hybrid carrier list; otherwise the
   * tag stays absent.
   */
  private static void processHybridCarriers(DataMap dm, SiteContext ctx) {
    String airlineCode = dm.getStringByXPath("/AIRLINE/CODE");
    if (FareDatabaseHandler.getListOfHybridCarriers(ctx).contains(airlineCode)) {
      dm.put("IS_HYBRID_CARRIER", true);
    }
  }

  /**
   * Flight-level pass used by validateFlightInFlightList: the first filter that rejects the flight
   * ends the pass, null entries are skipped, and no filters accept everything.
   */
  private boolean validateFlightFilters(SiteContext siteContext, Flight flight) throws FilteringException {
    if (m_flightFilters != null) {
      for (int i = 0; i < m_flightFilters.length; i++) {
        if ((m_flightFilters[i] != null)) {
          if (false == m_flightFilters[i].isAccepted(siteContext, flight)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Segment-level overload run while segments are added, giving each filter the open flight and
   * the new segment.
   */
  private boolean validateFlightFilters(SiteContext siteContext, Flight flight, Segment segment)
      throws FilteringException {
    if (m_flightFilters != null) {
      for (int i = 0; i < m_flightFilters.length; i++) {
        if ((m_flightFilters[i] != null)) {
          if (false == m_flightFilters[i].isAccepted(siteContext, flight, segment)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Reads error codes from LIST_FLIGHT_ERROR or, if absent, from every FLIGHT_ERROR_WARNING_INFO
   * under FLIGHT_ERROR_WARNING. AUE marks the segment CANCELLED and returns at once; A6O marks it
   * DEPARTED only after the whole list is scanned, so a cancellation anywhere wins. Either way the
   * segment becomes unbookable and true makes doCheck skip the RBD check. Example: codes A6O then
   * AUE give CANCELLED only.
   */
  boolean checkSegmentCancelledOrDeparted(Segment checkSegment) {

    DataList dlErrors = checkSegment.getSegmentDataMap().getAsDataList("LIST_FLIGHT_ERROR");

    if (dlErrors == null) {
      dlErrors = new DataList(); //initialized to empty list
      DataList flightErrorWarning =
        checkSegment.getSegmentDataMap().getAsDataList("FLIGHT_ERROR_WARNING");
      if (flightErrorWarning != null) {
        Iterator<DataMap> it = flightErrorWarning.iterator();
        while (it.hasNext()) {
          DataMap dm = it.next();
          if (dm != null) {
            dlErrors.addAll(dm.getAsDataList("FLIGHT_ERROR_WARNING_INFO"));
          }
        }
      }

      // An empty gathered list is treated like no list at all.
      if (dlErrors.size() == 0) {
        dlErrors = null;
      }
    }

    if (dlErrors != null) {
      boolean bSegmentDeparted = false;
      int n = dlErrors.getElementCount();

      for (int iError = 0; iError < n; iError++) {
        String strCode = dlErrors.getDataMapAt(iError).getString("CODE");

        if ("AUE".equals(strCode)) {
          //cancellation error code found
          checkSegment.getSegmentDataMap().put("CANCELLED", Boolean.TRUE);
          checkSegment.setBookable(false);
          return true;
        }
        if ("A6O".equals(strCode)) {
          //departure error code found
          bSegmentDeparted = true;
          //we don't break out of the loop here as there might be a cancellation code following this departure(although this
          //is usually not the case,only to be on the safe side we check for it)
        }
      }

      if (bSegmentDeparted) {
        //now that we know for sure there is no cancellation we are ready handling departure info
        checkSegment.getSegmentDataMap().put("DEPARTED", Boolean.TRUE);
        checkSegment.setBookable(false);
        return true;
      }
    }

    return false;
  }

  /**
   * Returns a map holding only NAME, taken from the filtered free text, when
   * SITE_SD_TRUE_OP_CARRIER is on, the free text is not blank and its coded indicator is 3;
   * otherwise null, and doCheck leaves OTHER_AIRLINE as it is.
   */
  protected DataMap processFreeTextOperatingCarrier(DataMap checkSegment, SiteContext ctx) {
    String freeTextPath = "/FLIGHT_ERROR_WARNING/FLIGHT_ERROR_WARNING_TEXT/FREE_TEXT";
    String codedIndicatorPath =
      "/FLIGHT_ERROR_WARNING/FLIGHT_ERROR_WARNING_TEXT/FREE_TEXT_QUALIFICATION/CODED_INDICATOR";
    boolean operatingCarrierFreeText =
      FareDatabaseHandler.getBooleanParameter(ctx, "SITE_SD_TRUE_OP_CARRIER");

    if (operatingCarrierFreeText) {
      String freeText = checkSegment.getString(freeTextPath);
      if (freeText != null && freeText.trim().length() > 0) {
        if (checkSegment.getInteger(codedIndicatorPath) != null &&
            checkSegment.getInteger(codedIndicatorPath).intValue() == 3) {
          String airlineName = OperatingCarrierUtil.filtrerFreeText(freeText);
          DataMap
            airlineMap = new DataMap();
          airlineMap.put("NAME", airlineName);
          return airlineMap;
        }
      }
    }
    return null;
  }

  /**
   * Wraps the raw equipment string into a map under CODE, flagging SSC as SUPERSONIC, then lets
   * m_equipmentDecoder work on the segment; the decoder runs even when EQUIPMENT is absent.
   */
  private void decodeEquipment(Segment checkSegment, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
    String equipment = checkSegment.getSegmentDataMap().getString("EQUIPMENT");
    if (equipment != null) {
      if (equipment.equalsIgnoreCase("SSC")) {
        // supersonic
        checkSegment.getSegmentDataMap().put("SUPERSONIC", Boolean.TRUE);
      }
      DataMap dmEquipment = new DataMap();
      dmEquipment.put("CODE", equipment);
      checkSegment.getSegmentDataMap().put("EQUIPMENT", dmEquipment);
    }
    m_equipmentDecoder.doCheck(checkSegment.getSegmentDataMap(), errorList, ctx, outputDataMap);
  }

  /**
   * Fare-driven only: an unbookable segment invalidates the flight; otherwise the segment's RBDs
   * must overlap those common to the earlier segments, a set that checkCommonCabin also narrows.
   */
  private void validateFareDrivenPostProcessing(Flight flight, Segment checkSegment) {
    if (m_bFareDriven) {
      if (checkSegment.isBookable() == false) {
        logInfo("Segment not bookable removed.", checkSegment);
        flight.setValid(false);
      }
      else {
        if (false == checkCommonCabin(checkSegment)) {
          logInfo("No common RBD between segments.", checkSegment);
          flight.setValid(false);
        }
      }

    }
  }

  /**
   * List variant that checks the element at position in place through the map variant.
   */
  @Override
  public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
    DataMap dataMap = dataList.getDataMapAt(position);
    return doCheck(dataMap, errorList, ctx, outputDataMap);
  }

  /**
   * For each segment position with a requested RBD, keeps only the first cabin containing it,
   * compared case-insensitively, and in that cabin only that RBD; a cabin STATUS starting with a
   * digit takes the RBD's STATUS. A segment with no match loses LIST_CABIN and the method returns
   * true. Example: requested Y and * with cabins C of J, C and M of B, Y keep cabin M with Y on
   * the first segment and leave the second as it is; positions beyond the array are untouched.
   */
  private boolean filterOutRBDs(Flight flight) { // Force RBD engine filtering
    DataList dlSegments = flight.getSegmentDataList();
    boolean returnValue = false;
    if (dlSegments.getElementCount() > 0 && m_RBDs != null) {
      for (int iSegment = 0; iSegment < dlSegments.getElementCount() && iSegment < m_RBDs.length; iSegment++) {
        if ((m_RBDs[iSegment] != null) && ("*".equals(m_RBDs[iSegment]) == false)) {
          DataMap dmSegment = dlSegments.getDataMapAt(iSegment);
          DataList dlCabin = dmSegment.getAsDataList("LIST_CABIN");
          boolean bFound = false;
          for (int iCabin = 0; dlCabin != null && !bFound && iCabin < dlCabin.getElementCount(); iCabin++) {
            DataMap dmCabin = dlCabin.getDataMapAt(iCabin);
            DataList dlRBD = dmCabin.getAsDataList("LIST_RBD");
            for (int iRBD = 0; iRBD < dlRBD.getElementCount(); iRBD++) {
              DataMap dmRBD = dlRBD.getDataMapAt(iRBD);
              if (dmRBD == null) {
                continue;
              }
              String sRBD = dmRBD.getString("RBD");
              if (sRBD.equalsIgnoreCase(m_RBDs[iSegment])) {
                DataList dlNewCabin = new DataList();
                dlNewCabin.add(dmCabin);
                String cabinStatus = dmCabin.getString("STATUS");
                if(Character.isDigit(cabinStatus.charAt(0))){
                  dmCabin.put("STATUS",
                              dmRBD.getString("STATUS"));
                }
                DataList dlNewRBD = new DataList();
                dlNewRBD.add(dmRBD);
                dmCabin.put("LIST_RBD", dlNewRBD);
                dmSegment.put("LIST_CABIN", dlNewCabin);
                bFound = true;
                break;
              }
            }
          }
          if (!bFound) {
            dmSegment.remove("LIST_CABIN");
            returnValue = true;
          }
        }
      }
    }
    return returnValue;
  }

  /**
   * Removes from every fare family each RBD missing from the common set and drops families left
   * empty; the cabins stay. The indexes advance only when nothing was removed, because a removal
   * shifts later elements down. Example: common B, M turns a family of Y, B into B and removes a
   * family of only Y. A null flight or an empty set changes nothing.
   */
  private void filterOutNotCommonRBD(Flight flight) {
    if (flight != null && m_hsCommonRBD != null && !m_hsCommonRBD.isEmpty()) {
      DataList dlSegments = flight.getSegmentDataList();
      if (dlSegments == null || dlSegments.isEmpty()) {
        return;
      }
      for (int iSegment = 0; iSegment < dlSegments.getElementCount(); iSegment++) {
        DataList dlCabin = dlSegments.getDataMapAt(iSegment).getAsDataList("LIST_CABIN");
        for (int iCabin = 0; iCabin < dlCabin.getElementCount(); iCabin++) {
          DataList dlFamily = dlCabin.getDataMapAt(iCabin).getAsDataList("LIST_FARE_FAMILY");
          for (int iFamily = 0; iFamily < dlFamily.getElementCount();) {
            DataList dlRBD = dlFamily.getDataMapAt(iFamily).getAsDataList("LIST_RBD");
            for (int iRBD = 0; iRBD < dlRBD.getElementCount();) {
              String sRBD = dlRBD.getDataMapAt(iRBD).getString("RBD");
              if (!m_hsCommonRBD.contains(sRBD)) {
                dlRBD.removeElementAt(iRBD);
              }
              else {
                iRBD++;
              }
            }
            if (dlRBD.isEmpty()) {
              dlFamily.removeElementAt(iFamily);
            }
            else {
              iFamily++;
            }
          }
        }
      }
    }
  }

  /**
   * Scratch set reused by checkCommonCabin to hold one segment's RBDs.
   */
  private transient HashSet m_hsRBD;

  /**
   * Adds to hsRBD the RBDs of every fare family in the first cabin only, and returns whether hsRBD
   * holds anything; LIST_CABIN must exist with at least one cabin.
   */
  private boolean getAllRBDs(Segment checkSegment, HashSet hsRBD) {
    DataList dlCabin = checkSegment.getSegmentDataMap().getAsDataList("LIST_CABIN");
    DataList dlFareFamily = dlCabin.getFirstDataMap().getAsDataList("LIST_FARE_FAMILY");
    if (dlFareFamily != null) {
      for (int i = 0; i < dlFareFamily.getElementCount(); i++) {
        DataList dlRBD = dlFareFamily.getDataMapAt(i).getAsDataList("LIST_RBD");
        for (int j = 0; j < dlRBD.getElementCount(); j++) {
          DataMap dmRBD = dlRBD.getDataMapAt(j);
          String sRBD = dmRBD.getString("RBD");
          hsRBD.add(sRBD);
        }
      }
    }
    else {
      s_logger.warn("No family decoded");
    }
    return !hsRBD.isEmpty();
  }

  private void initCommonRBD() {
    if (m_hsCommonRBD == null) {
      m_hsCommonRBD = new HashSet(34);
    }
  }

  /**
   * An empty common set counts as unseeded, so the segment's RBDs seed it; otherwise the set keeps
   * only the RBDs this segment also offers. Example: Y, B, M then B, M, K gives B, M and true; a
   * further segment offering only Q empties it and returns false.
   */
  private boolean checkCommonCabin(Segment checkSegment) { // true if common cabin between checkSegment and prev.
    initCommonRBD();
    if (m_hsCommonRBD.isEmpty()) {
      getAllRBDs(checkSegment, m_hsCommonRBD);
    }
    else {
      if (m_hsRBD == null) {
        m_hsRBD = new HashSet(34);
      }
      else {
        m_hsRBD.clear();
      }
      getAllRBDs(checkSegment, m_hsRBD);
      m_hsCommonRBD.retainAll(m_hsRBD);
    }
    return !m_hsCommonRBD.isEmpty();
  }

  /**
   * When shuttle display is on from input, preferences or SITE_DISPLAY_SHUTTLE with a constant
   * default, the latch skips later lookups and every segment passes; otherwise a shuttle segment
   * invalidates the flight and returns false. A NullPointerException is logged and the segment
   * passes.
   */
  private boolean checkShuttle(Flight flight, Segment segment, ErrorList el, SiteContext ctx) {
    boolean returnValue = true;
    try {
      // Shuttle filter
      if (m_showShuttleFlights ||
          Services.getBool(m_input, m_globalPreferences, "SHUTTLE_FLIGHTS", ctx,
              "SITE_DISPLAY_SHUTTLE",
              Constants.DEFAULT_SHUTTLE_FLIGHTS.booleanValue())) {
        m_showShuttleFlights = true;
      }
      else {
        if (segment.isShuttle()) {
          flight.setValid(false);
          returnValue = false;
        }
      }
    }
    catch (NullPointerException e) {
      s_logger.warn("Exception on Shuttle filter.", e);
    }

    return returnValue;
  }

  private boolean isSegmentBookable(Segment segment) {
    if (segment.isBookable() == false) {
      return false;
    }

    return true;
  }

  /**
   * True when either the current GDS or the forced one is 1A; gds must not be null.
   */
  private boolean isAmadeus(String gds, String forceGds) {
    boolean isAmadeusGDS = false;
    if (gds.equals("1A") || "1A".equals(forceGds)) {
      isAmadeusGDS = true;
    }
    return isAmadeusGDS;
  }

  /**
   * Turns each LIST_INDICATOR string into tags and drops the list; an unknown indicator leaves no
   * tag.
   */
  void processIndicators(DataMap dm) {
    if (dm.isThere("LIST_INDICATOR")) {
      DataList indicatorList = dm.getAsDataList("LIST_INDICATOR");
      for (int i = 0; i < indicatorList.getElementCount(); i++) {
        String indicator = indicatorList.getStringAt(i);
        decodeIndicator(dm, indicator);
      }
      dm.remove("LIST_INDICATOR");
    }
  }

  /**
   * Case-insensitive: ET and EN set E_TICKETING to true or false, so the later one wins; F flags
   * CHARTER; 701 and 702 set the code share tags; BAN sets BLACKLISTED for checkBlacklisted.
   */
  private void decodeIndicator(DataMap dm, String indicator) {
    if (indicator != null) {
      if (indicator.equalsIgnoreCase("ET")) {
        dm.put("E_TICKETING", Boolean.TRUE);
      }
      else if (indicator.equalsIgnoreCase("EN")) {
        dm.put("E_TICKETING", Boolean.FALSE);
      }
      else if (indicator.equalsIgnoreCase("F")) {
        dm.put("CHARTER", Boolean.TRUE);
      }
      else if (indicator.equalsIgnoreCase("701")) {
        dm.put("OP_FLAG", Boolean.TRUE);
        dm.put("CODE_SHARE_INDICATOR", "701");
        dm.put("CODE_SHARE_TYPE", "BLOCKED");
      }
      else if (indicator.equalsIgnoreCase("702")) {
        dm.put("OP_FLAG", Boolean.TRUE);
        dm.put("CODE_SHARE_INDICATOR", "702");
        dm.put("CODE_SHARE_TYPE", "WET");
      }
      else if (indicator.equalsIgnoreCase("BAN")) {
        dm.put("BLACKLISTED", Boolean.TRUE);
      }

    }
  }

  /**
   * Decodes the TYPE of each facility into tags and drops LIST_FACILITIES.
   */
  void processFacilities(DataMap dm) {
    if (dm.isThere("LIST_FACILITIES")) {
      DataList facilityList = dm.getAsDataList("LIST_FACILITIES");
      for (int i = 0; i < facilityList.getElementCount(); i++) {
        DataMap facilityMap = facilityList.getDataMapAt(i);
        decodeFacility(dm, facilityMap.getString("TYPE"));
      }
      dm.remove("LIST_FACILITIES");
    }
  }

  /**
   * Table codes become TRUE tags; the six access-level codes set ACCESS_LEVEL to the latest one
   * and collect every one of them in LIST_ACCESS_LEVEL; TLA in any other case sets
   * TICKETLESS_ACCESS. Example: tla misses the case-sensitive table but matches the last branch.
   */
  private void decodeFacility(DataMap dm, String facility) {
    if (facility != null) {
      if (s_decodeFacility.containsKey(facility)) {
        String tag = (String) s_decodeFacility.get(facility);
        if (tag != null) {
          dm.put(tag, Boolean.TRUE);
        }
      }
      else if (facility.equalsIgnoreCase("1A") || facility.equalsIgnoreCase("DA") ||
          facility.equalsIgnoreCase("AS") || facility.equalsIgnoreCase("AU") ||
          facility.equalsIgnoreCase("LK") || facility.equalsIgnoreCase("OA")) {
        dm.put("ACCESS_LEVEL", facility);
        DataList accessLevels = dm.getDataList("LIST_ACCESS_LEVEL");
        if (accessLevels == null) {
          accessLevels = new DataList();
          dm.put("LIST_ACCESS_LEVEL", accessLevels);
        }
        accessLevels.add(facility);
      }
      else if (facility.equalsIgnoreCase("TLA")) {
        dm.put("TICKETLESS_ACCESS", Boolean.TRUE);
      }
    }
  }

  /**
   * Flags the segment as traffic restricted, except for the special DL LGA-DCA case.
   * @param dm segment data map
   */
  private void processTrafficRestriction(DataMap dm) {
    // Any restriction list flags TRAFFIC_RESTRICTION, which checkTR uses to reject segments, and
    // the list itself is kept. The single exception needs the site TR flag, DL between LGA and DCA
    // in either direction, GDS XX and exactly one restriction with code B. It runs before
    // m_locationDecodeCheck and reads B_LOCATION and E_LOCATION with getString.
    if (dm.isThere("LIST_TRAFFIC_RESTRICTION")) {
      if (m_bSpecialAndDirtyTRFilter &&
          (("LGA".equals(dm.getString("B_LOCATION")) &&
          ("DCA".equals(dm.getString("E_LOCATION")))) ||
          ("DCA".equals(dm.getString("B_LOCATION")) &&
          ("LGA".equals(dm.getString("E_LOCATION"))))) &&
          "DL".equals(dm.getString("/AIRLINE/CODE"))) {

        if("XX".equals(m_strGDS)) {
          // DL flights between LGA and DCA having only a B restriction are not flagged when the GDS is unknown (XX).

          DataList dlRestrictions = dm.getAsDataList("LIST_TRAFFIC_RESTRICTION");

          if (dlRestrictions.size() == 1 && "B".equals(dlRestrictions.getFirstDataMap().getString("CODE"))) {
            return;
          }
        }
      }
      dm.put("TRAFFIC_RESTRICTION", Boolean.TRUE);
    }
  }

  private void processOnTimePerformance(DataMap dm) {
    if (dm.isThere("ON_TIME_PERFORMANCE")) {
      String onTimePerformance = dm.getString("ON_TIME_PERFORMANCE");
      // An empty value is kept; a value starting with a non-digit is dropped.
      if (onTimePerformance.length() > 0 && !Character.isDigit(onTimePerformance.charAt(0))) {
        dm.remove("ON_TIME_PERFORMANCE");
      }
    }
  }

  private void processNumberOfStops(DataMap dm) {
    if (dm.isThere("NUMBER_OF_STOPS")) {
      // Stores the value back as an Integer; a value that fails conversion becomes 0.
      try {
        dm.put("NUMBER_OF_STOPS", dm.getInteger("NUMBER_OF_STOPS"));

      }
      catch (Exception e) {
        dm.put("NUMBER_OF_STOPS", 0);
        s_logger.warn("processNumberOfStops: exception converting NUMBER_OF_STOPS to Integer.", e);
      }
    }
  }

  private void processFlightNumberFormat(DataMap dm, SiteContext ctx) {
    String flightNumber = dm.getString("FLIGHT_NUMBER");
    if (flightNumber != null) {
      dm.put("FLIGHT_NUMBER", NumberFormatTool.getSiteContextInstance(ctx,
          "SITE_AVAIL_FNUM_MIN_SIZE").format(flightNumber));

    }
  }

  /**
   * Same latch pattern as checkShuttle with SITE_DISPLAY_TR_FLIGHTS: while TR flights are shown
   * every segment passes; otherwise a segment flagged TRAFFIC_RESTRICTION fails.
   */
  private boolean checkTR(DataMap segmentMap, ParameterContext paramContext) {
    boolean returnValue = true;
    if (m_showTRFlights ||
        Services.getBool(m_input, m_globalPreferences, "TR_FLIGHTS", paramContext,
            "SITE_DISPLAY_TR_FLIGHTS",
            Constants.DEFAULT_TR_FLIGHTS.booleanValue())) {
      m_showTRFlights = true;
    }
    else {
      if (segmentMap.isThere("TRAFFIC_RESTRICTION") && segmentMap.getBool("TRAFFIC_RESTRICTION")) {
        returnValue = false;
      }
    }
    return returnValue;
  }

  /**
   * TLA segments pass only when AVAIL_FILTER_TLA does not hide them and the site supports TLA for
   * the number of travellers in the global preferences' LIST_TRAVELLER; otherwise a segment
   * flagged TICKETLESS_ACCESS fails. Segments without that flag always pass.
   */
  boolean checkTLA(DataMap segmentMap, ParameterContext paramContext) {

    boolean isCheckTLA = true;
    // Site Parameter Filter
    boolean hideTLAFlights = Services.getBoolean(m_input, m_globalPreferences,
            "AVAIL_FILTER_TLA",
            paramContext, "SITE_AVAIL_FILTER_TLA", Boolean.FALSE).booleanValue();

    // TLA flights are filtered unless they are not hidden and multi pax TLA is supported.
    if (!hideTLAFlights && FareDatabaseHandler.checkTLAMultiPaxSupport(paramContext, m_globalPreferences.getAsDataList("LIST_TRAVELLER").size())) {
      isCheckTLA = true;
    }
    else {
      if (segmentMap.isThere("TICKETLESS_ACCESS") && segmentMap.getBool("TICKETLESS_ACCESS")) {
        isCheckTLA = false;
      }
    }
    return isCheckTLA;
  }

  /**
   * Only when SITE_BLACKLIST_BEHAVIOUR is EXCLUDE does a BLACKLISTED segment fail; with any other
   * value every segment passes. The parameter is read again for each segment.
   */
  boolean checkBlacklisted(DataMap segmentMap, ParameterContext paramContext) {
    boolean isBlacklistCheckRequired = true;
    String blacklistBehavior =
      FareDatabaseHandler.getStringParameter(paramContext, "SITE_BLACKLIST_BEHAVIOUR");
    boolean removeBlacklistInformation = "EXCLUDE".equals(blacklistBehavior) ? true : false;
    if (!removeBlacklistInformation) {
      return isBlacklistCheckRequired;
    }
    if (segmentMap.isThere("BLACKLISTED") && segmentMap.getBool("BLACKLISTED")) {
      isBlacklistCheckRequired = false;
    }
    return isBlacklistCheckRequired;
  }

  /**
   * Alternate availability bypasses the include list. An empty or missing list allows every
   * airline; otherwise the segment's airline must be in it. Example: a list of AF and KL rejects a
   * DL segment.
   */
  private boolean checkAllowedAirlines(Segment segment, ErrorList el, SiteContext ctx) {
    if (m_ignoreAllowedAirlines) {
      return true;
    }

    boolean returnValue = true;
    loadAllowedAirlines(ctx);
    if ((m_allowedAirlines != null && m_allowedAirlines.size() > 0) &&
        !(m_allowedAirlines.contains(segment.getAirlineCode()))) {
      return false;
    }
    return returnValue;
  }

  /**
   * Loads at most once per request; the flag stops a reload when the loader gave null, and only a
   * re-init clears both.
   */
  private void loadAllowedAirlines(SiteContext ctx) {
    if (m_allowedAirlines == null && !m_includedListHasBeenLoaded) {
      m_allowedAirlines =
        AirlineFilterTool.loadIncludedAirlineList(ctx, m_globalPreferences, m_input,
          "ALLOWED_AIRLINES");
      m_includedListHasBeenLoaded = true;
    }
  }

  /**
   * An airline in a non-empty exclude list fails; unlike the include list, alternate availability
   * does not bypass it.
   */
  private boolean checkExcludedAirlines(Segment segment, ErrorList el, SiteContext ctx) {
    boolean returnValue = true;
    loadExcludedAirlines(ctx);
    if (m_excludedAirlines != null && m_excludedAirlines.size() > 0 &&
        m_excludedAirlines.contains(segment.getAirlineCode())) {
      return false;
    }
    return returnValue;
  }

  private void loadExcludedAirlines(SiteContext ctx) {
    if (m_excludedAirlines == null && !m_excludedListHasBeenLoaded) {
      m_excludedAirlines =
        AirlineFilterTool.loadExcludedAirlineList(ctx, m_globalPreferences, m_input,
          "EXCLUDED_AIRLINES_LIST");
      m_excludedListHasBeenLoaded = true;
    }
  }

  /**
   * Accepts a flight whose checked date lies within the window on either side of the requested
   * date and not before m_minEarliestDate; with arrange-by A the last segment's arrival is
   * checked, otherwise the first departure. Example: B_TIME_WINDOW 2 and a request at 10:00 accept
   * 08:00 to 12:00. No window, no segments or a NullPointerException accept the flight.
   */
  private boolean checkTimeWindow(Flight flight, ErrorList errorList, SiteContext ctx) {
    boolean returnValue = true;
    try {
      if (!loadTimeWindow(ctx)) {
        return true;
      }
      DataList segmentList = flight.getSegmentDataList();
      if (segmentList == null || segmentList.getElementCount() <= 0) {
        return true;
      }

      // process !
      Date dateToCheck;
      if (m_arrangeBy != null && "A".equalsIgnoreCase(m_arrangeBy)) {
        DataMap lastFlight = segmentList.getDataMapAt(segmentList.getElementCount() - 1);
        dateToCheck = lastFlight.getDate("E_DATE");
      }
      else { // any other arrangeBy.
        DataMap firstFlight = segmentList.getDataMapAt(0);
        dateToCheck = firstFlight.getDate("B_DATE");
      }

      long dc = dateToCheck.getTime();
      long dr = m_requestDate.getTime();

      if ((dc <= (dr + m_requestTimeWindowInMilis)) && (dc >= (dr - m_requestTimeWindowInMilis)) &&
          dc >= m_minEarliestDate.getTime()) {
        returnValue = true;
      }
      else {
        logInfo("Flight outside time window.", flight.getSegmentAt(0));
        returnValue = false;
      }
    }
    catch (NullPointerException e) {
      s_logger.warn("Exception in time window filter.", e);
    }

    return returnValue;
  }

  /**
   * Returns false and sets m_ignoreTimeWindow for B_ANY_TIME, for a B_TIME_WINDOW missing from
   * both input and preferences, for a window under one hour and for any read error; otherwise it
   * caches the request date and maps ARRANGE_BY to one letter.
   */
  private boolean loadTimeWindow(SiteContext ctx) {
    if (m_input.getBool("B_ANY_TIME")) {
      m_ignoreTimeWindow = true;
    }

    try {
      if (m_ignoreTimeWindow) {
        return false;
      }

      if (m_input.isThere("B_TIME_WINDOW")) {
        // Input wins over preferences; the long factor keeps the hours-to-milliseconds product in
        // long arithmetic.
        m_requestTimeWindowInMilis = 3600000L * m_input.getInteger("B_TIME_WINDOW").intValue();
      }
      else {
        if (m_globalPreferences.isThere("B_TIME_WINDOW")) {
          m_requestTimeWindowInMilis =
            3600000L * m_globalPreferences.getInteger("B_TIME_WINDOW").intValue();
        }
        else {
          m_ignoreTimeWindow = true;
          m_requestTimeWindowInMilis = 0L;
          return false;
        }

      }

      // Zero or negative hours disable the window.
      if (m_requestTimeWindowInMilis < 3600000L) {
        m_requestTimeWindowInMilis = 0L;
        m_ignoreTimeWindow = true;
        return false;
      }
      if (m_requestDate == null) {
        m_requestDate = m_input.getDate("B_DATE");
      }

    }
    catch (Exception e) {
      s_logger.warn("Exception when loading time window.", e);
      m_requestTimeWindowInMilis = 0L;
      m_ignoreTimeWindow = true;
      return false;
    }

    // Digits 1 to 4 pick the same letter as N, D, A and E; a missing or unknown value falls back
    // to N. Example: 3 gives index 2, so A.
    int arrangeByIndex = 0;

    String arrangeBy =
      Services.getString(m_input, m_globalPreferences, "ARRANGE_BY");
    if (arrangeBy != null) {
      arrangeByIndex = "1234".indexOf(arrangeBy);
      if (arrangeByIndex < 0) {
        arrangeByIndex = "NDAE".indexOf(arrangeBy);
      }
    }

    m_arrangeBy = "NDAE".substring(arrangeByIndex, arrangeByIndex + 1);
    return true;
  }

  /**
   * Final checks on a closed flight, in order: flight filters, time window, multi-airport (only
   * outside Amadeus and when MULTI_AIRPORT is off), direct-only (more than one segment fails), and
   * forced RBD outside fare-driven mode. A forced-RBD miss drops the flight when only bookable
   * flights are wanted, otherwise keeps it valid but unbookable. A null flight returns false; an
   * accepted flight gets FLIGHT_TIME if its last segment lacks it.
   */
  protected boolean validateFlightInFlightList(Flight flight, ErrorList errorList, SiteContext ctx, boolean returnOnlyBookableFlight)
      throws FilteringException {
    boolean returnMultiAirport =
      Services.getBool(m_input, m_globalPreferences, "MULTI_AIRPORT", ctx,
          "SITE_MULTI_AIRPORT", true);
    if (flight != null) {
      if (false == validateFlightFilters(ctx, flight)) {
        return false;
      }
      if (false == checkTimeWindow(flight, errorList, ctx)) {
        return false;
      }

      if (false == isAmadeus(m_strGDS, m_strForceGDS) && !returnMultiAirport) {
        if (isMultiAirport(flight)) {
          return false;
        }
      }
      // filter to accept only direct/non-stop flights based on user preference, default is false
      if ((m_directFlightsOnly) && flight.isValid() && (flight.getSegmentDataList().size() > 1)) {
        logInfo("Removed flight because it's not direct/non-stop", null);
        return false;
      }

      if (m_bFareDriven == false) {
        if (m_forceRBD && filterOutRBDs(flight)) { // Engine RBD filtering
          if (returnOnlyBookableFlight) {
            return false;
          }
          flight.setValid(true);
          flight.setBookable(false);
        }
      }
      if (flight.getFlightDataMap() != null) {
        DataList dlSegments = flight.getSegmentDataList();
        if (dlSegments != null && dlSegments.getElementCount() > 0) {
          if (!dlSegments.getDataMapAt(dlSegments.getElementCount() - 1).isThere("FLIGHT_TIME")) {
            calculateFlightDuration(flight.getFlightDataMap());
          }
        }
      }
      return true;
    }

    return false;
  }

  /**
   * Converts the first departure and the last arrival to GMT using their location codes and stores
   * the difference in milliseconds as an int FLIGHT_TIME on the last segment. Example: 09:00 to
   * 11:30 GMT gives 9,000,000. Nothing is stored when a date or location is missing.
   */
  private void calculateFlightDuration(DataMap dmFlight) {
    Date dBeginDate, dEndDate, dGMTBeginDate, dGMTEndDate;
    String firstDepartureLoc, lastArrivalLoc;
    DataList dlSegments = dmFlight.getDataList("LIST_SEGMENT");

    int nbrSegments = 0;
    if (dlSegments != null) {
      nbrSegments = dlSegments.getElementCount();
    }

    if (nbrSegments > 0) {
      // get the relevant date and location values.
      dBeginDate = dlSegments.getFirstDataMap().getDate("B_DATE");
      firstDepartureLoc =
        dlSegments.getFirstDataMap().getDataMap("B_LOCATION").getString("LOCATION_CODE");
      dEndDate = dlSegments.getDataMapAt(nbrSegments - 1).getDate("E_DATE");
      lastArrivalLoc =
        dlSegments.getDataMapAt(nbrSegments - 1).getDataMap("E_LOCATION").getString("LOCATION_CODE");

      if (dBeginDate != null && firstDepartureLoc != null && dEndDate != null && lastArrivalLoc != null) {
        // convert dates from localtime to GMT to be able to compute duration.
        LocalToGMTDateService localToGMT = new LocalToGMTDateService();

        dGMTBeginDate = localToGMT.getLocalDateInGMT(dBeginDate, firstDepartureLoc);

        dGMTEndDate = localToGMT.getLocalDateInGMT(dEndDate, lastArrivalLoc);

        long lDiffMs = dGMTEndDate.getTime() - dGMTBeginDate.getTime();

        dlSegments.getDataMapAt(nbrSegments - 1).put("FLIGHT_TIME", (int) lDiffMs);
      }
    }
  }

  /**
   * For each segment, writes the signed day difference between the flight's first departure date
   * and the segment's departure and arrival dates, only when it is not zero; a segment wholly on
   * the first departure day gets neither tag.
   */
  private void processDayIndicators(Flight flight) {

    DataList dlSegments = flight.getSegmentDataList();

    int nbrSegments = 0;
    if (dlSegments != null) {
      nbrSegments = dlSegments.getElementCount();
    }

    if (nbrSegments > 0) {
      Date departureDate = dlSegments.getFirstDataMap().getDate("B_DATE");

      for (int segIndex = 0; segIndex < nbrSegments; segIndex++) {
        DataMap segmentDM = dlSegments.getDataMapAt(segIndex);
        if (segmentDM != null) {
          Date segmentDepartureDate = segmentDM.getDate("B_DATE");
          Integer bDayIndicator =
            Integer.valueOf(DateServices.getSignedDiffDaysBetweenTwoDates(departureDate, segmentDepartureDate));
          if (bDayIndicator.intValue() != 0) {
            segmentDM.put("B_DAY_INDICATOR", bDayIndicator);
          }

          Date segmentArrivalDate = segmentDM.getDate("E_DATE");
          Integer eDayIndicator =
            Integer.valueOf(DateServices.getSignedDiffDaysBetweenTwoDates(departureDate, segmentArrivalDate));
          if (eDayIndicator.intValue() != 0) {
            segmentDM.put("E_DAY_INDICATOR", eDayIndicator);
          }
        }
      }
    }
  }

  /**
   * Adds one warning 5003 per segment flagged CABIN_CHANGED_OR_FULL, so two such segments give two
   * warnings.
   */
  private void updateErrorList(Flight flight, ErrorList errorList) {
    for (int i = 0; i < flight.getSegmentDataList().size(); i++) {
      if (flight.getSegmentAt(i).getSegmentDataMap().isThere("CABIN_CHANGED_OR_FULL")) {
        errorList.add(5003, "W", "");
      }
    }
  }

  /**
   * Update change of gauge indicators with a count of how many times they actually changed.
   *
   * @param segment segment data map
   */
  private void processChangeOfGauge(com.dalrotia.ocg.util.dictionary.DataMap segment) {

    // Counts the gauge changes in order and stops at the first missing or empty one. Example:
    // FIRST and THIRD set with SECOND empty gives 1; no FIRST gives no tag.
    if (segment != null) {
      int changeOfGaugeCount = 0;

      // update the first change of gage
      if (segment.isThere("FIRST_CHANGE_OF_GAUGE") &&
          segment.getString("FIRST_CHANGE_OF_GAUGE") != null &&
          segment.getString("FIRST_CHANGE_OF_GAUGE").length() > 0) {
        changeOfGaugeCount++;

        // update the 2nd
        if (segment.isThere("SECOND_CHANGE_OF_GAUGE") &&
            segment.getString("SECOND_CHANGE_OF_GAUGE") != null &&
            segment.getString("SECOND_CHANGE_OF_GAUGE").length() > 0) {
          changeOfGaugeCount++;

          // update the 3rd
          if (segment.isThere("THIRD_CHANGE_OF_GAUGE") &&
              segment.getString("THIRD_CHANGE_OF_GAUGE") != null &&
              segment.getString("THIRD_CHANGE_OF_GAUGE").length() > 0) {
            changeOfGaugeCount++;
          }

        }

      }

      if (changeOfGaugeCount > 0) {
        segment.put("CHANGE_OF_GAUGE_LINES", Integer.valueOf(changeOfGaugeCount));
      }
    }
  }

  /**
   * Forwarded to the RBD check created by init; before init nothing happens.
   */
  public void startCheck() {
    if (m_rbdCheck != null) {
      m_rbdCheck.startCheck();
    }
  }

  public void endCheck() {
    if (m_rbdCheck != null) {
      m_rbdCheck.endCheck();
    }

  }

  /**
   * Builds the message only when info logging is on; a missing segment or flight number prints NOT
   * DEFINED.
   */
  private void logInfo(String sMessage, Segment segment) {
    if (s_logger.isInfoEnabled()) {
      String sFlightNumber = (segment != null) ? segment.getFlightNumber() : null;
      if (sFlightNumber == null) {
        sFlightNumber = " NOT DEFINED ";
      }
      s_logger.info(sMessage + " Flight [" + sFlightNumber + "] removed");
    }
  }

  /**
   * Set by init from FARE_DRIVEN_PROCESS; changing it later does not swap the RBD check that init
   * chose.
   */
  public void setFareDriven(boolean fareDriven) {
    m_bFareDriven = fareDriven;
  }

  /**
   * When the requested origin is not a city (IS_CITY false), its first three characters must equal
   * the first segment's departure code, and likewise the requested destination against the last
   * segment's arrival; any mismatch marks the flight multi-airport. Example: a requested ORY
   * origin against a first departure from CDG gives true.
   */
  private boolean isMultiAirport(Flight flight) {
    boolean result = false;
    DataList request = m_input.getDataList("LIST_B_LOCATION");
    if (request != null && request.getFirstDataMap() != null &&
        flight.getSegmentDataList() != null && !request.getFirstDataMap().getBool("IS_CITY")) {
      String departure = request.getFirstDataMap().getString("LOCATION_CODE").substring(0, 3);
      if (!departure.equals(flight.getSegmentAt(0).getSegmentDataMap().getDataMap("B_LOCATION").getString("LOCATION_CODE"))) {
        result = true;
      }
    }
    request = m_input.getDataList("LIST_E_LOCATION");
    if (request != null && request.getFirstDataMap() != null &&
        flight.getSegmentDataList() != null && !request.getFirstDataMap().getBool("IS_CITY")) {
      String arrival = request.getFirstDataMap().getString("LOCATION_CODE").substring(0, 3);
      if (!arrival.equals(flight.getSegmentAt(flight.getSegmentDataList().getElementCount() - 1).getSegmentDataMap().getDataMap("E_LOCATION").
          getString("LOCATION_CODE"))) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Only for STAFF_AVAILABILITY with legs: puts the ONRV quota's NUMBER_OF_BENEFICIARIES, matched
   * case-insensitively, into every leg's STAFF_COUNTERS, or 0 when there is no quota or no ONRV
   * entry, then copies the cabin capacity from LEG_CABIN_CAPACITY. That second step relies on the
   * first having created STAFF_COUNTERS on each leg.
   */
  void processStaffCounters(DataMap dm) {
    if (m_globalPreferences.getBool("STAFF_AVAILABILITY") &&
        dm.isThere("LIST_LEG")) {

      if (dm.isThere("STAFF_QUOTA_DETAILS")) {
        DataMap staffQuotaDetails = dm.getDataMap("STAFF_QUOTA_DETAILS");
        DataList quotaInfoDL = staffQuotaDetails.getAsDataList("QUOTA_INFO");
        Boolean wasONRVFound = false;
        for (int i = 0; i < quotaInfoDL.getElementCount(); i++) {
          DataMap quotaInfoDM = quotaInfoDL.getDataMapAt(i);
          if (quotaInfoDM.getString("quotaCounterName").equalsIgnoreCase("ONRV")) {
            String numberOfBeneficiaries = quotaInfoDM.getString("NUMBER_OF_BENEFICIARIES");
            addNumberOfBeneToAllListLeg(numberOfBeneficiaries, dm);
            wasONRVFound = true;
            break;
          }
        }
        if (!wasONRVFound) {
          addNumberOfBeneToAllListLeg("0", dm);
        }

      }
      else {
        addNumberOfBeneToAllListLeg("0", dm);
      }

      DataList listLegDataList = dm.getAsDataList("LIST_LEG");
      for (int i = 0; i < listLegDataList.getElementCount(); i++) {
        if (listLegDataList.getDataMapAt(i).isThere("LEG_CABIN_CAPACITY")  &&
            listLegDataList.getDataMapAt(i).getDataMap("LEG_CABIN_CAPACITY").isThere(
            "cabinClassDetails")) {
          listLegDataList.getDataMapAt(i).getDataMap("STAFF_COUNTERS").put(
              "CABIN_CAPACITY",
              listLegDataList.getDataMapAt(i).getDataMap("LEG_CABIN_CAPACITY").
              getDataMap("cabinClassDetails").getString("CABIN_CAPACITY"));
        }
      }
    }

  }

  /**
   * Updates an existing STAFF_COUNTERS map or creates one, so every leg ends up with one.
   */
  private void addNumberOfBeneToAllListLeg(String nOfBene, DataMap dm) {
    DataList listLegDL = dm.getAsDataList("LIST_LEG");
    for (int i = 0; i < listLegDL.getElementCount(); i++) {
      DataMap staffCounters = listLegDL.getDataMapAt(i).getDataMap("STAFF_COUNTERS");
      if (staffCounters != null) {
        staffCounters.put("NUMBER_OF_BENEFICIARIES", nOfBene);
      }
      else {
        DataMap staffCountersDM = new DataMap();
        staffCountersDM.put("NUMBER_OF_BENEFICIARIES", nOfBene);
        listLegDL.getDataMapAt(i).put("STAFF_COUNTERS", staffCountersDM);
      }
    }
  }
}
