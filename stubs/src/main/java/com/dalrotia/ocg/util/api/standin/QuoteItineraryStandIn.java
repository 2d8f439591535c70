// Stand-in for the reservation system's 1A XML Fare_QuoteItinerary service (the host is not rebuilt):
// it reads the SOAP query and prices the requested itinerary, segment by segment, from the fare set that
// InformativePricingStandIn holds. Each conversation keeps the fares of its last pricing, by fare line number,
// for the fare notes, rules and mini rules.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_QuoteItinerary query: each requested segment is priced in its requested booking
 * class, or in the cheapest class of its city pair when none is requested (only from the requested
 * carrier, if one is given); each passenger group gets one fare line with the sum of the segment
 * fares of its passenger type (amount B), of their taxes (amount TX), one fare basis per segment and
 * one tax per segment. The fare lines are numbered from 1, and the conversation keeps them until the
 * next pricing or its end. An itinerary with a segment that has no fare gets the error of the reply.
 */
public class QuoteItineraryStandIn
{
    private static final String OPERATION = "Fare_QuoteItinerary";

    /**
     * @param envelope the SOAP envelope of the Fare_QuoteItinerary query
     * @param conversation the conversation of the query, which keeps the fares priced, null if none
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope, Object conversation) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply(query, conversation)
            + "</soap:Body></soap:Envelope>";
    }

    private static String reply(String query, Object conversation)
    {
        List<String> segments = Xml.all(query, "flightSegmentInfo");
        String currency = "EUR";
        StringBuilder flights = new StringBuilder();
        for (int i = 0; i < segments.size(); i++)
        {
            String[] fare = fare(segments.get(i), null);
            if (fare == null)
            {
                String pair = Xml.content(segments.get(i), "departureCity") + Xml.content(segments.get(i), "arrivalCity");
                return "<" + OPERATION + "Reply><errorInfo><rejectErrorCode><errorDetails><errorCode>931</errorCode></errorDetails>"
                    + "</rejectErrorCode><errorFreeText><freeText>NO CURRENT FARE IN SYSTEM</freeText><freeText>" + pair
                    + "</freeText></errorFreeText></errorInfo></" + OPERATION + "Reply>";
            }
            currency = i == 0 ? fare[6] : currency;
            flights.append("<flightInfo><travelItineraryInfo><segmentItemNumber>").append(i + 1)
                .append("</segmentItemNumber></travelItineraryInfo></flightInfo>");
        }
        StringBuilder sb = new StringBuilder("<" + OPERATION + "Reply><allFaresInfo><involvedCurrenciesInfo><conversionRateDetail>"
            + "<conversion>707</conversion><currency>" + currency + "</currency></conversionRateDetail></involvedCurrenciesInfo>");
        sb.append(flights);
        Map<String, String[]> priced = new HashMap<String, String[]>();
        int line = 1;
        for (String group : Xml.all(query, "passengerInfo"))
        {
            // the fare (carrier, city pair, booking class, fare basis, amount, tax, currency, tax country) of each segment
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal taxes = BigDecimal.ZERO;
            StringBuilder fareBases = new StringBuilder();
            StringBuilder taxDetails = new StringBuilder();
            List<String> components = new ArrayList<String>();
            for (String segment : segments)
            {
                String[] fare = fare(segment, Xml.content(group, "valueQualifier"));
                amount = amount.add(new BigDecimal(fare[4]));
                taxes = taxes.add(new BigDecimal(fare[5]));
                components.addAll(InformativePricingStandIn.component(fare, AvailabilityStandIn.flight(fare[1].substring(0, 3),
                    fare[1].substring(3), fare[0], fare[2]), Xml.content(segment, "departureDate"), Xml.content(group, "valueQualifier"),
                    String.join(" ", Xml.all(group, "referenceNumber"))));
                fareBases.append("<fareSegmentInfo><fareQualifierDetails><additionalFareDetails><fareBasis>").append(fare[3])
                    .append("</fareBasis></additionalFareDetails></fareQualifierDetails></fareSegmentInfo>");
                taxDetails.append("<taxDetail><rate>").append(fare[5]).append("</rate><countryCode>").append(fare[7])
                    .append("</countryCode><type>TI</type></taxDetail>");
            }
            priced.put(String.valueOf(line), components.toArray(new String[components.size()]));
            sb.append("<fareProductInfo><generalAndIdInfo><segmentControlDetail><productReference>").append(line++)
                .append("</productReference></segmentControlDetail></generalAndIdInfo><specificTravellerDetail>");
            for (String reference : Xml.all(group, "referenceNumber"))
            {
                sb.append("<travellerDetail><referenceNumber>").append(reference).append("</referenceNumber></travellerDetail>");
            }
            sb.append("</specificTravellerDetail><passengerTypeInfo><monetaryInfo><monetaryDetail><typeQualifier>B</typeQualifier><amount>")
                .append(amount.toPlainString()).append("</amount></monetaryDetail><monetaryDetail><typeQualifier>TX</typeQualifier><amount>")
                .append(taxes.toPlainString()).append("</amount></monetaryDetail></monetaryInfo>").append(fareBases)
                .append("<taxDetailsInfo><taxDetailsListInfo>").append(taxDetails)
                .append("</taxDetailsListInfo></taxDetailsInfo></passengerTypeInfo></fareProductInfo>");
        }
        InformativePricingStandIn.keep(conversation, priced);
        return sb.append("</allFaresInfo></").append(OPERATION).append("Reply>").toString();
    }

    /** @return the fare of the segment for the passenger type (null for an adult), null if it has none */
    private static String[] fare(String segment, String passengerType)
    {
        return InformativePricingStandIn.fare(Xml.content(segment, "departureCity"), Xml.content(segment, "arrivalCity"),
            Xml.content(segment, "marketingCompany"), Xml.content(segment, "designator"), passengerType);
    }
}
