// Stand-in for the reservation system's temporary ticketing conversation (the host is not rebuilt):
// a verb handler enters temporary ticketing mode (TY), adds its passengers' names and fare
// discounts (PoweredPNR_AddMultiElements), sells flights of the schedule AvailabilityStandIn holds
// (PoweredAir_SellFromRecommendation), prices them with a cryptic pricing entry (FX...) from the
// fares InformativePricingStandIn holds, which keeps them as the conversation's pricing for the ticket
// images and fare ladders (FQQ, FQH, FareDetailsStandIn), cancels the itinerary (XE, XI) and is
// released: the stand-in keeps the state of each conversation until then.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the requests of a conversation in temporary ticketing mode: TY opens it; the names and
 * the fare discounts of the passengers are added to it, each name with its passenger tattoo; the
 * flights sold are kept in the class sold (a flight the schedule does not hold, or without seats
 * in the class, is not sold: its status is UC); the pricing entry prices each passenger on the
 * flights kept, one fare component a flight, at the fare of its class (a discounted passenger at
 * the passenger type of its discount), keeps the fare of each passenger type, numbered from 1, as
 * the conversation's pricing and shows the ticket image of a single passenger, or the summary of
 * several; XE and XI cancel the flights. The release of the conversation's verb handler ends it.
 */
public class TemporaryTicketingStandIn
{
    /** The conversations in temporary ticketing mode, by verb handler. */
    private static final Map<Object, Session> SESSIONS = Collections.synchronizedMap(new WeakHashMap<Object, Session>());

    private static final Pattern COMMAND = Pattern.compile("<Command>([^<]*)</Command>");

    /** The cryptic entries of a conversation in temporary ticketing mode. */
    private static final Pattern SESSION_ENTRY = Pattern.compile("FX.*|X[EI].*");

    /** The state of one conversation. */
    private static class Session
    {
        /** Surname, first name and passenger type of each name, by passenger tattoo from 1. */
        private final List<String[]> m_names = new ArrayList<String[]>();

        /** The passenger type of each discounted passenger, by passenger tattoo. */
        private final Map<String, String> m_discounts = new HashMap<String, String>();

        /** The flights sold: the flight of the schedule, its class, its date (ddMMyy) and city pair. */
        private final List<String[]> m_segments = new ArrayList<String[]>();
    }

    /**
     * @param request the XML request
     * @param conversation the verb handler of the request
     * @return true if the request belongs to a conversation in temporary ticketing mode
     */
    public static boolean answers(String request, Object conversation)
    {
        Matcher command = COMMAND.matcher(request);
        if (request.indexOf("Cryptic_GetScreen_Query") >= 0 && command.find())
        {
            String entry = command.group(1).trim();
            return "TY".equals(entry) || (SESSIONS.containsKey(conversation) && SESSION_ENTRY.matcher(entry).matches());
        }
        return SESSIONS.containsKey(conversation)
            && (request.startsWith("<PoweredPNR_AddMultiElements>") || request.startsWith("<PoweredAir_SellFromRecommendation>"));
    }

    /**
     * @param request the XML request, see {@link #answers(String, Object)}
     * @param conversation the verb handler of the request
     * @return the XML reply
     */
    public static String send(String request, Object conversation)
    {
        if (request.startsWith("<PoweredPNR_AddMultiElements>"))
        {
            return addElements(request, SESSIONS.get(conversation));
        }
        if (request.startsWith("<PoweredAir_SellFromRecommendation>"))
        {
            return sell(request, SESSIONS.get(conversation));
        }
        Matcher command = COMMAND.matcher(request);
        command.find();
        String entry = command.group(1).trim();
        String screen;
        if ("TY".equals(entry))
        {
            SESSIONS.put(conversation, new Session());
            screen = "OK";
        }
        else
        {
            screen = screen(entry, SESSIONS.get(conversation), conversation);
        }
        return "<Cryptic_GetScreen_Reply><CAPI_Screen><Response>" + entry + "\n" + screen
            + "\n</Response></CAPI_Screen></Cryptic_GetScreen_Reply>";
    }

    /**
     * Ends the conversation of a verb handler.
     * @param conversation the verb handler released
     */
    public static void release(Object conversation)
    {
        SESSIONS.remove(conversation);
    }

    /** The screen of a pricing or cancel entry. */
    private static String screen(String entry, Session session, Object conversation)
    {
        if (entry.startsWith("X"))
        {
            session.m_segments.clear();
            return "ITINERARY CANCELLED";
        }
        return price(session, conversation);
    }

    /**
     * Prices each passenger of the conversation on the flights sold, and keeps the fare of each passenger type as the
     * conversation's pricing, numbered from 1.
     */
    private static String price(Session session, Object conversation)
    {
        if (session.m_segments.isEmpty() || session.m_names.isEmpty())
        {
            return "NO ITINERARY";
        }
        // the fare components, fare and tax of each passenger type
        Map<String, String[]> fares = new LinkedHashMap<String, String[]>();
        Map<String, BigDecimal[]> amounts = new HashMap<String, BigDecimal[]>();
        // the references of the passengers of each type
        Map<String, String> travellers = new HashMap<String, String>();
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO};
        String currency = null;
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < session.m_names.size(); i++)
        {
            String[] name = session.m_names.get(i);
            String discount = session.m_discounts.get(String.valueOf(i + 1));
            String type = discount == null ? name[2] : discount;
            travellers.put(type, (travellers.containsKey(type) ? travellers.get(type) + " " : "") + (i + 1));
            if (!fares.containsKey(type))
            {
                List<String> components = new ArrayList<String>();
                BigDecimal[] amount = {BigDecimal.ZERO, BigDecimal.ZERO};
                for (String[] segment : session.m_segments)
                {
                    String[] priced = InformativePricingStandIn.fare(segment[7], segment[8], segment[0], segment[9], type);
                    if (priced == null)
                    {
                        return "NO FARE FOR BOOKING CODE-TRY OTHER PRICING OPTIONS";
                    }
                    components.addAll(InformativePricingStandIn.component(priced, segment, segment[10], type, null));
                    amount[0] = amount[0].add(new BigDecimal(priced[4]));
                    amount[1] = amount[1].add(new BigDecimal(priced[5]));
                    currency = priced[6];
                }
                fares.put(type, components.toArray(new String[components.size()]));
                amounts.put(type, amount);
            }
            BigDecimal[] amount = amounts.get(type);
            totals[0] = totals[0].add(amount[0]);
            totals[1] = totals[1].add(amount[1]);
            summary.append(String.format("%n%02d %-17s %-3s %5d %9s %8s %10s", i + 1, (name[0] + "/" + name[1]).toUpperCase(Locale.ENGLISH), type, 1,
                amount[0].toPlainString(), amount[1].toPlainString(), amount[0].add(amount[1]).toPlainString()));
        }
        Map<String, String[]> priced = new HashMap<String, String[]>();
        for (Map.Entry<String, String[]> fare : fares.entrySet())
        {
            for (int at = InformativePricingStandIn.COMPONENT - 1; at < fare.getValue().length; at += InformativePricingStandIn.COMPONENT)
            {
                fare.getValue()[at] = travellers.get(fare.getKey());
            }
            priced.put(String.valueOf(priced.size() + 1), fare.getValue());
        }
        InformativePricingStandIn.keep(conversation, priced);
        if (session.m_names.size() == 1)
        {
            return FareDetailsStandIn.ticketImage(priced.get("1"));
        }
        return String.format("   PASSENGER         PTC    NP  FARE %s  TAX/FEE   PER PSGR", currency) + summary
            + String.format("%n                   TOTALS %5d %9s %8s %10s", session.m_names.size(), totals[0].toPlainString(),
                totals[1].toPlainString(), totals[0].add(totals[1]).toPlainString());
    }

    /** Adds the names, or a fare discount, and answers with the names of the conversation. */
    private static String addElements(String request, Session session)
    {
        for (String traveller : Xml.all(request, "travellerInfo"))
        {
            for (String passenger : Xml.all(traveller, "passenger"))
            {
                session.m_names.add(new String[] {Xml.firstTextInside(traveller, "surname"), Xml.firstTextInside(passenger, "firstName"), Xml.firstTextInside(passenger, "type")});
            }
        }
        for (String element : Xml.all(request, "dataElementsIndiv"))
        {
            if ("FD".equals(Xml.firstTextInside(element, "segmentName")))
            {
                for (String reference : Xml.all(element, "reference"))
                {
                    if ("PT".equals(Xml.firstTextInside(reference, "qualifier")))
                    {
                        session.m_discounts.put(Xml.firstTextInside(reference, "number"), Xml.firstTextInside(element, "passengerType"));
                    }
                }
            }
        }
        StringBuilder reply = new StringBuilder("<PoweredPNR_PNRReply>");
        for (int i = 0; i < session.m_names.size(); i++)
        {
            String[] name = session.m_names.get(i);
            reply.append("<travellerInfo><elementManagementPassenger><reference><qualifier>PT</qualifier><number>").append(i + 1)
                .append("</number></reference><segmentName>NM</segmentName><lineNumber>").append(i + 1)
                .append("</lineNumber></elementManagementPassenger><passengerData><travellerInformation><traveller><surname>")
                .append(name[0]).append("</surname><quantity>1</quantity></traveller><passenger><firstName>").append(name[1])
                .append("</firstName><type>").append(name[2]).append("</type></passenger></travellerInformation>")
                .append("</passengerData></travellerInfo>");
        }
        return reply.append("</PoweredPNR_PNRReply>").toString();
    }

    /** Sells each flight of the schedule in its class, if it has seats there. */
    private static String sell(String request, Session session)
    {
        StringBuilder reply = new StringBuilder("<PoweredAir_SellFromRecommendationReply><itineraryDetails>");
        for (String segment : Xml.all(request, "segmentInformation"))
        {
            String board = Xml.firstTextInside(segment, "boardPointDetails");
            String off = Xml.firstTextInside(segment, "offpointDetails");
            String carrier = Xml.firstTextInside(segment, "marketingCompany");
            String number = Xml.firstTextInside(segment, "flightNumber");
            String rbd = Xml.firstTextInside(segment, "bookingClass");
            String date = Xml.firstTextInside(segment, "departureDate");
            String[] sold = null;
            for (Map.Entry<String, String[][]> pair : AvailabilityStandIn.SCHEDULE.entrySet())
            {
                for (String[] flight : pair.getValue())
                {
                    int seats = flight[0].equals(carrier) && flight[1].equals(number) ? AvailabilityStandIn.seats(flight, rbd) : 0;
                    if (seats >= Integer.parseInt(Xml.firstTextInside(segment, "quantity")))
                    {
                        sold = new String[] {flight[0], flight[1], flight[2], flight[3], flight[4], flight[5], flight[6], board, off, rbd,
                            date, pair.getKey()};
                    }
                }
            }
            if (sold != null)
            {
                session.m_segments.add(sold);
            }
            reply.append("<segmentInformation><flightDetails><flightDate><departureDate>").append(date)
                .append("</departureDate><departureTime>").append(sold == null ? "" : sold[3]).append("</departureTime>")
                .append("<arrivalDate>").append(date).append("</arrivalDate><arrivalTime>").append(sold == null ? "" : sold[5])
                .append("</arrivalTime></flightDate><boardPointDetails><trueLocationId>").append(board)
                .append("</trueLocationId></boardPointDetails><offpointDetails><trueLocationId>").append(off)
                .append("</trueLocationId></offpointDetails><companyDetails><marketingCompany>").append(carrier)
                .append("</marketingCompany></companyDetails><flightIdentification><flightNumber>").append(number)
                .append("</flightNumber><bookingClass>").append(rbd).append("</bookingClass></flightIdentification>")
                .append("</flightDetails><actionDetails><quantity>").append(Xml.firstTextInside(segment, "quantity")).append("</quantity><statusCode>")
                .append(sold == null ? "UC" : "OK").append("</statusCode></actionDetails></segmentInformation>");
        }
        return reply.append("</itineraryDetails></PoweredAir_SellFromRecommendationReply>").toString();
    }
}
