// Stand-in for the reservation system's Value Pricer low-fare search (1A XML Fare_ValuePricerSearch;
// the host is not rebuilt): it reads the requested city pair and date of each requested segment,
// the airline options and the passengers, and answers with the flights of the allowed airlines of
// the schedule that AvailabilityStandIn holds, each priced in the cheapest booking class that has
// seats left, at the fares of InformativePricingStandIn, the cheapest recommendations first.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_ValuePricerSearch query: one recommendation for each combination of one priced
 * flight of an allowed airline per requested segment, in euros, sorted by price; a requested
 * segment without priced flights gets the "no itinerary found" message of the reply.
 */
public class ValuePricerStandIn
{
    private static final Pattern SEGMENT = Pattern.compile("<requestedSegment>(.*?)</requestedSegment>");

    /** An airline option of the query: its airline codes, then M (only these airlines) or X (not these). */
    private static final Pattern AIRLINES = Pattern.compile(
        "<mandatoryOrExcludeOption><codeList>(.*?)</codeList><optionQualifier><mandatoryOrExclude>([MX])<");

    /** Error code of the reply when no itinerary is found. */
    private static final String NO_ITINERARY = "9370";

    /**
     * @param envelope the SOAP envelope of the query
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply(query)
            + "</soap:Body></soap:Envelope>";
    }

    private static String reply(String query)
    {
        // each bound: its priced flights, each the XML of its recommended segment and its fare detail, amount and taxes
        List<List<Object[]>> bounds = new ArrayList<List<Object[]>>();
        Matcher segment = SEGMENT.matcher(query);
        while (segment.find())
        {
            List<Object[]> priced = priced(segment.group(1), query);
            if (priced.isEmpty())
            {
                return "<Fare_ValuePricerSearchReply><MessagesOnly_Reply><CAPI_Messages><LineType>E</LineType><ErrorCode>"
                    + NO_ITINERARY + "</ErrorCode><Text>NO ITINERARY FOUND</Text></CAPI_Messages></MessagesOnly_Reply>"
                    + "</Fare_ValuePricerSearchReply>";
            }
            bounds.add(priced);
        }
        List<Object[]> combinations = new ArrayList<Object[]>();
        combinations.add(new Object[] {"", "", BigDecimal.ZERO, BigDecimal.ZERO});
        for (List<Object[]> bound : bounds)
        {
            List<Object[]> next = new ArrayList<Object[]>();
            for (Object[] head : combinations)
            {
                for (Object[] flight : bound)
                {
                    next.add(new Object[] {(String) head[0] + flight[0], (String) head[1] + flight[1],
                        ((BigDecimal) head[2]).add((BigDecimal) flight[2]), ((BigDecimal) head[3]).add((BigDecimal) flight[3])});
                }
            }
            combinations = next;
        }
        combinations.sort(Comparator.comparing(c -> ((BigDecimal) c[2]).add((BigDecimal) c[3])));
        StringBuilder passengers = new StringBuilder();
        Matcher reference = Pattern.compile("<referenceNumber>([^<]*)</referenceNumber>").matcher(query);
        while (reference.find())
        {
            passengers.append("<passengerIndicators><referenceNumber>").append(reference.group(1))
                .append("</referenceNumber></passengerIndicators>");
        }
        String ptc = Xml.textInside(query, "passengerType");
        StringBuilder sb = new StringBuilder("<Fare_ValuePricerSearchReply><currencyDetails><currency><code>EUR</code>")
            .append("</currency></currencyDetails>");
        for (Object[] combination : combinations)
        {
            sb.append("<recommendation>").append(combination[0]).append("<product><summary><monetaryAmount>")
                .append(((BigDecimal) combination[2]).add((BigDecimal) combination[3])).append("</monetaryAmount></summary>")
                .append("<taxInformation><details><amount>").append(combination[3]).append("</amount></details></taxInformation>")
                .append("<passenger>").append(passengers).append("</passenger>")
                .append(((String) combination[1]).replace("PTC", ptc))
                .append("<pricingDetails><ticketing><code>RP</code></ticketing></pricingDetails></product></recommendation>");
        }
        return sb.append("</Fare_ValuePricerSearchReply>").toString();
    }

    /** @return the flights of the requested segment that have a fare with seats left, each priced */
    private static List<Object[]> priced(String requested, String query)
    {
        String origin = Xml.textInside(requested, "departurePoint");
        String destination = Xml.textInside(requested, "arrivalPoint");
        String date = Xml.textInside(requested, "date");
        String[][] flights = AvailabilityStandIn.flights(origin, destination);
        List<Object[]> priced = new ArrayList<Object[]>();
        for (int f = 0; flights != null && f < flights.length; f++)
        {
            String[] flight = flights[f];
            // booking class, fare basis, fare amount and taxes of the cheapest class with seats left
            String[] fare = null;
            for (int i = 7; allowed(flight[0], query) && i < flight.length; i += 2)
            {
                String[] ofClass = AvailabilityStandIn.seats(flight, flight[i]) > 0
                    ? InformativePricingStandIn.fare(flight[2], flight[4], flight[0], flight[i], null) : null;
                fare = ofClass != null && (fare == null || new BigDecimal(ofClass[4]).compareTo(new BigDecimal(fare[2])) < 0)
                    ? new String[] {ofClass[2], ofClass[3], ofClass[4], ofClass[5]} : fare;
            }
            if (fare != null)
            {
                String xml = "<recommendedSegment><originAndDestination><departurePoint>" + origin
                    + "</departurePoint><arrivalPoint>" + destination + "</arrivalPoint></originAndDestination>"
                    + "<elapsedFlyingTime><flightDetails><eFT>" + FlexPricerStandIn.elapsed(flight[3], flight[5])
                    + "</eFT></flightDetails></elapsedFlyingTime><flightSegment><description><schedule><departureDate>" + date
                    + "</departureDate><departureTime>" + flight[3] + "</departureTime><arrivalDate>" + date
                    + "</arrivalDate><arrivalTime>" + flight[5] + "</arrivalTime></schedule><departureAirport><code>" + flight[2]
                    + "</code></departureAirport><arrivalAirport><code>" + flight[4] + "</code></arrivalAirport><airline><code>"
                    + flight[0] + "</code></airline><identification><flightNumber>" + flight[1] + "</flightNumber><classOfService>"
                    + fare[0] + "</classOfService></identification><indicator><codeShareAndElectronicTicket>ET"
                    + "</codeShareAndElectronicTicket></indicator></description><additionalDetails><flightDetails><aircraftType>"
                    + flight[6] + "</aircraftType><numberOfStops>0</numberOfStops></flightDetails></additionalDetails>"
                    + "</flightSegment></recommendedSegment>";
                String detail = "<productFlightSegment><productFareDetails><reservation><booking><code>" + fare[0]
                    + "</code></booking></reservation><fare><fareType><code>PTC</code></fareType><fareInformation><fareBasis>"
                    + fare[1] + "</fareBasis></fareInformation></fare></productFareDetails></productFlightSegment>";
                priced.add(new Object[] {xml, detail, new BigDecimal(fare[2]), new BigDecimal(fare[3])});
            }
        }
        return priced;
    }

    /** @return whether the airline options of the query allow the airline */
    private static boolean allowed(String airline, String query)
    {
        Matcher option = AIRLINES.matcher(query);
        while (option.find())
        {
            if (option.group(1).contains(">" + airline + "<") != "M".equals(option.group(2)))
            {
                return false;
            }
        }
        return true;
    }
}
