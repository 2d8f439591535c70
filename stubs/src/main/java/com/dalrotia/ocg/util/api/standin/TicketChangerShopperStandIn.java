// Stand-in for the reservation system's ticket changer searches of the FlexPricer (the host is not
// rebuilt): the upsell and calendar searches of new flights for the tickets of a booked itinerary,
// by the API verbs PoweredTKTChangerFLX_ATCUpsellSearch and PoweredTKTChangerFLX_ATCCalendarSearch
// and by the 1A XML queries Ticket_TravelBoardSearchOWC and Ticket_CalendarSearchOWC. It reads the
// tickets and the bounds to change or keep of the query, finds the PNR whose TST holds the tickets
// among the PNRs that PnrStandIn holds, and answers with the flights of the schedule that
// AvailabilityStandIn holds, priced with the fares of InformativePricingStandIn (of the carrier of the booked flights,
// in the class of each fare family of FlexPricerStandIn) against the TST.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers a ticket changer search: each bound the query changes (action C) gets the flights of its
 * city pair on the requested date (the calendar: on each day of the range of dates too), each bound
 * it keeps (K, or KF to keep the fare) gets its booked flight, marked as issued. Each requested
 * commercial fare family books its class; its recommendation holds each combination of flights
 * whose changed bounds have seats in the class for all the tickets, priced per ticket at the fare of
 * the class (a kept fare at its issued fare) against the TST of the tickets: the issued amount and
 * taxes of the TST (also by bound), the new amount and taxes, their differences, the penalty (the
 * fee of a voluntary change of each issued fare component of the changed bounds), the additional
 * collection (the positive difference plus the penalty) and the residual value (the negative
 * difference). Tickets that no TST holds, or bounds with no flight or no fare, get the error of the
 * reply.
 */
public class TicketChangerShopperStandIn
{
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("ddMMyy");

    private static final BigDecimal ZERO = new BigDecimal("0.00");

    /**
     * @param request a request to the reservation system
     * @return true if it is a ticket changer search that this stand-in answers
     */
    public static boolean answers(String request)
    {
        return request.startsWith("<PoweredTKTChangerFLX_ATC") || request.indexOf("<Ticket_TravelBoardSearchOWC>") >= 0
            || request.indexOf("<Ticket_CalendarSearchOWC>") >= 0;
    }

    /**
     * @param request the search, see {@link #answers(String)}: a 1A XML query in its SOAP envelope,
     *            or an API verb
     * @return its reply, in a SOAP envelope for a 1A XML query
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String request) throws ApiException
    {
        boolean soap = request.startsWith("<soap:Envelope");
        String query = soap ? Amadeus1AXMLSoapMessage.parse(request).getBody().getPayload() : request;
        String verb = query.substring(1, query.indexOf('>'));
        String reply = reply(query, verb + "Reply", verb.indexOf("Calendar") >= 0);
        return soap ? "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply
            + "</soap:Body></soap:Envelope>" : reply;
    }

    /** A bound of the search: its flights, each with its date, and the PNR flights it changes or keeps. */
    private static final class Bound
    {
        final List<String[]> m_flights = new ArrayList<String[]>();

        final List<String> m_dates = new ArrayList<String>();

        final List<String[]> m_booked = new ArrayList<String[]>();

        String m_action;

        String m_pair;
    }

    private static String reply(String query, String tag, boolean calendar)
    {
        String numbers = Xml.content(query, "ticketNumberDetails");
        List<String> tickets = Xml.all(numbers == null ? "" : numbers, "number");
        PnrStandIn.Pnr pnr = null;
        PnrStandIn.Fare issued = null;
        for (PnrStandIn.Pnr held : PnrStandIn.PNRS.values())
        {
            for (PnrStandIn.Fare tst : held.m_tsts)
            {
                if (!tickets.isEmpty() && tst.m_tickets.values().containsAll(tickets))
                {
                    pnr = held;
                    issued = tst;
                }
            }
        }
        if (issued == null)
        {
            return error(tag, "TICKETS NOT ISSUED IN A PNR " + tickets);
        }
        List<Bound> bounds = new ArrayList<Bound>();
        List<String> itineraries = Xml.all(query, "itinerary");
        List<String> actions = Xml.all(query, "ticketRequestedSegments");
        for (int i = 0; i < itineraries.size(); i++)
        {
            Bound bound = bound(pnr, itineraries.get(i), i < actions.size() ? actions.get(i) : "", calendar);
            if (bound.m_flights.isEmpty())
            {
                return error(tag, "NO ITINERARY FOUND FOR REQUESTED SEGMENT " + (i + 1));
            }
            bounds.add(bound);
        }
        StringBuilder sb = new StringBuilder("<").append(tag).append("><replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo>")
            .append("</status></replyStatus><conversionRate><conversionRateDetail><currency>EUR</currency></conversionRateDetail>");
        issue(sb, "I", issued.m_segments, tickets.size());
        for (int i = 0; bounds.size() == 2 && i < 2; i++)
        {
            issue(sb, i == 0 ? "IO" : "II", components(issued, bounds.get(i)), tickets.size());
        }
        sb.append("</conversionRate>");
        List<String> families = new ArrayList<String>();
        for (String family : Xml.all(query, "commercialFamily"))
        {
            if (FlexPricerStandIn.bookingClass(family) != null && !families.contains(family))
            {
                families.add(family);
                sb.append("<familyInformation><refNumber>").append(families.size()).append("</refNumber><fareFamilyname>")
                    .append(family).append("</fareFamilyname><hierarchy>").append(families.size())
                    .append("</hierarchy><commercialFamily>").append(family).append("</commercialFamily></familyInformation>");
            }
        }
        for (int i = 0; i < bounds.size(); i++)
        {
            flightIndex(sb, i + 1, bounds.get(i));
        }
        int item = 0;
        for (int f = 0; f < families.size(); f++)
        {
            String rbd = FlexPricerStandIn.bookingClass(families.get(f));
            List<String[]> fares = new ArrayList<String[]>();
            for (Bound bound : bounds)
            {
                fares.add(bound.m_action.startsWith("K") ? null
                    : InformativePricingStandIn.fare(bound.m_pair.substring(0, 3), bound.m_pair.substring(3),
                        bound.m_booked.isEmpty() ? null : bound.m_booked.get(0)[1], rbd, null));
            }
            StringBuilder refs = new StringBuilder();
            combinations(refs, bounds, fares, rbd, tickets.size(), 0, "");
            if (refs.length() > 0)
            {
                recommendation(sb, ++item, f + 1, query, issued, bounds, fares, refs, tickets.size());
            }
        }
        return sb.append("</").append(tag).append(">").toString();
    }

    /** Reads a bound of the query: its flights to change, or its booked flights to keep. */
    private static Bound bound(PnrStandIn.Pnr pnr, String itinerary, String action, boolean calendar)
    {
        Bound bound = new Bound();
        bound.m_action = Xml.text(action, "actionRequestCode") == null ? "C" : Xml.text(action, "actionRequestCode");
        List<String> points = Xml.all(action, "location");
        for (String[] segment : pnr.m_segments)
        {
            if (points.size() > 1 && segment[4].equals(points.get(0)) && segment[5].equals(points.get(points.size() - 1)))
            {
                bound.m_booked.add(segment);
            }
        }
        String origin = Xml.textInside(itinerary, "departurePoint");
        String destination = Xml.textInside(itinerary, "arrivalPointDetails");
        String[][] flights = AvailabilityStandIn.flights(origin, destination);
        bound.m_pair = origin + destination;
        if (bound.m_action.startsWith("K"))
        {
            for (String[] segment : bound.m_booked)
            {
                bound.m_flights.add(PnrStandIn.flight(segment[1], segment[2]));
                bound.m_dates.add(segment[3]);
            }
            return bound;
        }
        LocalDate date = LocalDate.parse(Xml.text(itinerary, "date"), DATE);
        String range = Xml.text(itinerary, "dayInterval");
        int days = calendar && range != null ? Integer.parseInt(range) : 0;
        for (int day = -days; flights != null && day <= days; day++)
        {
            for (String[] flight : flights)
            {
                bound.m_flights.add(flight);
                bound.m_dates.add(date.plusDays(day).format(DATE));
            }
        }
        return bound;
    }

    /** @return the issued fare components of the booked flights of the bound */
    private static List<String[]> components(PnrStandIn.Fare issued, Bound bound)
    {
        List<String[]> components = new ArrayList<String[]>();
        for (String[] component : issued.m_segments)
        {
            for (String[] segment : bound.m_booked)
            {
                if (segment[0].equals(component[0]))
                {
                    components.add(component);
                }
            }
        }
        return components;
    }

    /** Appends the issued amount and taxes of the fare components, for all the tickets. */
    private static void issue(StringBuilder sb, String type, List<String[]> components, int tickets)
    {
        BigDecimal amount = ZERO;
        BigDecimal tax = ZERO;
        for (String[] component : components)
        {
            amount = amount.add(new BigDecimal(component[5])).add(new BigDecimal(component[6]));
            tax = tax.add(new BigDecimal(component[6]));
        }
        BigDecimal count = new BigDecimal(tickets);
        // Every amount is labelled EUR in this stub, and the currency of the fares and of the TST
        // is ignored, whereas a real reply states the currency the amounts are actually in.
        sb.append("<conversionRateDetail><conversionType>").append(type).append("</conversionType><currency>EUR</currency><rate>")
            .append(amount.multiply(count)).append("</rate><convertedAmountLink>").append(tax.multiply(count))
            .append("</convertedAmountLink></conversionRateDetail>");
    }

    /** Appends the flights of the bound, the booked one marked as issued. */
    private static void flightIndex(StringBuilder sb, int segRef, Bound bound)
    {
        sb.append("<flightIndex><requestedSegmentRef><segRef>").append(segRef).append("</segRef></requestedSegmentRef>");
        for (int f = 0; f < bound.m_flights.size(); f++)
        {
            String[] flight = bound.m_flights.get(f);
            String date = bound.m_dates.get(f);
            boolean booked = false;
            for (String[] segment : bound.m_booked)
            {
                booked |= segment[1].equals(flight[0]) && segment[2].equals(flight[1]) && segment[3].equals(date);
            }
            // In this stub the marketing and the operating carrier are always the flight's own
            // carrier, and the arrival date is always the departure date. A real schedule shows a
            // codeshare's operating carrier and dates an arrival after midnight to the next day.
            sb.append("<groupOfFlights><propFlightGrDetail><flightProposal><ref>").append(f + 1)
                .append("</ref></flightProposal><flightProposal><ref>").append(FlexPricerStandIn.elapsed(flight[3], flight[5]))
                .append("</ref><unitQualifier>EFT</unitQualifier></flightProposal><flightProposal><ref>").append(flight[0])
                .append("</ref><unitQualifier>MCX</unitQualifier></flightProposal>")
                .append(booked ? "<flightCharacteristic>ISS</flightCharacteristic>" : "").append("</propFlightGrDetail>")
                .append("<flightDetails><flightInformation><productDateTime><dateOfDeparture>").append(date)
                .append("</dateOfDeparture><timeOfDeparture>").append(flight[3]).append("</timeOfDeparture><dateOfArrival>")
                .append(date).append("</dateOfArrival><timeOfArrival>").append(flight[5]).append("</timeOfArrival></productDateTime>")
                .append("<location><locationId>").append(flight[2]).append("</locationId></location><location><locationId>")
                .append(flight[4]).append("</locationId></location><companyId><marketingCarrier>").append(flight[0])
                .append("</marketingCarrier><operatingCarrier>").append(flight[0]).append("</operatingCarrier></companyId><flightNumber>")
                .append(flight[1]).append("</flightNumber><productDetail><equipmentType>").append(flight[6])
                .append("</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing>")
                .append("</addProductDetail></flightInformation></flightDetails></groupOfFlights>");
        }
        sb.append("</flightIndex>");
    }

    /**
     * Appends the reference of each combination of flights of the bounds from the bound given on,
     * the flights of a changed bound flown by the carrier of the fare, with seats in the class for
     * all the tickets.
     */
    private static void combinations(StringBuilder refs, List<Bound> bounds, List<String[]> fares, String rbd, int tickets, int from,
        String chosen)
    {
        if (from == bounds.size())
        {
            refs.append("<segmentFlightRef>").append(chosen).append("</segmentFlightRef>");
            return;
        }
        Bound bound = bounds.get(from);
        for (int f = 0; f < bound.m_flights.size(); f++)
        {
            if (bound.m_action.startsWith("K")
                || fares.get(from) != null && fares.get(from)[0].equals(bound.m_flights.get(f)[0])
                    && AvailabilityStandIn.seats(bound.m_flights.get(f), rbd) >= tickets)
            {
                combinations(refs, bounds, fares, rbd, tickets, from + 1, chosen + "<referencingDetail><refQualifier>S</refQualifier><refNumber>"
                    + (f + 1) + "</refNumber></referencingDetail>");
            }
        }
    }

    /** @return the fare component of each bound: the fare of the class, or the kept one */
    private static List<String[]> priced(PnrStandIn.Fare issued, List<Bound> bounds, List<String[]> fares)
    {
        List<String[]> priced = new ArrayList<String[]>();
        for (int i = 0; i < bounds.size(); i++)
        {
            Bound bound = bounds.get(i);
            if (fares.get(i) != null)
            {
                // carrier, city pair, class, fare basis, amount, tax, currency and tax country
                priced.add(new String[] {null, fares.get(i)[0], bound.m_pair, fares.get(i)[2], fares.get(i)[3], fares.get(i)[4],
                    fares.get(i)[5], fares.get(i)[6], fares.get(i)[7]});
            }
            for (String[] segment : "KF".equals(bound.m_action) ? components(issued, bound) : new ArrayList<String[]>())
            {
                priced.add(segment);
            }
            for (String[] segment : "K".equals(bound.m_action) ? bound.m_booked : new ArrayList<String[]>())
            {
                priced.add(PnrStandIn.fare(segment, "B", 1));
            }
        }
        return priced;
    }

    /** Appends the recommendation of the family: its amounts against the TST, its flights and fares. */
    private static void recommendation(StringBuilder sb, int item, int family, String query, PnrStandIn.Fare issued, List<Bound> bounds,
        List<String[]> fares, StringBuilder refs, int tickets)
    {
        List<String[]> priced = priced(issued, bounds, fares);
        BigDecimal amount = ZERO;
        BigDecimal tax = ZERO;
        for (String[] component : priced)
        {
            amount = amount.add(new BigDecimal(component[5]));
            tax = tax.add(new BigDecimal(component[6]));
        }
        BigDecimal penalty = ZERO;
        for (Bound bound : bounds)
        {
            for (String[] component : bound.m_action.startsWith("K") ? new ArrayList<String[]>() : components(issued, bound))
            {
                String fee = MiniRulesStandIn.changeFee(component[4]);
                penalty = fee == null ? penalty : penalty.add(new BigDecimal(fee));
            }
        }
        BigDecimal total = amount.add(tax);
        BigDecimal difference = total.subtract(issued.amount().add(issued.tax()));
        BigDecimal taxDifference = tax.subtract(issued.tax());
        BigDecimal[] perTicket = {issued.amount().add(issued.tax()), issued.tax(), tax, penalty, total, taxDifference, difference,
            difference.max(ZERO).add(penalty), difference.negate().max(ZERO)};
        sb.append("<recommendation><itemNumber><itemNumberId><number>").append(item).append("</number></itemNumberId></itemNumber>")
            .append("<fareFamilyRef><referencingDetail><refQualifier>F</refQualifier><refNumber>").append(family)
            .append("</refNumber></referencingDetail></fareFamilyRef><recPriceInfo>");
        String[] types = {null, null, "N", "P", "M", "B", "D", "A", "C"};
        for (int i = 0; i < types.length; i++)
        {
            sb.append("<monetaryDetail>").append(types[i] == null ? "" : "<amountType>" + types[i] + "</amountType>").append("<amount>")
                .append(perTicket[i].multiply(new BigDecimal(tickets))).append("</amount><currency>EUR</currency></monetaryDetail>");
        }
        sb.append("</recPriceInfo>").append(refs).append("<paxFareProduct><paxFareDetail><paxFareNum>").append(tickets)
            .append("</paxFareNum><totalFareAmount>").append(total).append("</totalFareAmount><totalTaxAmount>").append(tax)
            .append("</totalTaxAmount>");
        for (int i = 3; i < types.length; i++)
        {
            sb.append("<monetaryDetails><amountType>" + types[i] + "</amountType><amount>" + perTicket[i]
                + "</amount><currency>EUR</currency></monetaryDetails>");
        }
        sb.append("</paxFareDetail><paxReference><ptc>").append(Xml.textInside(query, "ptc")).append("</ptc>");
        for (String traveller : Xml.all(Xml.content(query, "paxReference"), "ref"))
        {
            sb.append("<traveller><ref>").append(traveller).append("</ref></traveller>");
        }
        sb.append("</paxReference>");
        for (int i = 0; i < bounds.size(); i++)
        {
            String[] fare = fares.get(i) != null ? new String[] {fares.get(i)[2], fares.get(i)[3]}
                : new String[] {bounds.get(i).m_booked.get(0)[6], components(issued, bounds.get(i)).isEmpty() ? null
                    : components(issued, bounds.get(i)).get(0)[4]};
            // The cabin is always M in this stub, whatever the booking class, whereas a real reply
            // gives the cabin that the class belongs to.
            sb.append("<fareDetails><segmentRef><segRef>").append(i + 1).append("</segRef></segmentRef><groupOfFares><productInformation>")
                .append("<cabinProduct><rbd>").append(fare[0]).append("</rbd><cabin>M</cabin></cabinProduct><fareProductDetail><fareBasis>")
                .append(fare[1]).append("</fareBasis><passengerType>").append(Xml.textInside(query, "ptc"))
                .append("</passengerType><fareType>RP</fareType></fareProductDetail><breakPoint>Y</breakPoint></productInformation>")
                .append("<fareFamiliesRef><referencingDetail><refNumber>").append(family)
                .append("</refNumber><refQualifier>F</refQualifier></referencingDetail></fareFamiliesRef></groupOfFares></fareDetails>");
        }
        sb.append("</paxFareProduct></recommendation>");
    }

    /** @return the reply of the tag with the error */
    private static String error(String tag, String text)
    {
        return "<" + tag + "><errorMessage><applicationError><applicationErrorDetail><error>931</error></applicationErrorDetail>"
            + "</applicationError><errorMessageText><description>" + text + "</description></errorMessageText></errorMessage></" + tag
            + ">";
    }
}
