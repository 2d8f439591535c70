// Stand-in for the reservation system's low-fare search (PoweredLowestFare_Search and
// PoweredLowestFare_TravelBoardSearch; the host is not rebuilt): it reads the requested bounds and
// passengers and answers, from the small schedule and fare table it holds, one recommendation per
// airline and booking class that serves every bound, priced for the requested passengers in the
// currency that the query asks (at the rates of ReservationSystemStandIn).
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers a PoweredLowestFare_Search or PoweredLowestFare_TravelBoardSearch query: a flight index
 * per requested bound with the flights of its city pair on the requested date (ddMMyy), then the
 * recommendations, cheapest first. A recommendation is one airline and booking class offered on
 * every bound: it lists each combination of that airline's flights and prices each passenger type
 * with the fare of each bound (children pay three quarters of the fare, taxes in full), in the
 * conversion currency of the query (euros when it asks none or one without a rate). A search that
 * finds no recommendation gets the error message of the reply.
 */
public class LowFareSearchStandIn
{
    /** Per city pair, the flights: airline, number, departure airport and time, arrival airport and time, aircraft. */
    private static final Map<String, String[][]> SCHEDULE = new HashMap<String, String[][]>();

    /** Per city pair, the fares of one way: airline, booking class, fare basis, fare, tax, in euros. */
    private static final Map<String, String[][]> FARES = new HashMap<String, String[][]>();

    static
    {
        SCHEDULE.put("NCEPAR", new String[][] {
            {"ZA", "101", "NCE", "0700", "ORY", "0825", "320"},
            {"ZA", "105", "NCE", "1200", "CDG", "1325", "321"},
            {"ZB", "201", "NCE", "1800", "ORY", "1930", "319"}});
        SCHEDULE.put("PARNCE", new String[][] {
            {"ZA", "102", "ORY", "0900", "NCE", "1025", "320"},
            {"ZA", "106", "CDG", "1500", "NCE", "1625", "321"},
            {"ZB", "202", "ORY", "2000", "NCE", "2125", "319"}});
        FARES.put("NCEPAR", new String[][] {
            {"ZA", "M", "MLOWFR", "89.00", "21.50"},
            {"ZA", "Y", "YFLEXFR", "210.00", "21.50"},
            {"ZB", "K", "KSAVERFR", "75.00", "19.80"}});
        FARES.put("PARNCE", new String[][] {
            {"ZA", "M", "MLOWFR", "95.00", "21.50"},
            {"ZA", "Y", "YFLEXFR", "210.00", "21.50"},
            {"ZB", "K", "KSAVERFR", "70.00", "19.80"}});
    }

    private static final Pattern ITINERARY = Pattern.compile("<itinerary>(.*?)</itinerary>", Pattern.DOTALL);

    private static final Pattern PAX = Pattern.compile("<paxReference>(.*?)</paxReference>", Pattern.DOTALL);

    private static final BigDecimal CHILD = new BigDecimal("0.75");

    /**
     * @param query the XML of the query
     * @return the XML of the reply
     */
    public static String send(String query)
    {
        String reply = query.substring(1, query.indexOf('>')) + "Reply";
        // the reply names the segment references as the query does; the travel board reply gives
        // the product of each flight of a bound in a group of fares
        boolean grouped = query.startsWith("<PoweredLowestFare_TravelBoardSearch>");
        String refTag = query.indexOf("<segRef>") >= 0 ? "segRef" : "segmentRef";
        List<String[]> bounds = new ArrayList<String[]>();
        Matcher itinerary = ITINERARY.matcher(query);
        while (itinerary.find())
        {
            // reference, city pair, date
            String bound = itinerary.group(1);
            bounds.add(new String[] {Xml.firstTextInside(bound, "segRef") != null ? Xml.firstTextInside(bound, "segRef") : Xml.firstTextInside(bound, "segmentRef"),
                Xml.firstTextInside(bound, "departurePoint") + Xml.firstTextInside(bound, "arrivalPointDetails"), Xml.firstTextInside(bound, "date")});
        }
        List<String[]> travellers = new ArrayList<String[]>();
        Matcher pax = PAX.matcher(query);
        while (pax.find())
        {
            // type, then the reference of each traveller of the type
            List<String> group = new ArrayList<String>();
            group.add(Xml.firstTextInside(pax.group(1), "ptc"));
            Matcher ref = Pattern.compile("<ref>([^<]*)</ref>").matcher(pax.group(1));
            while (ref.find())
            {
                group.add(ref.group(1));
            }
            travellers.add(group.toArray(new String[group.size()]));
        }
        String currency = Xml.firstTextInside(query, "conversionRate");
        if (!ReservationSystemStandIn.RATES.containsKey(currency))
        {
            currency = "EUR";
        }
        StringBuilder sb = new StringBuilder("<").append(reply).append(">");
        sb.append("<replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>")
            .append("<conversionRate><conversionRateDetail><currency>").append(currency)
            .append("</currency></conversionRateDetail></conversionRate>");
        List<Recommendation> recommendations = recommendations(bounds, ReservationSystemStandIn.RATES.get(currency));
        if (recommendations.isEmpty())
        {
            return sb.append("<errorMessage><applicationError><applicationErrorDetail><error>931</error>")
                .append("</applicationErrorDetail></applicationError><errorMessageText><description>NO ITINERARY FOUND FOR REQUESTED")
                .append(" SEGMENT</description></errorMessageText></errorMessage></").append(reply).append(">").toString();
        }
        for (String[] bound : bounds)
        {
            appendFlightIndex(sb, bound, refTag);
        }
        int item = 1;
        for (Recommendation recommendation : recommendations)
        {
            appendRecommendation(sb, item++, recommendation, bounds, travellers, refTag, grouped);
        }
        return sb.append("</").append(reply).append(">").toString();
    }

    /** One airline and booking class offered on every bound, with its fare on each. */
    private static final class Recommendation
    {
        String m_airline;

        String m_rbd;

        List<String[]> m_fares = new ArrayList<String[]>();

        BigDecimal m_fare = BigDecimal.ZERO;

        BigDecimal m_tax = BigDecimal.ZERO;
    }

    /** @return the recommendations of the bounds, cheapest first, at the rate of the currency for one euro */
    private static List<Recommendation> recommendations(List<String[]> bounds, BigDecimal rate)
    {
        List<Recommendation> found = new ArrayList<Recommendation>();
        String[][] firstFares = bounds.isEmpty() ? null : FARES.get(bounds.get(0)[1]);
        for (int f = 0; firstFares != null && f < firstFares.length; f++)
        {
            Recommendation recommendation = new Recommendation();
            recommendation.m_airline = firstFares[f][0];
            recommendation.m_rbd = firstFares[f][1];
            for (String[] bound : bounds)
            {
                String[] fare = fare(bound[1], recommendation.m_airline, recommendation.m_rbd);
                if (fare == null)
                {
                    recommendation = null;
                    break;
                }
                recommendation.m_fares.add(fare);
                recommendation.m_fare = recommendation.m_fare.add(new BigDecimal(fare[3]).multiply(rate).setScale(2, RoundingMode.HALF_UP));
                recommendation.m_tax = recommendation.m_tax.add(new BigDecimal(fare[4]).multiply(rate).setScale(2, RoundingMode.HALF_UP));
            }
            if (recommendation != null)
            {
                found.add(recommendation);
            }
        }
        Collections.sort(found, new Comparator<Recommendation>()
        {
            public int compare(Recommendation a, Recommendation b)
            {
                return a.m_fare.add(a.m_tax).compareTo(b.m_fare.add(b.m_tax));
            }
        });
        return found;
    }

    /** @return the fare of the airline and class on the city pair, null if there is none */
    private static String[] fare(String cityPair, String airline, String rbd)
    {
        String[][] fares = FARES.get(cityPair);
        for (int i = 0; fares != null && i < fares.length; i++)
        {
            if (fares[i][0].equals(airline) && fares[i][1].equals(rbd))
            {
                return fares[i];
            }
        }
        return null;
    }

    /** @return the flights of the city pair */
    private static String[][] flights(String cityPair)
    {
        String[][] flights = SCHEDULE.get(cityPair);
        return flights == null ? new String[0][] : flights;
    }

    private static void appendFlightIndex(StringBuilder sb, String[] bound, String refTag)
    {
        sb.append("<flightIndex><requestedSegmentRef><").append(refTag).append(">").append(bound[0]).append("</").append(refTag)
            .append("></requestedSegmentRef>");
        String[][] flights = flights(bound[1]);
        for (int i = 0; i < flights.length; i++)
        {
            String[] flight = flights[i];
            int minutes = AvailabilityStandIn.minutes(flight[5]) - AvailabilityStandIn.minutes(flight[3]);
            sb.append("<groupOfFlights><propFlightGrDetail><flightProposal><ref>").append(i + 1).append("</ref></flightProposal>")
                .append(String.format("<flightProposal><ref>%02d%02d</ref><unitQualifier>EFT</unitQualifier></flightProposal>",
                    minutes / 60, minutes % 60))
                .append("<flightProposal><ref>").append(flight[0]).append("</ref><unitQualifier>MCX</unitQualifier></flightProposal>")
                .append("</propFlightGrDetail><flightDetails><flightInformation><productDateTime><dateOfDeparture>").append(bound[2])
                .append("</dateOfDeparture><timeOfDeparture>").append(flight[3]).append("</timeOfDeparture><dateOfArrival>")
                .append(bound[2]).append("</dateOfArrival><timeOfArrival>").append(flight[5]).append("</timeOfArrival></productDateTime>")
                .append("<location><locationId>").append(flight[2]).append("</locationId></location>")
                .append("<location><locationId>").append(flight[4]).append("</locationId></location>")
                .append("<companyId><marketingCarrier>").append(flight[0]).append("</marketingCarrier></companyId>")
                .append("<flightNumber>").append(flight[1]).append("</flightNumber>")
                .append("<productDetail><equipmentType>").append(flight[6]).append("</equipmentType></productDetail>")
                .append("<addProductDetail><electronicTicketing>Y</electronicTicketing><productDetailQualifier>EET</productDetailQualifier>")
                .append("</addProductDetail></flightInformation></flightDetails></groupOfFlights>");
        }
        sb.append("</flightIndex>");
    }

    private static void appendRecommendation(StringBuilder sb, int item, Recommendation recommendation, List<String[]> bounds,
        List<String[]> travellers, String refTag, boolean grouped)
    {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal totalTax = BigDecimal.ZERO;
        StringBuilder products = new StringBuilder();
        for (String[] traveller : travellers)
        {
            BigDecimal fare = "CH".equals(traveller[0]) || "CHD".equals(traveller[0]) || "CNN".equals(traveller[0])
                ? recommendation.m_fare.multiply(CHILD).setScale(2, RoundingMode.HALF_UP) : recommendation.m_fare;
            BigDecimal amount = fare.add(recommendation.m_tax);
            int count = traveller.length - 1;
            total = total.add(amount.multiply(new BigDecimal(count)));
            totalTax = totalTax.add(recommendation.m_tax.multiply(new BigDecimal(count)));
            products.append("<paxFareProduct><paxFareDetail><paxFareNum>").append(count).append("</paxFareNum><totalFareAmount>")
                .append(amount.toPlainString()).append("</totalFareAmount><totalTaxAmount>").append(recommendation.m_tax.toPlainString())
                .append("</totalTaxAmount></paxFareDetail><paxReference><ptc>").append(traveller[0]).append("</ptc>");
            for (int i = 1; i < traveller.length; i++)
            {
                products.append("<traveller><ref>").append(traveller[i]).append("</ref></traveller>");
            }
            products.append("</paxReference><fare><pricingMessage><freeTextQualification><textSubjectQualifier>PEN</textSubjectQualifier>")
                .append("<informationType>70</informationType></freeTextQualification><description>TICKETS ARE NON-REFUNDABLE")
                .append("</description></pricingMessage></fare>");
            for (int b = 0; b < bounds.size(); b++)
            {
                String[] fareOfBound = recommendation.m_fares.get(b);
                products.append("<fareDetails><segmentRef><").append(refTag).append(">").append(bounds.get(b)[0]).append("</")
                    .append(refTag).append("></segmentRef>")
                    .append(grouped ? "<groupOfFares><productInformation><cabinProduct><rbd>" : "<productInformation><avlProductDetails><rbd>")
                    .append(recommendation.m_rbd).append("</rbd><cabin>").append("Y".equals(recommendation.m_rbd) ? "Y" : "M")
                    .append("</cabin><avlStatus>9</avlStatus>").append(grouped ? "</cabinProduct>" : "</avlProductDetails>")
                    .append("<fareProductDetail><fareBasis>").append(fareOfBound[2]).append("</fareBasis><passengerType>")
                    .append(traveller[0]).append("</passengerType><fareType>RP</fareType></fareProductDetail></productInformation>")
                    .append(grouped ? "</groupOfFares>" : "").append("</fareDetails>");
            }
            products.append("</paxFareProduct>");
        }
        sb.append("<recommendation><itemNumber><itemNumberId><number>").append(item).append("</number></itemNumberId></itemNumber>")
            .append("<recPriceInfo><monetaryDetail><amount>").append(total.toPlainString()).append("</amount></monetaryDetail>")
            .append("<monetaryDetail><amount>").append(totalTax.toPlainString()).append("</amount></monetaryDetail></recPriceInfo>");
        appendCombinations(sb, recommendation.m_airline, bounds, 0, new ArrayList<Integer>());
        sb.append(products).append("</recommendation>");
    }

    /** Appends one segmentFlightRef per combination of the airline's flights, one flight per bound. */
    private static void appendCombinations(StringBuilder sb, String airline, List<String[]> bounds, int bound, List<Integer> chosen)
    {
        if (bound == bounds.size())
        {
            sb.append("<segmentFlightRef>");
            for (Integer ref : chosen)
            {
                sb.append("<referencingDetail><refQualifier>S</refQualifier><refNumber>").append(ref).append("</refNumber></referencingDetail>");
            }
            sb.append("</segmentFlightRef>");
            return;
        }
        String[][] flights = flights(bounds.get(bound)[1]);
        for (int i = 0; i < flights.length; i++)
        {
            if (flights[i][0].equals(airline))
            {
                chosen.add(Integer.valueOf(i + 1));
                appendCombinations(sb, airline, bounds, bound + 1, chosen);
                chosen.remove(chosen.size() - 1);
            }
        }
    }
}
