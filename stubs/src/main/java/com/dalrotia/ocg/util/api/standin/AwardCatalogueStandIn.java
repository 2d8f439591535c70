// Stand-in for the reservation system's 1A XML Fare_GetRedemptionCatalogue and Fare_GetUpgradeCatalogue
// services (the host is not rebuilt): it reads the SOAP query and quotes each validation group (its
// segments, for the award type and frequent flyer account it names) from the small tables of award miles,
// upgrade classes, taxes and member accounts it holds.
package com.dalrotia.ocg.util.api.standin;

import java.util.HashMap;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_GetRedemptionCatalogue and Fare_GetUpgradeCatalogue queries. Each validation
 * group gets its award type (the category of its account) with its description, the miles of the
 * award (the sum of the miles of its segments for that type, as one pricing data without
 * discount) and the account with its miles balance; a redemption also gets the tax of each
 * segment, an upgrade the class each segment is upgraded to. A member number or a segment that
 * the tables do not hold gets the error of the reply.
 */
public class AwardCatalogueStandIn
{
    /** Per city pair: tax country, tax amount and currency, then per award type its miles and its upgrade class. */
    private static final Map<String, String[]> AWARDS = new HashMap<String, String[]>();

    /** Per award type: its description. */
    private static final Map<String, String> TYPES = new HashMap<String, String>();

    /** Per member number: the miles balance. */
    private static final Map<String, String> ACCOUNTS = new HashMap<String, String>();

    /**
     * These tables are fixed sample data, so only the three city pairs and two member numbers
     * below ever quote; the real catalogue services price awards from the host's own award charts
     * and member accounts.
     */
    static
    {
        AWARDS.put("NCEPAR", new String[] {"FR", "35.50", "EUR", "ECO", "15000", "W", "BUS", "30000", "J"});
        AWARDS.put("PARNCE", new String[] {"FR", "32.10", "EUR", "ECO", "15000", "W", "BUS", "30000", "J"});
        AWARDS.put("PARLON", new String[] {"FR", "48.20", "EUR", "ECO", "12500", "W", "BUS", "25000", "J"});
        TYPES.put("ECO", "ECONOMY AWARD");
        TYPES.put("BUS", "BUSINESS AWARD");
        ACCOUNTS.put("100200300", "82000");
        ACCOUNTS.put("400500600", "9000");
    }

    /**
     * @param envelope the SOAP envelope of the query
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        boolean upgrade = query.startsWith("<Fare_GetUpgradeCatalogue>");
        String reply = upgrade ? "Fare_GetUpgradeCatalogueReply" : "Fare_GetRedemptionCatalogueReply";
        StringBuilder sb = new StringBuilder("<").append(reply).append(">");
        StringBuilder groups = new StringBuilder();
        String error = null;
        for (String group : Xml.all(query, "validationGroupInformation"))
        {
            String member = Xml.text(group, "frequentTravellerId");
            String type = Xml.text(group, "category");
            if (member == null || !ACCOUNTS.containsKey(member))
            {
                error = "<errorCode>11</errorCode><errorWarningDescription><freeText>FREQUENT FLYER NUMBER IS INVALID"
                    + "</freeText></errorWarningDescription>";
                break;
            }
            int miles = 0;
            StringBuilder taxes = new StringBuilder();
            StringBuilder segments = new StringBuilder();
            for (String segment : Xml.all(group, "segmentInformation"))
            {
                String pair = Xml.text(segment, "segmentInformationDetailsTrueLocationId") + Xml.text(segment, "segmentInformationDetailsTrueLocationId1");
                int award = index(AWARDS.get(pair), type);
                if (award < 0)
                {
                    error = "<errorCode>1</errorCode><errorWarningDescription><freeText>NO " + type + " AWARD FOR " + pair
                        + "</freeText></errorWarningDescription>";
                    break;
                }
                String[] row = AWARDS.get(pair);
                miles += Integer.parseInt(row[award + 1]);
                taxes.append("<taxDetail><countryCode>").append(row[0]).append("</countryCode><rate>").append(row[1])
                    .append("</rate><currencyCode>").append(row[2]).append("</currencyCode><type>").append(row[0])
                    .append("</type></taxDetail>");
                segments.append("<segmentInformation><bookingClassInformation><bookingClassDetailsDesignator>").append(row[award + 2])
                    .append("</bookingClassDetailsDesignator></bookingClassInformation><referenceDetail><type>S</type><value>")
                    .append(Xml.text(segment, "value")).append("</value></referenceDetail></segmentInformation>");
            }
            if (error != null)
            {
                break;
            }
            groups.append("<validationGroupInformation><elementTattooNumber>").append(Xml.text(group, "elementTattooNumber"))
                .append("</elementTattooNumber><awardDetails><attributeDetail><attribute>").append(type)
                .append("</attribute><attributeDescription>").append(TYPES.get(type)).append("</attributeDescription></attributeDetail>")
                .append("</awardDetails><pricingData><monetaryInformationTypeQualifier>MIL</monetaryInformationTypeQualifier>")
                .append("<monetaryInformationAmount>").append(miles).append("</monetaryInformationAmount><discountInformation>")
                .append("<discountDetailsDiscountCode>N000</discountDetailsDiscountCode></discountInformation></pricingData>");
            if (upgrade)
            {
                groups.append(segments);
            }
            else
            {
                groups.append("<detailTaxTaxCategory>700</detailTaxTaxCategory>").append(taxes);
            }
            groups.append("<frequentFlyerAccount><companyDetails><marketingCompany>").append(Xml.text(group, "marketingCompany"))
                .append("</marketingCompany></companyDetails><accountDetails><frequentTravellerId>").append(member)
                .append("</frequentTravellerId><category>").append(type).append("</category></accountDetails><otherProductsDetails>")
                .append("<rateClass>").append(ACCOUNTS.get(member)).append("</rateClass></otherProductsDetails></frequentFlyerAccount>")
                .append("</validationGroupInformation>");
        }
        sb.append(error != null ? "<error>" + error + "</error>" : groups.toString()).append("</").append(reply).append(">");
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + sb
            + "</soap:Body></soap:Envelope>";
    }

    /** @return the position of the award type in the row of a city pair, -1 if it has none */
    private static int index(String[] row, String type)
    {
        for (int i = 3; row != null && i < row.length; i += 3)
        {
            if (row[i].equals(type))
            {
                return i;
            }
        }
        return -1;
    }
}
