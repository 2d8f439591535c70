// Stand-in for the fares held by the consolidator server behind com.patheo.otaservice.OTAServiceSoap.
package com.patheo.otaservice;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The small fare data set of the consolidator stand-in, which its booking host books from as well.
 * A low fare search gets one priced itinerary per fare of its first bound (each further bound takes
 * its first fare) that has seats left on the day of each flight for the passengers it asks for,
 * priced for them (each but the infants pays the fare and its tax), with the fare of one traveller
 * of each type asked and the booking class of each flight; the itineraries are kept by the session
 * of the search, and a booking takes its seats from those left. A read of a booking text gets the
 * purchase conditions of the fare whose sequence number it names.
 */
public final class ConsolidatorFares
{
    /**
     * Fares: origin city, origin airport, destination city, destination airport, airline, flight,
     * departure time, arrival time, equipment, base fare and tax in USD, consolidator, booking
     * class, seats left. The sequence number of a fare is its place in the list, from 1.
     */
    private static final String[][] FARES = {
        { "PAR", "CDG", "LON", "LHR", "ZA", "1680", "07:15", "07:35", "320", "212.00", "38.50", "PI", "V", "4" },
        { "PAR", "ORY", "LON", "LHR", "ZB", "335", "18:05", "18:20", "319", "189.00", "38.50", "PI", "Q", "3" },
        { "LON", "LHR", "PAR", "CDG", "ZA", "1681", "19:30", "21:45", "320", "205.00", "21.30", "PI", "M", "9" } };

    /**
     * The itineraries each search session was given: by session, by sequence number, flights and the
     * fare and day of each flight.
     */
    private static final Map<String, Map<Integer, String[]>> s_sessions = new ConcurrentHashMap<String, Map<Integer, String[]>>();

    /** Seats booked: by fare (its index in FARES) and day of its flight, written together. */
    private static final Map<String, Integer> s_booked = new HashMap<String, Integer>();

    /**
     * Purchase conditions of each consolidator: code, payment types, then the penalties (type,
     * adult, child, infant amounts in USD).
     */
    private static final String[][][] CONDITIONS = {
        { { "PI" }, { "CreditCard", "Check" },
            { "Cancel Before Departure", "150", "150", "0" }, { "Change Before Departure", "75", "75", "0" } } };

    private ConsolidatorFares()
    {
    }

    /**
     * Adds to the reply of a low fare search its priced itineraries.
     */
    static void search(Element rq, Document out, Element rs, String ns)
    {
        List<Element> bounds = children(rq, "OriginDestinationInformation");
        if (bounds.isEmpty())
        {
            return;
        }
        BigDecimal seats = BigDecimal.ZERO;
        for (Element summary : children(rq, "TravelerInfoSummary"))
        {
            for (Element avail : children(summary, "AirTravelerAvail"))
            {
                for (Element quantity : children(avail, "PassengerTypeQuantity"))
                {
                    if (!"INF".equals(quantity.getAttribute("Code")))
                    {
                        seats = seats.add(new BigDecimal(quantity.getAttribute("Quantity")));
                    }
                }
            }
        }
        seats = seats.signum() == 0 ? BigDecimal.ONE : seats;
        Map<Integer, String[]> session = new HashMap<Integer, String[]>();
        s_sessions.put(rq.getAttribute("TransactionIdentifier"), session);
        Element itineraries = null;
        for (int f = 0; f < FARES.length; f++)
        {
            if (!matches(FARES[f], bounds.get(0)))
            {
                continue;
            }
            int[] fares = new int[bounds.size()];
            fares[0] = f;
            for (int b = 1; b < fares.length; b++)
            {
                fares[b] = -1;
                for (int g = 0; g < FARES.length && fares[b] < 0; g++)
                {
                    fares[b] = matches(FARES[g], bounds.get(b)) ? g : -1;
                }
            }
            int left = Integer.MAX_VALUE;
            StringBuilder flights = new StringBuilder();
            StringBuilder fareDays = new StringBuilder();
            for (int b = 0; b < fares.length && fares[b] >= 0; b++)
            {
                String fareDay = fares[b] + "@" + day(bounds.get(b));
                left = Math.min(left, Integer.parseInt(FARES[fares[b]][13]) - booked(fareDay));
                flights.append(b == 0 ? "" : " ").append(FARES[fares[b]][4]).append(FARES[fares[b]][5]).append(FARES[fares[b]][12]);
                fareDays.append(b == 0 ? "" : " ").append(fareDay);
            }
            if (contains(fares, -1) || left < seats.intValue())
            {
                continue;
            }
            session.put(Integer.valueOf(f + 1), new String[] { flights.toString(), fareDays.toString() });
            if (itineraries == null)
            {
                itineraries = add(out, rs, ns, "PricedItineraries");
            }
            Element priced = add(out, itineraries, ns, "PricedItinerary");
            priced.setAttribute("SequenceNumber", Integer.toString(f + 1));
            Element options = add(out, add(out, priced, ns, "AirItinerary"), ns, "OriginDestinationOptions");
            BigDecimal base = BigDecimal.ZERO;
            BigDecimal tax = BigDecimal.ZERO;
            for (int b = 0; b < fares.length; b++)
            {
                String[] fare = FARES[fares[b]];
                String date = day(bounds.get(b));
                Element segment = add(out, add(out, options, ns, "OriginDestinationOption"), ns, "FlightSegment");
                segment.setAttribute("DepartureDateTime", date + "T" + fare[6] + ":00");
                segment.setAttribute("ArrivalDateTime", (fare[7].compareTo(fare[6]) < 0
                    ? LocalDate.parse(date).plusDays(1).toString() : date) + "T" + fare[7] + ":00");
                segment.setAttribute("FlightNumber", fare[5]);
                segment.setAttribute("ResBookDesigCode", fare[12]);
                segment.setAttribute("NumberInParty", seats.toPlainString());
                add(out, segment, ns, "DepartureAirport").setAttribute("LocationCode", fare[1]);
                add(out, segment, ns, "ArrivalAirport").setAttribute("LocationCode", fare[3]);
                add(out, segment, ns, "Equipment").setAttribute("AirEquipType", fare[8]);
                add(out, segment, ns, "MarketingAirline").setAttribute("Code", fare[4]);
                add(out, segment, ns, "Comment").setTextContent(b == 0 ? "Outbound" : "Inbound" + b);
                base = base.add(new BigDecimal(fare[9]));
                tax = tax.add(new BigDecimal(fare[10]));
            }
            // the itinerary for all the travellers asked, then the fare of one traveller of each type
            List<Element> types = children(child(child(rq, "TravelerInfoSummary"), "AirTravelerAvail"), "PassengerTypeQuantity");
            Element pricing = add(out, priced, ns, "AirItineraryPricingInfo");
            fare(add(out, pricing, ns, "ItinTotalFare"), base.multiply(seats), tax.multiply(seats), ns, out);
            Element breakdowns = types.isEmpty() ? null : add(out, pricing, ns, "PTC_FareBreakdowns");
            for (Element type : types)
            {
                Element breakdown = add(out, breakdowns, ns, "PTC_FareBreakdown");
                Element quantity = add(out, breakdown, ns, "PassengerTypeQuantity");
                quantity.setAttribute("Code", type.getAttribute("Code"));
                quantity.setAttribute("Quantity", type.getAttribute("Quantity"));
                boolean infant = "INF".equals(type.getAttribute("Code"));
                fare(add(out, breakdown, ns, "PassengerFare"), infant ? BigDecimal.ZERO : base, infant ? BigDecimal.ZERO : tax, ns, out);
            }
            add(out, priced, ns, "Notes").setTextContent("ConsolidatorID=" + FARES[f][11]);
        }
    }

    /**
     * The itinerary a search session was given under a sequence number, as its booking host books
     * it.
     *
     * @param session the session of the search
     * @param sequence the sequence number of the priced itinerary
     * @return its flights (airline, number and booking class of each, space separated) and the
     *         fare and day of each, null if the session was not given that itinerary
     */
    public static String[] itinerary(String session, int sequence)
    {
        Map<Integer, String[]> itineraries = session == null ? null : s_sessions.get(session);
        return itineraries == null ? null : itineraries.get(Integer.valueOf(sequence));
    }

    /**
     * Books seats on each flight of an itinerary, taken from those left on its day.
     *
     * @param itinerary the itinerary, as {@link #itinerary} gives it
     * @param seats the seats asked
     * @return whether every flight had the seats left; none is taken when one had not
     */
    public static boolean book(String[] itinerary, int seats)
    {
        return book(Arrays.asList(itinerary[1].split(" ")), seats);
    }

    /**
     * Books seats on each fare on a day, taken from those left.
     *
     * @param fareDays each fare (its index in FARES), @, and the day of its flight
     * @param seats the seats asked
     * @return whether every fare had the seats left on its day; none is taken when one had not
     */
    private static synchronized boolean book(List<String> fareDays, int seats)
    {
        for (String fareDay : fareDays)
        {
            if (Integer.parseInt(FARES[Integer.parseInt(fareDay.substring(0, fareDay.indexOf('@')))][13]) - booked(fareDay) < seats)
            {
                return false;
            }
        }
        for (String fareDay : fareDays)
        {
            s_booked.put(fareDay, Integer.valueOf(booked(fareDay) + seats));
        }
        return true;
    }

    /**
     * Books the flights of an air booking request, each on the fare of its flight number (and its
     * airline and booking class, where given) on its departure day, for its travellers but the
     * infants.
     *
     * @return whether every flight is one of the fares and had the seats left; none is taken when
     *         one had not
     */
    static boolean book(Element rq)
    {
        List<String> fareDays = new ArrayList<String>();
        for (Element option : children(child(child(rq, "AirItinerary"), "OriginDestinationOptions"), "OriginDestinationOption"))
        {
            for (Element segment : children(option, "FlightSegment"))
            {
                Element marketing = child(segment, "MarketingAirline");
                String airline = marketing == null ? "" : marketing.getAttribute("Code");
                String rbd = segment.getAttribute("ResBookDesigCode");
                int f = FARES.length - 1;
                while (f >= 0 && !(FARES[f][5].equals(segment.getAttribute("FlightNumber"))
                    && (airline.isEmpty() || airline.equals(FARES[f][4])) && (rbd.isEmpty() || rbd.equals(FARES[f][12]))))
                {
                    f--;
                }
                if (f < 0)
                {
                    return false;
                }
                fareDays.add(f + "@" + segment.getAttribute("DepartureDateTime").substring(0, 10));
            }
        }
        int seats = 0;
        for (Element traveller : children(child(rq, "TravelerInfo"), "AirTraveler"))
        {
            seats += "INF".equals(traveller.getAttribute("PassengerTypeCode")) ? 0 : 1;
        }
        return fareDays.isEmpty() || book(fareDays, seats);
    }

    /** @return the seats booked of a fare on a day (its index in FARES, @, the day) */
    private static synchronized int booked(String fareDay)
    {
        Integer booked = s_booked.get(fareDay);
        return booked == null ? 0 : booked.intValue();
    }

    /** @return the day (yyyy-MM-dd) a bound flies: of its departure, or of its arrival for one asked by it (a return) */
    private static String day(Element bound)
    {
        Element when = child(bound, "DepartureDateTime");
        return text(when != null ? when : child(bound, "ArrivalDateTime")).substring(0, 10);
    }

    /**
     * Adds to the reply of a read its response: the purchase conditions of the consolidator of the
     * fare whose sequence number the request names, none for an unknown number.
     */
    static void read(Element rq, Document out, Element rs)
    {
        Element text = add(out, add(out, rs, null, "ReadResponse"), null, "BookingText");
        Element payments = add(out, text, null, "PaymentOptions");
        Element penalties = add(out, text, null, "Penalties");
        Element requested = child(child(rq, "ReadRequests"), "BookingText");
        String sequence = text(child(requested, "SequenceNumber"));
        int f = sequence.matches("[0-9]+") ? Integer.parseInt(sequence) - 1 : -1;
        for (int c = 0; f >= 0 && f < FARES.length && c < CONDITIONS.length; c++)
        {
            if (!CONDITIONS[c][0][0].equals(FARES[f][11]))
            {
                continue;
            }
            for (String type : CONDITIONS[c][1])
            {
                add(out, payments, null, "PaymentOption").setAttribute("type", type);
            }
            for (int p = 2; p < CONDITIONS[c].length; p++)
            {
                Element penalty = add(out, penalties, null, "Penalty");
                penalty.setAttribute("Type", CONDITIONS[c][p][0]);
                add(out, penalty, null, "Adult").setTextContent(CONDITIONS[c][p][1]);
                add(out, penalty, null, "Child").setTextContent(CONDITIONS[c][p][2]);
                add(out, penalty, null, "Infant").setTextContent(CONDITIONS[c][p][3]);
            }
        }
    }

    /** Fills a fare: its base amount, its tax and its total. */
    private static void fare(Element fare, BigDecimal base, BigDecimal tax, String ns, Document out)
    {
        amount(add(out, fare, ns, "BaseFare"), base);
        Element taxElement = add(out, add(out, fare, ns, "Taxes"), ns, "Tax");
        taxElement.setAttribute("TaxCode", "XT");
        amount(taxElement, tax);
        amount(add(out, fare, ns, "TotalFare"), base.add(tax));
    }

    private static boolean matches(String[] fare, Element bound)
    {
        String from = child(bound, "OriginLocation").getAttribute("LocationCode");
        String to = child(bound, "DestinationLocation").getAttribute("LocationCode");
        return (from.equals(fare[0]) || from.equals(fare[1])) && (to.equals(fare[2]) || to.equals(fare[3]));
    }

    private static boolean contains(int[] values, int value)
    {
        for (int v : values)
        {
            if (v == value)
            {
                return true;
            }
        }
        return false;
    }

    private static void amount(Element element, BigDecimal amount)
    {
        element.setAttribute("CurrencyCode", "USD");
        element.setAttribute("Amount", amount.toPlainString());
    }

    static Element add(Document doc, Element parent, String ns, String name)
    {
        return (Element) parent.appendChild(doc.createElementNS(ns, name));
    }

    static Element child(Element parent, String name)
    {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Element> children(Element parent, String name)
    {
        List<Element> found = new ArrayList<Element>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
            {
                found.add((Element) n);
            }
        }
        return found;
    }

    private static String text(Element element)
    {
        return element == null ? "" : element.getTextContent().trim();
    }
}
