// Stand-in for the reservation system's 1A XML Fare_InformativePricingWithoutPNR and
// Fare_InformativeBestPricingWithoutPNR services (the host is not rebuilt): it reads the SOAP query and
// prices its itinerary, segment by segment, from the small fare table it holds (per city pair and booking
// class).
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_InformativePricingWithoutPNR query: each requested segment is priced in its
 * requested booking class, or in the cheapest class of its city pair when none is requested (only
 * from the requested carrier, if one is given); each passenger group gets one fare list with the
 * sum of the segment fares (amount B), the total with taxes (amount 712), one tax per segment and
 * one fare basis per segment. A query without passenger groups is priced for one adult. An
 * itinerary with a segment that has no fare gets the error of the reply. The best pricing
 * (Fare_InformativeBestPricingWithoutPNR, same query and reply) prices each segment at the lowest
 * fare of its city pair, whatever class is requested.
 */
public class InformativePricingStandIn
{
    /** Per city pair: carrier, currency and tax country, then booking class, fare basis, amount and tax of each fare. */
    static final Map<String, String[]> FARES = new HashMap<String, String[]>();

    static
    {
        FARES.put("LGWDUB", new String[] {"BA", "GBP", "GB", "Y", "YFLBA", "180.00", "26.40", "M", "MFLBA", "95.00", "26.40"});
        FARES.put("DUBLGW", new String[] {"BA", "GBP", "IE", "Y", "YFLBA", "175.00", "18.90", "M", "MFLBA", "90.00", "18.90"});
        FARES.put("MADSCQ", new String[] {"IB", "EUR", "ES", "K", "KDTUR3", "64.00", "12.30", "Y", "YDTUR3", "210.00", "12.30"});
        FARES.put("SCQTFN", new String[] {"IB", "EUR", "ES", "K", "KDTUR3", "72.00", "12.30", "Y", "YDTUR3", "235.00", "12.30"});
        FARES.put("SYDMEL", new String[] {"QF", "AUD", "AU", "N", "NOWAU", "149.00", "21.75", "Y", "YOWAU", "420.00", "21.75"});
        FARES.put("MELSYD", new String[] {"QF", "AUD", "AU", "N", "NOWAU", "149.00", "21.75", "Y", "YOWAU", "420.00", "21.75"});
        FARES.put("NCEPAR", new String[] {"ZA", "EUR", "FR", "Y", "YOWFR", "250.00", "35.50", "M", "MOWFR", "120.00", "35.50"});
        FARES.put("NCECDG", new String[] {"ZA", "EUR", "FR", "Y", "YOWFR", "250.00", "35.50", "M", "MOWFR", "120.00", "35.50"});
        FARES.put("PARNCE", new String[] {"ZA", "EUR", "FR", "Y", "YOWFR", "240.00", "32.10", "M", "MOWFR", "115.00", "32.10"});
        FARES.put("NCEORY", new String[] {"ZB", "EUR", "FR", "K", "KSAVERFR", "75.00", "19.80", "Q", "QPROMOFR", "59.00", "19.80"});
        FARES.put("ORYNCE", new String[] {"ZB", "EUR", "FR", "K", "KSAVERFR", "70.00", "19.80", "Q", "QPROMOFR", "55.00", "19.80"});
    }

    private static final String REPLY = "Fare_InformativePricingWithoutPNRReply";

    /**
     * @param envelope the SOAP envelope of the query
     * @param best true to price at the lowest fare (best pricing), false to price the requested classes
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope, boolean best) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply(query, best)
            + "</soap:Body></soap:Envelope>";
    }

    private static String reply(String query, boolean best)
    {
        // carrier, city pair, booking class, fare basis, amount, tax, currency and tax country of each segment
        List<String[]> segments = new ArrayList<String[]>();
        for (String segment : Xml.all(query, "flightSegmentInfo"))
        {
            String pair = Xml.content(segment, "departureCity") + Xml.content(segment, "arrivalCity");
            String[] fare = fare(FARES.get(pair), best ? null : Xml.content(segment, "designator"),
                Xml.content(segment, "marketingCompany"));
            if (fare == null)
            {
                return "<" + REPLY + "><applicationError><errorOrWarningCodeDetails><errorDetails><errorCode>931</errorCode>"
                    + "<errorCategory>EC</errorCategory></errorDetails></errorOrWarningCodeDetails><errorWarningDescription>"
                    + "<freeText>NO CURRENT FARE IN SYSTEM " + pair + "</freeText></errorWarningDescription></applicationError></"
                    + REPLY + ">";
            }
            fare[1] = pair;
            segments.add(fare);
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder taxes = new StringBuilder();
        StringBuilder details = new StringBuilder();
        for (int i = 0; i < segments.size(); i++)
        {
            String[] fare = segments.get(i);
            amount = amount.add(new BigDecimal(fare[4]));
            total = total.add(new BigDecimal(fare[4])).add(new BigDecimal(fare[5]));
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
                .append(fare[3]).append("</fareBasisCode></fareBasisDetails></fareQualifier></segmentInformation>");
        }
        String currency = segments.isEmpty() ? "EUR" : segments.get(0)[6];
        List<String> groups = Xml.all(query, "passengerInfo");
        if (groups.isEmpty())
        {
            groups.add("<referenceNumber>1</referenceNumber>");
        }
        StringBuilder sb = new StringBuilder("<" + REPLY + ">");
        int reference = 1;
        for (String group : groups)
        {
            sb.append("<fareList><fareReference><uniqueReference>").append(reference++)
                .append("</uniqueReference></fareReference><pricingInformation><fcmi>0</fcmi></pricingInformation><paxSegReference>");
            String qualifier = "INF".equals(Xml.content(group, "valueQualifier")) ? "PI" : "PA";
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
        return sb.append("</").append(REPLY).append(">").toString();
    }

    /**
     * @return carrier, city pair, booking class, fare basis, amount, tax, currency and tax country of
     *         the fare of the class (the cheapest if the class is null), null if the city pair has
     *         none or is not flown by the carrier
     */
    static String[] fare(String[] fares, String bookingClass, String carrier)
    {
        String[] found = null;
        if (fares == null || (carrier != null && !carrier.equals(fares[0])))
        {
            return null;
        }
        for (int i = 3; i < fares.length; i += 4)
        {
            if ((bookingClass == null || bookingClass.equals(fares[i]))
                && (found == null || new BigDecimal(fares[i + 2]).compareTo(new BigDecimal(found[4])) < 0))
            {
                found = new String[] {fares[0], null, fares[i], fares[i + 1], fares[i + 2], fares[i + 3], fares[1], fares[2]};
            }
        }
        return found;
    }
}
