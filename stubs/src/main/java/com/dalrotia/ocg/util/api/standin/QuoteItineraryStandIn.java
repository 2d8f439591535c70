// Stand-in for the reservation system's 1A XML Fare_QuoteItinerary service (the host is not rebuilt):
// it reads the SOAP query and prices the requested itinerary, segment by segment, from the small fare
// table it holds (per city pair and booking class).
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
 * fares (amount B), of their taxes (amount TX), one fare basis per segment and one tax per segment.
 * An itinerary with a segment that has no fare gets the error of the reply.
 */
public class QuoteItineraryStandIn
{
    /** Currency of every fare of the table. */
    private static final String CURRENCY = "EUR";

    /** Per city pair: carrier and tax country, then booking class, fare basis, amount and tax of each fare. */
    private static final Map<String, String[]> FARES = new HashMap<String, String[]>();

    static
    {
        FARES.put("NCEPAR", new String[] {"ZA", "FR", "Y", "YOWFR", "250.00", "35.50", "M", "MOWFR", "120.00", "35.50"});
        FARES.put("PARNCE", new String[] {"ZA", "FR", "Y", "YOWFR", "240.00", "32.10", "M", "MOWFR", "115.00", "32.10"});
        FARES.put("PARLON", new String[] {"ZB", "FR", "Y", "YOWGB", "310.00", "48.20", "K", "KOWGB", "150.00", "48.20"});
    }

    private static final String OPERATION = "Fare_QuoteItinerary";

    /**
     * @param envelope the SOAP envelope of the Fare_QuoteItinerary query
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
        // the fare (booking class, fare basis, amount, tax) of each segment, and the tax country
        List<String[]> fares = new ArrayList<String[]>();
        List<String> countries = new ArrayList<String>();
        for (String segment : Xml.all(query, "flightSegmentInfo"))
        {
            String pair = Xml.content(segment, "departureCity") + Xml.content(segment, "arrivalCity");
            String[] fare = fare(FARES.get(pair), Xml.content(segment, "designator"), Xml.content(segment, "marketingCompany"));
            if (fare == null)
            {
                return "<" + OPERATION + "Reply><errorInfo><rejectErrorCode><errorDetails><errorCode>931</errorCode></errorDetails>"
                    + "</rejectErrorCode><errorFreeText><freeText>NO CURRENT FARE IN SYSTEM</freeText><freeText>" + pair
                    + "</freeText></errorFreeText></errorInfo></" + OPERATION + "Reply>";
            }
            fares.add(fare);
            countries.add(FARES.get(pair)[1]);
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal taxes = BigDecimal.ZERO;
        StringBuilder segments = new StringBuilder();
        StringBuilder taxDetails = new StringBuilder();
        StringBuilder flights = new StringBuilder();
        for (int i = 0; i < fares.size(); i++)
        {
            String[] fare = fares.get(i);
            amount = amount.add(new BigDecimal(fare[2]));
            taxes = taxes.add(new BigDecimal(fare[3]));
            flights.append("<flightInfo><travelItineraryInfo><segmentItemNumber>").append(i + 1)
                .append("</segmentItemNumber></travelItineraryInfo></flightInfo>");
            segments.append("<fareSegmentInfo><fareQualifierDetails><additionalFareDetails><fareBasis>").append(fare[1])
                .append("</fareBasis></additionalFareDetails></fareQualifierDetails></fareSegmentInfo>");
            taxDetails.append("<taxDetail><rate>").append(fare[3]).append("</rate><countryCode>").append(countries.get(i))
                .append("</countryCode><type>TI</type></taxDetail>");
        }
        StringBuilder sb = new StringBuilder("<" + OPERATION + "Reply><allFaresInfo><involvedCurrenciesInfo><conversionRateDetail>"
            + "<conversion>707</conversion><currency>" + CURRENCY + "</currency></conversionRateDetail></involvedCurrenciesInfo>");
        sb.append(flights);
        int line = 1;
        for (String group : Xml.all(query, "passengerInfo"))
        {
            sb.append("<fareProductInfo><generalAndIdInfo><segmentControlDetail><productReference>").append(line++)
                .append("</productReference></segmentControlDetail></generalAndIdInfo><specificTravellerDetail>");
            for (String reference : Xml.all(group, "referenceNumber"))
            {
                sb.append("<travellerDetail><referenceNumber>").append(reference).append("</referenceNumber></travellerDetail>");
            }
            sb.append("</specificTravellerDetail><passengerTypeInfo><monetaryInfo><monetaryDetail><typeQualifier>B</typeQualifier><amount>")
                .append(amount.toPlainString()).append("</amount></monetaryDetail><monetaryDetail><typeQualifier>TX</typeQualifier><amount>")
                .append(taxes.toPlainString()).append("</amount></monetaryDetail></monetaryInfo>").append(segments)
                .append("<taxDetailsInfo><taxDetailsListInfo>").append(taxDetails)
                .append("</taxDetailsListInfo></taxDetailsInfo></passengerTypeInfo></fareProductInfo>");
        }
        return sb.append("</allFaresInfo></").append(OPERATION).append("Reply>").toString();
    }

    /**
     * @return booking class, fare basis, amount and tax of the fare of the class (the cheapest if the
     *         class is null), null if the city pair has none or is not flown by the carrier
     */
    private static String[] fare(String[] fares, String bookingClass, String carrier)
    {
        String[] found = null;
        if (fares == null || (carrier != null && !carrier.equals(fares[0])))
        {
            return null;
        }
        for (int i = 2; i < fares.length; i += 4)
        {
            if ((bookingClass == null || bookingClass.equals(fares[i]))
                && (found == null || new BigDecimal(fares[i + 2]).compareTo(new BigDecimal(found[2])) < 0))
            {
                found = new String[] {fares[i], fares[i + 1], fares[i + 2], fares[i + 3]};
            }
        }
        return found;
    }
}
