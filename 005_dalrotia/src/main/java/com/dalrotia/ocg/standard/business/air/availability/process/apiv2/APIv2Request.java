/*
 * Builds the nested DataMap trees for a PoweredAir_MultiAvailability request from a request map,
 * the global preferences and a passenger map, plus a move-down request that reuses part of an
 * earlier one. buildAPIDataMap is the main path. It sets the action code and the optional
 * customer, commencement and frequent-traveller nodes. It then fills requestSection with date,
 * time, locations, airline and class options, connections, seat count, cabins, optionInfo entries
 * and discount codes, calling the private helpers in a fixed order. The instance keeps a parser,
 * one shared move-down map and a discount count map reused across calls.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.util.AFSubscriberUtil;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The Class APIv2Request builds the API v2 availability request DataMaps based on the input and global preferences
 */

public class APIv2Request
{

    /**
     * logger.
     */
    private static Logger s_logger                    = LoggerFactory.getLogger(APIv2Request.class);

    /**
     * value of 1.
     */
    private static final Integer VALUE_OF_1           = new Integer(1);

    /**
     * availability action code.
     */
    private static final Integer AVAILABILITY_ACTION_CODE = new Integer(44);

    /**
     * schedule action code.
     */
    private static final Integer SCHEDULES_ACTION_CODE = new Integer(48);

    /**
     * time table action code.
     */
    private static final Integer TIME_TABLE_ACTION_CODE= new Integer(51);

    /**
     * move down action code.
     */
    private static final Integer MOVE_DOWN_ACTION_CODE= new Integer(55);

    /**
     * date format to be used.
     */
    private final SimpleDateFormat m_dateFormat       = new SimpleDateFormat("ddMMyy");

    /**
     * time format to be used.
     */
    private final SimpleDateFormat m_timeFormat       = new SimpleDateFormat("HHmm");

    /**
     * the parser to use on the response.
     */
    private AirAvailabilityXmlParser m_parser;

    /**
     * the move down DataMap
     */
    private final DataMap m_moveDownmessageActionDetailsDataMap;

    /**
     * Amount of discount codes
     */
    private Map m_discounts = new HashMap();

    /**
     * Constructor for {@link APIv2Request}.
     *
     */
    public APIv2Request()
    {
        // The parser is created once per instance and only handed out by getParser; nothing else
        // in this class uses it.
        this.m_parser = new AirAvailabilityXmlParser();

        if (s_logger.isDebugEnabled())s_logger.debug("Loading APIv2AvailabilityReceiver");

        if (s_logger.isDebugEnabled()) s_logger.debug("Building data map for move down request");
        // Built once here. The same map object goes into every request from
        // buildMoveDownRequestDataMap(dmIn, ...) and is also returned by getMoveDownDataMap, so a
        // change made through either path shows up in every later move-down request.
        this.m_moveDownmessageActionDetailsDataMap = buildMoveDownRequestDataMap();

        if (s_logger.isDebugEnabled()) s_logger.debug("Constructor finished for pAPIv2AvailabilityReceiver");
    }

    /**
     * Build DataMap to be used for the move down request.
     *
     * @return the built map.
     */
    private DataMap buildMoveDownRequestDataMap()
    {
        // Yields messageActionDetails -> functionDetails with businessFunction VALUE_OF_1 and
        // actionCode MOVE_DOWN_ACTION_CODE; the constructor keeps the result in the final field.
        DataMap messageActionDetails = VerbHandler.buildDataMap();
        DataMap functionDetails = VerbHandler.buildDataMap();
        messageActionDetails.put("functionDetails", functionDetails);
        functionDetails.put("businessFunction", VALUE_OF_1);
        functionDetails.put("actionCode", MOVE_DOWN_ACTION_CODE);

        return messageActionDetails;
    }

    /**
     * Build the DataMap to be request for the move down
     * @param dmIn the request
     * @param dmGlobalPreferences the global preferences
     * @param apidatamap the previously built API request
     *
     * @return the DataMap to be request for move down
     */
    public DataMap buildMoveDownRequestDataMap(DataMap dmIn, DataMap dmGlobalPreferences, DataMap apidatamap)
    {
        // A move-down request holds only the shared messageActionDetails map, a copy of the
        // previous requestSection under direct access, and the customer reference. Unlike
        // buildAPIDataMap, it adds no dates, options or traveller nodes of its own.
        DataMap verbRequestMap = VerbHandler.buildDataMap();
        Boolean directAccess = Services.getBool(dmIn, dmGlobalPreferences, "DIRECT_ACCESS");
        DataMap PoweredAir_MultiAvailability = VerbHandler.buildDataMap();
        verbRequestMap.put("PoweredAir_MultiAvailability", PoweredAir_MultiAvailability);
        PoweredAir_MultiAvailability.put("messageActionDetails", m_moveDownmessageActionDetailsDataMap);
        // apidatamap is expected to have the shape buildAPIDataMap produces. Both the outer node
        // and its requestSection are checked first, so an earlier request lacking either one gives
        // a move-down request without requestSection.
        if((directAccess) && apidatamap.getDataMap("PoweredAir_MultiAvailability")!=null && apidatamap.getDataMap("PoweredAir_MultiAvailability").getDataMap("requestSection")!=null)
        {
        	// Copying the requestSection of the previous request
        	 DataMap requestSection = VerbHandler.buildDataMap();
        	 // putAll copies the earlier entries into a fresh map, so keys later put on this
        	 // requestSection are not added to the previous request's one.
        	 requestSection.putAll(apidatamap.getDataMap("PoweredAir_MultiAvailability").getDataMap("requestSection"));
        	 PoweredAir_MultiAvailability.put("requestSection", requestSection);
        }
        // Same blank test as in buildAPIDataMap: an identifier that is null or only whitespace
        // adds no consumerReferenceInformation node.
        String customerIdentifier = checkCustomerIdentifier(dmGlobalPreferences);
        if (null != customerIdentifier && !customerIdentifier.trim().equals(""))
        {
            addCustomerReferenceInformation(customerIdentifier, PoweredAir_MultiAvailability);
        }

        return verbRequestMap;
    }

    /**
     * Build a Data represents the message to send.<br>
     * This data map can be send to a moprphium process to build the final xml request to be send by the pipe.
     *
     * @param dmIn a DataMap representing the request.
     * @param dmGlobalPreferences the global preferences.
     * @param passengerMap the passengerMap.
     * @param sendAirlinePreferences <code>true</code> if the airline preferences should be sent.
     * @return the DataMap representing the request to be send.
     */
    public DataMap buildAPIDataMap(DataMap dmIn,
                                                        DataMap dmGlobalPreferences,
                                                        DataMap passengerMap,
                                                        boolean sendAirlinePreferences,
                                                        boolean multiAirport)
    {
        // Kept as a Boolean from getBoolean. It is compared with Boolean.TRUE for the AIRLINE_BIAS
        // option and unboxed in the flight-preference loop.
        final Boolean directAccess = Services.getBoolean(dmIn, dmGlobalPreferences, "DIRECT_ACCESS");

        /* build main map */
        DataMap apiRequestMap = VerbHandler.buildDataMap();

        /* build main PoweredAir_MultiAvailability map */
        DataMap PoweredAir_MultiAvailability = VerbHandler.buildDataMap();
        // apiRequestMap is the returned root; every later node hangs below
        // PoweredAir_MultiAvailability, which is filled in place as the method goes on.
        apiRequestMap.put("PoweredAir_MultiAvailability", PoweredAir_MultiAvailability);

        /* build messageActionDetails and subEntities */
        DataMap messageActionDetails = VerbHandler.buildDataMap();
        PoweredAir_MultiAvailability.put("messageActionDetails", messageActionDetails);
        DataMap functionDetails = VerbHandler.buildDataMap();
        messageActionDetails.put("functionDetails", functionDetails);
        functionDetails.put("businessFunction", VALUE_OF_1);

        // Only the plain availability action sets this flag, and addNumberOfTravellers needs it
        // for both of its rules, so schedule and time-table requests never carry
        // numberOfSeatsInfo.
        boolean isAvailabilityAction = false;
        final boolean bIsTimeTableAction = Services.getBool(dmIn, dmGlobalPreferences, "TIME_TABLE");
        final boolean bAwardRequest = Services.getBool(dmIn, dmGlobalPreferences, "AWARD_AVAILABILITY");
        final boolean involuntaryAvailability = Services.getBool(dmIn, dmGlobalPreferences, "INVOLUNTARY_AVAILABILITY");

        // Precedence is SCHEDULE, then TIME_TABLE, then availability. With both SCHEDULE and
        // TIME_TABLE set, the schedule code wins. bIsTimeTableAction still moves the date back and
        // drops departureTime further down.
        if (Services.getBool(dmIn, dmGlobalPreferences, "SCHEDULE"))
        {
            functionDetails.put("actionCode", SCHEDULES_ACTION_CODE);
        }
        else if (bIsTimeTableAction)
        {
            functionDetails.put("actionCode", TIME_TABLE_ACTION_CODE);
        }
        else
        {

            functionDetails.put("actionCode", AVAILABILITY_ACTION_CODE);
            isAvailabilityAction = true;

        }

        String customerIdentifier = checkCustomerIdentifier(dmGlobalPreferences);
        if (null != customerIdentifier && !customerIdentifier.trim().equals(""))
        {
            addCustomerReferenceInformation(customerIdentifier, PoweredAir_MultiAvailability);
        }

        /* --------------------------------------------------------------------------------*/
        /*                  activity: here is the use of the POINT_OF_COMMENCEMENT tag.                  */
        /*--------------------------------------------------------------------------------*/
        if (dmGlobalPreferences.isThere("POINT_OF_COMMENCEMENT"))
        {
            // Both values are read by XPath as strings and copied unchanged; this date is not
            // reformatted with m_dateFormat.
            final String location = (String)dmGlobalPreferences.getByXPath("/POINT_OF_COMMENCEMENT/LOCATION_CODE");
            final String date = (String)dmGlobalPreferences.getByXPath("/POINT_OF_COMMENCEMENT/B_DATE");
            DataMap pocdm = VerbHandler.buildDataMap();
            pocdm.put("location", location);
            pocdm.put("date", date);
            PoweredAir_MultiAvailability.put("pointOfCommencement", pocdm);
        }

        /* ---------------------------------------------------------------------------------*/
        /*         activity: build frequentTraveller node and subnodes for Award avaialbility. */
        /*---------------------------------------------------------------------------------*/
        final boolean availByFFInfo = Services.getBool(dmIn, dmGlobalPreferences, "SD_AVAIL_BY_FF_INFO");
        // Any of four triggers tries the redemption node. buildRedemptionData still returns null
        // unless the first traveller points at a valid card, and then nothing is merged.
        if(isAFRedemption(dmGlobalPreferences) || bAwardRequest || availByFFInfo
                || passengerMap.isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD"))
        {
            DataMap redemptionData = buildRedemptionData(passengerMap);
            if (redemptionData != null)
            {
                // putAll merges the single frequentTraveller key into the message node;
                // buildFFDetailsWithClidList looks for that key to decide whether to extend it or
                // build its own.
                PoweredAir_MultiAvailability.putAll(redemptionData);
            }
        }

        /* ---------------------------------------------------------------------------------*/
       	 /*
       	 *       activity: build frequentTraveller node and subnodes from CLID information
       	 */
       	 /*---------------------------------------------------------------------------------*/
   	 if(null!=dmGlobalPreferences && dmGlobalPreferences.isThere("LIST_CLID"))
   	 {
   		// Must run after the redemption step. If a frequentTraveller already exists, only its
   		// otherFrequentTravellerDetails are replaced; otherwise a whole frequentTraveller is built
   		// from the CLID list.
   		buildFFDetailsWithClidList(dmGlobalPreferences, PoweredAir_MultiAvailability, passengerMap);
   	 }

        // requestSection -> availabilityProductInfo -> availabilityDetails is always created; the
        // helpers below add siblings to requestSection.
        DataMap requestSection = VerbHandler.buildDataMap();
        PoweredAir_MultiAvailability.put("requestSection", requestSection);
        DataMap availabilityProductInfo = VerbHandler.buildDataMap();
        requestSection.put("availabilityProductInfo", availabilityProductInfo);
        DataMap availabilityDetails = VerbHandler.buildDataMap();
        availabilityProductInfo.put("availabilityDetails", availabilityDetails);

        // The result is a clone of B_DATE or a new Date, so the in-place setTime further down
        // changes only the value sent, not the request's own B_DATE.
        Date dateValue = calculateNewTimeWindowDate(dmIn, dmGlobalPreferences);

        if (bIsTimeTableAction)
        {
            // A non-empty TIME_TABLE_START_OFFSET is passed as given to
            // DateServices.getAdjustedDate. Otherwise the date moves back three days: 3 * 24 *
            // 3600 * 1000 = 259,200,000 ms, which fits in an int, so the int product does not
            // overflow.
            final String databaseTimeTableStart = dmGlobalPreferences.getString("TIME_TABLE_START_OFFSET");
            if (databaseTimeTableStart != null && databaseTimeTableStart.length() > 0)
            {
                dateValue = DateServices.getAdjustedDate(dateValue, databaseTimeTableStart);
            }
            else
            {
                // default value if not set: -3 days = - 3 * (24h * 3600s * 1000ms)
                dateValue.setTime(dateValue.getTime() - (3 * 24 * 3600 * 1000));
            }
        }


        // ddMMyy gives a six-digit day-month-year string and HHmm a four-digit 24-hour time, e.g.
        // 07:30 becomes 0730; both formatters use the JVM default time zone.
        availabilityDetails.put("departureDate", m_dateFormat.format(dateValue));
        // departureTime needs all three conditions: PENDULUM_SORTING is off, B_ANY_TIME is false
        // or IGNORE_B_ANY_TIME is set, and the action is not time table.
        if (!Services.getBool(dmIn, dmGlobalPreferences, "PENDULUM_SORTING"))
        {
            if (dmIn.getBool("B_ANY_TIME") == false || dmIn.getBool("IGNORE_B_ANY_TIME"))
            {
                // The empty statement keeps time-table requests date-only.
                if(bIsTimeTableAction)
                	;//Not added deliberately
                else
                	availabilityDetails.put("departureTime", m_timeFormat.format(dateValue));
            }
        }

        /* build data for parent location (departure location) */
        AirProcessAvailability.buildLocationData(availabilityProductInfo, dmIn, "B_LOCATION", "LIST_B_LOCATION", "departureLocationInfo", multiAirport);
        /* build data for arrival location info */
        AirProcessAvailability.buildLocationData(availabilityProductInfo, dmIn, "E_LOCATION", "LIST_E_LOCATION", "arrivalLocationInfo", multiAirport);

        // Building TPM request only in case of IO
        addTPMPolicyInformation(dmGlobalPreferences, requestSection);

        // Filled from one of three sources in priority order: AF subscriber airlines (intersected
        // with the preferences when there are any), then LIST_FLIGHT_PREFERENCE, then
        // LIST_DB_RESTRICTED_AIRLINE. It stays null when none applies, and the airline and class
        // loop is skipped.
        DataList flightPreferencesList = null;

        DataMap airlineOrFlightOption = null;
        // Set to false once an inclusion list is written, so addExcludedAirlines does not add an
        // exclusion list next to it.
        boolean allowExludedAirlines = true;
        if (AFSubscriberUtil.isAFSubscriberRequest(passengerMap))
        {
            DataList preferenceAirlines = retrievePreferenceAirlines(dmIn, dmGlobalPreferences);
            DataList subscriberAirlines = AFSubscriberUtil.getSubscriberAirlines();
            // With preferences present, only airlines in both lists are kept. If the two lists
            // share no airline, the whole method returns null and no request is built.
            if (preferenceAirlines != null && preferenceAirlines.getElementCount() >= 1)
            {
                flightPreferencesList = getSubscriberAndPrefernceAirlinesIntersection(subscriberAirlines, preferenceAirlines);
                if(null == flightPreferencesList)
                {
                    return null;
                }
            }
            else
            {
                // Without preferences every subscriber airline is used as the inclusion list.
                flightPreferencesList = subscriberAirlines;
            }
        }
        else if (Services.isThere(dmIn, dmGlobalPreferences, "LIST_FLIGHT_PREFERENCE"))
        {
            flightPreferencesList = retrievePreferenceAirlines(dmIn, dmGlobalPreferences);
        }
        else if (Services.isThere(dmIn, dmGlobalPreferences, "LIST_DB_RESTRICTED_AIRLINE"))
        {
            // Cast without a check: the value under LIST_DB_RESTRICTED_AIRLINE has to be a
            // DataList of maps with AIRLINE and optionally FLIGHT_NUMBER and RBD keys.
            flightPreferencesList = (DataList)Services.getObject(dmIn, dmGlobalPreferences, "LIST_DB_RESTRICTED_AIRLINE");
        }

        if (flightPreferencesList != null)
        {
            DataList productClassDetails = null;

            airlineOrFlightOption = VerbHandler.buildDataMap();
            DataMap flightIdentification;
            DataList flightIdentificationList = new DataList();
            // Each preference can add one flightIdentification and one productClassDetails entry.
            // The two parts are independent, so RBD classes are still sent under direct access or
            // when airline preferences are not sent.
            for (int i=0 ; i<flightPreferencesList.getElementCount() ; i++)
            {
                DataMap preference = flightPreferencesList.getDataMapAt(i);
                if (!directAccess && sendAirlinePreferences)
                {
                    // Codes of one character or less after trimming are skipped. The untrimmed
                    // AIRLINE is stored, except that 00 (ignoring spaces) becomes YY.
                    if (preference.getString("AIRLINE") != null && preference.getString("AIRLINE").trim().length() > 1 )
                    {
                        flightIdentification = VerbHandler.buildDataMap();

                        // substituting 00 with YY
                        if(preference.getString("AIRLINE").trim().equalsIgnoreCase("00"))
                            flightIdentification.put("airlineCode", "YY");
                        else
                            flightIdentification.put("airlineCode", preference.getString("AIRLINE"));

                        if (preference.isThere("FLIGHT_NUMBER"))
                        {
                            flightIdentification.put("number", preference.getString("FLIGHT_NUMBER"));
                        }
                        flightIdentificationList.add(flightIdentification);
                    }
                    // Checked on every pass, so the flag and the list reference are set as soon as
                    // the first airline is added; later airlines go into the same list object.
                    if (flightIdentificationList.getElementCount()>0)
                    {
                        // add the airline list in the message
                        allowExludedAirlines = false; // The exclusion of airlines is not allowed in addition to inclusion
                        airlineOrFlightOption.put("flightIdentification", flightIdentificationList);
                    }
                }   // directAccess

                // RBD classes are sent only when ENGINE_RBD_FILTERING is absent or false; a true
                // value keeps class filtering out of the request.
                Boolean engineFiltering = Services.getBoolean(dmIn, dmGlobalPreferences, "ENGINE_RBD_FILTERING");
                if((engineFiltering == null || !engineFiltering) && preference.isThere("RBD"))
                {
                    final String rbd = preference.getString("RBD");
                    if (rbd.length()>0)
                    {
                        // optionClass is created on the first non-empty RBD, so no empty
                        // optionClass node is ever sent.
                        if (productClassDetails==null)
                        {
                            final DataMap optionClass = VerbHandler.buildDataMap();
                            requestSection.put("optionClass", optionClass);
                            productClassDetails = new DataList();
                            optionClass.put("productClassDetails", productClassDetails);
                        }
                        final DataMap productClassDetailsItem = VerbHandler.buildDataMap();
                        productClassDetails.add(productClassDetailsItem);
                        // The first character is the service class and the remainder the night
                        // modifier: RBD YN gives serviceClass Y and nightModifierOption N, while Y
                        // alone gives only serviceClass.
                        productClassDetailsItem.put("serviceClass", rbd.substring(0, 1));
                        if (rbd.length()>1)
                        {
                            productClassDetailsItem.put("nightModifierOption", rbd.substring(1));
                        }
                    }
                }
            } //For
        }

        // The order is via locations, passenger count, inclusion list, then exclusion list. The
        // exclusion call comes after the inclusion put and acts only when no inclusion list was
        // built, so the two never overwrite each other.
        addViaLocations(dmIn, requestSection);

        addNumberOfTravellers(dmIn, dmGlobalPreferences, passengerMap, requestSection, isAvailabilityAction);

        // add the airline list in the message
        if((null != airlineOrFlightOption) && (!airlineOrFlightOption.isEmpty()))
            requestSection.put("airlineOrFlightOption", airlineOrFlightOption);

        addExcludedAirlines(dmIn, dmGlobalPreferences, requestSection, allowExludedAirlines);

        // Cabins are sent for CABIN_FILTERING or award requests. The main CABIN is always added,
        // even when null, which maps to code 3.
        boolean cabinFiltering = Services.getBool(dmIn, dmGlobalPreferences, "CABIN_FILTERING");
        if(cabinFiltering || bAwardRequest)
        {
            DataMap cabinOption = VerbHandler.buildDataMap();
            requestSection.put("cabinOption", cabinOption);

            DataMap cabinDesignation = VerbHandler.buildDataMap();
            cabinOption.put("cabinDesignation", cabinDesignation);
            // Read from the preferences only and copied as given when present.
            String expandCabinRequest = dmGlobalPreferences.getString("EXPAND_CABIN_REQUEST");
            if(null!=expandCabinRequest)
            {
                cabinDesignation.put("expandCabinIndicator",expandCabinRequest);
            }
            DataList cabinClassOfServiceList = new DataList();
            cabinDesignation.put("cabinClassOfServiceList", cabinClassOfServiceList);

            // CABIN
            String cabin = Services.getString(dmIn, dmGlobalPreferences, "CABIN");
            addCabin(cabinClassOfServiceList, cabin);

            // ALTERNATIVE_CABIN service
            String alternativeCabin = Services.getString(dmIn, dmGlobalPreferences, "ALTERNATIVE_CABIN");
            if(alternativeCabin != null)
            {
                addCabin(cabinClassOfServiceList, alternativeCabin);
            }
        }

        // availabilityOptions is always present; optionInfo is attached only if at least one entry
        // was collected.
        DataMap availabilityOptions = VerbHandler.buildDataMap();
        requestSection.put("availabilityOptions", availabilityOptions);

        DataMap productTypeDetails = VerbHandler.buildDataMap();
        availabilityOptions.put("productTypeDetails", productTypeDetails);

        setArrangeBy(dmIn, dmGlobalPreferences, productTypeDetails);

        // Entries are collected in a fixed order: SEV, lookup SEV, bias, redemption, staff, award,
        // involuntary, FLO, TPS, group.
        DataList optionInfoList = new DataList();

        if (Services.getBool(dmIn, dmGlobalPreferences, "SEVEN_DAY_SEARCH"))
        {
            DataMap optionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(optionInfo);
            optionInfo.put("type", "SEV");
        }
        // A second SEV entry is added for the FIRST_UNIT_WITH_RESULTS strategy with a positive
        // PLUS_DATE_RANGE. The range goes into arguments unless it is 7: a range of 3 gives
        // arguments 3, while 7 gives a bare SEV. If SEVEN_DAY_SEARCH is also set, the list holds
        // two SEV entries.
        if("FIRST_UNIT_WITH_RESULTS".equals(dmIn.getString("LOOKUP_STRATEGY")) && null != dmIn.getInteger("PLUS_DATE_RANGE") && dmIn.getInteger("PLUS_DATE_RANGE").intValue() > 0)
        {
            DataMap optionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(optionInfo);
            optionInfo.put("type", "SEV");
            int sevRange = dmIn.getInteger("PLUS_DATE_RANGE").intValue();
            if(7 != sevRange)
                optionInfo.put("arguments", new Integer(sevRange));
        }

        String airlineBias = Services.getString(dmIn, dmGlobalPreferences, "AIRLINE_BIAS");
        if (airlineBias != null)
        {
            final DataMap optionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(optionInfo);
            // A null or false DIRECT_ACCESS gives BIA; only an explicit true gives DIR. The bias
            // string is read again and sent as the argument.
            if (directAccess != null && directAccess.equals(Boolean.TRUE))
            {
                optionInfo.put("type", "DIR");
            }
            else
            {
                optionInfo.put("type", "BIA");
            }
            optionInfo.put("arguments", Services.getString(dmIn, dmGlobalPreferences, "AIRLINE_BIAS"));
        }

        if (Services.getBool(dmIn, dmGlobalPreferences, "REDEMPTION_AVAILABILITY"))
        {
            final DataMap optionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(optionInfo);
            optionInfo.put("type", "RED");
            optionInfo.put("arguments", "RE");
        }

        // Staff availability reuses the RED type with argument EST, next to any RE entry from
        // REDEMPTION_AVAILABILITY.
        if (Services.getBool(dmIn, dmGlobalPreferences, "STAFF_AVAILABILITY"))
        {
            addStaffAvailabilityOptionInfo(optionInfoList);
        }

        // Award requests add four entries. The BIA argument is the COMPANY of the first card in
        // LIST_FREQUENT_FLYER_DISCOUNT_CARD, so an award request needs that list with at least one
        // card.
        if(bAwardRequest)
        {
            DataMap dmOptionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(dmOptionInfo);
            dmOptionInfo.put("type", "BIA");
            final DataMap dmFFCard = passengerMap.getDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD").getFirstDataMap();
            dmOptionInfo.put("arguments", dmFFCard.getString("COMPANY"));

            dmOptionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(dmOptionInfo);
            dmOptionInfo.put("type", "RED");
            dmOptionInfo.put("arguments", "RE");

            dmOptionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(dmOptionInfo);
            dmOptionInfo.put("type", "ACA");
            dmOptionInfo.put("arguments", new Integer(1));

            dmOptionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(dmOptionInfo);
            dmOptionInfo.put("type", "NBJ");
            dmOptionInfo.put("arguments", new Integer(20));
        }

        // Involuntary availability adds a DHO entry with argument DIS, after all the award and
        // option entries above.
        if (involuntaryAvailability)
        {
            DataMap dmOptionInfo = VerbHandler.buildDataMap();
            dmOptionInfo.put("type", "DHO");
            dmOptionInfo.put("arguments", "DIS");
            optionInfoList.add(dmOptionInfo);
        }

        // The three helpers are chained: each takes and returns the list, adding its own entry
        // only when its condition holds.
        optionInfoList = setDirectNonStopAndOnlineConnection(dmIn, dmGlobalPreferences, optionInfoList);

        // ----------------------------- TPOS -----------------------------------
        optionInfoList = addTposOption(dmIn, dmGlobalPreferences, optionInfoList);

        // check group availability request
        optionInfoList = addGroupAvailabilityOption(dmGlobalPreferences, optionInfoList);

        // ---- add optionInfo -----
        if (!optionInfoList.isEmpty())
        {
            availabilityOptions.put("optionInfo", optionInfoList);
        }

        /* --------------------------------------------------------------------------------------
            Set the discount codes:
        - get the LIST_DISCOUNT_CARD and the LIST_TRAVELLER of the passenger map
        - parse list of discount code, identify and count the differents discount codes and
          set the fields in availabilityOptions or ignore this option
        -------------------------------------------------------------------------------------- */

        // add Discount codes
        addDiscountCodes(passengerMap, availabilityOptions);

        /* ----------------------------------------------------------------------------------
            Trace the built API request DataMap;
        ---------------------------------------------------------------------------------- */
        if (s_logger.isInfoEnabled())
        {
            s_logger.info("API request: " + apiRequestMap.toString());
        }

        // Returns the tree; the only other exit is the null return when an AF subscriber request
        // has no airline in common with its preferences.
        return apiRequestMap;
    }

    /**
     * Adds travelChoiceInfo to the request section only when POLICY_INFORMATION exists and its
     * builder accepts it, which means APPLICATION_TYPE is IO.
     */
    private void addTPMPolicyInformation(DataMap dmGlobalPreferences, DataMap dmOut)
    {
        // transform policy_information into travallerChoiceInfo
        DataMap policyInfo = dmGlobalPreferences.getDataMap("POLICY_INFORMATION");
        if (policyInfo != null)
        {
         // ------------- travallerChoiceInfo ----------------
           DataMap travallerChoiceInfoOut = buildTPMPolicyInformationDataMap(policyInfo);
           if(travallerChoiceInfoOut != null)
               dmOut.put("travelChoiceInfo", travallerChoiceInfoOut);
        }
    }

    /*
     * build the TPM policy information into travelChoiceInfo datamap
     */
    private DataMap buildTPMPolicyInformationDataMap(DataMap policyInfo)
    {

        // check application type
        String applicationType = policyInfo.getString("APPLICATION_TYPE");
        // APPLICATION_TYPE must be present in the policy map; any value other than IO gives null
        // and no travelChoiceInfo node.
        if (!applicationType.equals("IO"))
            return null;

        // Accepted policies always get typeOfDisplay ENR and highlighting option HIP; profile data
        // is added only when PROFILE_INFORMATION exists.
        DataMap travelChoiceInfoOut = VerbHandler.buildDataMap();
        DataMap travelChoiceDetails = VerbHandler.buildDataMap();
        travelChoiceInfoOut.put("travelChoiceDetails", travelChoiceDetails);

        DataMap generalInfo = VerbHandler.buildDataMap();
        travelChoiceDetails.put("generalInfo", generalInfo);
        generalInfo.put("typeOfDisplay", "ENR");


        DataMap highlightingInfo = VerbHandler.buildDataMap();
        travelChoiceDetails.put("highlightingInfo", highlightingInfo);
        highlightingInfo.put("option", "HIP");




        DataMap profileInfoIn = policyInfo.getDataMap("PROFILE_INFORMATION");
        if (profileInfoIn != null)
        {
            DataMap profileInformationOut = VerbHandler.buildDataMap();
            travelChoiceInfoOut.put("profileInformation", profileInformationOut);

            // ------------- profileRecordLocator ----
            DataMap profileRecordLocator = VerbHandler.buildDataMap();
            profileInformationOut.put("profileRecordLocator", profileRecordLocator);
            // PROFILE_TYPE is cut to its first character, e.g. Traveller becomes T, so it must be
            // non-empty. TRIP_CATEGORY is copied only in this branch, so it is dropped when there
            // is no profile.
            profileRecordLocator.put("number", profileInfoIn.getString("RECORD_LOCATOR"));
            // copy only the first character of PROFILE_TYPE
            profileRecordLocator.put("type", profileInfoIn.getString("PROFILE_TYPE").substring(0,1));
            // get the trip category from the policy information datamap
            String tripCategory = policyInfo.getString("TRIP_CATEGORY");
            if(tripCategory != null)
                generalInfo.put("tripCategory", tripCategory);
        }

        return travelChoiceInfoOut;
    }

    /**
     * Nested loops build one AIRLINE map per matching pair, keeping the subscriber's spelling.
     * Subscribers AF and KL with preferences " kl" and LH give [KL], since preferences are trimmed
     * and compared ignoring case. Codes of one character or less never match, and a preference
     * listed twice adds the subscriber twice. Returns null, not an empty list, when nothing
     * matches.
     */
    private DataList getSubscriberAndPrefernceAirlinesIntersection(DataList subscriberAirlines, DataList preferenceAirlines)
    {
        DataList intersectedAirlinesDataList = null;
        for (int subscriberCount = 0; subscriberCount < subscriberAirlines.getElementCount(); subscriberCount++)
        {
            DataMap subscriber = subscriberAirlines.getDataMapAt(subscriberCount);
            String subscriberAirline = subscriber.getString("AIRLINE");
            if (subscriberAirline != null)
            {
                for(int preferenceCout = 0; preferenceCout < preferenceAirlines.getElementCount(); preferenceCout++)
                {
                    DataMap preference = preferenceAirlines.getDataMapAt(preferenceCout);
                    if(( preference.getString("AIRLINE") != null ) && (preference.getString("AIRLINE").trim().length() > 1 )
                            && ( preference.getString("AIRLINE").trim().equalsIgnoreCase(subscriberAirline) ))
                    {
                        DataMap AirlineDM = new DataMap();
                        AirlineDM.put("AIRLINE", subscriberAirline);
                        if(null==intersectedAirlinesDataList)
                        {
                            intersectedAirlinesDataList = new DataList();
                        }
                        intersectedAirlinesDataList.add(AirlineDM);
                    }
                }
            }
        }//for

        return intersectedAirlinesDataList;
    }

    /**
     * The request's own LIST_FLIGHT_PREFERENCE takes priority. The preferences' list is used only
     * when the request has none, and null comes back when neither exists.
     */
    private DataList retrievePreferenceAirlines(DataMap dmIn,
                                                final DataMap dmGlobalPreferences)
    {
        DataList flightPreferencesList = dmIn.getAsDataList("LIST_FLIGHT_PREFERENCE");

        if (flightPreferencesList == null)
        {
            flightPreferencesList = dmGlobalPreferences.getAsDataList("LIST_FLIGHT_PREFERENCE");
        }
        return flightPreferencesList;
    }

    /**
     * Add the excluded airlines (at most 6) to the request section.
     *
     * @param dmIn
     * @param dmGlobalPreferences
     */
    private void addExcludedAirlines(DataMap dmIn, final DataMap dmGlobalPreferences, final DataMap requestSection, boolean allowExludedAirlines)
    {
        // ---------------- Listify the excluded airlines ---------------
        if(allowExludedAirlines)
        {
            // Are there excluded airlines ?
            if (Services.isThere(dmIn, dmGlobalPreferences, "EXCLUDED_AIRLINES_LIST"))
            {
                // Cast to DataList without a check; an empty list adds nothing.
                final DataList currentExclusionList = (DataList)Services.getObject(dmIn, dmGlobalPreferences, "EXCLUDED_AIRLINES_LIST");
                if (!currentExclusionList.isEmpty())
                {
                    final DataMap airlineOrFlightOption = VerbHandler.buildDataMap();
                    final DataList flightIdentificationList = new DataList();
                    DataMap flightIdentification = null;
                    int i=0, maxLoop;
                    // At most six codes are sent: a list of eight gives its first six, a list of
                    // four all four.
                    maxLoop = (currentExclusionList.size()<6 ? currentExclusionList.size() : 6);
                    while( i < maxLoop )
                    {
                        flightIdentification = VerbHandler.buildDataMap();
                        flightIdentification.put("airlineCode",  currentExclusionList.getStringAt(i++));  // extract the next one
                        flightIdentificationList.add(flightIdentification);
                    }
                    airlineOrFlightOption.put("flightIdentification", flightIdentificationList);
                    // This put replaces any airlineOrFlightOption already in requestSection;
                    // buildAPIDataMap lets the call through only when no inclusion list was added.
                    airlineOrFlightOption.put("excludeAirlineIndicator", "701");        // exclusion list provided
                    requestSection.put("airlineOrFlightOption", airlineOrFlightOption);
                }
            }
        }
    }

    /**
     * AF subscriber requests return before any discount is sent. For others, discounts are sent
     * only when every traveller in LIST_TRAVELLER has one, by DISCOUNT or DISCOUNT_CARD_INDEX. Any
     * exception is logged and swallowed, so buildAPIDataMap still returns its request.
     */
    private void addDiscountCodes(DataMap passengerMap, DataMap availabilityOptions)
    {
        try
        {
            DataList discountCardList = null;
            if (passengerMap.isThere("LIST_DISCOUNT_CARD"))
            {
                discountCardList = passengerMap.getAsDataList("LIST_DISCOUNT_CARD");
            }
            if ( AFSubscriberUtil.isAFSubscriberRequest(passengerMap) )
            {
                return;
            }
            if (passengerMap.isThere("LIST_TRAVELLER"))
            {
                DataList travellerList = passengerMap.getAsDataList("LIST_TRAVELLER");
                // m_discounts is instance state; clearing it here keeps counts from an earlier
                // call on this instance out of this one.
                m_discounts.clear();
                final int totalPax = travellerList.getElementCount();
                final int discountPax = extractDiscountCodeUsingIndex(discountCardList, travellerList);
                // Example: three travellers, two with DISCOUNT X and one whose card index points
                // to a card with DISCOUNT X, give {X=3} and a count of 3, so discountCode X with
                // numberOfSeats 3 is sent. If the third traveller had neither field, the count
                // would be 2 and nothing would be sent.
                if (totalPax == discountPax)
                {
                    if (!m_discounts.isEmpty())
                    {
                        final DataMap productAvailability = VerbHandler.buildDataMap();
                        availabilityOptions.put("productAvailability", productAvailability);
                        for (Iterator discountCodes = m_discounts.keySet().iterator(); discountCodes.hasNext();)
                        {
                            String discountCode = (String)discountCodes.next();
                            productAvailability.put("discountCode", discountCode);
                            productAvailability.put("numberOfSeats", (Integer) m_discounts.get(discountCode));
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            s_logger.warn("Exception processing LIST_TRAVELLER");
        }
    }

    /**
     * Produces one FLO entry: DIRECT_NON_STOP adds OD and ON, ONLINE_CONNECTION adds OL, so both
     * give [OD, ON, OL]. With neither flag the list is returned untouched. A null list is replaced
     * by a new one only when an entry is added.
     */
    private DataList setDirectNonStopAndOnlineConnection(DataMap dmIn, DataMap dmGlobalPreferences, DataList optionInfoList)
    {
        if (Services.getBool(dmIn, dmGlobalPreferences, "DIRECT_NON_STOP")
                || Services.getBool(dmIn, dmGlobalPreferences, "ONLINE_CONNECTION"))
        {
            if(null == optionInfoList)
            {
                optionInfoList = new DataList();
            }
            final DataMap optionInfo = VerbHandler.buildDataMap();
            optionInfoList.add(optionInfo);
            optionInfo.put("type", "FLO");
            final DataList arguments = new DataList();
            optionInfo.put("arguments", arguments);

            if (Services.getBool(dmIn, dmGlobalPreferences, "DIRECT_NON_STOP"))
            {
                arguments.add("OD");
                arguments.add("ON");
            }
            if (Services.getBool(dmIn, dmGlobalPreferences, "ONLINE_CONNECTION"))
            {
                arguments.add("OL");
            }
        }
        return optionInfoList;
    }

    /**
     * ARRANGE_BY may be a digit 1 to 4 or one of N, D, A, E. Both map to the same position in
     * NDAE, and typeOfRequest becomes T plus that letter: 2 gives TD, A gives TA, and a missing or
     * unknown value gives TN. indexOf matches substrings, so a multi-character value such as 34
     * maps by where it starts and gives TA.
     */
    private void setArrangeBy(DataMap dmIn, DataMap dmGlobalPreferences, DataMap productTypeDetails)
    {
        int arrangeByIndex = 0;
        String arrangeBy = Services.getString(dmIn, dmGlobalPreferences, "ARRANGE_BY");
        if (arrangeBy != null)
        {
            arrangeByIndex = "1234".indexOf(arrangeBy);
            if (arrangeByIndex <0)
            {
                arrangeByIndex = "NDAE".indexOf(arrangeBy);
            }
            if (arrangeByIndex <0)
            {
                arrangeByIndex = 0;
            }
        }
        productTypeDetails.put("typeOfRequest", "T" +  "NDAE".charAt(arrangeByIndex));
    }

    /**
     * @param dmIn
     * @param dmGlobalPreferences
     * @param passengerMap
     * @param requestSection
     * @param isAvailabilityAction
     */
    public static void addNumberOfTravellers(DataMap dmIn, DataMap dmGlobalPreferences, DataMap passengerMap, DataMap requestSection, boolean isAvailabilityAction)
    {
        // USE_NUMBER_OF_TRAVELLERS counts only while FARE_DRIVEN_PROCESS is off. ALLOW_WAITLIST is
        // read twice: whether the key exists enables the first rule, and its value chooses between
        // the two rules.
        final boolean useNbrPax = Services.getBool(dmIn, dmGlobalPreferences, "USE_NUMBER_OF_TRAVELLERS") && (Services.getBool(dmIn, dmGlobalPreferences, "FARE_DRIVEN_PROCESS") == false);
        final boolean awardAvail = Services.getBool(dmIn, dmGlobalPreferences, "AWARD_AVAILABILITY");
        final boolean waitlistTagDefined = Services.isThere(dmIn, dmGlobalPreferences, "ALLOW_WAITLIST");
        final boolean allowWaitlist = Services.getBool(dmIn, dmGlobalPreferences, "ALLOW_WAITLIST");
        final boolean directAccess = Services.getBool(dmIn, dmGlobalPreferences, "DIRECT_ACCESS");
        // A null count disables both rules, so no numberOfSeatsInfo is sent when neither
        // TRAVELLER_COUNT nor LIST_TRAVELLER exists.
        final String numPax = getNumberOfTravellers(dmIn, dmGlobalPreferences, passengerMap);
        final boolean allowCSComputationOfWaitlist = Services.getBool(dmIn, dmGlobalPreferences, "ENABLE_CS_WAITLIST");

        // add Number Of Travellers
        // enabled when use_nbr_pax is set, for awards or when the waitlist tag is defined
        // not added for direct access/waitlist unless the waitlist is computed by the CS
        if (putNumberOfPaxWithEosWtlDeactivated(useNbrPax, awardAvail, waitlistTagDefined, numPax, allowWaitlist,
                directAccess, isAvailabilityAction)
                || putNumberOfPaxWithEosWtlActivated(numPax, allowCSComputationOfWaitlist, allowWaitlist,
                isAvailabilityAction))
        {
            // Example: USE_NUMBER_OF_TRAVELLERS true, ALLOW_WAITLIST absent, no direct access, the
            // availability action and two travellers send numberOfPassengers 2 by the first rule.
            // With ALLOW_WAITLIST and ENABLE_CS_WAITLIST both true, the first rule fails and the
            // second sends it, even under direct access.
            final DataMap numberOfSeatsInfo = VerbHandler.buildDataMap();
            requestSection.put("numberOfSeatsInfo", numberOfSeatsInfo);
            numberOfSeatsInfo.put("numberOfPassengers", numPax);
        }
    }

    /**
     * Whether the number of passengers is sent when the waitlist computation is enabled.
     */
    private static boolean putNumberOfPaxWithEosWtlActivated(String numPax, boolean allowCSComputationOfWaitlist,
                                                             boolean allowWaitlist, boolean isAvailabilityAction)
    {
        // Needs a count, CS waitlist computation, an allowed waitlist and the availability action;
        // direct access plays no part in this rule.
        return numPax != null && allowCSComputationOfWaitlist && allowWaitlist && isAvailabilityAction;
    }

    /**
     * Whether the number of passengers is sent when the waitlist is not allowed.
     */
    public static boolean putNumberOfPaxWithEosWtlDeactivated(boolean useNbrPax, boolean awardAvail,
                                                              boolean waitlistTagDefined, String numPax, boolean allowWaitlist, boolean directAccess,
                                                              boolean isAvailabilityAction)
    {
        // Needs at least one of the three triggers, a count, no allowed waitlist, no direct access
        // and the availability action.
        return (useNbrPax || awardAvail || waitlistTagDefined) && numPax != null && !allowWaitlist && !directAccess
                && isAvailabilityAction;
    }

    /**
     * Get the number of travellers from TRAVELLER_COUNT,
     * otherwise from the LIST_TRAVELLER tag count.
     *
     * @param dmIn - the request
     * @param dmGlobalPreferences - the preferences
     * @param passengerMap - the passenger information
     *
     * @return String - the number of travellers
     */
    public static String getNumberOfTravellers(DataMap dmIn, DataMap dmGlobalPreferences, DataMap passengerMap)
    {
        // TRAVELLER_COUNT is taken as a string unchanged. Only without it is the LIST_TRAVELLER
        // size used, e.g. three entries give 3; the result is null when neither exists.
        String strNumberOfPassengers = null;
        if (Services.isThere(dmIn, dmGlobalPreferences, "TRAVELLER_COUNT"))
        {
            strNumberOfPassengers = Services.getString(dmIn, dmGlobalPreferences, "TRAVELLER_COUNT");
        }
        else if (passengerMap.isThere("LIST_TRAVELLER"))
        {
            strNumberOfPassengers = Integer.toString(passengerMap.getAsDataList("LIST_TRAVELLER").size());
        }

        return strNumberOfPassengers;
    }

    /**
     * Via points come from the request only, since the preferences argument is null. VIA_LOCATION
     * gives connectionOption as a single map. Otherwise LIST_VIA_LOCATION gives connectionOption
     * as a one-element list holding firstConnection and, when there is a second string,
     * secondConnection. Elements after the second are ignored.
     */
    private void addViaLocations(DataMap dmIn, DataMap requestSection)
    {
        if (Services.isThere(dmIn, null, "VIA_LOCATION"))
        {
            final DataMap connectionOption = VerbHandler.buildDataMap();
            requestSection.put("connectionOption", connectionOption);
            final DataMap firstConnection = VerbHandler.buildDataMap();
            connectionOption.put("firstConnection", firstConnection);
            firstConnection.put("location", Services.getString(dmIn, null, "VIA_LOCATION"));
        }
        // else take the connections from LIST_VIA_LOCATION
        else if (Services.isThere(dmIn, null, "LIST_VIA_LOCATION"))
        {
            s_logger.info("Adding elements from LIST_VIA_LOCATION");
            final DataList listViaLocation = dmIn.getAsDataList("LIST_VIA_LOCATION");
            if (listViaLocation.getElementCount() > 0)
            {
                // The first element must be a String for any connection to be added; a non-string
                // second element only drops secondConnection.
                if (listViaLocation.getAt(0) instanceof String)
                {
                    // add first Connection
                    final DataList connectionOption = new DataList();
                    requestSection.put("connectionOption", connectionOption);
                    final DataMap connectionOptionMap = VerbHandler.buildDataMap();
                    connectionOption.add(connectionOptionMap);
                    final DataMap firstConnection = VerbHandler.buildDataMap();
                    connectionOptionMap.put("firstConnection", firstConnection);
                    firstConnection.put("location", listViaLocation.getStringAt(0));

                    if (listViaLocation.getElementCount() > 1)
                    {
                        if (listViaLocation.getAt(1) instanceof String)
                        {
                            //add second Connection
                            final DataMap secondConnection = VerbHandler.buildDataMap();
                            connectionOptionMap.put("secondConnection", secondConnection);
                            secondConnection.put("location", listViaLocation.getStringAt(1));
                        }
                        else
                        {
                            s_logger.warn("LIST_VIA_LOCATION second element is not string");
                        }
                    }
                }
                else
                {
                    s_logger.warn("LIST_VIA_LOCATION first element is not string");
                }
            }
        }
    }

    /**
     * Compute the start of the requested time window: the window hours (minus one) are subtracted from B_DATE.
     * If the new date is still on the same day it is used, else the time of B_DATE's day is set to 01:01 AM.
     */
    private Date calculateNewTimeWindowDate(DataMap dmIn,
                                            DataMap dmGlobalPreferences)
    {
        // Cloned so the caller may change the result without touching the request; B_DATE must be
        // present.
        Date date = (Date) dmIn.getDate("B_DATE").clone();

        Calendar caDateRef = Calendar.getInstance();
        caDateRef.setTime(date);

        // The request's B_TIME_WINDOW wins; the preference value is used only when B_ANY_TIME is
        // false. With neither, the window stays 0 and becomes -1 below, so the date is returned
        // unchanged.
        int iRequestTimeWindowInHour =0;
        // first check if the limit value is a property of the request
        if(dmIn.isThere("B_TIME_WINDOW"))
        {
            iRequestTimeWindowInHour = dmIn.getInteger("B_TIME_WINDOW");
        }
        // is any time is required we keep the value at 0.
        else if ( dmIn.getBool("B_ANY_TIME") ==false && dmGlobalPreferences.isThere("B_TIME_WINDOW") )
        {
            iRequestTimeWindowInHour = dmGlobalPreferences.getInteger("B_TIME_WINDOW");
        }

        // One hour of the window is not subtracted. A window of 4 moves 10:30 back 3 hours to
        // 07:30, and windows of 0 or 1 leave the date unchanged.
        --iRequestTimeWindowInHour; // we make it start from 0

        // no window to limit
        if ( iRequestTimeWindowInHour<=0 )
            return date;

        long iRequestTimeWindowInMs = date.getTime();
        iRequestTimeWindowInMs -= 3600000L * iRequestTimeWindowInHour;

        date.setTime(iRequestTimeWindowInMs);

        Calendar caDateRes = Calendar.getInstance();
        caDateRes.setTime(date);

        // Only the day of month is compared. If the shift crosses midnight, e.g. 08:00 with a
        // window of 12 goes back 11 hours to 21:00 the day before, the start is set to 01:01 AM on
        // B_DATE's own day, keeping B_DATE's seconds and milliseconds.
        if ( caDateRes.get(Calendar.DAY_OF_MONTH) != caDateRef.get(Calendar.DAY_OF_MONTH))
        {
            caDateRef.set(Calendar.AM_PM, Calendar.AM);
            caDateRef.set(Calendar.HOUR, 1);
            caDateRef.set(Calendar.MINUTE, 1);
            date = caDateRef.getTime();
        }
        return date;
    }

    /**
     * Extract discount code from traveller (DISCOUNT) or booking card (DISCOUNT_CARD_INDEX)
     *
     * @param discountCardList
     * @param travellerList
     * @return the number of travellers having a discount
     */
    private int extractDiscountCodeUsingIndex(DataList discountCardList, DataList travellerList)
    {
        // Counts the discounted travellers and fills m_discounts with per-code counts; a DISCOUNT
        // on the traveller takes precedence over a DISCOUNT_CARD_INDEX.
        int discountTravellers = 0;
        for (int i=0; i<travellerList.getElementCount(); i++)
        {
            final DataMap travellerMap = travellerList.getDataMapAt(i);

            if (travellerMap.isThere("DISCOUNT"))
            {
                ++discountTravellers;
                // Add one to the counter
                String discountCode = travellerMap.getString("DISCOUNT");
                // Counts are boxed Integers: an existing count is unboxed, incremented and stored
                // again, while a new code starts at VALUE_OF_1.
                if (m_discounts.containsKey(discountCode))
                {
                    final int currentDiscountNumber = ((Integer) m_discounts.get(discountCode)).intValue() + 1;
                    m_discounts.put(discountCode, new Integer(currentDiscountNumber));
                }
                else
                {
                    if (s_logger.isInfoEnabled())s_logger.info("New discount code in request " + discountCode);
                    m_discounts.put(discountCode, VALUE_OF_1);
                }
            }
            else if (discountCardList != null && travellerMap.isThere("DISCOUNT_CARD_INDEX"))
            {
                // The traveller is counted before the index is checked, so an out-of-range index
                // or a card without DISCOUNT still adds to the total without adding a code.
                ++discountTravellers;
                // Get BookingCard index position
                final Integer discountCodeIndex = travellerMap.getInteger("DISCOUNT_CARD_INDEX");
                // Check if index is not null and is inside the bounds of the discountCardList
                if (discountCodeIndex != null && discountCodeIndex.intValue() >= 0 && discountCodeIndex.intValue() < discountCardList.getElementCount())
                {
                    // Extract discount from this specific index position
                    final String discountCode = discountCardList.getDataMapAt(discountCodeIndex).getString("DISCOUNT");
                    if (discountCode != null)
                    {
                        // Add one to the counter
                        if (m_discounts.containsKey(discountCode))
                        {
                            final int currentDiscountNumber = ((Integer) m_discounts.get(discountCode)).intValue() + 1;
                            m_discounts.put(discountCode, new Integer(currentDiscountNumber));
                        }
                        else
                        {
                            if (s_logger.isInfoEnabled())s_logger.info("New discount code (based on index) " + discountCode);
                            m_discounts.put(discountCode, VALUE_OF_1);
                        }
                    }
                    else
                    {
                        s_logger.info("Discount card index has been specified, but no corresponding discount code found.");
                    }
                }
                else
                {
                    s_logger.info("Discount card index is out of range.");
                }
            }
        }
        return discountTravellers;
    }

    /**
     * Returns the parser to use on the response.
     *
     * @return AirAvailabilityXmlParser
     */
    public AirAvailabilityXmlParser getParser()
    {
        return m_parser;
    }

    /**
     * @return the messageActionDetails DataMap of the move down request
     */
    public DataMap getMoveDownDataMap()
    {
        return m_moveDownmessageActionDetailsDataMap;
    }

    /**
    *
    * @param dmGlobalPreferences
    * @return true if this is an AF redemption,
    *        otherwise false
    */
   private boolean isAFRedemption(DataMap dmGlobalPreferences)
   {
       // Missing preferences mean no AF redemption.
       return dmGlobalPreferences != null && dmGlobalPreferences.getBool("AF_REDEMPTION");
   }

   /**
    * build the frequentTraveller redemption datamap
    * @param passengerMap Passenger map
    * @return DataMap
    */
   public DataMap buildRedemptionData(DataMap passengerMap)
   {
       // Only the first traveller is used: its FREQUENT_FLYER_DISCOUNT_CARD_INDEX selects a card,
       // e.g. index 1 with two cards picks the second. A missing index stays -1, so an index
       // outside the card list, or empty traveller or card lists, gives null. The result holds
       // only frequentTraveller, with the surname and the card's COMPANY, NUMBER and TIER_LEVEL as
       // carrier, number and priorityCode.
       DataList listTravellers = passengerMap.getAsDataList("LIST_TRAVELLER");
       DataList listFFCards = passengerMap.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");

       if ((listTravellers != null && !listTravellers.isEmpty()) &&
            (listFFCards != null && !listFFCards.isEmpty()))
       {
           DataMap firstTraveller = listTravellers.getDataMapAt(0);
           Integer cardIndex = new Integer(-1);
           // check if the first traveller is a frequent flyer traveller
           if ( null != firstTraveller )
           {
               if (firstTraveller.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"))
               {
                   cardIndex = firstTraveller.getInteger("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
               }

               if ( cardIndex.intValue() >= 0 && cardIndex.intValue() < listFFCards.getElementCount() )
               {
                   final DataMap redemptionMap = VerbHandler.buildDataMap();
                   final DataMap FFMap = listFFCards.getDataMapAt(cardIndex);
                   final String surname = firstTraveller.getString("LAST_NAME");
                   final DataMap freqTraveller = VerbHandler.buildDataMap();
                   redemptionMap.put("frequentTraveller", freqTraveller);
                   final DataMap travellerDetails = VerbHandler.buildDataMap();
                   freqTraveller.put("travellerDetails",travellerDetails);
                   final DataMap paxDetails = VerbHandler.buildDataMap();
                   travellerDetails.put("paxDetails",paxDetails);
                   paxDetails.put("surname",surname);
                   final DataMap travellerIdentification = VerbHandler.buildDataMap();
                   // The key is spelled travelleridentification here, and
                   // buildFFDetailsWithClidList reads it back by this exact spelling.
                   freqTraveller.put("travelleridentification",travellerIdentification);
                   final DataMap freqTravellerDetails = VerbHandler.buildDataMap();
                   travellerIdentification.put("frequentTravellerDetails",freqTravellerDetails);
                   freqTravellerDetails.put("carrier",FFMap.getString("COMPANY"));
                   freqTravellerDetails.put("number",FFMap.getString("NUMBER"));
                   freqTravellerDetails.put("priorityCode",FFMap.getString("TIER_LEVEL"));
                   return redemptionMap;
               }
           }
       }
       return null;
   }

   /**
    * Build the frequentTraveller DataMap from the LIST_CLID service tag.
    *
    * @param dmGlobalPreferences
    * @param PoweredAir_MultiAvailability
    * @param passengerMap
    */
   private void buildFFDetailsWithClidList(DataMap dmGlobalPreferences, DataMap PoweredAir_MultiAvailability, DataMap passengerMap)
   {
       // The CLID list either extends a frequentTraveller made by the redemption step or builds a
       // new one.
       DataList clidList = dmGlobalPreferences.getAsDataList("LIST_CLID");
       DataMap freqTraveller = PoweredAir_MultiAvailability.getDataMap("frequentTraveller");
       if(null == freqTraveller)
       {
           // For a new node, the first flattened pair gives the main carrier and number, and the
           // remaining pairs fill otherFrequentTravellerDetails, each with referenceType 2.
           // Example: CLID A with carriers XA and XB, plus CLID B with XC, give main XA/A and
           // others XB/A and XC/B. The flattened list needs at least one pair.
           DataList preparedDataList=prepareClidList(clidList);

           freqTraveller = VerbHandler.buildDataMap();
           PoweredAir_MultiAvailability.add("frequentTraveller", freqTraveller);
           DataList listTravellers = passengerMap.getAsDataList("LIST_TRAVELLER");
           // The surname part is added only when travellers exist; the identification part is
           // always built.
           if(listTravellers != null && !listTravellers.isEmpty())
           {
           DataMap firstTraveller = listTravellers.getDataMapAt(0);
           String surname = firstTraveller.getString("LAST_NAME");
           DataMap travellerDetails = VerbHandler.buildDataMap();
           freqTraveller.put("travellerDetails",travellerDetails);
           DataMap paxDetails = VerbHandler.buildDataMap();
           travellerDetails.put("paxDetails",paxDetails);
           paxDetails.put("surname",surname);
           }
           DataMap travellerIdentification = VerbHandler.buildDataMap();
           freqTraveller.put("travelleridentification",travellerIdentification);
           DataMap freqTravellerDetails = VerbHandler.buildDataMap();
           travellerIdentification.put("frequentTravellerDetails",freqTravellerDetails);

           freqTravellerDetails.put("carrier",preparedDataList.getDataMapAt(0).getString("CARRIER_CODE"));
           freqTravellerDetails.put("number",preparedDataList.getDataMapAt(0).getString("CLID_IDENTIFIER"));
           freqTravellerDetails.put("referenceType","2");
           DataList frequentFlyerDataList = new DataList();
           travellerIdentification.put("otherFrequentTravellerDetails",frequentFlyerDataList);
           for(int i=1; i<preparedDataList.getElementCount(); i++)
           {
          DataMap otherFreqFlyerDetailsDM = VerbHandler.buildDataMap();
          otherFreqFlyerDetailsDM.put("carrier",preparedDataList.getDataMapAt(i).getString("CARRIER_CODE"));
          otherFreqFlyerDetailsDM.put("number",preparedDataList.getDataMapAt(i).getString("CLID_IDENTIFIER"));
          otherFreqFlyerDetailsDM.put("referenceType","2");
          frequentFlyerDataList.add(otherFreqFlyerDetailsDM);
           }
       }
       else //freqTraveller exist
       {
           // With an existing node, its main card stays. A new otherFrequentTravellerDetails list
           // replaces any earlier one, holding one entry per carrier of every CLID, the first CLID
           // included.
           DataMap travellerIdentificationDM =PoweredAir_MultiAvailability.getDataMap("frequentTraveller").getDataMap("travelleridentification");
           DataList otherFrequentFlyerDataList = new DataList();
           travellerIdentificationDM.put("otherFrequentTravellerDetails", otherFrequentFlyerDataList);
           for (int i=0 ; i<clidList.getElementCount() ; i++)
           {
          DataMap clidDM = clidList.getDataMapAt(i);
          DataList carrierCodeList = clidDM.getAsDataList("LIST_CARRIER_CODE");
          for(int j=0; j<carrierCodeList.getElementCount(); j++)
          {
                  DataMap otherFreqTravellerDetailsDM = VerbHandler.buildDataMap();
                  otherFreqTravellerDetailsDM.put("carrier",carrierCodeList.getDataMapAt(j).getString("CARRIER_CODE"));
                  otherFreqTravellerDetailsDM.put("number", clidDM.get("CLID_IDENTIFIER"));
                  otherFreqTravellerDetailsDM.put("referenceType","2");
                  otherFrequentFlyerDataList.add(otherFreqTravellerDetailsDM);
          }
           }
       }
   }

   /**
    * Flatten the CLID list into one entry per carrier code.
    *
    * @param clidList the LIST_CLID content
    * @return the list of CARRIER_CODE / CLID_IDENTIFIER pairs
    */
   private DataList prepareClidList(DataList clidList)
   {
       // Flattens LIST_CLID in order into one CARRIER_CODE/CLID_IDENTIFIER map per carrier, so a
       // CLID with three carriers yields three maps sharing its identifier. Each CLID must hold a
       // LIST_CARRIER_CODE.
       DataList preparedDataList=new DataList();
       for (int i=0 ; i<clidList.getElementCount() ; i++)
       {
           DataMap clidDM = clidList.getDataMapAt(i);
           DataList carrierCodeList = clidDM.getAsDataList("LIST_CARRIER_CODE");
           for(int j=0; j<carrierCodeList.getElementCount(); j++)
           {
               DataMap newClidDM = new DataMap();
               newClidDM.add("CARRIER_CODE", carrierCodeList.getDataMapAt(j).getString("CARRIER_CODE"));
               newClidDM.add("CLID_IDENTIFIER",clidDM.getString("CLID_IDENTIFIER"));
               preparedDataList.add(newClidDM);
           }
       }
      return preparedDataList;
   }

   /** add a cabin constraint in cabinClassOfServiceList. The cabin code is translated using the API v2 codes
    * @param cabinClassOfServiceList list
    * @param cabin the cabin code from the OCG
    *
    */

    private void addCabin(DataList cabinClassOfServiceList, String cabin)
    {
        // F maps to 1, B to 2, and every other value, null included, to 3. CABIN F with
        // ALTERNATIVE_CABIN B gives [1, 2], and F for both gives [1, 1].
        if( "F".equals(cabin) )
                cabinClassOfServiceList.add("1");
           else if( "B".equals(cabin) )
                cabinClassOfServiceList.add("2");
        else
                cabinClassOfServiceList.add("3");
    }

    /**
     *  add a tposOption if required
        *
        * modify the given optionInfoList
     *
     * @param dmIn
     * @param dmGlobalPreferences
     * @param optionInfoList the list if one already provided or null if not
        *
     * modify the given optionInfoList or create a new one if needed
     */

    protected DataList addTposOption(DataMap dmIn, DataMap dmGlobalPreferences, DataList optionInfoList)
    {
        // The TPS entry is added only when AvailUtil accepts the code, supplier and direct-access
        // flag. Its arguments list has the supplier first and the point of sale second, and a null
        // input list is replaced by a new one only in that case.
        DataList returnList = optionInfoList;

        String tposCode = Services.getString(dmIn, dmGlobalPreferences, "BIASING_POINT_OF_SALE_CODE");
        String tposAirline = Services.getString(dmIn, dmGlobalPreferences, "BIASING_POS_SUPPLIER_CODE");

        if (AvailUtil.isBiasingPointOfSaleValid(tposCode, tposAirline, Services.getBool(dmIn, dmGlobalPreferences, "DIRECT_ACCESS")) )
        {
            if(null == returnList)
            {
                returnList = new DataList();
            }
            final DataMap tposOption = VerbHandler.buildDataMap();
            returnList.add(tposOption);
            tposOption.put("type", "TPS");

            final DataList arguments = new DataList();
            tposOption.put("arguments", arguments);

            arguments.add(tposAirline);         // the supplier code
            arguments.add(tposCode);            // the default point of sale
        }
        return returnList;

    }

    /**
     * Add a staff availability option to the given options list
     *
     * @param optionInfoList the list that will be modified
     */
    private void addStaffAvailabilityOptionInfo(final DataList optionInfoList)
    {
        // The list must be non-null; it is changed in place.
        s_logger.info("Staff availability requested: building optionInfo");
        final DataMap optionInfo = VerbHandler.buildDataMap();
        optionInfoList.add(optionInfo);
        optionInfo.put("type", "RED");
        optionInfo.put("arguments", "EST");
    }

    /**
     * Add the group availability option in the availabilityOptions
     * GROUP_AVAILABILITY = 0/1
     *
     * @param dmGlobalPreferences
     * @param optionInfoList the list that will be modified
     * @return the given optionInfoList
     */
    private static DataList addGroupAvailabilityOption(DataMap dmGlobalPreferences, DataList optionInfoList)
    {
        // GROUP_AVAILABILITY must exist and be true. The list is changed in place and returned for
        // chaining; unlike addTposOption and setDirectNonStopAndOnlineConnection, a null list is
        // not replaced here.
        if( dmGlobalPreferences.isThere("GROUP_AVAILABILITY") && dmGlobalPreferences.getBool("GROUP_AVAILABILITY"))
        {
           final DataMap groupAvailabilityOptionInfoDM = VerbHandler.buildDataMap();
           optionInfoList.add(groupAvailabilityOptionInfoDM);
           groupAvailabilityOptionInfoDM.put("type", "RED");
           groupAvailabilityOptionInfoDM.put("arguments", "GR");

        }

        return optionInfoList;
    }

    /**
     * Add the consumer reference information holding the customer identifier.
     *
     * @param customerIdentifier
     * @param PoweredAir_MultiAvailability
     */
    private void addCustomerReferenceInformation(String customerIdentifier,
                                                 DataMap PoweredAir_MultiAvailability)
    {
        // Any earlier consumerReferenceInformation on the node is replaced; the identifier goes in
        // untrimmed with qualifier 701.
        DataMap customerReferenceInformation = VerbHandler.buildDataMap();
        PoweredAir_MultiAvailability.put("consumerReferenceInformation", customerReferenceInformation);
        DataMap customerReferences = VerbHandler.buildDataMap();
        customerReferenceInformation.put("customerReferences", customerReferences);
        customerReferences.put("referenceQualifier", "701");
        customerReferences.put("referenceNumber", customerIdentifier);
    }

    private String checkCustomerIdentifier(DataMap dmGlobalPreferences)
    {
        // && binds tighter than ?:, so the value is read only when the preferences exist and
        // contain CUSTOMER_IDENTIFIER; otherwise null is returned.
        return dmGlobalPreferences != null
            && dmGlobalPreferences.isThere("CUSTOMER_IDENTIFIER") ? dmGlobalPreferences.getString("CUSTOMER_IDENTIFIER") : null;
    }
}
