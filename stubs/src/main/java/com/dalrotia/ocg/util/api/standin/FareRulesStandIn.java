// Stand-in for the reservation system's 1A XML Fare_CheckRules service (the host is not rebuilt): it reads
// the SOAP query and answers with the fare components of the requested fare of the conversation's last pricing
// (InformativePricingStandIn), and the rules of their fare basis, from the small data set it holds.
package com.dalrotia.ocg.util.api.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_CheckRules query. The fares are those of the last pricing of the conversation, by
 * number, each with its fare components (origin, destination, carrier, booking class, fare basis); the
 * rules are held by fare basis, each rule with its category code, its name and its text. A fare of several components
 * asked for as a whole gets its components alone; a fare of one component, or one component asked
 * for by number, gets its component with the rules of its fare basis: the requested categories only
 * when some are requested, and their titles only when the query asks for no text (qualifier 764).
 * An unknown fare or component gets the error of the reply.
 */
public class FareRulesStandIn
{
    /** Per fare basis: category code, category name and text lines (separated by '|') of each rule. */
    static final Map<String, String[]> RULES = new HashMap<String, String[]>();

    static
    {
        RULES.put("YOWFR", new String[] {"AP", "ADVANCE PURCHASE", "NONE",
            "MN", "MINIMUM STAY", "NO MINIMUM STAY REQUIREMENTS APPLY.",
            "PE", "PENALTIES", "CHANGES|  ANY TIME CHANGES PERMITTED.|CANCELLATIONS|  ANY TIME TICKET IS REFUNDABLE."});
        RULES.put("MOWFR", new String[] {"AP", "ADVANCE PURCHASE", "RESERVATIONS AND TICKETING AT LEAST 7 DAYS BEFORE DEPARTURE.",
            "PE", "PENALTIES", "CHANGES|  CHARGE EUR 50.00 FOR REISSUE.|CANCELLATIONS|  TICKET IS NON-REFUNDABLE."});
        RULES.put("KOWFR", new String[] {"AP", "ADVANCE PURCHASE", "RESERVATIONS AND TICKETING AT LEAST 14 DAYS BEFORE DEPARTURE.",
            "PE", "PENALTIES", "CHANGES|  NOT PERMITTED.|CANCELLATIONS|  TICKET IS NON-REFUNDABLE."});
        RULES.put("KSAVERFR", new String[] {"AP", "ADVANCE PURCHASE", "RESERVATIONS AND TICKETING AT LEAST 21 DAYS BEFORE DEPARTURE.",
            "PE", "PENALTIES", "CHANGES|  CHARGE EUR 70.00 FOR REISSUE.|CANCELLATIONS|  TICKET IS NON-REFUNDABLE."});
        RULES.put("KOWGB", new String[] {"MX", "MAXIMUM STAY", "TRAVEL MUST COMMENCE WITHIN 3 MONTHS.",
            "PE", "PENALTIES", "CHANGES|  NOT PERMITTED.|CANCELLATIONS|  TICKET IS NON-REFUNDABLE."});
    }

    private static final String REPLY = "Fare_CheckRulesReply";

    /**
     * @param envelope the SOAP envelope of the Fare_CheckRules query
     * @param conversation the conversation of the query, null if none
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
        String fare = null;
        int component = 0;
        for (String item : Xml.all(query, "itemNumberDetails"))
        {
            if ("FC".equals(Xml.content(item, "type")))
            {
                component = Integer.parseInt(Xml.content(item, "number"));
            }
            else
            {
                fare = Xml.content(item, "number");
            }
        }
        String[] components = fare == null ? null : InformativePricingStandIn.pricedFare(conversation, fare);
        int count = components == null ? 0 : components.length / InformativePricingStandIn.COMPONENT;
        if (components == null || component > count)
        {
            return "<" + REPLY + "><errorInfo><rejectErrorCode><errorDetails><errorCode>1713</errorCode></errorDetails>"
                + "</rejectErrorCode><errorFreeText><freeText>ITEM NOT FOUND</freeText></errorFreeText></errorInfo></"
                + REPLY + ">";
        }
        StringBuilder sb = new StringBuilder("<" + REPLY + ">");
        if (component == 0 && count > 1)
        {
            for (int i = 1; i <= count; i++)
            {
                flightDetails(sb, components, i);
            }
            return sb.append("</").append(REPLY).append(">").toString();
        }
        component = Math.max(component, 1);
        flightDetails(sb, components, component);
        List<String> requested = Xml.all(query, "ruleSectionId");
        boolean titles = query.indexOf("<fareQualifier>764</fareQualifier>") >= 0;
        String[] rules = RULES.get(components[(component - 1) * InformativePricingStandIn.COMPONENT + 4]);
        for (int i = 0; rules != null && i < rules.length; i += 3)
        {
            if (!requested.isEmpty() && !requested.contains(rules[i]))
            {
                continue;
            }
            sb.append("<tariffInfo><fareRuleInfo><ruleCategoryCode>").append(rules[i]).append("</ruleCategoryCode></fareRuleInfo>")
                .append("<fareRuleText><freeTextQualification><informationType>CAT</informationType></freeTextQualification>")
                .append("<freeText>").append(rules[i]).append('.').append(rules[i + 1]).append("</freeText></fareRuleText>");
            for (String line : titles ? new String[0] : rules[i + 2].split("\\|"))
            {
                sb.append("<fareRuleText><freeText>").append(line).append("</freeText></fareRuleText>");
            }
            sb.append("</tariffInfo>");
        }
        return sb.append("</").append(REPLY).append(">").toString();
    }

    /** Appends the flight details of the component of the given number (from 1). */
    private static void flightDetails(StringBuilder sb, String[] components, int number)
    {
        int at = (number - 1) * InformativePricingStandIn.COMPONENT;
        sb.append("<flightDetails><transportService><companyIdentification><marketingCompany>").append(components[at + 2])
            .append("</marketingCompany></companyIdentification></transportService><odiGrp><originDestination><origin>")
            .append(components[at]).append("</origin><destination>").append(components[at + 1])
            .append("</destination></originDestination></odiGrp><productInfo><productDetails><bookingClassDetails><designator>")
            .append(components[at + 3]).append("</designator></bookingClassDetails></productDetails></productInfo>")
            .append("<qualificationFareDetails><additionalFareDetails><rateClass>").append(components[at + 4])
            .append("</rateClass></additionalFareDetails></qualificationFareDetails><travellerGrp><travellerIdentRef>")
            .append("<referenceDetails><type>FC</type><value>").append(number)
            .append("</value></referenceDetails></travellerIdentRef></travellerGrp></flightDetails>");
    }
}
