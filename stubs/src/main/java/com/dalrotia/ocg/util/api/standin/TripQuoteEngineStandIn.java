// Stand-in for the trip quote engine (TQE) web service, found by its port interface TQEServiceSoap
// (the engine is not rebuilt): it quotes the trip of the master pricer query in tickets, each
// ticket a low-fare search of LowFareSearchStandIn (the schedule of AvailabilityStandIn, the fares of
// InformativePricingStandIn), and answers the recommendations regrouped in ticket groups.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalrotia.jcp.generated.aetb.pojos.TQEServiceSoap;
import com.dalrotia.jcp.generated.aetb.pojos.TQESearchEntry;
import com.dalrotia.jcp.generated.aetb.pojos.TQESearchEntryResponse;

/**
 * Answers a TQESearchEntry: the trip of the master pricer query is split in one ticket a bound
 * when the search request allows as many tickets (maxTickets, no limit when it gives none), else
 * it is one ticket. Each ticket is a low-fare search of its bounds; a recommendation of the engine
 * is one recommendation of each ticket, cheapest first, with a ticket group each: its journeys
 * (one per combination of the flights of all tickets, its part of it referencing the bound,
 * flight group and flight of each of its bounds), its fares per passenger type, a penalty message
 * when its fare bases are not all refundable (MiniRulesStandIn) and the last ticketing date (three
 * days before the ticket's first departure, not before today).
 * A ticket without recommendation gives the error information of the engine with the error of the
 * low-fare search.
 */
public class TripQuoteEngineStandIn implements TQEServiceSoap
{
    private static final Pattern ITINERARY = Pattern.compile("<itinerary>.*?</itinerary>", Pattern.DOTALL);

    private static final Pattern FARE = Pattern.compile("<fare>.*?</fare>", Pattern.DOTALL);

    private static final int TICKETING_DAYS = 3;

    /** The penalty message of a ticket whose fares are not all refundable. */
    private static final String NON_REFUNDABLE = "<fare><pricingMessage><freeTextQualification><messageQualifier>PEN</messageQualifier>"
        + "<messageCode>70</messageCode></freeTextQualification><description>TICKETS ARE NON-REFUNDABLE</description>"
        + "</pricingMessage></fare>";

    /** One ticket of the trip: the references and dates of its bounds, its recommendations and flight indexes. */
    private static final class Ticket
    {
        List<String> m_segRefs = new ArrayList<String>();

        LocalDate m_departure;

        List<String> m_recommendations;

        List<String> m_flightIndexes;
    }

    public TQESearchEntryResponse TQESearchEntry(TQESearchEntry parameters)
    {
        String query = parameters.getXMLMasterPricerRequest();
        List<String> itineraries = new ArrayList<String>();
        Matcher itinerary = ITINERARY.matcher(query);
        while (itinerary.find())
        {
            itineraries.add(itinerary.group());
        }
        String search = parameters.getXMLSearchRequest();
        String maxTickets = search == null ? null : Xml.text(search, "maxTickets");
        boolean split = maxTickets == null || Integer.parseInt(maxTickets.trim()) >= itineraries.size();
        List<Ticket> tickets = new ArrayList<Ticket>();
        String conversionRate = null;
        for (int t = 0; t < (split ? itineraries.size() : 1); t++)
        {
            // the query with the itineraries of the ticket only
            String ticketQuery = split ? ITINERARY.matcher(query).replaceAll("").replace("</PoweredLowestFare_Search>",
                itineraries.get(t) + "</PoweredLowestFare_Search>") : query;
            String reply = LowFareSearchStandIn.send(ticketQuery);
            if (reply.indexOf("<errorMessage>") >= 0)
            {
                return response("<TQSE_Error_Information><errorNumber>" + Xml.text(reply, "error") + "</errorNumber><errorDescription>"
                    + Xml.text(reply, "description") + "</errorDescription></TQSE_Error_Information>");
            }
            conversionRate = Xml.content(reply, "conversionRate");
            Ticket ticket = new Ticket();
            for (String bound : split ? itineraries.subList(t, t + 1) : itineraries)
            {
                ticket.m_segRefs.add(Xml.firstTextInside(bound, "segmentRef"));
                LocalDate date = LocalDate.parse(Xml.firstTextInside(bound, "date"), DateTimeFormatter.ofPattern("ddMMyy"));
                ticket.m_departure = ticket.m_departure == null || date.isBefore(ticket.m_departure) ? date : ticket.m_departure;
            }
            ticket.m_recommendations = Xml.all(reply, "recommendation");
            ticket.m_flightIndexes = Xml.all(reply, "flightIndex");
            tickets.add(ticket);
        }
        StringBuilder sb = new StringBuilder("<TQS_Engine_SearchReply><conversionRate>")
            .append(conversionRate).append("</conversionRate>");
        for (Ticket ticket : tickets)
        {
            for (String flightIndex : ticket.m_flightIndexes)
            {
                sb.append("<flightIndex>").append(flightIndex).append("</flightIndex>");
            }
        }
        List<List<String>> combinations = new ArrayList<List<String>>();
        combine(tickets, 0, new ArrayList<String>(), combinations);
        Collections.sort(combinations, new Comparator<List<String>>()
        {
            public int compare(List<String> a, List<String> b)
            {
                return amount(a, 0).compareTo(amount(b, 0));
            }
        });
        for (int r = 0; r < combinations.size(); r++)
        {
            appendRecommendation(sb, r + 1, tickets, combinations.get(r));
        }
        return response(sb.append("</TQS_Engine_SearchReply>").toString());
    }

    private static TQESearchEntryResponse response(String xml)
    {
        TQESearchEntryResponse response = new TQESearchEntryResponse();
        response.setTQESearchEntryResult(xml);
        return response;
    }

    /** Adds each combination of one recommendation of each ticket, from the ticket given on. */
    private static void combine(List<Ticket> tickets, int t, List<String> chosen, List<List<String>> combinations)
    {
        if (t == tickets.size())
        {
            combinations.add(new ArrayList<String>(chosen));
            return;
        }
        for (String recommendation : tickets.get(t).m_recommendations)
        {
            chosen.add(recommendation);
            combine(tickets, t + 1, chosen, combinations);
            chosen.remove(chosen.size() - 1);
        }
    }

    /** @return the sum of the amounts of the recommendations: the total (0) or the taxes (1) */
    private static BigDecimal amount(List<String> recommendations, int index)
    {
        BigDecimal sum = BigDecimal.ZERO;
        for (String recommendation : recommendations)
        {
            sum = sum.add(new BigDecimal(Xml.all(Xml.content(recommendation, "recPriceInfo"), "amount").get(index)));
        }
        return sum;
    }

    private static void appendRecommendation(StringBuilder sb, int item, List<Ticket> tickets, List<String> recommendations)
    {
        sb.append("<recommendation><itemNumber><itemNumberId><number>").append(item).append("</number></itemNumberId></itemNumber>")
            .append("<recPriceInfo><monetaryDetail><amount>").append(amount(recommendations, 0).toPlainString())
            .append("</amount></monetaryDetail><monetaryDetail><amount>").append(amount(recommendations, 1).toPlainString())
            .append("</amount></monetaryDetail></recPriceInfo>");
        // the journeys of each ticket, each the flight group of each of its bounds
        List<List<List<String>>> journeys = new ArrayList<List<List<String>>>();
        int count = 1;
        for (String recommendation : recommendations)
        {
            List<List<String>> ofTicket = new ArrayList<List<String>>();
            for (String journey : Xml.all(recommendation, "segmentFlightRef"))
            {
                ofTicket.add(Xml.all(journey, "refNumber"));
            }
            journeys.add(ofTicket);
            count *= ofTicket.size();
        }
        for (int t = 0; t < tickets.size(); t++)
        {
            Ticket ticket = tickets.get(t);
            sb.append("<ticketGroup><ticketRefNum>").append(t + 1).append("</ticketRefNum>");
            // journey j of the trip takes the journey of ticket t at its place in the combination
            int inner = 1;
            for (int u = t + 1; u < tickets.size(); u++)
            {
                inner *= journeys.get(u).size();
            }
            for (int j = 0; j < count; j++)
            {
                List<String> groups = journeys.get(t).get(j / inner % journeys.get(t).size());
                sb.append("<segmentFlightRef>");
                for (int b = 0; b < groups.size(); b++)
                {
                    sb.append("<referencingDetail><refQualifier>S</refQualifier><refNumber>").append(groups.get(b))
                        .append("</refNumber><segRef>").append(ticket.m_segRefs.get(b)).append("</segRef><fltDetailsOrder>1</fltDetailsOrder>")
                        .append("</referencingDetail>");
                }
                sb.append("</segmentFlightRef>");
            }
            // In this stub the last ticketing date is always three days before the first
            // departure, counted from this machine's clock. Real fares take it from their own
            // advance purchase rules, which the message points to.
            LocalDate lastTicketing = ticket.m_departure.minusDays(TICKETING_DAYS);
            lastTicketing = lastTicketing.isBefore(LocalDate.now()) ? LocalDate.now() : lastTicketing;
            String lastTicketingDate = "<fare><pricingMessage><freeTextQualification><messageQualifier>LTD</messageQualifier>"
                + "<messageCode>40</messageCode></freeTextQualification><description>LAST TKT DTE</description><description>"
                + lastTicketing.format(DateTimeFormatter.ofPattern("ddMMMyy", Locale.ENGLISH)).toUpperCase(Locale.ENGLISH)
                + "</description><description>- SEE ADVANCE PURCHASE</description></pricingMessage></fare>";
            for (String product : Xml.all(recommendations.get(t), "paxFareProduct"))
            {
                // the low-fare search gives its penalty message to a ticket whose fares are not all refundable
                Matcher penalty = FARE.matcher(product);
                String messages = (penalty.find() ? NON_REFUNDABLE : "") + lastTicketingDate;
                sb.append("<paxFareProduct>").append(penalty.replaceFirst("").replace("</paxReference>", "</paxReference>" + messages))
                    .append("</paxFareProduct>");
            }
            sb.append("</ticketGroup>");
        }
        sb.append("</recommendation>");
    }
}
