/*
 * Translates in both directions between RateRestrictionEnum values and the short restriction codes
 * of the reservation system. Two HashMaps, filled pair by pair by map in the static block, hold
 * the two directions, so reading back any mapped code returns the value that produced it.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;

import java.util.HashMap;
import java.util.Map;

public class AmadeusFareRestrictionMapper {

    /**
     * Sized 32 for the 22 pairs: with the default load factor 0.75 a map holds up to 24 entries
     * before growing, so neither map ever resizes.
     */
    private static final Map fareRestrictionToCSMapping = new HashMap(32);

    private static final Map csToFareRestrictionMapping = new HashMap(32);

    static {
        map(RateRestrictionEnum.NO_RESTRICTION, "NR");
        map(RateRestrictionEnum.FLIGHT_RESTRICTION, "FL");
        map(RateRestrictionEnum.NO_FLIGHT_RESTRICTION, "NFL");
        map(RateRestrictionEnum.TRANSFER_RESTRICTION, "TF");
        map(RateRestrictionEnum.NO_TRANSFER_RESTRICTION, "NTF");
        map(RateRestrictionEnum.ADVANCE_PURCHASE, "AP");
        map(RateRestrictionEnum.NO_ADVANCE_PURCHASE, "NAP");
        map(RateRestrictionEnum.MINIMUM_STAY, "MN");
        map(RateRestrictionEnum.NO_MINIMUM_STAY, "NMN");
        map(RateRestrictionEnum.MAXIMUM_STAY, "MX");
        map(RateRestrictionEnum.NO_MAXIMUM_STAY, "NMX");
        map(RateRestrictionEnum.MINIMUM_MAXIMUM_STAY, "MM");
        map(RateRestrictionEnum.NO_MINIMUM_MAXIMUM_STAY, "NMM");
        map(RateRestrictionEnum.STOPOVER, "SO");
        map(RateRestrictionEnum.NO_STOPOVER, "NSO");
        map(RateRestrictionEnum.PENALTY, "PE");
        map(RateRestrictionEnum.NO_PENALTY, "NPE");
        map(RateRestrictionEnum.REFUNDABILITY, "RF");
        map(RateRestrictionEnum.NO_REFUNDABILITY, "NRF");
        map(RateRestrictionEnum.ECONOMY_UNRESTRICTED, "EU");
        map(RateRestrictionEnum.NO_DAY_TIME_FARES, "NDA");
        map(RateRestrictionEnum.FORCE_PTC, "PTC");
    }

    /**
     * Writing both maps in one place keeps them inverse. A code given to two values would leave
     * the reverse map pointing only at the later value.
     */
    private static void map(final RateRestrictionEnum restriction, final String code) {
        fareRestrictionToCSMapping.put(restriction, code);
        csToFareRestrictionMapping.put(code, restriction);
    }

    /**
     * Returns the restriction code sent to the reservation system (for example "NAP" for
     * NO_ADVANCE_PURCHASE), or null for an unmapped value or null.
     */
    public static String getFareRestrictionFromEnum(final RateRestrictionEnum fareRestriction) {
        // HashMap accepts a null key, which is why a null argument gives null instead of throwing.
        return (String) fareRestrictionToCSMapping.get(fareRestriction);
    }

    /**
     * Returns the restriction of a restriction code (for example NO_ADVANCE_PURCHASE for "NAP"),
     * or null for an unknown code or null.
     */
    public static RateRestrictionEnum getFareRestrictionEnumFromString(final String fareRestriction) {
        return (RateRestrictionEnum) csToFareRestrictionMapping.get(fareRestriction);
    }

}
