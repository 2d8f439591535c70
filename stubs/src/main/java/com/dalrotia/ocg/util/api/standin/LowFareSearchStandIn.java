// Stand-in for the reservation system's low-fare search (PoweredLowestFare_Search and
// PoweredLowestFare_TravelBoardSearch; the host is not rebuilt): it reads the requested bounds (with
// the range of days around each date) and passengers and answers, from the schedule of
// AvailabilityStandIn and the fares of InformativePricingStandIn, one recommendation per airline and
// booking class that serves every bound, priced for the requested passengers in the currency that the
// query asks (at the rates of ReservationSystemStandIn).
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers a PoweredLowestFare_Search or PoweredLowestFare_TravelBoardSearch query: a flight index
 * per requested bound with the flights of its city pair on the requested date (ddMMyy), and on each
 * day of its range of dates (rangeOfDate) when it asks one, then the recommendations, cheapest first.
 * A recommendation is one airline and booking class offered on every bound: it lists each
 * combination of that airline's flights with seats in the class for the passengers who take one
 * (infants do not), one a bound in date order, and prices each passenger type with the fare of each
 * bound, as the informative pricing prices it (children pay three quarters of the fare, taxes in
 * full), in the conversion currency of the query (euros when it asks none or one without a rate);
 * its availability on a bound is the fewest seats of those flights. A recommendation whose fares are
 * not all refundable (MiniRulesStandIn) says so in a penalty message. A search that finds no
 * recommendation gets the error message of the reply.
 */
public class LowFareSearchStandIn
{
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
        List<FlexPricerStandIn.Bound> bounds = FlexPricerStandIn.bounds(query);
        // type, then the reference of each traveller of the type
        List<String[]> travellers = FlexPricerStandIn.travellers(query);
        String currency = Xml.firstTextInside(query, "conversionRate");
        if (!ReservationSystemStandIn.RATES.containsKey(currency))
        {
            currency = "EUR";
        }
        StringBuilder sb = new StringBuilder("<").append(reply).append(">");
        sb.append("<replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>")
            .append("<conversionRate><conversionRateDetail><currency>").append(currency)
            .append("</currency></conversionRateDetail></conversionRate>");
        List<Recommendation> recommendations = recommendations(bounds, currency, FlexPricerStandIn.party(travellers));
        if (recommendations.isEmpty())
        {
            return sb.append("<errorMessage><applicationError><applicationErrorDetail><error>931</error>")
                .append("</applicationErrorDetail></applicationError><errorMessageText><description>NO ITINERARY FOUND FOR REQUESTED")
                .append(" SEGMENT</description></errorMessageText></errorMessage></").append(reply).append(">").toString();
        }
        for (FlexPricerStandIn.Bound bound : bounds)
        {
            appendFlightIndex(sb, bound, refTag);
        }
        int item = 1;
        for (Recommendation recommendation : recommendations)
        {
            appendRecommendation(sb, item++, recommendation, bounds, travellers, currency, refTag, grouped);
        }
        return sb.append("</").append(reply).append(">").toString();
    }

    /**
     * One airline and booking class offered on every bound: its adult fare on each, and on each the
     * references of the airline's flights with seats in the class for the party, and the fewest seats of them;
     * the combinations of those flights, one a bound in date order.
     */
    private static final class Recommendation
    {
        String m_airline;

        String m_rbd;

        List<String[]> m_fares = new ArrayList<String[]>();

        List<List<Integer>> m_flights = new ArrayList<List<Integer>>();

        List<Integer> m_seats = new ArrayList<Integer>();

        BigDecimal m_fare = BigDecimal.ZERO;

        BigDecimal m_tax = BigDecimal.ZERO;

        boolean m_refundable = true;

        List<List<Integer>> m_combinations = new ArrayList<List<Integer>>();
    }

    /**
     * @return the recommendations of the bounds for the party (the passengers who take a seat),
     *         each airline and class of the flights of the first bound, cheapest first, in the currency
     */
    private static List<Recommendation> recommendations(List<FlexPricerStandIn.Bound> bounds, String currency, int party)
    {
        List<Recommendation> found = new ArrayList<Recommendation>();
        List<String> offered = new ArrayList<String>();
        for (String[] first : bounds.isEmpty() ? new String[0][] : flights(bounds.get(0)))
        {
            for (int i = 7; i < first.length; i += 2)
            {
                if (offered.contains(first[0] + first[i]))
                {
                    continue;
                }
                offered.add(first[0] + first[i]);
                Recommendation recommendation = new Recommendation();
                recommendation.m_airline = first[0];
                recommendation.m_rbd = first[i];
                for (FlexPricerStandIn.Bound bound : bounds)
                {
                    String[] fare = InformativePricingStandIn.fare(bound.m_pair.substring(0, 3), bound.m_pair.substring(3), first[0],
                        first[i], null);
                    List<Integer> refs = new ArrayList<Integer>();
                    int fewest = Integer.MAX_VALUE;
                    String[][] flights = flights(bound);
                    for (int f = 0; f < flights.length * bound.m_days.size(); f++)
                    {
                        // the flights of each day, numbered after those of the days before
                        String[] flight = flights[f % flights.length];
                        int seats = flight[0].equals(first[0]) ? AvailabilityStandIn.seats(flight, first[i]) : 0;
                        if (seats >= party)
                        {
                            refs.add(Integer.valueOf(f + 1));
                            fewest = Math.min(fewest, seats);
                        }
                    }
                    if (fare == null || refs.isEmpty())
                    {
                        recommendation = null;
                        break;
                    }
                    recommendation.m_fares.add(fare);
                    recommendation.m_flights.add(refs);
                    recommendation.m_seats.add(Integer.valueOf(fewest));
                    // Amounts here come from the fixed fare table of InformativePricingStandIn,
                    // converted at the fixed rates of ReservationSystemStandIn. The reservation
                    // system searches its own fares and exchange rates instead.
                    recommendation.m_fare = recommendation.m_fare.add(converted(fare[4], fare[6], currency));
                    recommendation.m_tax = recommendation.m_tax.add(converted(fare[5], fare[6], currency));
                    recommendation.m_refundable &= MiniRulesStandIn.refundable(fare[3]);
                }
                if (recommendation != null)
                {
                    combine(recommendation, bounds, new ArrayList<Integer>());
                    if (!recommendation.m_combinations.isEmpty())
                    {
                        found.add(recommendation);
                    }
                }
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

    /** @return the amount, in the currency of the fare set, in the currency asked (at the rates for one euro) */
    private static BigDecimal converted(String amount, String from, String to)
    {
        return new BigDecimal(amount).multiply(ReservationSystemStandIn.RATES.get(to))
            .divide(ReservationSystemStandIn.RATES.get(from), 2, RoundingMode.HALF_UP);
    }

    /** @return the flights of the schedule between the origin and destination of the bound */
    private static String[][] flights(FlexPricerStandIn.Bound bound)
    {
        return bound.m_flights == null ? new String[0][] : bound.m_flights;
    }

    /** @return the day of the flight of the bound that the reference (from 1) names */
    private static LocalDate day(FlexPricerStandIn.Bound bound, int ref)
    {
        return bound.m_days.get((ref - 1) / flights(bound).length);
    }

    /** Adds to the recommendation each combination of its flights, one a bound, none leaving on a day before the bound before it. */
    private static void combine(Recommendation recommendation, List<FlexPricerStandIn.Bound> bounds, List<Integer> chosen)
    {
        int bound = chosen.size();
        if (bound == bounds.size())
        {
            recommendation.m_combinations.add(new ArrayList<Integer>(chosen));
            return;
        }
        for (Integer ref : recommendation.m_flights.get(bound))
        {
            if (bound == 0
                || !day(bounds.get(bound), ref.intValue()).isBefore(day(bounds.get(bound - 1), chosen.get(bound - 1).intValue())))
            {
                chosen.add(ref);
                combine(recommendation, bounds, chosen);
                chosen.remove(bound);
            }
        }
    }

    private static void appendFlightIndex(StringBuilder sb, FlexPricerStandIn.Bound bound, String refTag)
    {
        sb.append("<flightIndex><requestedSegmentRef><").append(refTag).append(">").append(bound.m_ref).append("</").append(refTag)
            .append("></requestedSegmentRef>");
        String[][] flights = flights(bound);
        for (int i = 0; i < flights.length * bound.m_days.size(); i++)
        {
            String[] flight = flights[i % flights.length];
            String date = day(bound, i + 1).format(FlexPricerStandIn.DATE);
            int minutes = AvailabilityStandIn.minutes(flight[5]) - AvailabilityStandIn.minutes(flight[3]);
            sb.append("<groupOfFlights><propFlightGrDetail><flightProposal><ref>").append(i + 1).append("</ref></flightProposal>")
                .append(String.format("<flightProposal><ref>%02d%02d</ref><unitQualifier>EFT</unitQualifier></flightProposal>",
                    minutes / 60, minutes % 60))
                .append("<flightProposal><ref>").append(flight[0]).append("</ref><unitQualifier>MCX</unitQualifier></flightProposal>")
                .append("</propFlightGrDetail><flightDetails><flightInformation><productDateTime><dateOfDeparture>").append(date)
                .append("</dateOfDeparture><timeOfDeparture>").append(flight[3]).append("</timeOfDeparture><dateOfArrival>")
                .append(date).append("</dateOfArrival><timeOfArrival>").append(flight[5]).append("</timeOfArrival></productDateTime>")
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

    private static void appendRecommendation(StringBuilder sb, int item, Recommendation recommendation, List<FlexPricerStandIn.Bound> bounds,
        List<String[]> travellers, String currency, String refTag, boolean grouped)
    {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal totalTax = BigDecimal.ZERO;
        StringBuilder products = new StringBuilder();
        for (String[] traveller : travellers)
        {
            BigDecimal fare = BigDecimal.ZERO;
            for (FlexPricerStandIn.Bound bound : bounds)
            {
                String[] ofType = InformativePricingStandIn.fare(bound.m_pair.substring(0, 3), bound.m_pair.substring(3),
                    recommendation.m_airline, recommendation.m_rbd, traveller[0]);
                fare = fare.add(converted(ofType[4], ofType[6], currency));
            }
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
            products.append("</paxReference>").append(recommendation.m_refundable ? "" : "<fare><pricingMessage><freeTextQualification>"
                + "<textSubjectQualifier>PEN</textSubjectQualifier><informationType>70</informationType></freeTextQualification>"
                + "<description>TICKETS ARE NON-REFUNDABLE</description></pricingMessage></fare>");
            for (int b = 0; b < bounds.size(); b++)
            {
                String[] fareOfBound = recommendation.m_fares.get(b);
                products.append("<fareDetails><segmentRef><").append(refTag).append(">").append(bounds.get(b).m_ref).append("</")
                    .append(refTag).append("></segmentRef>")
                    .append(grouped ? "<groupOfFares><productInformation><cabinProduct><rbd>" : "<productInformation><avlProductDetails><rbd>")
                    .append(recommendation.m_rbd).append("</rbd><cabin>").append("Y".equals(recommendation.m_rbd) ? "Y" : "M")
                    .append("</cabin><avlStatus>").append(recommendation.m_seats.get(b)).append("</avlStatus>")
                    .append(grouped ? "</cabinProduct>" : "</avlProductDetails>")
                    .append("<fareProductDetail><fareBasis>").append(fareOfBound[3]).append("</fareBasis><passengerType>")
                    .append(traveller[0]).append("</passengerType><fareType>RP</fareType></fareProductDetail></productInformation>")
                    .append(grouped ? "</groupOfFares>" : "").append("</fareDetails>");
            }
            products.append("</paxFareProduct>");
        }
        sb.append("<recommendation><itemNumber><itemNumberId><number>").append(item).append("</number></itemNumberId></itemNumber>")
            .append("<recPriceInfo><monetaryDetail><amount>").append(total.toPlainString()).append("</amount></monetaryDetail>")
            .append("<monetaryDetail><amount>").append(totalTax.toPlainString()).append("</amount></monetaryDetail></recPriceInfo>");
        for (List<Integer> combination : recommendation.m_combinations)
        {
            sb.append("<segmentFlightRef>");
            for (Integer ref : combination)
            {
                sb.append("<referencingDetail><refQualifier>S</refQualifier><refNumber>").append(ref).append("</refNumber></referencingDetail>");
            }
            sb.append("</segmentFlightRef>");
        }
        sb.append(products).append("</recommendation>");
    }
}
