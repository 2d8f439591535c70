// Stand-in for the reservation system's 1A XML services (the host is not rebuilt): it reads the SOAP
// query and answers Fare_DisplayFaresForCityPair with the fares of the requested city pair from the
// small fare table it holds; any other 1A XML query gets a SOAP fault.
package com.dalrotia.ocg.util.api.standin;

import java.util.HashMap;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_DisplayFaresForCityPair query: one fare group of the requested origin and
 * destination, carrier and currency, valid from the requested date, with one fare per booking
 * class of the table (one-way amount under 700, taxes under T00); a city pair it does not know
 * gets the error of the reply.
 */
public class FareDisplayStandIn
{
    /** Per city pair: carrier, currency, global direction, then booking class, fare basis, amount and taxes of each fare. */
    private static final Map<String, String[]> FARES = new HashMap<String, String[]>();

    static
    {
        FARES.put("NCEPAR", new String[] {"ZA", "EUR", "7EH", "Y", "YOWFR", "250.00", "35.50", "M", "MOWFR", "120.00", "35.50"});
        FARES.put("PARNCE", new String[] {"ZA", "EUR", "7EH", "Y", "YOWFR", "240.00", "32.10", "M", "MOWFR", "115.00", "32.10"});
        FARES.put("PARLON", new String[] {"ZB", "EUR", "7EH", "Y", "YOWGB", "310.00", "48.20", "K", "KOWGB", "150.00", "48.20"});
    }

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
        String[] fares = FARES.get(origin + destination);
        StringBuilder sb = new StringBuilder("<" + OPERATION + "Reply>");
        if (fares == null)
        {
            return sb.append("<errorInfo><rejectErrorCode><errorDetails><errorCode>931</errorCode></errorDetails>")
                .append("</rejectErrorCode><errorFreeText><freeText>NO FARES FOUND FOR ").append(origin).append(destination)
                .append("</freeText></errorFreeText></errorInfo></").append(OPERATION).append("Reply>").toString();
        }
        sb.append("<flightDetail><odiGrp><originDestination><origin>").append(origin).append("</origin><destination>")
            .append(destination).append("</destination></originDestination>");
        if (date != null)
        {
            sb.append("<flightDateAndTime><dateAndTimeDetail><qualifier>B</qualifier><date>").append(date)
                .append("</date></dateAndTimeDetail></flightDateAndTime>");
        }
        sb.append("</odiGrp><qualificationFareDetail><movement>").append(fares[2]).append("</movement></qualificationFareDetail>")
            .append("<amountConversion><conversionRateDetails><currency>").append(fares[1])
            .append("</currency></conversionRateDetails></amountConversion><transportService><companyIdentification>")
            .append("<marketingCompany>").append(fares[0]).append("</marketingCompany></companyIdentification></transportService>");
        for (int i = 3, number = 1; i < fares.length; i += 4, number++)
        {
            sb.append("<itemGrp><itemNb><itemNumberDetail><number>").append(number).append("</number></itemNumberDetail></itemNb>")
                .append("<productAvailabilityStatus><bookingClassDetail><designator>").append(fares[i])
                .append("</designator></bookingClassDetail></productAvailabilityStatus><monetaryGrp><monetaryValues>")
                .append("<monetaryDetail><typeQualifier>700</typeQualifier><amount>").append(fares[i + 2]).append("</amount></monetaryDetail>")
                .append("<monetaryDetail><typeQualifier>T00</typeQualifier><amount>").append(fares[i + 3]).append("</amount></monetaryDetail>")
                .append("</monetaryValues></monetaryGrp><fareQualifItem><additionalFareDetails><rateClass>").append(fares[i + 1])
                .append("</rateClass></additionalFareDetails></fareQualifItem><transportServiceItem><companyIdentification>")
                .append("<marketingCompany>").append(fares[0]).append("</marketingCompany></companyIdentification></transportServiceItem></itemGrp>");
        }
        return sb.append("</flightDetail></").append(OPERATION).append("Reply>").toString();
    }
}
