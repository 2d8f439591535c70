/*
 * Static lookups over one reply fare entry, shared by the ticket and miles-and-cash wrappers. Fare
 * amounts and currencies come from the fare data list, where the first entry whose qualifier
 * matches ignoring case wins. Attribute values come from the first other-pricing-info attribute
 * whose code matches the key.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttribute;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.CodedAttributeInformation;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.MonetaryInformationDetailsType209991C;
import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;

import java.math.BigDecimal;
import java.util.List;

public final class TicketForBackendRePriceHelper {

    /**
     * The private constructor blocks instances, so only the static methods are used.
     */
    private TicketForBackendRePriceHelper() {}

    /**
     * Returns null when no entry carries the qualifier; a match ends the scan.
     */
    public static BigDecimal getFareAmount(RepricePNRReply.FareList ticket, String fareQualifier) {
        BigDecimal fareAmount = null;
        List<MonetaryInformationDetailsType209991C> fareInfoList =
                ticket.getFareDataInformation().getFareDataSupInformations();
        int nbFareInfos = fareInfoList.size();
        for (int fareInfoIdx = 0; fareInfoIdx < nbFareInfos; fareInfoIdx++) {
            MonetaryInformationDetailsType209991C currentFareData = fareInfoList.get(fareInfoIdx);
            if (currentFareData.getFareDataQualifier().equalsIgnoreCase(fareQualifier)) {
                // The amount passes through floatValue before BigDecimal.valueOf, e.g. a stored
                // 12.5 gives 12.5.
                fareAmount = BigDecimal.valueOf(currentFareData.getFareAmount().floatValue());
                break;
            }
        }
        return fareAmount;
    }

    public static Integer getFareAmountInt(RepricePNRReply.FareList ticket, String fareQualifier) {
        BigDecimal amount = getFareAmount(ticket, fareQualifier);
        Integer amountInt = null;
        if (amount != null) {
            // intValue drops the fraction, e.g. 1500.75 becomes 1500.
            amountInt = Integer.valueOf(amount.intValue());
        }
        return amountInt;
    }

    /**
     * Uses the same qualifier match as getFareAmount, so the amount and currency for one qualifier
     * come from the same entry.
     */
    public static String getFareCurrency(RepricePNRReply.FareList ticket, String fareQualifier) {
        String fareCurrency = null;
        List<MonetaryInformationDetailsType209991C> fareInfoList =
                ticket.getFareDataInformation().getFareDataSupInformations();
        int nbFareInfos = fareInfoList.size();
        for (int fareInfoIdx = 0; fareInfoIdx < nbFareInfos; fareInfoIdx++) {
            MonetaryInformationDetailsType209991C currentFareData = fareInfoList.get(fareInfoIdx);
            if (currentFareData.getFareDataQualifier().equalsIgnoreCase(fareQualifier)) {
                fareCurrency = currentFareData.getFareCurrency();
                break;
            }
        }
        return fareCurrency;
    }

    public static String getAttributeValue(RepricePNRReply.FareList ticket, String key) {
        String attributeValue = null;
        // Both loops stop once attributeValue is set, so the first match wins in block order and
        // then attribute order. A match whose description is null lets the scan continue.
        for (int iOtherPricingInfo = 0; iOtherPricingInfo < ticket.sizeOtherPricingInfos() &&
                        attributeValue == null; iOtherPricingInfo++) {
            CodedAttribute otherPricingInfo = ticket.getOtherPricingInfo(iOtherPricingInfo);
            if (otherPricingInfo != null) {
                for (int iAttributeDetail = 0; iAttributeDetail < otherPricingInfo
                    .sizeAttributeDetails() && attributeValue == null; iAttributeDetail++) {
                    CodedAttributeInformation attributeDetail = otherPricingInfo
                        .getAttributeDetail(iAttributeDetail);
                    if (attributeDetail != null) {
                        // key sits on the left, so a null attribute code simply fails to match.
                        if (key.equalsIgnoreCase(attributeDetail.getAttribute())) {
                            attributeValue = attributeDetail.getAttributeDescription();
                        }
                    }
                }
            }
        }
        return attributeValue;
    }
}
