// Stand-in for the reservation system's 1A XML Fare_InformativePricingWithoutPNR and
// Fare_InformativeBestPricingWithoutPNR services (the host is not rebuilt): it reads the SOAP query and
// prices its itinerary, segment by segment, from the small fare table it holds (per city pair, carrier and
// booking class; the airports of a city pair are those of the schedule AvailabilityStandIn holds). Each
// conversation keeps the fares of its last pricing, by fare number, for the fare notes, rules and mini rules.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_InformativePricingWithoutPNR query: each requested segment is priced in its
 * requested booking class, or in the cheapest class of its city pair when none is requested (only
 * from the requested carrier, if one is given); each passenger group gets one fare list with the
 * sum of the segment fares (amount B), the total with taxes (amount 712), one tax per segment and
 * one fare basis per segment; a group of children (CH, CHD, CNN) pays three quarters of each fare,
 * taxes in full, and its fare basis has the discount of its type. A query without passenger groups
 * is priced for one adult. An itinerary with a segment that has no fare gets the no-fare
 * information of the reply (code 2). The best pricing (Fare_InformativeBestPricingWithoutPNR, same
 * query and reply) prices each segment at the lowest fare of its city pair, whatever class is
 * requested. The fare lists of the reply are numbered from 1, and the conversation keeps them
 * until the next pricing or its end.
 */
public class InformativePricingStandIn
{
    /**
     * Per city pair: currency and tax country, then carrier, booking class, fare basis, amount and
     * tax of each fare.
     */
    private static final Map<String, String[]> FARES = new HashMap<String, String[]>();

    static
    {
        // Every price in this stub comes from this fixed table, which keys the fare lists by city
        // pair. The reservation system prices from its own fare data instead. Here, a route,
        // carrier or booking class missing from the table gets the no-fare reply.
        FARES.put("LGWDUB", new String[] {"GBP", "GB", "BA", "Y", "YFLBA", "180.00", "26.40", "BA", "M", "MFLBA", "95.00", "26.40"});
        FARES.put("DUBLGW", new String[] {"GBP", "IE", "BA", "Y", "YFLBA", "175.00", "18.90", "BA", "M", "MFLBA", "90.00", "18.90"});
        FARES.put("MADSCQ", new String[] {"EUR", "ES", "IB", "K", "KDTUR3", "64.00", "12.30", "IB", "Y", "YDTUR3", "210.00", "12.30"});
        FARES.put("SCQTFN", new String[] {"EUR", "ES", "IB", "K", "KDTUR3", "72.00", "12.30", "IB", "Y", "YDTUR3", "235.00", "12.30"});
        FARES.put("SYDMEL", new String[] {"AUD", "AU", "QF", "N", "NOWAU", "149.00", "21.75", "QF", "Y", "YOWAU", "420.00", "21.75"});
        FARES.put("MELSYD", new String[] {"AUD", "AU", "QF", "N", "NOWAU", "149.00", "21.75", "QF", "Y", "YOWAU", "420.00", "21.75"});
        FARES.put("NCEPAR", new String[] {"EUR", "FR", "ZA", "Y", "YOWFR", "250.00", "35.50", "ZA", "M", "MOWFR", "120.00", "35.50",
            "ZA", "K", "KOWFR", "90.00", "35.50", "ZB", "Y", "YFLEXZB", "210.00", "19.80", "ZB", "M", "MFLEXZB", "99.00", "19.80",
            "ZB", "K", "KSAVERFR", "75.00", "19.80", "ZB", "Q", "QPROMOFR", "59.00", "19.80"});
        FARES.put("PARNCE", new String[] {"EUR", "FR", "ZA", "Y", "YOWFR", "240.00", "32.10", "ZA", "M", "MOWFR", "115.00", "32.10",
            "ZB", "K", "KSAVERFR", "70.00", "19.80", "ZB", "Q", "QPROMOFR", "55.00", "19.80"});
        FARES.put("PARLON", new String[] {"EUR", "FR", "ZB", "Y", "YOWGB", "310.00", "48.20", "ZB", "K", "KOWGB", "150.00", "48.20"});
    }

    /** The passenger types priced as children. */
    private static final List<String> CHILDREN = Arrays.asList("CH", "CHD", "CNN");

    /** The part of the fare that a child pays. */
    private static final BigDecimal CHILD = new BigDecimal("0.75");

    private static final String REPLY = "Fare_InformativePricingWithoutPNRReply";

    /**
     * Fields of each fare component of a priced fare: origin, destination, carrier, booking class, fare basis,
     * flight number and departure time (of the flight of the schedule, empty if it has none), departure date
     * (ddMMyy), amount, tax, currency and tax country, then the passenger type of its fare (CHD for a child's fare) and
     * the references of the travellers it prices (separated by spaces).
     */
    static final int COMPONENT = 14;

    /** The fares of the last pricing of each conversation, by fare number from 1: the fields of each fare component. */
    private static final Map<Object, Map<String, String[]>> PRICINGS = Collections.synchronizedMap(
        new WeakHashMap<Object, Map<String, String[]>>());

    /** The fares of the last pricing of the reservation system, in any conversation. */
    private static volatile Map<String, String[]> s_lastPricing = Collections.emptyMap();

    /**
     * @param envelope the SOAP envelope of the query
     * @param best true to price at the lowest fare (best pricing), false to price the requested classes
     * @param conversation the conversation of the query, which keeps the fares priced, null if none
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope, boolean best, Object conversation) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>"
            + reply(query, best, conversation) + "</soap:Body></soap:Envelope>";
    }

    /**
     * @param conversation the conversation, null for none
     * @param number the fare number, from 1
     * @return the fields of each component (see {@link #COMPONENT}) of the fare that the last pricing of the conversation gave that number (the last pricing of the
     *         reservation system for a conversation that priced nothing), null if it gave none
     */
    static String[] pricedFare(Object conversation, String number)
    {
        Map<String, String[]> fares = conversation == null ? null : PRICINGS.get(conversation);
        return (fares == null ? s_lastPricing : fares).get(number);
    }

    /**
     * Ends the conversation: the fares it priced are forgotten.
     * @param conversation the conversation
     */
    static void release(Object conversation)
    {
        PRICINGS.remove(conversation);
    }

    private static String reply(String query, boolean best, Object conversation)
    {
        Map<String, String[]> priced = new HashMap<String, String[]>();
        List<String> groups = Xml.all(query, "passengerInfo");
        if (groups.isEmpty())
        {
            groups.add("<referenceNumber>1</referenceNumber>");
        }
        StringBuilder sb = new StringBuilder("<" + REPLY + ">");
        int reference = 1;
        for (String group : groups)
        {
            String type = Xml.content(group, "valueQualifier");
            // a child's fare basis carries the discount of its passenger type
            boolean child = CHILDREN.contains(type);
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal total = BigDecimal.ZERO;
            String currency = "EUR";
            StringBuilder taxes = new StringBuilder();
            StringBuilder details = new StringBuilder();
            List<String> segments = Xml.all(query, "flightSegmentInfo");
            List<String> components = new ArrayList<String>();
            for (int i = 0; i < segments.size(); i++)
            {
                String segment = segments.get(i);
                String[] fare = fare(Xml.content(segment, "departureCity"), Xml.content(segment, "arrivalCity"),
                    Xml.content(segment, "marketingCompany"), best ? null : Xml.content(segment, "designator"), type);
                if (fare == null)
                {
                    // the information that the itinerary has no fare, as the pricing reads it
                    return "<" + REPLY + "><applicationError><errorOrWarningCodeDetails><errorDetails><errorCode>2</errorCode>"
                        + "<errorCategory>INF</errorCategory></errorDetails></errorOrWarningCodeDetails><errorWarningDescription>"
                        + "<freeText>NO FARE FOR BOOKING CODE-TRY OTHER PRICING OPTIONS</freeText></errorWarningDescription>"
                        + "</applicationError></" + REPLY + ">";
                }
                components.addAll(component(fare, AvailabilityStandIn.flight(fare[1].substring(0, 3), fare[1].substring(3), fare[0],
                    fare[2]), Xml.content(segment, "departureDate"), type, String.join(" ", Xml.all(group, "referenceNumber"))));
                amount = amount.add(new BigDecimal(fare[4]));
                total = total.add(new BigDecimal(fare[4])).add(new BigDecimal(fare[5]));
                currency = fare[6];
                taxes.append("<taxInformation><taxDetails><tax><isoCountry>").append(fare[7]).append("</isoCountry></tax>")
                    .append("<taxNature>GO</taxNature></taxDetails><amountDetails><fareDataMainInformation><fareAmount>")
                    .append(fare[5]).append("</fareAmount><fareCurrency>").append(fare[6])
                    .append("</fareCurrency></fareDataMainInformation></amountDetails></taxInformation>");
                details.append("<segmentInformation><segmentReference><refDetail><refQualifier>S</refQualifier><refNumber>")
                    .append(i + 1).append("</refNumber></refDetail></segmentReference><segDetails><boardPointDetails><trueLocationId>")
                    .append(fare[1], 0, 3).append("</trueLocationId></boardPointDetails><offpointDetails><trueLocationId>")
                    .append(fare[1], 3, 6).append("</trueLocationId></offpointDetails><companyDetails><marketingCompany>")
                    .append(fare[0]).append("</marketingCompany></companyDetails><segmentDetail><classOfService>").append(fare[2])
                    .append("</classOfService></segmentDetail></segDetails><fareQualifier><fareBasisDetails><fareBasisCode>")
                    .append(fare[3]).append("</fareBasisCode>").append(child ? "<discTktDesignator>" + type + "</discTktDesignator>" : "")
                    .append("</fareBasisDetails></fareQualifier></segmentInformation>");
            }
            priced.put(String.valueOf(reference), components.toArray(new String[components.size()]));
            sb.append("<fareList><fareReference><uniqueReference>").append(reference++)
                .append("</uniqueReference></fareReference><pricingInformation><fcmi>0</fcmi></pricingInformation><paxSegReference>");
            String qualifier = "INF".equals(type) ? "PI" : "PA";
            for (String traveller : Xml.all(group, "referenceNumber"))
            {
                sb.append("<refDetail><refQualifier>").append(qualifier).append("</refQualifier><refNumber>").append(traveller)
                    .append("</refNumber></refDetail>");
            }
            sb.append("</paxSegReference><fareDataInformation><fareDataSupInformation><fareDataQualifier>B</fareDataQualifier>")
                .append("<fareAmount>").append(amount.toPlainString()).append("</fareAmount><fareCurrency>").append(currency)
                .append("</fareCurrency></fareDataSupInformation><fareDataSupInformation><fareDataQualifier>712</fareDataQualifier>")
                .append("<fareAmount>").append(total.toPlainString()).append("</fareAmount><fareCurrency>").append(currency)
                .append("</fareCurrency></fareDataSupInformation></fareDataInformation>").append(taxes).append(details)
                .append("</fareList>");
        }
        keep(conversation, priced);
        return sb.append("</").append(REPLY).append(">").toString();
    }

    /**
     * Keeps the fares of a pricing as the last pricing of the conversation and of the reservation system.
     * @param conversation the conversation, null for none
     * @param priced the fields of each fare component (see {@link #COMPONENT}), by fare number
     */
    static void keep(Object conversation, Map<String, String[]> priced)
    {
        s_lastPricing = priced;
        if (conversation != null)
        {
            PRICINGS.put(conversation, priced);
        }
    }

    /**
     * @param fare the fare of the component, as {@link #fare} gives it
     * @param flight the flight of the schedule that it prices, null if none
     * @param date the departure date (ddMMyy)
     * @param passengerType the passenger type of the fare, null for an adult
     * @param travellers the references of the travellers the fare prices, separated by spaces
     * @return the fields of the fare component, see {@link #COMPONENT}
     */
    static List<String> component(String[] fare, String[] flight, String date, String passengerType, String travellers)
    {
        return Arrays.asList(fare[1].substring(0, 3), fare[1].substring(3), fare[0], fare[2], fare[3], flight == null ? "" : flight[1],
            flight == null ? "" : flight[3], date, fare[4], fare[5], fare[6], fare[7],
            CHILDREN.contains(passengerType) ? "CHD" : passengerType == null ? "ADT" : passengerType, travellers);
    }

    /**
     * The fare of a flight, from the fares of its city pair: the city pair of the schedule that
     * flies between the two cities or airports, else the two codes themselves.
     * @param origin the departure city or airport
     * @param destination the arrival city or airport
     * @param carrier the marketing carrier, null for any
     * @param bookingClass the booking class, null for the cheapest class
     * @param passengerType the passenger type: a child (CH, CHD, CNN) pays three quarters of the fare
     * @return carrier, origin and destination, booking class, fare basis, amount, tax, currency and
     *         tax country of the fare, null if the city pair has none for the carrier and class
     */
    public static String[] fare(String origin, String destination, String carrier, String bookingClass, String passengerType)
    {
        String[] found = null;
        for (String[] fare : fares(origin, destination))
        {
            if ((carrier == null || carrier.equals(fare[0])) && (bookingClass == null || bookingClass.equals(fare[2]))
                && (found == null || new BigDecimal(fare[4]).compareTo(new BigDecimal(found[4])) < 0))
            {
                found = fare;
            }
        }
        if (found != null && CHILDREN.contains(passengerType))
        {
            // This stub charges a child a flat three quarters of the adult amount, rounded half up
            // to cents (180.00 gives 135.00), and keeps the tax in full. The reservation system
            // takes a child's price from the rules of each fare instead.
            found[4] = new BigDecimal(found[4]).multiply(CHILD).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        return found;
    }

    /**
     * @param origin the departure city or airport
     * @param destination the arrival city or airport
     * @return the adult fares of the city pair of the two cities or airports (as {@link #fare} finds it), in the
     *         order of the fare set, each as {@link #fare} gives it; none if the city pair has no fares
     */
    static List<String[]> fares(String origin, String destination)
    {
        String pair = origin + destination;
        for (Map.Entry<String, String[][]> cities : AvailabilityStandIn.SCHEDULE.entrySet())
        {
            for (String[] flight : cities.getValue())
            {
                if ((cities.getKey().startsWith(origin) || flight[2].equals(origin))
                    && (cities.getKey().endsWith(destination) || flight[4].equals(destination)))
                {
                    pair = cities.getKey();
                }
            }
        }
        String[] fares = FARES.get(pair);
        List<String[]> found = new ArrayList<String[]>();
        for (int i = 2; fares != null && i < fares.length; i += 5)
        {
            found.add(new String[] {fares[i], origin + destination, fares[i + 1], fares[i + 2], fares[i + 3], fares[i + 4], fares[0],
                fares[1]});
        }
        return found;
    }
}
