/*
 * Turns a flight information request into a response, and then turns that response into a nested
 * DataMap answer. execute stores the site's flight number formatter in a field and wraps the input
 * map as a request. It then picks a command factory from the GDS set for the site and runs the
 * command. buildResponse copies the response into a new map through a fixed chain of static
 * helpers. The formatter field is the only state the two calls share, so buildResponse formats
 * flight numbers with whatever the last execute on the same instance stored. Legs must be written
 * before comments, because secured-flight flags are placed on planned legs.
 */
package com.dalrotia.ocg.standard.business.flightinfo.sender;

import com.dalrotia.jcp.business.flightinfo.factory.FlightInformationFactory;
import com.dalrotia.jcp.business.flightinfo.sender.IFlightInformationSender;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.flightinfo.OnTimePerformanceInformation;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.RealTimeInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactory;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationGDSUtil;
import com.dalrotia.ocg.standard.util.NumberFormatTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Sender for FLIFO verb. This class is responsible for:
 * <ul>
 * <li>calling the data access layer,</li>
 * <li>building the <code>FlightInformationResponse</code> object,</li>
 * <li>building the OneaResDataMap used to answer a FLIFO request.</li>
 * </ul>
 */
public class FlightInformationSender
    implements IFlightInformationSender
{
    /**
     * Set by each execute call and read only by updateFlightNumber. It stays null until execute
     * has run on this instance, and flight numbers are then copied unformatted.
     */
    private NumberFormatTool m_formatter;

    /**
     * Private, so instances come only from getNewInstance.
     */
    private FlightInformationSender()
    {
    }

    /**
     * @return a FlightInformationSender instance.
     */
    public static FlightInformationSender getNewInstance()
    {

        // Each call returns a separate object with its own formatter field.
        return new FlightInformationSender();
    }

    /**
     * This method is called each time a flight information has to be retrieved.
     *
     * @param verbHandler
     * @param siteContext
     * @param greDataMapIn
     * @return the flight information response
     * @throws CommandException
     */
    public FlightInformationResponse execute(VerbHandler verbHandler,
        SiteContext siteContext, DataMap greDataMapIn)
        throws CommandException
    {
        FlightInformationRequest flifoRequest;
        FlightInformationCommandFactory flightInformationCommandFactory;
        FlightInformationCommand flightInformationCommand;

        // Reads the site setting named SITE_FLIFO_FNUM_MIN_SIZE into the formatter that
        // buildResponse later uses.
        m_formatter = NumberFormatTool.getSiteContextInstance(siteContext,
            "SITE_FLIFO_FNUM_MIN_SIZE");

        // Build the own flightInformationRequest object
        flifoRequest = new FlifoRequestImpl(greDataMapIn);

        // The factory is selected from the GDS configured for the site

        flightInformationCommandFactory = new FlightInformationFactory()
            .getInstance(FlightInformationGDSUtil
                .getGDSForFlightInfo(siteContext));
        // Get the command to make the call.

        flightInformationCommand = flightInformationCommandFactory
            .newFlightInformationCommand();

        // The raw command result is wrapped together with the site context, and the verb handler
        // is handed on to the command.
        return new FlifoResponseImpl(flightInformationCommand.execute(
            flifoRequest, verbHandler), siteContext);
    }

    /**
     * This method builds the response data map.
     *
     * @param flightInformationResponse
     * @return the response data map
     */
    public DataMap buildResponse(
        FlightInformationResponse flightInformationResponse)
    {
        DataMap dmOut;

        dmOut = VerbHandler.buildDataMap();

        updateAirlineCode(flightInformationResponse, dmOut);
        updateFlightNumber(flightInformationResponse, dmOut);

        // E_TICKETING is written only when eligibility is known, so a missing key means unknown
        // rather than false.
        if (flightInformationResponse.isETicketEligible() != null)
        {
            dmOut.put("E_TICKETING",
                flightInformationResponse.isETicketEligible());
        }
        updateOperatingCarrier(flightInformationResponse, dmOut);

        // Must run before updateComment, because updateSecuredFlight looks up LIST_PLANNED entries
        // by location code and finds them only if this step has already stored them.
        updateLegInformation(flightInformationResponse, dmOut);

        updateComment(flightInformationResponse, dmOut);

        updateOperationalInformation(flightInformationResponse, dmOut);

        updateCancelledStatus(flightInformationResponse, dmOut);

        return dmOut;
    }

    /**
     * Stores the Boolean as the text TRUE or FALSE; a null status leaves no CANCELLED key.
     */
    private static void updateCancelledStatus(
        FlightInformationResponse flightInformationResponse,
        DataMap oneAresDataMap)
    {
        Boolean cancelled = flightInformationResponse.isFlightCancelled();

        if (cancelled != null)
        {
            oneAresDataMap.put("CANCELLED", cancelled.toString()
                .toUpperCase());
        }
    }

    /**
     * AIRLINE is a nested map holding a single CODE entry, and it is left out entirely when the
     * code is null.
     */
    private static void updateAirlineCode(
        FlightInformationResponse flightInformationResponse,
        DataMap oneAresDataMap)
    {
        String airlineCode = flightInformationResponse.getAirlineCode();

        if (airlineCode != null)
        {
            DataMap dataMap = new DataMap();
            dataMap.put("CODE", airlineCode);
            oneAresDataMap.put("AIRLINE", dataMap);
        }
    }
    private void updateFlightNumber(
            FlightInformationResponse flightInformationResponse,
            DataMap oneAresDataMap)
        {
            String flightNumber = flightInformationResponse.getFlightNumber();

            if (flightNumber != null)
            {
                // The formatter is null when execute has not yet been called on this instance.
                if (m_formatter == null)
                {
                    oneAresDataMap.put("FLIGHT_NUMBER", flightNumber);
                }
                else
                {
                    oneAresDataMap.put("FLIGHT_NUMBER",
                        m_formatter.format(flightNumber));
                }
            }
        }

    /**
     * OPERATING_MODE is always written, with FALSE when operation is unknown. The code share name
     * and code are copied, even if null, only when isOperated is known.
     */
    private static void updateOperatingCarrier(
        FlightInformationResponse flightInformationResponse,
        DataMap oneAresDataMap)
    {
        Boolean isOperated = flightInformationResponse.isOperated();

        if (isOperated != null)
        {
            oneAresDataMap.put("OPERATING_MODE", isOperated);
            oneAresDataMap.put("CODE_SHARE_NAME",
                flightInformationResponse.getOperatingAirlineName());
            oneAresDataMap.put("CODE_SHARE_CODE",
                flightInformationResponse.getOperatingAirlineCode());
        }
        else
        {
            oneAresDataMap.put("OPERATING_MODE", Boolean.FALSE);
        }
    }

    /**
     * Builds LIST_COMMENT with one map per comment in input order, even when a comment has no
     * points and no text, so the list length equals the comment count. On-time performance
     * comments are also copied to LIST_ON_TIME_PERFORMANCE and still get their LIST_COMMENT entry.
     * Comments whose text contains SECURED FLIGHT are collected for updateSecuredFlight. With a
     * null comment array neither list is written.
     */
    private static void updateComment(
        FlightInformationResponse flightInformationResponse,
        DataMap oneAresDataMap)
    {
        CommentResponse[] commentList =
        flightInformationResponse.getComment();
        if (commentList != null)
        {
            int nbComment = commentList.length;
            DataList listComment = new DataList();
            List<CommentResponse> listSecFlight = new ArrayList<CommentResponse>();

            for (int commentIndex = 0; commentIndex < nbComment; commentIndex++)
            {
                if (commentList[commentIndex] instanceof OnTimePerformanceInformation)
                {
                    updateOnTimePerformance((OnTimePerformanceInformation)commentList[commentIndex], oneAresDataMap);
                }

                DataMap dataMap = new DataMap();
                DataMap location = null;
                String departurePoint = commentList[commentIndex]
                    .getDeparturePoint();
                String arrivalPoint = commentList[commentIndex]
                    .getArrivalPoint();
                String text = commentList[commentIndex].getText();
                // Case-sensitive substring match anywhere in the text.
                if (text != null && text.contains("SECURED FLIGHT"))
                {
                    listSecFlight.add(commentList[commentIndex]);
                }
                if (departurePoint != null)
                {
                    location = new DataMap();
                    location.put("LOCATION_CODE", departurePoint);
                    dataMap.put("B_LOCATION", location);
                }

                if (arrivalPoint != null)
                {
                    location = new DataMap();
                    location.put("LOCATION_CODE", arrivalPoint);
                    dataMap.put("E_LOCATION", location);
                }

                if (text != null)
                {
                    dataMap.put("COMMENT", text);
                }
                listComment.add(dataMap);
            }

            // The secured-flight logic runs only when at least one matching comment was found.
            if (listSecFlight.size() != 0)
            {
                updateSecuredFlight(flightInformationResponse, listSecFlight, oneAresDataMap);
            }

            oneAresDataMap.put("LIST_COMMENT", listComment);
        }

    }

    /**
     * Appends one ON_TIME_PERFORMANCE entry per call and reuses the list already in dmOut, so
     * several such comments accumulate in input order instead of replacing each other.
     */
    private static void updateOnTimePerformance(
            OnTimePerformanceInformation comment,
            DataMap dmOut)
    {
        DataList otpDL;
        if(dmOut.containsKey("LIST_ON_TIME_PERFORMANCE"))
        {
            otpDL = dmOut.getAsDataList("LIST_ON_TIME_PERFORMANCE");
        }
        else
        {
            otpDL = new DataList();
        }

        DataMap otpFields = new DataMap();

        putIfNotNull(otpFields, "B_LOCATION", comment.getDeparturePoint());
        putIfNotNull(otpFields, "E_LOCATION", comment.getArrivalPoint());
        putIfNotNull(otpFields, "ON_TIME_ARRIVAL_PERCENTAGE", comment.getOnTimeArrivalPercentage());
        putIfNotNull(otpFields, "LATE_ARRIVAL_PERCENTAGE", comment.getLateArrivalPercentage());
        putIfNotNull(otpFields, "IS_LATE", comment.isLate());
        putIfNotNull(otpFields, "CANCELLATION_PERCENTAGE", comment.getCancellationPercentage());
        putIfNotNull(otpFields, "VALIDITY_DATE", comment.getValidityDate());
        // FREE_TEXT is stored without the null check applied to the other fields.
        otpFields.put("FREE_TEXT", comment.getText());

        DataMap otpElement = new DataMap();
        otpElement.put("ON_TIME_PERFORMANCE", otpFields);
        otpDL.add(otpElement);

        dmOut.put("LIST_ON_TIME_PERFORMANCE", otpDL);
    }

    /**
     * Skipping null values means absent fields leave no key at all.
     */
    private static final void putIfNotNull(DataMap dm, String tag, Object val)
    {
        if (val != null)
        {
            dm.put(tag, val);
        }
    }

    /**
     * When the secured comments number exactly one more than the stop count (for example 2
     * comments for a 1-stop flight), the whole flight is flagged and the loop is skipped.
     * Otherwise a comment with no departure point flags the flight. A comment with a departure
     * point flags the first LIST_PLANNED leg whose LOCATION_CODE equals it. A point that matches
     * no leg changes nothing.
     */
    private static void updateSecuredFlight(FlightInformationResponse response,
            List<CommentResponse> commentList, DataMap dmOut)
    {
        if (commentList.size() == response.getNumberOfStops().intValue() + 1)
        {
            dmOut.put("SECURED_FLIGHT", true);
            return;
        }
        for (int commentIndex = 0; commentIndex < commentList.size(); commentIndex++)
        {
            CommentResponse comment = commentList.get(commentIndex);
            String departure = comment.getDeparturePoint();

            // Once the flight flag is set, a further comment without a departure point falls
            // through to the leg search, where equals(null) matches nothing.
            if ((departure == null) && !dmOut.containsKey("SECURED_FLIGHT"))
            {
                dmOut.put("SECURED_FLIGHT", true);
            }
            else
            {
                if (dmOut.containsKey("LIST_PLANNED"))
                {
                    DataList dlPlanned = dmOut.getAsDataList("LIST_PLANNED");

                    for (int i = 0; i < dlPlanned.size(); i++)
                    {
                        DataMap dmPlanned = dlPlanned.getDataMapAt(i);
                        // Every planned entry has a LOCATION, because updateLegInformation keeps
                        // only legs that have an airport code.
                        String locationCode = dmPlanned.getDataMap("LOCATION").getString("LOCATION_CODE");

                        if (locationCode.equals(departure))
                        {
                            dlPlanned.getDataMapAt(i).put("SECURED_FLIGHT", true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds LIST_PLANNED with one entry per leg that has an airport code. Legs without one are
     * dropped, and the list is stored even if it ends up empty. Dates and flight duration are
     * copied even when null, while the optional fields are copied only when present.
     */
    private static void updateLegInformation(
        FlightInformationResponse flightInformationResponse,
        DataMap oneAresDataMap)
    {
        LegInformationResponse[] legList = flightInformationResponse.getLegInformation();

        if (legList != null)
        {
            DataList listPlaned = new DataList();

            for (int legIndex = 0; legIndex < legList.length; legIndex++)
            {
                DataMap legDataMap = new DataMap();
                LegInformationResponse leg = legList[legIndex];
                String locationCode = leg.getAirportCode();

                if (locationCode != null)
                {
                    DataMap location = new DataMap();
                    location.put("LOCATION_CODE", locationCode);
                    legDataMap.put("LOCATION", location);

                    legDataMap.put("B_DATE", leg.getScheduledDepartureDate());
                    legDataMap.put("E_DATE", leg.getScheduledArrivalDate());
                    legDataMap.put("ELAPSED", leg.getFlightDuration());

                    putIfNotNull(legDataMap, "ELAPSED_GROUND_TIME", leg.getStopDuration());
                    putIfNotNull(legDataMap, "DEPARTURE_TERMINAL", leg.getScheduledDepartureTerminal());
                    putIfNotNull(legDataMap, "ARRIVAL_TERMINAL", leg.getScheduledArrivalTerminal());
                    putIfNotNull(legDataMap, "CHANGE_OF_GAUGE", leg.isGaugeChangeRequired());

                    fillListRBDAndListMeal(legList, legIndex, legDataMap);
                    fillEquipmentInformation(leg, legDataMap);

                    listPlaned.add(legDataMap);
                }
            }

            oneAresDataMap.put("LIST_PLANNED", listPlaned);

            int totalElapsedTimeIncludingStop =
                calculateTotalElapsedTimeWithStop(legList);

            // A sum of 0, including when every duration is null, leaves TOTAL_ELAPSED_TIME out.
            if (totalElapsedTimeIncludingStop > 0)
            {
                oneAresDataMap.put("TOTAL_ELAPSED_TIME",
                    Integer.valueOf(totalElapsedTimeIncludingStop));
            }
        }
    }

    /**
     * EQUIPMENT is attached first and then filled in place, so it appears even if code, name and
     * layout are all null. LIST_CABIN_STATUS is created at the first cabin, so an empty layout
     * list leaves LAYOUT as an empty map.
     */
    private static void fillEquipmentInformation(LegInformationResponse leg, DataMap legDataMap)
    {
        EquipmentInformationResponse equipmentInformation = leg.getEquipmentInformationResponse();

        if (equipmentInformation != null)
        {
            DataMap equipment = new DataMap();
            legDataMap.put("EQUIPMENT", equipment);
            String equipmentCode = equipmentInformation.getEquipmentCode();

            if (equipmentCode != null)
            {
                equipment.put("CODE", equipmentCode);
            }

            String equipmentName = equipmentInformation.getEquipmentName();

            if (equipmentName != null)
            {
                equipment.put("NAME", equipmentName);
            }

            List<ServiceInformationResponse> serviceInformations = equipmentInformation.getCabinLayout();

            if (serviceInformations != null)
            {
                DataMap layout = new DataMap();
                equipment.put("LAYOUT", layout);
                DataList cabins = null;

                for (Iterator<ServiceInformationResponse> it = serviceInformations.iterator(); it.hasNext();)
                {
                    DataMap cabinStatus = new DataMap();

                    if (cabins == null)
                    {
                        cabins = new DataList();
                        layout.put("LIST_CABIN_STATUS", cabins);
                    }
                    // The entry is added before its fields are read, so a cabin with neither seat
                    // count nor code still adds an empty map.
                    cabins.add(cabinStatus);

                    ServiceInformationResponse serviceInformation = it.next();

                    Integer numSeats = serviceInformation.getNumberOfSeats();

                    if (numSeats != null)
                    {
                        cabinStatus.put("NUMBER_OF_SEATS", numSeats);
                    }

                    String classOfService = serviceInformation.getCabin();

                    if (classOfService != null)
                    {
                        cabinStatus.put("CODE", classOfService);
                    }
                }
            }
        }
    }

    /**
     * Sums the flight durations of legs with an airport code, then adds the stop durations of
     * those legs from the second leg on, counting null as 0. Example: A (flight 60), B (flight 90,
     * stop 45) and C (no flight duration, stop 30) give 60+90+45+30 = 225. The first leg's stop
     * duration is never counted, and legs without an airport code are skipped exactly as in
     * LIST_PLANNED.
     */
    private static int calculateTotalElapsedTimeWithStop(LegInformationResponse[] legList)
    {
        int total = 0;

        // Calculate flight durations
        for (int i = 0; i < legList.length; i++)
        {
            if (legList[i].getAirportCode() != null)
            {
                total += (legList[i].getFlightDuration() == null) ? 0 : legList[i].getFlightDuration().intValue();
            }
        }

        // add stop duration, except for the departure leg
        for (int i = 1; i < legList.length; i++)
        {
            if (legList[i].getAirportCode() != null)
            {
                total +=
                    (legList[i].getStopDuration() == null) ?
                        0 :
                        legList[i].getStopDuration().intValue();
            }
        }

        return total;
    }

    /**
     * Builds LIST_RBD with one entry per service that has a class of service. It also builds
     * LIST_MEAL, which groups those classes by meal letter and the letter's position in the meal
     * type. Services without a class are skipped entirely, meals included. The leg's service array
     * is returned unchanged.
     */
    private static ServiceInformationResponse[] fillListRBDAndListMeal(
        LegInformationResponse[] legList, int legIndex, DataMap legDataMap)
    {
        ServiceInformationResponse[] serviceList = legList[legIndex]
            .getServiceInformation();

        if (serviceList != null)
        {
            DataList dlRBDs = null;
            Hashtable<Integer, String> htMeals = new Hashtable<Integer, String>();

            int nbServices = serviceList.length;

            for (int mealIndex = 0; mealIndex < nbServices; mealIndex++)
            {
                String strClassOfService = serviceList[mealIndex]
                    .getClassOfService();

                if (strClassOfService != null)
                {
                    DataMap dmNewRBDItem = new DataMap();
                    dmNewRBDItem.put("RBD", strClassOfService);
                    String strMealType = serviceList[mealIndex].getMealType();

                    if (strMealType != null)
                    {
                        for (int k = 0; k < strMealType.length(); k++)
                        {
                            // key encodes the meal letter and its position in the meal type
                            int indexInAlphabet = (strMealType.toLowerCase()
                                .charAt(k)) - 'a' + 1;
                            // For meal type "BD", 'B' at position 0 gives key 2 and 'D' at
                            // position 1 gives 4 + 26 = 30. Classes sharing a key are joined in
                            // service order, so Y then M, both with meal B, give "YM".
                            Integer key = indexInAlphabet + (k * 26);
                            String strMealRBDs = htMeals.get(key);

                            if (strMealRBDs == null)
                            {
                                strMealRBDs = strClassOfService;
                            }
                            else
                            {
                                strMealRBDs += strClassOfService;
                            }

                            htMeals.put(key, strMealRBDs);
                        }
                    }

                    if (dlRBDs == null)
                    {
                        dlRBDs = new DataList();
                    }

                    dlRBDs.add(dmNewRBDItem);
                }
            }
            if (dlRBDs != null)
            {
                legDataMap.put("LIST_RBD", dlRBDs);
            }

            if (!htMeals.isEmpty())
            {
                DataList dlMeals = new DataList();

                // Hashtable key enumeration has no defined order, so LIST_MEAL does not follow
                // input order.
                Enumeration<Integer> e = htMeals.keys();

                while (e.hasMoreElements())
                {
                    Integer key = e.nextElement();
                    DataMap dmMeal = new DataMap();
                    // The remainder recovers the letter number, so 30 % 26 = 4 gives 'D'. The
                    // position is dropped, so the same letter at different positions yields
                    // separate entries with the same MEAL value.
                    int indexInAlphabet = key.intValue() % 26;
                    dmMeal.put("MEAL",
                        Character.valueOf((char)(indexInAlphabet + 'A' - 1))
                            .toString());
                    dmMeal.put("MEAL_RBDS", htMeals.get(key));
                    dlMeals.add(dmMeal);
                }
                legDataMap.put("LIST_MEAL", dlMeals);
            }
        }
        return serviceList;
    }

    /**
     * Flattens the real-time records of all legs into LIST_OPERATIONAL, one entry per record in
     * leg order and then record order, repeating the leg's location on each. Unlike LIST_PLANNED,
     * legs without an airport code still add entries, just without LOCATION. The list is stored
     * only when it is not empty.
     */
    private static void updateOperationalInformation(
        FlightInformationResponse flightInformationResponse,
        DataMap oneAresDataMap)
    {
        LegInformationResponse[] legList = flightInformationResponse.getLegInformation();

        if (legList != null)
        {
            int nbLeg = legList.length;
            DataList listOperational = new DataList();

            for (int legIndex = 0; legIndex < nbLeg; legIndex++)
            {
                RealTimeInformationResponse[] realTimeList = legList[legIndex].getRealTimeInformation();

                if (realTimeList != null)
                {
                    int nbRealInfo = realTimeList.length;

                    for (int realInfoIndex = 0; realInfoIndex < nbRealInfo; realInfoIndex++)
                    {
                        DataMap operational = new DataMap();
                        String locationCode = legList[legIndex].getAirportCode();

                        if (locationCode != null)
                        {
                            DataMap dataMap = new DataMap();
                            dataMap.put("LOCATION_CODE", locationCode);
                            operational.put("LOCATION", dataMap);
                        }

                        Date timeQualifier = realTimeList[realInfoIndex].getTimeQualifier();

                        if (timeQualifier != null)
                        {
                            operational.put("TIME", timeQualifier);
                        }

                        String text = realTimeList[realInfoIndex].getText();

                        if (text != null)
                        {
                            operational.put("INFO", text);
                        }

                        listOperational.add(operational);
                    }
                }
            }
            if (listOperational.getElementCount() > 0)
            {
                oneAresDataMap.put("LIST_OPERATIONAL", listOperational);
            }
        }
    }
}
