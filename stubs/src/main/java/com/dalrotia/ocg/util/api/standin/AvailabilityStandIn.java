// Stand-in for the reservation system's air availability (PoweredAir_MultiAvailability) and flight
// information (PoweredAir_FlightInfo; the host is not rebuilt): it reads the requested city pair,
// date and time, or flight, and answers from the small schedule it holds, each flight with the
// seats left per booking class.
package com.dalrotia.ocg.util.api.standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the PoweredAir_MultiAvailability query: the flights of the requested city (or airport) pair that
 * leave on the requested date (ddMMyy) at or after the requested time (HHmm), one flightInfo
 * each; an award calendar (action code 48) gets the flights of each day of its span with the
 * classes of the requested cabin; a city pair it does not know, or a move down, gets the error
 * section of the reply.
 */
public class AvailabilityStandIn
{
    /**
     * Per city pair, the flights: airline, number, departure airport, departure time, arrival
     * airport, arrival time, aircraft, then booking class and seats left of each class.
     */
    static final Map<String, String[][]> SCHEDULE = new HashMap<String, String[][]>();

    static
    {
        // The schedule is fixed: it holds only these city pairs, and its seat counts never change
        // as bookings are made. The reservation system answers from its live schedule and
        // inventory, so a pair or flight missing here gets an error reply where the host could
        // show flights.
        SCHEDULE.put("NCEPAR", new String[][] {
            {"ZA", "101", "NCE", "0700", "ORY", "0825", "320", "Y", "9", "M", "4", "K", "0"},
            {"ZA", "105", "NCE", "1200", "CDG", "1325", "321", "Y", "9", "M", "9", "K", "2"},
            {"ZB", "201", "NCE", "1800", "ORY", "1930", "319", "Y", "5", "M", "0"}});
        SCHEDULE.put("PARNCE", new String[][] {
            {"ZA", "102", "ORY", "0900", "NCE", "1025", "320", "Y", "9", "M", "6"},
            {"ZA", "106", "CDG", "1500", "NCE", "1625", "321", "Y", "3", "M", "1"}});
        SCHEDULE.put("PARLON", new String[][] {
            {"ZB", "301", "CDG", "0800", "LHR", "0820", "319", "Y", "9", "K", "4"},
            {"ZB", "305", "CDG", "1700", "LHR", "1720", "319", "Y", "2", "K", "0"}});
    }

    private static final String OPERATION = "PoweredAir_MultiAvailability";

    /** Action code of an award calendar: the flights of each day of the span, in one cabin. */
    private static final String AWARD_CALENDAR = "48";

    /** The reservation system's dates. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("ddMMyy");

    /** Action code of a move down: the next flights of the previous display. */
    private static final String MOVE_DOWN = "55";

    /**
     * @param query the XML of the query
     * @return the XML of the reply
     */
    public static String send(String query)
    {
        String origin = Xml.textInside(query, "departureLocationInfo");
        String destination = Xml.textInside(query, "arrivalLocationInfo");
        String date = Xml.textInside(query, "departureDate");
        String time = Xml.textInside(query, "departureTime");
        String[][] flights = flights(origin, destination);
        String error = null;
        // The reservation system answers a move down with the next flights of the previous display
        // when it has more. Here a move down always gets the error, because there is no paging to
        // continue.
        if (MOVE_DOWN.equals(Xml.textInside(query, "actionCode")))
        {
            // the first reply already showed every flight of the day
            error = "NO MORE FLIGHTS";
        }
        else if (flights == null)
        {
            error = "NO FLIGHTS FOR " + origin + destination;
        }
        StringBuilder sb = new StringBuilder("<" + OPERATION + "Reply>");
        if (error != null)
        {
            return sb.append("<errorOrWarningSection><textInformation><freeText>").append(error)
                .append("</freeText></textInformation></errorOrWarningSection></").append(OPERATION).append("Reply>").toString();
        }
        sb.append("<singleCityPairInfo><locationInfo><departureLocation><cityAirport>").append(origin)
            .append("</cityAirport></departureLocation><arrivalLocation><cityAirport>").append(destination)
            .append("</cityAirport></arrivalLocation></locationInfo>");
        boolean award = AWARD_CALENDAR.equals(Xml.textInside(query, "actionCode"));
        Matcher span = Pattern.compile("<type>ACA</type><arguments>([0-9]+)<").matcher(query);
        int days = award && span.find() ? Integer.parseInt(span.group(1)) : 1;
        LocalDate day = LocalDate.parse(date, DATE);
        int item = 1;
        for (int d = 0; d < days; d++, day = day.plusDays(1))
        {
            item = appendFlights(sb, flights, day.format(DATE), time, award ? Xml.textInside(query, "cabinClassOfServiceList") : null, item);
        }
        return sb.append("</singleCityPairInfo></").append(OPERATION).append("Reply>").toString();
    }

    /**
     * Answers the PoweredAir_FlightInfo query: the schedule of the requested flight on the
     * requested date, from its board point to its off point; a flight it does not hold gets the
     * message-level error of an unknown flight number (7, check flight number).
     * @param query the XML of the query
     * @return the XML of the reply
     */
    public static String flightInfo(String query)
    {
        String airline = Xml.textInside(query, "marketingCompany");
        String number = Xml.textInside(query, "flightNumber");
        String date = Xml.textInside(query, "departureDate");
        StringBuilder sb = new StringBuilder("<PoweredAir_FlightInfoReply>");
        for (String[][] pair : SCHEDULE.values())
        {
            for (String[] flight : pair)
            {
                if (flight[0].equals(airline) && flight[1].equals(number))
                {
                    int minutes = minutes(flight[5]) - minutes(flight[3]);
                    // Unlike the reservation system, this reply ignores whether the flight
                    // operates on the requested date. That date is echoed as both the departure
                    // and the arrival date, the stops are always 0 and daysOfOperation is always
                    // 1234567. The duration is the arrival time minus the departure time, in
                    // minutes: for ZA 101, 0825 gives 505 and 0700 gives 420, so 85 minutes is
                    // written as 0125.
                    return sb.append("<flightScheduleDetails><generalFlightInfo><flightDate><departureDate>").append(date)
                        .append("</departureDate><departureTime>").append(flight[3]).append("</departureTime><arrivalDate>")
                        .append(date).append("</arrivalDate><arrivalTime>").append(flight[5]).append("</arrivalTime></flightDate>")
                        .append("<boardPointDetails><trueLocationId>").append(flight[2]).append("</trueLocationId></boardPointDetails>")
                        .append("<offPointDetails><trueLocationId>").append(flight[4]).append("</trueLocationId></offPointDetails>")
                        .append("<companyDetails><marketingCompany>").append(airline).append("</marketingCompany></companyDetails>")
                        .append("<productIdDetails><flightNumber>").append(number).append("</flightNumber></productIdDetails>")
                        .append("</generalFlightInfo><additionalProductDetails><legDetails><numberOfStops>0</numberOfStops>")
                        .append(String.format("<duration>%02d%02d</duration>", minutes / 60, minutes % 60))
                        .append("<daysOfOperation>1234567</daysOfOperation></legDetails></additionalProductDetails>")
                        .append("<boardPointAndOffPointDetails><generalFlightInfo><flightDate><departureDate>").append(date)
                        .append("</departureDate><departureTime>").append(flight[3]).append("</departureTime></flightDate>")
                        .append("<boardPointDetails><trueLocationId>").append(flight[2]).append("</trueLocationId></boardPointDetails>")
                        .append("</generalFlightInfo></boardPointAndOffPointDetails>")
                        .append("<boardPointAndOffPointDetails><generalFlightInfo><flightDate><arrivalDate>").append(date)
                        .append("</arrivalDate><arrivalTime>").append(flight[5]).append("</arrivalTime></flightDate>")
                        .append("<offPointDetails><trueLocationId>").append(flight[4]).append("</trueLocationId></offPointDetails>")
                        .append("</generalFlightInfo></boardPointAndOffPointDetails></flightScheduleDetails>")
                        .append("</PoweredAir_FlightInfoReply>").toString();
                }
            }
        }
        return sb.append("<errorAtMessageLevel><errorSegment><errorDetails><errorCategory>EC</errorCategory><errorCode>7</errorCode>")
            .append("</errorDetails></errorSegment></errorAtMessageLevel></PoweredAir_FlightInfoReply>").toString();
    }

    /** @return the seats left in the class on the flight of the schedule, 0 if it has not the class */
    static int seats(String[] flight, String rbd)
    {
        for (int i = 7; i < flight.length; i += 2)
        {
            if (flight[i].equals(rbd))
            {
                return Integer.parseInt(flight[i + 1]);
            }
        }
        return 0;
    }

    /**
     * @return the first flight of the carrier between the two cities or airports with seats in the class, else its
     *         first flight there, null if it has none
     */
    static String[] flight(String origin, String destination, String carrier, String rbd)
    {
        String[][] flights = flights(origin, destination);
        String[] found = null;
        for (int i = 0; flights != null && i < flights.length; i++)
        {
            if (flights[i][0].equals(carrier) && (found == null || seats(found, rbd) == 0 && seats(flights[i], rbd) > 0))
            {
                found = flights[i];
            }
        }
        return found;
    }

    /** @return the minutes of an HHmm time since midnight */
    static int minutes(String time)
    {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(2));
    }

    /**
     * Appends the flights of one day: with a cabin (an award calendar), the classes of that cabin
     * only, and a day without any gets the warning that the cabin is not proposed.
     * @return the next line item number
     */
    private static int appendFlights(StringBuilder sb, String[][] flights, String date, String time, String cabin, int item)
    {
        boolean proposed = false;
        for (String[] flight : flights)
        {
            StringBuilder classes = new StringBuilder();
            for (int i = 7; i < flight.length; i += 2)
            {
                if (cabin == null || cabin.equals(cabinOf(flight[i])))
                {
                    classes.append(cabin == null ? "<infoOnClasses>" : "<infoByCabinOnClasses>")
                        .append("<productClassDetail><serviceClass>").append(flight[i])
                        .append("</serviceClass><availabilityStatus>").append(flight[i + 1])
                        .append("</availabilityStatus></productClassDetail>")
                        .append(cabin == null ? "</infoOnClasses>" : "</infoByCabinOnClasses>");
                }
            }
            if ((time != null && flight[3].compareTo(time) < 0) || classes.length() == 0)
            {
                continue;
            }
            proposed = true;
            sb.append("<flightInfo><basicFlightInfo><flightDetails><departureDate>").append(date)
                .append("</departureDate><departureTime>").append(flight[3]).append("</departureTime><arrivalDate>").append(date)
                .append("</arrivalDate><arrivalTime>").append(flight[5]).append("</arrivalTime></flightDetails>")
                .append("<departureLocation><cityAirport>").append(flight[2]).append("</cityAirport></departureLocation>")
                .append("<arrivalLocation><cityAirport>").append(flight[4]).append("</cityAirport></arrivalLocation>")
                .append("<marketingCompany><identifier>").append(flight[0]).append("</identifier></marketingCompany>")
                .append("<flightIdentification><number>").append(flight[1]).append("</number></flightIdentification>")
                .append("<lineItemNumber>").append(item++).append("</lineItemNumber></basicFlightInfo>");
            sb.append(cabin == null ? classes : "<cabinClassInfo><cabinInfo><cabinDesignation><cabinClassOfService>" + cabin
                + "</cabinClassOfService></cabinDesignation></cabinInfo>" + classes + "</cabinClassInfo>");
            sb.append("<additionalFlightInfo><flightDetails><typeOfAircraft>").append(flight[6])
                .append("</typeOfAircraft><numberOfStops>0</numberOfStops></flightDetails></additionalFlightInfo></flightInfo>");
        }
        if (cabin != null && !proposed)
        {
            sb.append("<flightInfo><basicFlightInfo><flightDetails><departureDate>").append(date)
                .append("</departureDate></flightDetails></basicFlightInfo><flightErrorWarningSection><flightErrorWarningInfo>")
                .append("<error><code>RRM</code></error></flightErrorWarningInfo></flightErrorWarningSection></flightInfo>");
        }
        return item;
    }

    /** @return the cabin of a booking class: 1 first, 2 business, 3 economy */
    private static String cabinOf(String rbd)
    {
        return "FAP".indexOf(rbd) >= 0 ? "1" : "JCD".indexOf(rbd) >= 0 ? "2" : "3";
    }

    /**
     * @return the flights between the two cities, or airports (of a city pair the schedule holds),
     *         null if there is none
     */
    static String[][] flights(String origin, String destination)
    {
        if (origin == null || destination == null)
        {
            // a move down names no locations
            return null;
        }
        List<String[]> found = new ArrayList<String[]>();
        for (Map.Entry<String, String[][]> pair : SCHEDULE.entrySet())
        {
            for (String[] flight : pair.getValue())
            {
                if ((pair.getKey().startsWith(origin) || flight[2].equals(origin))
                    && (pair.getKey().endsWith(destination) || flight[4].equals(destination)))
                {
                    found.add(flight);
                }
            }
        }
        return found.isEmpty() ? null : found.toArray(new String[found.size()][]);
    }
}
