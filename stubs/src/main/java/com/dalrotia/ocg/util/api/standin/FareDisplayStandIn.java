// Stand-in for the reservation system's 1A XML services (the host is not rebuilt): it reads the SOAP
// query and answers Fare_DisplayFaresForCityPair with the fares of the requested city pair from the
// fare set of InformativePricingStandIn; any other 1A XML query gets a SOAP fault.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_DisplayFaresForCityPair query: one fare group per carrier of the requested origin
 * and destination, in the currency of its fares, valid from the requested date, with one fare per
 * booking class of the fare set (one-way amount with its taxes under 700, taxes under T00), numbered
 * through the display; a city pair without fares gets the error of the reply.
 */
public class FareDisplayStandIn
{
    /** The global direction of the fares: the city pairs of the fare set are within the eastern hemisphere. */
    private static final String GLOBAL_DIRECTION = "7EH";

    private static final String OPERATION = "Fare_DisplayFaresForCityPair";

    /**
     * @param envelope the SOAP envelope of a 1A XML query
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        String body;
        if (!query.startsWith("<" + OPERATION + ">"))
        {
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Service not answered by the stand-in"
                + "</faultstring></soap:Fault>";
        }
        else
        {
            body = reply(query);
        }
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + body
            + "</soap:Body></soap:Envelope>";
    }

    private static String reply(String query)
    {
        String origin = Xml.text(query, "origin");
        String destination = Xml.text(query, "destination");
        String date = Xml.text(query, "date");
        List<String[]> fares = InformativePricingStandIn.fares(origin, destination);
        StringBuilder sb = new StringBuilder("<" + OPERATION + "Reply>");
        if (fares.isEmpty())
        {
            return sb.append("<errorInfo><rejectErrorCode><errorDetails><errorCode>931</errorCode></errorDetails>")
                .append("</rejectErrorCode><errorFreeText><freeText>NO FARES FOUND FOR ").append(origin).append(destination)
                .append("</freeText></errorFreeText></errorInfo></").append(OPERATION).append("Reply>").toString();
        }
        List<String> carriers = new ArrayList<String>();
        for (String[] fare : fares)
        {
            if (!carriers.contains(fare[0]))
            {
                carriers.add(fare[0]);
            }
        }
        int number = 1;
        for (String carrier : carriers)
        {
            sb.append("<flightDetail><odiGrp><originDestination><origin>").append(origin).append("</origin><destination>")
                .append(destination).append("</destination></originDestination>");
            // The requested date is only echoed back and never filters the fares, unlike a real
            // fare display, which lists only the fares valid on that date.
            if (date != null)
            {
                sb.append("<flightDateAndTime><dateAndTimeDetail><qualifier>B</qualifier><date>").append(date)
                    .append("</date></dateAndTimeDetail></flightDateAndTime>");
            }
            sb.append("</odiGrp><qualificationFareDetail><movement>").append(GLOBAL_DIRECTION).append("</movement></qualificationFareDetail>")
                .append("<amountConversion><conversionRateDetails><currency>").append(fares.get(0)[6])
                .append("</currency></conversionRateDetails></amountConversion><transportService>")
                .append("<companyIdentification><marketingCompany>").append(carrier)
                .append("</marketingCompany></companyIdentification></transportService>");
            for (String[] fare : fares)
            {
                if (fare[0].equals(carrier))
                {
                    sb.append("<itemGrp><itemNb><itemNumberDetail><number>").append(number++)
                        .append("</number></itemNumberDetail></itemNb><productAvailabilityStatus><bookingClassDetail><designator>")
                        .append(fare[2]).append("</designator></bookingClassDetail></productAvailabilityStatus><monetaryGrp><monetaryValues>")
                        .append("<monetaryDetail><typeQualifier>700</typeQualifier><amount>")
                        .append(new BigDecimal(fare[4]).add(new BigDecimal(fare[5]))).append("</amount></monetaryDetail>")
                        .append("<monetaryDetail><typeQualifier>T00</typeQualifier><amount>").append(fare[5]).append("</amount></monetaryDetail>")
                        .append("</monetaryValues></monetaryGrp><fareQualifItem><additionalFareDetails><rateClass>").append(fare[3])
                        .append("</rateClass></additionalFareDetails></fareQualifItem><transportServiceItem><companyIdentification>")
                        .append("<marketingCompany>").append(carrier).append("</marketingCompany></companyIdentification>")
                        .append("</transportServiceItem></itemGrp>");
                }
            }
            sb.append("</flightDetail>");
        }
        return sb.append("</").append(OPERATION).append("Reply>").toString();
    }
}
