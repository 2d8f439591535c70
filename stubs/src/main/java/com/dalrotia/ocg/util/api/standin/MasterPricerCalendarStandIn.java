// Stand-in for the reservation system's MasterPricer calendar (PoweredLowestFareCal_Search, sent
// without SOAP envelope; the host is not rebuilt): it reads the requested bounds with the span of days
// around each date, and prices each combination of days (one a bound, in date order) as the low-fare
// search of LowFareSearchStandIn prices those days, from the same schedule (of AvailabilityStandIn)
// and fares (of InformativePricingStandIn).
package com.dalrotia.ocg.util.api.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the PoweredLowestFareCal_Search query: a flight index per requested bound
 * with one group a day of its span, then, for each combination of days that the low-fare search
 * prices, its cheapest recommendation on those days; a calendar without any gets the error of the
 * reply.
 */
public class MasterPricerCalendarStandIn
{
    private static final String REPLY = "PoweredLowestFareCal_SearchReply";

    private static final Pattern TIME_DETAILS = Pattern.compile("<timeDetails>.*?</timeDetails>", Pattern.DOTALL);

    /** The reference of a flight, in the first proposal of its group. */
    private static final Pattern FIRST_REF = Pattern.compile("<flightProposal><ref>([0-9]+)</ref>");

    /** A flight referenced by a recommendation. */
    private static final Pattern REF_NUMBER = Pattern.compile("<refNumber>([0-9]+)</refNumber>");

    /**
     * @param query the XML of the query
     * @return the XML of the reply
     */
    public static String send(String query)
    {
        List<FlexPricerStandIn.Bound> bounds = FlexPricerStandIn.bounds(query);
        // per bound, the flights of one day, and the flights of each day renumbered after those of the days before
        int[] sizes = new int[bounds.size()];
        Map<String, String> days = new HashMap<String, String>();
        StringBuilder recommendations = new StringBuilder();
        int item = 0;
        for (int[] cell = new int[bounds.size()]; cell != null; cell = next(bounds, cell))
        {
            String reply = LowFareSearchStandIn.send(dayQuery(query, bounds, cell));
            String recommendation = Xml.content(reply, "recommendation");
            if (recommendation == null)
            {
                continue;
            }
            List<String> indexes = Xml.all(reply, "flightIndex");
            for (int b = 0; b < cell.length; b++)
            {
                List<String> flights = Xml.all(indexes.get(b), "groupOfFlights");
                sizes[b] = flights.size();
                StringBuilder groups = new StringBuilder();
                for (String flight : flights)
                {
                    Matcher ref = FIRST_REF.matcher(flight);
                    ref.find();
                    groups.append("<groupOfFlights>").append(flight.substring(0, ref.start(1)))
                        .append(Integer.parseInt(ref.group(1)) + cell[b] * sizes[b]).append(flight.substring(ref.end(1)))
                        .append("</groupOfFlights>");
                }
                days.put(b + "/" + cell[b], groups.toString());
            }
            if (inDateOrder(bounds, cell))
            {
                StringBuffer refs = new StringBuffer();
                Matcher ref = REF_NUMBER.matcher(recommendation);
                for (int b = 0; ref.find(); b = (b + 1) % cell.length)
                {
                    ref.appendReplacement(refs, "<refNumber>" + (Integer.parseInt(ref.group(1)) + cell[b] * sizes[b]) + "</refNumber>");
                }
                ref.appendTail(refs);
                recommendations.append("<recommendation>")
                    .append(refs.toString().replaceFirst("<number>[^<]*</number>", "<number>" + (++item) + "</number>"))
                    .append("</recommendation>");
            }
        }
        StringBuilder sb = new StringBuilder("<").append(REPLY).append(">");
        if (item == 0)
        {
            return sb.append("<errorMessage><applicationError><applicationErrorDetail><error>931</error>")
                .append("</applicationErrorDetail></applicationError><errorMessageText><description>NO ITINERARY FOUND FOR REQUESTED")
                .append(" SEGMENT</description></errorMessageText></errorMessage></").append(REPLY).append(">").toString();
        }
        sb.append("<replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>")
            .append("<conversionRate><conversionRateDetail><currency>EUR</currency></conversionRateDetail></conversionRate>");
        for (int b = 0; b < bounds.size(); b++)
        {
            sb.append("<flightIndex><requestedSegmentRef><segRef>").append(bounds.get(b).m_ref).append("</segRef></requestedSegmentRef>");
            for (int d = 0; d < bounds.get(b).m_days.size(); d++)
            {
                sb.append(days.containsKey(b + "/" + d) ? days.get(b + "/" + d) : "");
            }
            sb.append("</flightIndex>");
        }
        return sb.append(recommendations).append("</").append(REPLY).append(">").toString();
    }

    /** @return the low-fare search of the days of the cell, each bound on its day */
    private static String dayQuery(String query, List<FlexPricerStandIn.Bound> bounds, int[] cell)
    {
        StringBuffer sb = new StringBuffer();
        Matcher time = TIME_DETAILS.matcher(query);
        for (int b = 0; time.find(); b++)
        {
            time.appendReplacement(sb, "<timeDetails><firstDateTimeDetail><date>"
                + bounds.get(b).m_days.get(cell[b]).format(FlexPricerStandIn.DATE) + "</date></firstDateTimeDetail></timeDetails>");
        }
        time.appendTail(sb);
        return sb.toString().replace("PoweredLowestFareCal_Search>", "PoweredLowestFare_TravelBoardSearch>");
    }

    /** @return true if no bound of the cell leaves before the bound before it */
    private static boolean inDateOrder(List<FlexPricerStandIn.Bound> bounds, int[] cell)
    {
        for (int b = 1; b < cell.length; b++)
        {
            if (bounds.get(b).m_days.get(cell[b]).isBefore(bounds.get(b - 1).m_days.get(cell[b - 1])))
            {
                return false;
            }
        }
        return true;
    }

    /** @return the next combination of days, the last bound first, null after the last one */
    private static int[] next(List<FlexPricerStandIn.Bound> bounds, int[] cell)
    {
        for (int b = cell.length - 1; b >= 0; b--)
        {
            if (++cell[b] < bounds.get(b).m_days.size())
            {
                return cell;
            }
            cell[b] = 0;
        }
        return null;
    }
}
