// Stand-in for the reservation system's FlexPricer (1A XML Fare_FlexPricerUpsell and
// Fare_FlexPricerUpsellByCityPair, the calendars Fare_FlexPricerCalendar and
// Fare_FlexPricerCalendarByCityPair, the award searches Award_TravelBoardSearch and
// Award_CalendarSearch, and the find more flights PoweredUpsell_SearchMoreFlights; the host is not
// rebuilt): it reads the requested city pairs, dates (and spans of days), commercial fare families and
// passengers, and answers with the flights of the schedule that AvailabilityStandIn holds, or the days
// of each span, priced with the fare of the class that each family below books in the fare set of
// InformativePricingStandIn (or with the miles of the family's award).
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_FlexPricerUpsell (or ByCityPair) query: each flight of a requested city pair on
 * the requested date is a flight proposal, and each requested commercial fare family whose booking
 * class has seats for the party (the passengers but infants) on some flights of its carrier is a
 * recommendation for those flights (one flight a bound), priced per passenger type: children (CH,
 * CHD, CNN) pay three quarters of the fare, taxes in full; a recommendation is refundable when the
 * mini rules of each of its fare bases permit a refund (MiniRulesStandIn), else it says so.
 * A calendar query (Fare_FlexPricerCalendar or ByCityPair) proposes each day of the span of each
 * requested date instead of flights, and prices each family on the days (one a bound, in date
 * order) when some flight has seats in its class for the party, its availability the most seats
 * of those flights: the recommendations come cheapest first, so each
 * day, or combination of days, gets the price of the cheapest family. A city pair without flights
 * or fares gets the error of the reply. An award search (Award_TravelBoardSearch, or
 * Award_CalendarSearch for the days) is answered the same way in the miles of each family, the
 * taxes paid in cash.
 */
public class FlexPricerStandIn
{
    /**
     * The commercial fare families of the carriers (the FlexPricer, the ticket changer, the fare details and the
     * upsell of a booked itinerary read them): family, carrier, the booking class it books, its cabin, and the
     * miles of its award on a bound.
     */
    private static final String[][] FAMILIES = {{"LIGHT", "ZA", "M", "M", "15000"}, {"FLEX", "ZA", "Y", "M", "25000"}};

    /** The passenger types priced as children. */
    static final List<String> CHILDREN = Arrays.asList("CH", "CHD", "CNN");

    /** The part of the fare that a child pays. */
    static final BigDecimal CHILD = new BigDecimal("0.75");

    /** The reservation system's dates. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("ddMMyy");

    private static final Pattern PAX = Pattern.compile("<paxReference>(.*?)</paxReference>", Pattern.DOTALL);

    /**
     * @param envelope the SOAP envelope of the query
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        // the reply of the upsell or calendar, by itinerary or by city pair, in money or in miles
        String operation = query.substring(1, query.indexOf('>'));
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>"
            + reply(query, operation + "Reply", operation.indexOf("Calendar") >= 0, operation.startsWith("Award_"))
            + "</soap:Body></soap:Envelope>";
    }

    /**
     * Answers the find more flights query (PoweredUpsell_SearchMoreFlights, sent without SOAP
     * envelope) as the upsell: the flights of the city pair of the requested segment, priced with
     * each requested commercial fare family.
     *
     * @param query the XML of the query
     * @return the XML of the reply
     */
    public static String searchMoreFlights(String query)
    {
        return reply(query, "PoweredUpsell_SearchMoreFlightsReply", false, false);
    }

    /** A requested bound: its segment reference, city pair, flights and the days proposed. */
    static final class Bound
    {
        String m_ref;

        String m_pair;

        String[][] m_flights;

        List<LocalDate> m_days = new ArrayList<LocalDate>();
    }

    /** A fare family priced on every bound: its fare on each, and the groups (flights or days) of each combination offered. */
    static final class Priced
    {
        String m_family;

        List<String[]> m_fares = new ArrayList<String[]>();

        BigDecimal m_fare = BigDecimal.ZERO;

        BigDecimal m_tax = BigDecimal.ZERO;

        BigDecimal m_miles = BigDecimal.ZERO;

        boolean m_refundable = true;

        List<int[]> m_combinations = new ArrayList<int[]>();
    }

    /**
     * @return the bounds of the query: each itinerary (or the whole query, which then asks one),
     *         with the days of its span, the date itself when it asks none; the FlexPricer names the
     *         reference segRef and the qualifier of the span rangeQualifier, the low-fare search
     *         segmentRef and dayQualifier
     */
    static List<Bound> bounds(String query)
    {
        List<String> itineraries = Xml.all(query, "itinerary");
        if (itineraries.isEmpty())
        {
            itineraries.add(query);
        }
        List<Bound> bounds = new ArrayList<Bound>();
        for (String itinerary : itineraries)
        {
            Bound bound = new Bound();
            String ref = Xml.textInside(itinerary, "segRef");
            bound.m_ref = ref != null ? ref : Xml.textInside(itinerary, "segmentRef");
            String origin = Xml.textInside(itinerary, "departurePoint");
            String destination = Xml.textInside(itinerary, "arrivalPointDetails");
            bound.m_pair = origin + destination;
            bound.m_flights = AvailabilityStandIn.flights(origin, destination);
            LocalDate date = LocalDate.parse(Xml.textInside(itinerary, "date"), DATE);
            String qualifier = Xml.text(itinerary, "rangeQualifier") != null ? Xml.text(itinerary, "rangeQualifier")
                : Xml.text(itinerary, "dayQualifier");
            int interval = qualifier == null ? 0 : Integer.parseInt(Xml.text(itinerary, "dayInterval"));
            LocalDate first = "P".equals(qualifier) ? date : date.minusDays(interval);
            LocalDate last = "M".equals(qualifier) ? date : date.plusDays(interval);
            for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1))
            {
                bound.m_days.add(day);
            }
            bounds.add(bound);
        }
        return bounds;
    }

    /** @return the type, then the reference of each traveller of the type, of each passenger group of the query */
    static List<String[]> travellers(String query)
    {
        List<String[]> travellers = new ArrayList<String[]>();
        Matcher pax = PAX.matcher(query);
        while (pax.find())
        {
            List<String> group = new ArrayList<String>();
            group.add(Xml.firstTextInside(pax.group(1), "ptc"));
            group.addAll(Xml.all(pax.group(1), "ref"));
            travellers.add(group.toArray(new String[group.size()]));
        }
        return travellers;
    }

    /**
     * @param travellers the passenger groups, as {@link #travellers} gives them
     * @return the passengers who take a seat (infants do not), at least one
     */
    static int party(List<String[]> travellers)
    {
        int party = 0;
        for (String[] traveller : travellers)
        {
            party += "INF".equals(traveller[0]) ? 0 : traveller.length - 1;
        }
        return Math.max(party, 1);
    }

    /**
     * @param fares the fares of the family on each bound
     * @param bounds the bounds
     * @param calendar true to offer days, false to offer flights
     * @param party the passengers who take a seat
     * @return the family priced, with the combinations of flights (or days) of its carrier that have
     *         seats in its class for the party on every bound, null if there is none
     */
    static Priced price(String family, List<String[]> fares, List<Bound> bounds, boolean calendar, int party)
    {
        Priced priced = new Priced();
        priced.m_family = family;
        priced.m_fares = fares;
        List<List<Integer>> offered = new ArrayList<List<Integer>>();
        for (int b = 0; b < bounds.size(); b++)
        {
            Bound bound = bounds.get(b);
            String[] fare = fares.get(b);
            priced.m_fare = priced.m_fare.add(new BigDecimal(fare[4]));
            priced.m_tax = priced.m_tax.add(new BigDecimal(fare[5]));
            priced.m_miles = priced.m_miles.add(new BigDecimal(fare[6]));
            priced.m_refundable &= MiniRulesStandIn.refundable(fare[3]);
            List<Integer> groups = new ArrayList<Integer>();
            int size = calendar ? bound.m_days.size() : bound.m_flights.length;
            for (int g = 0; g < size; g++)
            {
                if ((calendar ? mostSeats(bound.m_flights, fare[7], fare[1]) : seats(bound.m_flights[g], fare[7], fare[1])) >= party)
                {
                    groups.add(Integer.valueOf(g));
                }
            }
            offered.add(groups);
        }
        combine(priced, bounds, offered, calendar, new int[bounds.size()], 0);
        return priced.m_combinations.isEmpty() ? null : priced;
    }

    /** @return the most seats left in the class on a flight of the carrier */
    static int mostSeats(String[][] flights, String carrier, String rbd)
    {
        int most = 0;
        for (String[] flight : flights)
        {
            most = Math.max(most, seats(flight, carrier, rbd));
        }
        return most;
    }

    /** @return the seats left in the class on the flight, 0 if another carrier flies it */
    private static int seats(String[] flight, String carrier, String rbd)
    {
        return flight[0].equals(carrier) ? AvailabilityStandIn.seats(flight, rbd) : 0;
    }

    /** Adds each combination of the groups offered, one a bound; days go in date order. */
    private static void combine(Priced priced, List<Bound> bounds, List<List<Integer>> offered, boolean calendar, int[] chosen,
        int bound)
    {
        if (bound == chosen.length)
        {
            priced.m_combinations.add(chosen.clone());
            return;
        }
        for (Integer group : offered.get(bound))
        {
            if (!calendar || bound == 0
                || !bounds.get(bound).m_days.get(group.intValue()).isBefore(bounds.get(bound - 1).m_days.get(chosen[bound - 1])))
            {
                chosen[bound] = group.intValue();
                combine(priced, bounds, offered, calendar, chosen, bound + 1);
            }
        }
    }

    private static String reply(String query, String tag, boolean calendar, boolean award)
    {
        List<Bound> bounds = bounds(query);
        List<String> families = Xml.all(query, "commercialFamily");
        List<String[]> travellers = travellers(query);
        int party = party(travellers);
        StringBuilder sb = new StringBuilder("<" + tag + ">");
        List<Priced> recommendations = new ArrayList<Priced>();
        for (String family : families)
        {
            List<String[]> fares = new ArrayList<String[]>();
            for (Bound bound : bounds)
            {
                String[] fare = bound.m_flights == null ? null : fare(bound.m_pair, family);
                if (fare != null)
                {
                    fares.add(fare);
                }
            }
            Priced priced = fares.size() < bounds.size() ? null : price(family, fares, bounds, calendar, party);
            if (priced != null)
            {
                recommendations.add(priced);
            }
        }
        if (recommendations.isEmpty())
        {
            return sb.append("<errorMessage><applicationError><applicationErrorDetail><error>931</error>")
                .append("</applicationErrorDetail></applicationError><errorMessageText><description>NO ITINERARY FOUND FOR ")
                .append("REQUESTED SEGMENT 1</description></errorMessageText></errorMessage></").append(tag).append(">").toString();
        }
        Collections.sort(recommendations, new Comparator<Priced>()
        {
            public int compare(Priced a, Priced b)
            {
                return a.m_fare.add(a.m_tax).compareTo(b.m_fare.add(b.m_tax));
            }
        });
        // The reply always states EUR as its currency and carries the same advisory, whatever the
        // query asks; the FlexPricer service returns the currency the pricing was done in, which
        // can differ.
        sb.append("<replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>")
            .append("<conversionRate><conversionRateDetail><currency>EUR</currency></conversionRateDetail></conversionRate>");
        for (int f = 0; f < recommendations.size(); f++)
        {
            String family = recommendations.get(f).m_family;
            sb.append("<familyInformation><refNumber>").append(f + 1).append("</refNumber><fareFamilyname>").append(family)
                .append("</fareFamilyname><hierarchy>").append(families.indexOf(family) + 1).append("</hierarchy><commercialFamily>")
                .append(family).append("</commercialFamily></familyInformation>");
        }
        for (Bound bound : bounds)
        {
            sb.append("<flightIndex><requestedSegmentRef><segRef>").append(bound.m_ref).append("</segRef></requestedSegmentRef>");
            if (calendar)
            {
                appendDays(sb, bound);
            }
            else
            {
                appendFlights(sb, bound.m_flights, bound.m_days.get(0).format(DATE));
            }
            sb.append("</flightIndex>");
        }
        for (int r = 0; r < recommendations.size(); r++)
        {
            appendRecommendation(sb, r + 1, r + 1, recommendations.get(r), bounds, travellers, calendar, award);
        }
        return sb.append("</").append(tag).append(">").toString();
    }

    /** Appends the groups of flights of a calendar: one a day of the span of the bound. */
    static void appendDays(StringBuilder sb, Bound bound)
    {
        for (int d = 0; d < bound.m_days.size(); d++)
        {
            sb.append("<groupOfFlights><propFlightGrDetail><flightProposal><ref>").append(d + 1)
                .append("</ref></flightProposal></propFlightGrDetail><flightDetails><flightInformation><productDateTime>")
                .append("<dateOfDeparture>").append(bound.m_days.get(d).format(DATE))
                .append("</dateOfDeparture></productDateTime></flightInformation></flightDetails></groupOfFlights>");
        }
    }

    private static void appendFlights(StringBuilder sb, String[][] flights, String date)
    {
        for (int f = 0; f < flights.length; f++)
        {
            String[] flight = flights[f];
            // Each proposal gives the requested date as its arrival date and an elapsed time taken
            // within one day; the FlexPricer service gives each flight its own arrival date.
            sb.append("<groupOfFlights><propFlightGrDetail><flightProposal><ref>").append(f + 1)
                .append("</ref></flightProposal><flightProposal><ref>").append(elapsed(flight[3], flight[5]))
                .append("</ref><unitQualifier>EFT</unitQualifier></flightProposal><flightProposal><ref>").append(flight[0])
                .append("</ref><unitQualifier>MCX</unitQualifier></flightProposal></propFlightGrDetail>")
                .append("<flightDetails><flightInformation><productDateTime><dateOfDeparture>").append(date)
                .append("</dateOfDeparture><timeOfDeparture>").append(flight[3]).append("</timeOfDeparture><dateOfArrival>")
                .append(date).append("</dateOfArrival><timeOfArrival>").append(flight[5]).append("</timeOfArrival></productDateTime>")
                .append("<location><locationId>").append(flight[2]).append("</locationId></location><location><locationId>")
                .append(flight[4]).append("</locationId></location><companyId><marketingCarrier>").append(flight[0])
                .append("</marketingCarrier><operatingCarrier>").append(flight[0]).append("</operatingCarrier></companyId><flightNumber>").append(flight[1])
                .append("</flightNumber><productDetail><equipmentType>").append(flight[6])
                .append("</equipmentType></productDetail><addProductDetail><electronicTicketing>Y</electronicTicketing>")
                .append("</addProductDetail></flightInformation></flightDetails></groupOfFlights>");
        }
    }

    /**
     * Appends a recommendation: the price of all the passengers, the combinations of flights (or
     * days) it is offered on, and the fare of each passenger type on each bound; an award gives
     * the miles in place of the total, the taxes in cash.
     */
    static void appendRecommendation(StringBuilder sb, int item, int familyRef, Priced priced, List<Bound> bounds,
        List<String[]> travellers, boolean calendar, boolean award)
    {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal totalTax = BigDecimal.ZERO;
        StringBuilder products = new StringBuilder();
        for (String[] traveller : travellers)
        {
            BigDecimal fare = award ? priced.m_miles : priced.m_fare;
            fare = CHILDREN.contains(traveller[0]) ? fare.multiply(CHILD).setScale(award ? 0 : 2, RoundingMode.HALF_UP) : fare;
            BigDecimal amount = award ? fare : fare.add(priced.m_tax);
            BigDecimal count = new BigDecimal(traveller.length - 1);
            total = total.add(amount.multiply(count));
            totalTax = totalTax.add(priced.m_tax.multiply(count));
            products.append("<paxFareProduct><paxFareDetail><paxFareNum>").append(traveller.length - 1).append("</paxFareNum><totalFareAmount>")
                .append(amount).append("</totalFareAmount><totalTaxAmount>").append(priced.m_tax)
                .append("</totalTaxAmount></paxFareDetail><paxReference><ptc>").append(traveller[0]).append("</ptc>");
            for (int i = 1; i < traveller.length; i++)
            {
                products.append("<traveller><ref>").append(traveller[i]).append("</ref></traveller>");
            }
            products.append("</paxReference>").append(priced.m_refundable ? "" : "<fare><pricingMessage><freeTextQualification>"
                + "<textSubjectQualifier>PEN</textSubjectQualifier></freeTextQualification><description>TICKETS ARE NON REFUNDABLE"
                + "</description></pricingMessage></fare>");
            for (int b = 0; b < bounds.size(); b++)
            {
                String[] fareOfBound = priced.m_fares.get(b);
                Bound bound = bounds.get(b);
                int first = priced.m_combinations.get(0)[b];
                int seats = calendar ? mostSeats(bound.m_flights, fareOfBound[7], fareOfBound[1])
                    : seats(bound.m_flights[first], fareOfBound[7], fareOfBound[1]);
                products.append("<fareDetails><segmentRef><segRef>").append(bound.m_ref).append("</segRef></segmentRef><groupOfFares>")
                    .append("<productInformation><cabinProduct><rbd>").append(fareOfBound[1]).append("</rbd><cabin>").append(fareOfBound[2])
                    .append("</cabin><avlStatus>").append(seats).append("</avlStatus></cabinProduct><fareProductDetail><fareBasis>")
                    .append(fareOfBound[3]).append("</fareBasis><passengerType>").append(traveller[0])
                    .append("</passengerType><fareType>RP</fareType></fareProductDetail><breakPoint>Y</breakPoint>")
                    .append("</productInformation><fareFamiliesRef><referencingDetail><refNumber>").append(familyRef)
                    .append("</refNumber><refQualifier>F</refQualifier></referencingDetail></fareFamiliesRef></groupOfFares>")
                    .append("</fareDetails>");
            }
            products.append("</paxFareProduct>");
        }
        sb.append("<recommendation><itemNumber><itemNumberId><number>").append(item)
            .append("</number></itemNumberId></itemNumber><recPriceInfo><monetaryDetail><amount>").append(total)
            .append("</amount></monetaryDetail><monetaryDetail><amount>").append(totalTax)
            .append("</amount></monetaryDetail></recPriceInfo>");
        for (int[] combination : priced.m_combinations)
        {
            sb.append("<segmentFlightRef>");
            for (int group : combination)
            {
                sb.append("<referencingDetail><refNumber>").append(group + 1)
                    .append("</refNumber><refQualifier>S</refQualifier></referencingDetail>");
            }
            sb.append("</segmentFlightRef>");
        }
        sb.append(products).append("<fareFamilyRef><referencingDetail><refNumber>").append(familyRef)
            .append("</refNumber><refQualifier>F</refQualifier></referencingDetail></fareFamilyRef></recommendation>");
    }

    /**
     * @param carrier the carrier of a fare
     * @param bookingClass the booking class of the fare
     * @return the commercial fare family of the carrier that books the class, null if none
     */
    static String family(String carrier, String bookingClass)
    {
        for (String[] of : FAMILIES)
        {
            if (of[1].equals(carrier) && of[2].equals(bookingClass))
            {
                return of[0];
            }
        }
        return null;
    }

    /**
     * @param family a commercial fare family
     * @return the booking class that the family books, null if no carrier has the family
     */
    static String bookingClass(String family)
    {
        for (String[] of : FAMILIES)
        {
            if (of[0].equals(family))
            {
                return of[2];
            }
        }
        return null;
    }

    /**
     * @return the fare of the family on the city pair: family, booking class, cabin, fare basis, fare
     *         amount and taxes of its class in the fare set, the miles of its award, and its carrier;
     *         null if the family or its fare is not there
     */
    static String[] fare(String pair, String family)
    {
        for (String[] of : FAMILIES)
        {
            String[] fare = of[0].equals(family) ? InformativePricingStandIn.fare(pair.substring(0, 3), pair.substring(3), of[1], of[2], null)
                : null;
            if (fare != null)
            {
                return new String[] {family, of[2], of[3], fare[3], fare[4], fare[5], of[4], of[1]};
            }
        }
        return null;
    }

    /** @return the elapsed time (HHmm) between two HHmm times of the same day */
    static String elapsed(String departure, String arrival)
    {
        int minutes = Integer.parseInt(arrival.substring(0, 2)) * 60 + Integer.parseInt(arrival.substring(2))
            - Integer.parseInt(departure.substring(0, 2)) * 60 - Integer.parseInt(departure.substring(2));
        return String.format("%02d%02d", minutes / 60, minutes % 60);
    }
}
