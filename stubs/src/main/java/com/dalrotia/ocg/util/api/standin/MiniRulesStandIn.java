// Stand-in for the reservation system's MiniRule_GetFromPricing verb (the host is not rebuilt): it
// reads the query and answers the mini rules of each requested fare of the conversation's last pricing
// (InformativePricingStandIn), from the small table of mini rules by fare basis it holds.
package com.dalrotia.ocg.util.api.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the MiniRule_GetFromPricing query: for each requested fare (fareRecommendationId) of the
 * last pricing of the conversation, the travellers it prices, its fare components and, per mini rule category of their
 * fare basis, the restriction (indicator and action, 1 when allowed, 0 when not) and the fee when there is one. A fare the last
 * pricing does not hold gets the error status of the reply. The reference ALL asks for every fare that pricing kept.
 */
public class MiniRulesStandIn
{
    /** Per fare basis: category number, indicator, action, fee currency and amount (empty if none) of each rule. */
    private static final Map<String, String[]> MINI_RULES = new HashMap<String, String[]>();

    static
    {
        MINI_RULES.put("YOWFR", new String[] {"31", "BDA", "1", "", "", "33", "BDA", "1", "", ""});
        MINI_RULES.put("MOWFR", new String[] {"31", "BDA", "1", "EUR", "50.00", "33", "BDA", "0", "", ""});
        MINI_RULES.put("KOWFR", new String[] {"31", "BDA", "0", "", "", "33", "BDA", "0", "", ""});
        MINI_RULES.put("KOWGB", new String[] {"31", "BDA", "0", "", "", "33", "BDA", "0", "", ""});
    }

    private static final String REPLY = "MiniRule_GetFromPricingReply";

    private static final Pattern FARE = Pattern.compile(
        "<fareRecommendationId>\\s*<referenceType>(\\w+)</referenceType>\\s*<uniqueReference>(\\w+)</uniqueReference>");

    /**
     * @param query the MiniRule_GetFromPricing query
     * @param conversation the conversation of the query, null if none
     * @return the reply
     */
    public static String send(String query, Object conversation)
    {
        StringBuilder fares = new StringBuilder();
        List<String[]> asked = new ArrayList<String[]>();
        Matcher fare = FARE.matcher(query);
        while (fare.find())
        {
            // ALL asks for every fare that the last pricing kept, each answered under its number
            asked.add(new String[] {fare.group(1), "ALL".equals(fare.group(2)) ? "1" : fare.group(2)});
            for (int n = 2; "ALL".equals(fare.group(2)) && InformativePricingStandIn.pricedFare(conversation, "" + n) != null; n++)
            {
                asked.add(new String[] {fare.group(1), String.valueOf(n)});
            }
        }
        for (String[] requested : asked)
        {
            String[] components = InformativePricingStandIn.pricedFare(conversation, requested[1]);
            if (components == null)
            {
                return "<" + REPLY + "><responseDetails><statusCode>X</statusCode></responseDetails></" + REPLY + ">";
            }
            fares.append("<mnrByFareRecommendation><fareRecommendation><referenceType>").append(requested[0])
                .append("</referenceType><uniqueReference>").append(requested[1]).append("</uniqueReference></fareRecommendation>")
                .append("<paxRef>");
            for (String traveller : components[13].split(" "))
            {
                fares.append("<passengerReference><type>").append("INF".equals(components[12]) ? "PI" : "PA").append("</type><value>")
                    .append(traveller).append("</value></passengerReference>");
            }
            fares.append("</paxRef>");
            StringBuilder rules = new StringBuilder();
            for (int at = 0, number = 1; at < components.length; at += InformativePricingStandIn.COMPONENT, number++)
            {
                fares.append("<fareComponentInfo><fareComponentRef><referenceDetails><type>FC</type><value>").append(number)
                    .append("</value></referenceDetails></fareComponentRef><segmentRefernce><reference><type>ST</type><value>")
                    .append(number).append("</value></reference></segmentRefernce><originAndDestination><origin>")
                    .append(components[at]).append("</origin><destination>").append(components[at + 1])
                    .append("</destination></originAndDestination><fareQualifierDetails><additionalFareDetails><rateClass>")
                    .append(components[at + 4]).append("</rateClass></additionalFareDetails></fareQualifierDetails></fareComponentInfo>");
                String[] miniRules = MINI_RULES.get(components[at + 4]);
                for (int i = 0; miniRules != null && i < miniRules.length; i += 5)
                {
                    rules.append("<mnrRulesInfoGrp><mnrCatInfo><descriptionInfo><number>").append(miniRules[i])
                        .append("</number></descriptionInfo></mnrCatInfo>");
                    if (miniRules[i + 3].length() > 0)
                    {
                        rules.append("<mnrMonInfoGrp><monetaryInfo><monetaryDetails><typeQualifier>BDT</typeQualifier><amount>")
                            .append(miniRules[i + 4]).append("</amount><currency>").append(miniRules[i + 3])
                            .append("</currency></monetaryDetails></monetaryInfo></mnrMonInfoGrp>");
                    }
                    rules.append("<mnrRestriAppInfoGrp><mnrRestriAppInfo><statusInformation><indicator>").append(miniRules[i + 1])
                        .append("</indicator><action>").append(miniRules[i + 2])
                        .append("</action></statusInformation></mnrRestriAppInfo></mnrRestriAppInfoGrp>")
                        .append("<mnrFCInfoGrp><refInfo><referenceDetails><type>FC</type><value>").append(number)
                        .append("</value></referenceDetails></refInfo></mnrFCInfoGrp></mnrRulesInfoGrp>");
                }
            }
            fares.append(rules).append("</mnrByFareRecommendation>");
        }
        return "<" + REPLY + "><responseDetails><statusCode>O</statusCode></responseDetails>" + fares + "</" + REPLY + ">";
    }

    /**
     * @param fareBasis the fare basis of a fare component
     * @return the fee of a voluntary change (category 31) of the fare basis, null if it has none
     */
    public static String changeFee(String fareBasis)
    {
        String[] miniRules = MINI_RULES.get(fareBasis);
        for (int i = 0; miniRules != null && i < miniRules.length; i += 5)
        {
            if ("31".equals(miniRules[i]) && miniRules[i + 4].length() > 0)
            {
                return miniRules[i + 4];
            }
        }
        return null;
    }

    /**
     * @param fareBasis the fare basis of a fare component
     * @return true if the mini rules of the fare basis permit a refund (category 33), false if they
     *         refuse it or hold no rules for it
     */
    static boolean refundable(String fareBasis)
    {
        String[] miniRules = MINI_RULES.get(fareBasis);
        for (int i = 0; miniRules != null && i < miniRules.length; i += 5)
        {
            if ("33".equals(miniRules[i]))
            {
                return "1".equals(miniRules[i + 2]);
            }
        }
        return false;
    }
}
