/*
 * Enriches the first trip of a trip list with flight information fetched from a remote flight-info
 * service. Configuration flags read from the context control which segments are requested: meals,
 * e-ticket, stop cities and unknown airline. postProcess copies these flags, then process builds
 * one request entry per segment, keyed by the segment id as a string. It sends the request in a
 * single multi-flight call and keeps the returned map in m_response. The update methods then read
 * m_response by the same keys to fill meals on ticket segments, the e-ticket indicator, leg and
 * technical-stop details, terminals and code-share airline names. Request and response state lives
 * in instance fields, so one instance serves one postProcess call at a time.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Leg;
import com.dalrotia.ocg.standard.business.farecommon.entity.LegInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.SiteContextHelperFactory;
import com.dalrotia.ocg.standard.business.farecommon.init.LocationInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;
import com.dalrotia.ocg.standard.business.flightinfo.ProcessFlightInformation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class FlifoService implements BusinessPostProcessingService {

    private static Logger s_logger = LoggerFactory.getLogger(BusinessPostProcessingService.class);

    private final static String ET_LABEL = "ET/ ELECTRONIC TKT CANDIDATE";

    private final static String DEPARTS_TERMINAL_LABEL = "DEPARTS TERMINAL";

    private final static String ARRIVES_TERMINAL_LABEL = "ARRIVES TERMINAL";

    /**
     * Context of the current call; supplies the site context, decode cache, settings and flow
     * signature.
     */
    private FareContext m_fareContext;

    /**
     * The only trip enriched; taken from tripList.getFirstTrip().
     */
    private Trip m_Trip;

    /**
     * Segment id string to request map. A segment whose id is present here was actually requested,
     * and the fill methods use this to skip other segments.
     */
    private DataMap m_request;

    /**
     * Segment id string to response map, as returned under FLIGHT_INFO_REQUEST by the remote call.
     */
    private DataMap m_response;

    private boolean m_processMeal = false;

    private boolean m_processETicket = false;

    private boolean m_processStopCities = false;

    private boolean m_processTerminal = false;

    private boolean m_processUnknownAirline = false;

    /**
     * Resets both maps, so a request or response supplied through setRequest or setResponse before
     * postProcess is replaced.
     */
    void initialize(Trip aTrip, FareContext aCtxt) {
        m_fareContext = aCtxt;
        m_Trip = aTrip;
        m_request = new DataMap();
        m_response = new DataMap();
    }

    public void setResponse(DataMap response) {
        m_response = response;
    }

    public void setRequest(DataMap request) {
        m_request = request;
    }

    @Override
    public void postProcess(FareContext context, TripList tripList) {
        initialize(tripList.getFirstTrip(), context);
        s_logger.info("processFlifo");

        // The flags are copied before process runs, because both segment selection and the update
        // steps read them.
        m_processMeal = context.settings().doProcessMeal();
        m_processStopCities = context.settings().doProcessStopCities();
        m_processETicket = context.settings().doProcessEticket();
        m_processTerminal = context.settings().doProcessTerminal();
        m_processUnknownAirline = context.settings().doProcessUnknownAirline();

        process();
    }

    private void process() {

        // errorList is local, so errors recorded by the remote call are not propagated to the fare
        // context.
        ProcessFlightInformation flightInfo = new ProcessFlightInformation();

        DataMap dmRequest = new DataMap();

        ErrorList errorList = new ErrorList();

        Itinerary iti = m_Trip.getItinerary();

        for (int k = 0; k < iti.size(); k++) {
            Element elem = iti.getElement(k);
            for (int j = 0; j < elem.getNumberOfSegments(); j++) {
                Segment segment = elem.getSegment(j);
                // The && binds tighter than ||. Meal or e-ticket processing selects every segment.
                // Stop cities select only segments with at least one stop. Unknown airline selects
                // segments whose otherAirline is null or empty. The terminal flag alone selects
                // nothing.
                if (m_processMeal || m_processETicket || m_processStopCities && segment.getNumberOfStops() != 0 ||
                // for unknown airline, checks only if otherAirline is unknown (value is null or empty string)
                        (m_processUnknownAirline && (segment.getOtherAirline() == null || segment.getOtherAirline()
                                .equals("")))) {
                    // A segment id already present is requested only once, even if several
                    // itinerary elements share it.
                    if (m_request.containsKey(String.valueOf(segment.getId()))) {
                        continue;
                    }
                    addSegment(segment);
                }
            }
        }

        // The remote service is called only when at least one segment was added; otherwise the
        // trip is left untouched.
        if ((m_request != null) && !m_request.isEmpty()) {
            dmRequest.put("FLIGHT_INFO_REQUEST", m_request);
            ISiteContextHelper siteContextHelper = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(dmRequest,
                    m_fareContext.getSiteContext());

            try {
                // m_response is replaced by the FLIGHT_INFO_REQUEST sub-map of the result. The
                // update steps below look up segments in it by their id strings.
                m_response = flightInfo.processMultiFlifo(dmRequest, errorList, siteContextHelper).getDataMap(
                        "FLIGHT_INFO_REQUEST");
            }

            catch (RemoteException e) {
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("Unable to retrieve flight information" + e.getMessage());
                }
                // On failure the method returns before any update step, so a remote error leaves
                // the trip unchanged apart from a warning in the log.
                return;
            }
            catch (CommandException e) {
                if (s_logger.isWarnEnabled()) {
                    s_logger.warn("Unable to retrieve flight information" + e.getMessage());
                }
                return;
            }

            if (m_processMeal) {
                updateMeal();
            }

            // Terminals are filled inside updateSegment, so they are processed only when e-ticket
            // or stop-city processing is also enabled.
            if (m_processETicket || m_processStopCities) {
                updateSegment();
            }

            if (m_processUnknownAirline) {
                updateUnknownAirline();
            }
        }
    }

    /**
     * Builds one request entry of site, language, airline, flight number and departure date. If
     * the site parameters cannot be read, the segment is not added, and all later fill steps treat
     * it as not requested.
     */
    private void addSegment(Segment segment) {
        DataMap dmOneRequest = new DataMap();
        try {
            dmOneRequest.put("SITE", m_fareContext.getSiteContext().getSiteId());
            dmOneRequest.put("LANGUAGE", m_fareContext.getSiteContext().getLanguageId());
        }
        catch (RemoteException ex) {
            s_logger.warn("Unable to retrieve Site Parameters", ex);
            return;
        }

        dmOneRequest.put("AIRLINE_CODE", segment.getAirline());
        dmOneRequest.put("FLIGHT_NUMBER", segment.getFlightNumber());
        dmOneRequest.put("B_DATE", segment.getDepartureDate());
        m_request.put(String.valueOf(segment.getId()), dmOneRequest);
    }

    /**
     * Concatenates the single-character meal codes served on this segment for the given booking
     * class. It walks the planned stops in order and stops when it reaches the one at the
     * segment's arrival point, so only stops before the arrival are considered. A meal counts when
     * rbd occurs as a substring of MEAL_RBDS; for example, rbd "Y" matches "YBM". Returns an empty
     * string when the segment is missing from the response.
     */
    private String getMealCode(String rbd, Segment segment) {
        String arrival = segment.getArrivalPoint();
        StringBuffer mealsOut = new StringBuffer();
        DataMap dmSegment = m_response.getDataMap(String.valueOf(segment.getId()));
        if (dmSegment == null) {
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Segment with id=" + segment.getId() + " was not found in the response");
            }
        }
        else {
            DataList listPlanned = dmSegment.getDataList("LIST_PLANNED");
            if (listPlanned != null) {
                Iterator itPlanned = listPlanned.iterator();
                while (itPlanned.hasNext()) {
                    DataMap planned = (DataMap) itPlanned.next();
                    String plannedArrival = planned.getDataMap("LOCATION").getString("LOCATION_CODE");
                    if (arrival.equals(plannedArrival)) {
                        break;
                    }
                    DataList listMeal = planned.getDataList("LIST_MEAL");
                    if (listMeal != null) {
                        Iterator itMeal = listMeal.iterator();
                        while (itMeal.hasNext()) {
                            DataMap dmMeal = (DataMap) itMeal.next();
                            String mealCode = dmMeal.getString("MEAL");
                            String rbds = dmMeal.getString("MEAL_RBDS");
                            if (rbds.indexOf(rbd) != -1) {
                                mealsOut.append(mealCode);
                            }
                        }
                    }
                }
            }
        }
        return mealsOut.toString();
    }

    /**
     * Returns the CODE_SHARE_NAME of a requested segment, or null when the segment was not
     * requested or has no response entry. A null result makes fillUnknownAirline leave the segment
     * as it is.
     */
    private String getUnspecAirline(Segment segment) {
        DataMap dmSegment = m_response.getDataMap(String.valueOf(segment.getId()));
        if (m_request.containsKey(String.valueOf(segment.getId()))) {
            if (dmSegment != null) {
                return dmSegment.getString("CODE_SHARE_NAME");
            }
            else {
                if (s_logger.isErrorEnabled()) {
                    s_logger.error("Segment with id=" + segment.getId() + " was not found in the response");
                }
            }
        }
        return null;
    }

    /**
     * Each character of the meal string is decoded separately through the decode cache. For
     * example, a two-character string yields a list of two descriptors in the same order.
     */
    private void fillMealType(TicketSegmentData tsd) {
        List listMeal = new LinkedList();

        String meals = getMealCode(tsd.getRbd(), tsd.getSegment());
        for (int k = 0; k < meals.length(); k++) {
            char c = meals.charAt(k);
            CodeDescriptor cd = m_fareContext.getDecodeCache().getMeal(String.valueOf(c));
            listMeal.add(cd);
        }
        tsd.setMealType(listMeal);
    }

    private void updateMeal() {

        // Every ticket segment of every ticket in the trip gets a meal list, which may be empty,
        // because there is no check here on whether its segment was requested.
        Recommendation.PnrTicketsIterator pnrTickets = m_Trip.pnrTicketsIterator();
        while (pnrTickets.hasNext()) {
            PnrTickets pt = pnrTickets.next();
            PnrTickets.TicketIterator tickets = pt.ticketIterator();
            while (tickets.hasNext()) {
                Ticket t = tickets.next();
                Ticket.TicketSegmentDataIterator ticketSegmentIt = t.ticketSegmentDataIterator();
                while (ticketSegmentIt.hasNext()) {
                    TicketSegmentData tsd = ticketSegmentIt.next();
                    fillMealType(tsd);
                }
            }
        }
    }

    /**
     * Only segments present in m_request are filled, because unrequested segments have no response
     * entry.
     */
    private void updateSegment() {
        Itinerary iti = m_Trip.getItinerary();
        for (int k = 0; k < iti.size(); k++) {
            Element elem = iti.getElement(k);
            for (int j = 0; j < elem.getNumberOfSegments(); j++) {
                Segment segment = elem.getSegment(j);
                if (m_request.containsKey(String.valueOf(segment.getId()))) {
                    if (m_processETicket) {
                        fillETicket(segment);
                    }
                    if (m_processStopCities) {
                        fillLegInfo(segment);
                    }
                    if (m_processTerminal) {
                        fillTerminal(segment);
                    }
                }
            }
        }
    }

    /**
     * Within each itinerary element, segments are taken in index order. In direct-fare mode, only
     * segments whose unknown-other-airline flag is explicitly true are filled, and a null flag
     * counts as false. In every other mode, all segments are passed on, and fillUnknownAirline
     * itself ignores those without a response name.
     */
    void updateUnknownAirline() {
        Itinerary iti = m_Trip.getItinerary();
        for (int k = 0; k < iti.size(); k++) {
            Element elem = iti.getElement(k);
            for (int j = 0; j < elem.getNumberOfSegments(); j++) {
                Segment segment = elem.getSegment(j);

                // specific case for directfare
                // -> Filling otherAirline attribute only if hasUnknownOtherAirline flag is set and its value is true.
                if (m_fareContext.getFlowSignature().getTransactionMode() == FlowSignature.TRANSACTION_MODE_DIRECTFARE) {
                    Boolean dfUnknown = segment.hasUnknownOtherAirline();
                    if (dfUnknown != null && dfUnknown.booleanValue()) {
                        fillUnknownAirline(segment);
                    }
                }

                // standard case for other transaction modes
                else {
                    fillUnknownAirline(segment);
                }
            }
        }
    }

    /**
     * Reuses the existing other-airline descriptor when there is one, so its other fields are kept
     * and only the name changes.
     */
    private void fillUnknownAirline(Segment segment) {
        String otherAirline = getUnspecAirline(segment);
        if (otherAirline != null) {
            CodeDescriptor cd = segment.getOtherAirlineAttribute();
            if (cd != null) {
                cd.setName(otherAirline);
            }
            else {
                cd = new CodeDescriptor();
                cd.setName(otherAirline);
            }
            segment.setOtherAirlineAttribute(cd);
        }
    }

    /**
     * Builds the leg chain from the (filtered) planned list. The first leg runs from entry 0 to
     * entry 1. Then, for each inner entry i from 1 to size-2, a technical stop at i is paired with
     * the leg from i to i+1. For example, three entries give one first leg and one stop-and-leg
     * pair. buildLeg reads entry index+1, so the list needs at least two entries.
     */
    void fillLegInfo(Segment segment) {
        if (m_request.containsKey(String.valueOf(segment.getId()))) {
            DataMap dmSegment = m_response.getDataMap(String.valueOf(segment.getId()));
            if (dmSegment == null) {
                if (s_logger.isErrorEnabled()) {
                    s_logger.error("Segment with id=" + segment.getId() + " was not found in the response");
                }
            }
            else {
                DataList listPlanned = dmSegment.getDataList("LIST_PLANNED");
                if (listPlanned != null) {
                    // filter to get only stops corresponding to the segment
                    listPlanned = filterStopsForItinerary(listPlanned, segment);

                    Leg firstLeg = buildLeg(listPlanned, 0);
                    List<Tuple<TechnicalStop, Leg>> nextLegs = new ArrayList<Tuple<TechnicalStop, Leg>>();
                    for (int i = 1; i < listPlanned.size() - 1; i++) {
                        DataMap planned = (DataMap) listPlanned.get(i);
                        TechnicalStop techStop = buildTechnicalStop(planned);
                        Leg leg = buildLeg(listPlanned, i);
                        Tuple<TechnicalStop, Leg> nextLeg = new Tuple<TechnicalStop, Leg>(techStop, leg);
                        nextLegs.add(nextLeg);
                    }
                    LegInformation legInfo = new LegInformation(firstLeg, nextLegs);
                    segment.setLegInformation(legInfo);
                }
            }
        }
    }

    /**
     * Filter the planned list to get only stops corresponding to the given segment
     */
    protected DataList filterStopsForItinerary(DataList listPlanned, Segment segment) {
        DataList result = null;

        // Segments without stops, and lists where both endpoints are not found in order, get the
        // planned list back as it is.
        if (segment != null && segment.getNumberOfStops() > 0) {
            result = new DataList();
            String segmentDeparture = segment.getDeparturePoint();
            String segmentArrival = segment.getArrivalPoint();
            int indexDeparture = -1;
            int indexArrival = -1;
            // A later match overwrites an earlier one, so a location code that repeats leaves the
            // last index. Codes are compared ignoring case.
            for (int index = 0; index < listPlanned.size(); index++) {
                DataMap location = listPlanned.getDataMapAt(index).getDataMap("LOCATION");
                if (location != null) {
                    String locationCode = location.getString("LOCATION_CODE");
                    if (locationCode != null) {
                        if (locationCode.equalsIgnoreCase(segmentDeparture)) {
                            indexDeparture = index;
                        }
                        if (locationCode.equalsIgnoreCase(segmentArrival)) {
                            indexArrival = index;
                        }
                    }
                }
            }
            // For example, planned codes AAA, BBB, CCC, DDD with a segment from BBB to DDD give
            // indexes 1 and 3, and the result is BBB, CCC, DDD with both ends included.
            if (indexDeparture > -1 && indexArrival > -1 && indexDeparture < indexArrival) {
                for (int i = indexDeparture; i <= indexArrival; i++) {
                    result.add(listPlanned.getDataMapAt(i));
                }
            }
            else {
                result = listPlanned;
            }
        }
        else {
            result = listPlanned;
        }

        return result;
    }

    /**
     * The ground time is parsed as an int, so a non-numeric ELAPSED_GROUND_TIME throws
     * NumberFormatException. The gauge-change flag is set only when its string form is present.
     */
    private TechnicalStop buildTechnicalStop(DataMap planned) {
        TechnicalStop techStop = new TechnicalStop(initLocation(planned));
        if (planned.getString("ELAPSED_GROUND_TIME") != null) {
            int duration = Integer.parseInt(planned.getString("ELAPSED_GROUND_TIME"));
            techStop.setDuration(duration);
        }
        if (planned.getString("CHANGE_OF_GAUGE") != null) {
            techStop.setGaugeChange(planned.getBoolean("CHANGE_OF_GAUGE").booleanValue());
        }
        return techStop;
    }

    /**
     * The departure date, equipment, duration and both terminals come from the entry at index.
     * Only the arrival date and the destination location are taken from the next entry.
     */
    private Leg buildLeg(DataList listPlanned, int index) {
        DataMap firstPlanned = (DataMap) listPlanned.get(index);
        DataMap nextPlanned = (DataMap) listPlanned.get(index + 1);
        Location bPoint = initLocation(firstPlanned);
        Location oPoint = initLocation(nextPlanned);
        Leg firstLeg = new Leg(bPoint, oPoint);

        Date bDate = firstPlanned.getDate("B_DATE");
        Date eDate = nextPlanned.getDate("E_DATE");
        firstLeg.setArrivalDate(eDate);
        firstLeg.setDepartureDate(bDate);
        CodeDescriptor equipment = decodeEquipment(firstPlanned, m_fareContext.getSiteContext());
        firstLeg.setEquipment(equipment);
        // ELAPSED must be present and numeric, since it is parsed without a null check.
        int legDuration = Integer.parseInt(firstPlanned.getString("ELAPSED"));
        firstLeg.setDuration(legDuration);
        String bTerminal = firstPlanned.getString("DEPARTURE_TERMINAL");
        if (bTerminal != null) {
            firstLeg.setDepartureTerminal(bTerminal);
        }

        String eTerminal = firstPlanned.getString("ARRIVAL_TERMINAL");
        if (eTerminal != null) {
            firstLeg.setArrivalTerminal(eTerminal);
        }

        return firstLeg;
    }

    /**
     * The location fields are filled from the LOCATION sub-map by LocationInitImpl, using the fare
     * context.
     */
    private Location initLocation(DataMap planned) {
        Location location = new Location();
        DataMap dmLoc = planned.getDataMap("LOCATION");
        LocationInitImpl locationInit = new LocationInitImpl(dmLoc);
        locationInit.init(m_fareContext, location);
        return location;
    }

    /**
     * The indicator is only ever set to true, never cleared. A segment without the exact e-ticket
     * comment keeps whatever value it already had.
     */
    private void fillETicket(Segment segment) {
        DataMap dmSegment = m_response.getDataMap(String.valueOf(segment.getId()));
        if (dmSegment == null) {
            return;
        }
        DataList listComment = dmSegment.getDataList("LIST_COMMENT");
        if (listComment != null) {
            Iterator itComment = listComment.iterator();
            while (itComment.hasNext()) {
                DataMap comment = (DataMap) itComment.next();
                String etComment = comment.getString("COMMENT");
                if (ET_LABEL.equals(etComment)) {
                    segment.setETicketIndicator(true);
                }
            }
        }
    }

    /**
     * The terminal is the text after the label. For example, "DEPARTS TERMINAL 2" yields " 2",
     * with the leading space kept. A departure terminal is taken only when the comment's
     * B_LOCATION code equals the segment's departure point, and an arrival terminal only when
     * E_LOCATION equals its arrival point. A later matching comment overwrites an earlier one.
     */
    private void fillTerminal(Segment segment) {
        DataMap dmSegment = m_response.getDataMap(String.valueOf(segment.getId()));
        if (dmSegment == null) {
            return;
        }
        DataList listComment = dmSegment.getDataList("LIST_COMMENT");
        if (listComment != null) {
            Iterator itComment = listComment.iterator();
            while (itComment.hasNext()) {
                DataMap comment = (DataMap) itComment.next();
                String termComment = comment.getString("COMMENT");
                if (termComment.indexOf(DEPARTS_TERMINAL_LABEL) != -1
                        && (comment.getDataMap("B_LOCATION").getString("LOCATION_CODE").equals(segment
                                .getDeparturePoint()))) {
                    segment.setDepartureTerminal(termComment.substring(DEPARTS_TERMINAL_LABEL.length()));
                }
                if (termComment.indexOf(ARRIVES_TERMINAL_LABEL) != -1
                        && (comment.getDataMap("E_LOCATION").getString("LOCATION_CODE").equals(segment
                                .getArrivalPoint()))) {
                    segment.setArrivalTerminal(termComment.substring(ARRIVES_TERMINAL_LABEL.length()));
                }
            }
        }
    }

    /**
     * Returns null when the planned entry has no equipment code. The EQUIPMENT sub-map itself is
     * dereferenced directly, so it must be present.
     */
    private CodeDescriptor decodeEquipment(DataMap dm, SiteContext ctx) {
        String equipmentCode = dm.getDataMap("EQUIPMENT").getString("CODE");
        if (equipmentCode != null) {
            CodeDescriptor equipment = new CodeDescriptor(equipmentCode);
            if (equipmentCode.equalsIgnoreCase("SSC")) {
                try {
                    // The name comes from site resource 5108. If the lookup fails, the descriptor
                    // keeps only its code and a warning is logged.
                    String strName = ctx.getResource(5108);
                    if (strName != null) {
                        equipment.setName(strName);
                    }
                }

                catch (RemoteException e) {
                    if (s_logger.isWarnEnabled()) {
                        s_logger.warn("Problem while retrieving resource #5108, name of supersonic equipment"
                                + e.getMessage());
                    }
                }
                catch (IdNotFoundException e) {
                    if (s_logger.isWarnEnabled()) {
                        s_logger.warn("Problem while retrieving resource #5108, name of supersonic equipment"
                                + e.getMessage());
                    }
                }
            }
            else {
                try {
                    // Other codes are looked up in the NO_SL_AIRCRAFT_DESCRIPTION site list. A
                    // blank or missing entry leaves the descriptor with its code only, and a
                    // non-blank one is stored trimmed.
                    String strName = ctx.getStringFromList("NO_SL_AIRCRAFT_DESCRIPTION", equipmentCode);
                    if (strName != null && strName.trim().length() > 0) {
                        String equipName = strName.trim();
                        equipment.setName(equipName);
                    }
                }
                catch (RemoteException e) {
                    if (s_logger.isWarnEnabled()) {
                        s_logger.warn("Problem while accessing global list \"NO_SL_AIRCRAFT_DESCRIPTION\""
                                + e.getMessage());
                    }
                }
                catch (KeyNotFoundException e) {
                    if (s_logger.isWarnEnabled()) {
                        s_logger.warn("Problem while accessing global list \"NO_SL_AIRCRAFT_DESCRIPTION\""
                                + e.getMessage());
                    }
                }
            }
            return equipment;
        }
        else {
            return null;
        }
    }
}
