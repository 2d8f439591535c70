/*
 * Builds one string of fare type codes from the request's fare type flags, in a fixed order and
 * separated by single spaces.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.query;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;

/**
 * The fare type option of an informative pricing: published (RP), negotiated (RN), unifare (RU)
 * and corporate (RC) fares, in this order.
 */
public final class FareTypeQuery {

    private FareTypeQuery() {
    }

    /**
     * @param request
     *            the pricing request
     * @return the fare types asked, separated by a space, or null when none is asked
     */
    public static String getApiFareType(PriceItineraryRequestInterface request) {
        StringBuilder fareTypes = new StringBuilder();
        append(fareTypes, request.isPublishedFares(), "RP");
        append(fareTypes, request.isNegotiatedFares(), "RN");
        append(fareTypes, request.isUnifare(), "RU");
        append(fareTypes, request.isCorporateFares(), "RC");
        // For example, a request asking for published and corporate fares gives "RP RC"; with no
        // flag set, null is returned.
        return fareTypes.length() == 0 ? null : fareTypes.toString();
    }

    private static void append(StringBuilder fareTypes, boolean asked, String fareType) {
        if (asked) {
            // The space goes before every code except the first, so the string never starts or
            // ends with one.
            if (fareTypes.length() > 0) {
                fareTypes.append(' ');
            }
            fareTypes.append(fareType);
        }
    }
}
