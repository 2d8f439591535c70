/*
 * Converts global direction indicators to "7"-prefixed three-character codes and back again, using
 * two fixed tables built when the class loads. The forward table and the reverse table hold the
 * same thirteen pairs in opposite directions. A round trip therefore returns its input, for
 * example VIA_PACIFIC gives "7PA" and "7PA" gives VIA_PACIFIC. Both tables are only read after
 * initialisation. Either lookup returns null for anything it does not hold.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;

import java.util.HashMap;
import java.util.Map;

public class AmadeusGlobalRoutingIndicatorMapper {

    /**
     * Forward table from indicator constant to code. It covers thirteen indicators, fewer than
     * AmadeusCrypticGlobalRoutingIndicatorMapper, so indicators such as DOMESTIC or VIA_AFRICA
     * give null here.
     */
    private static final Map globalDirectionIndicatorToCSMapping = new HashMap(12);

    static {
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.CIRCLE_TRIP, "7CT");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE, "7EH");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.EUROPE_TO_JAPAN_KOREA, "7TS");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.FAR_EAST, "7FE");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.POLAR, "7PO");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.ROUND_THE_WORLD, "7RW");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.RUSSIA_TO_JAPAN_KOREA, "7RU");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA, "7PN");
        // SOUTH_ATLANTIC is coded "7SN" here, although the cryptic mapper gives it "SA". The
        // reverse table below must keep the same "7SN" pairing, or a round trip would break.
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.SOUTH_ATLANTIC, "7SN");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_ATLANTIC, "7AT");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_ATLANTIC_PACIFIC, "7AP");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_PACIFIC, "7PA");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.WESTERN_HEMISPHERE, "7WH");
    }

    /**
     * Reverse table from code to indicator, kept as a separate map because HashMap has no lookup
     * by value. Any pair added to the forward table needs its mirror added here as well, or
     * decoding that code will return null.
     */
    private static final Map csGlobalDirectionIndicatorToEnumMapping = new HashMap(12);

    static {
        csGlobalDirectionIndicatorToEnumMapping.put("7CT", GlobalDirectionIndicatorEnum.CIRCLE_TRIP);
        csGlobalDirectionIndicatorToEnumMapping.put("7EH", GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE);
        csGlobalDirectionIndicatorToEnumMapping.put("7TS", GlobalDirectionIndicatorEnum.EUROPE_TO_JAPAN_KOREA);
        csGlobalDirectionIndicatorToEnumMapping.put("7FE", GlobalDirectionIndicatorEnum.FAR_EAST);
        csGlobalDirectionIndicatorToEnumMapping.put("7PO", GlobalDirectionIndicatorEnum.POLAR);
        csGlobalDirectionIndicatorToEnumMapping.put("7RW", GlobalDirectionIndicatorEnum.ROUND_THE_WORLD);
        csGlobalDirectionIndicatorToEnumMapping.put("7RU", GlobalDirectionIndicatorEnum.RUSSIA_TO_JAPAN_KOREA);
        csGlobalDirectionIndicatorToEnumMapping.put("7PN", GlobalDirectionIndicatorEnum.SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA);
        csGlobalDirectionIndicatorToEnumMapping.put("7SN", GlobalDirectionIndicatorEnum.SOUTH_ATLANTIC);
        csGlobalDirectionIndicatorToEnumMapping.put("7AT", GlobalDirectionIndicatorEnum.VIA_ATLANTIC);
        csGlobalDirectionIndicatorToEnumMapping.put("7AP", GlobalDirectionIndicatorEnum.VIA_ATLANTIC_PACIFIC);
        csGlobalDirectionIndicatorToEnumMapping.put("7PA", GlobalDirectionIndicatorEnum.VIA_PACIFIC);
        csGlobalDirectionIndicatorToEnumMapping.put("7WH", GlobalDirectionIndicatorEnum.WESTERN_HEMISPHERE);
    }

    /**
     * Looks up the code for an indicator. Indicators outside the thirteen listed, or a null
     * argument, give null.
     */
    public static String getGlobalDirectionIndicatorFromEnum(final GlobalDirectionIndicatorEnum globalDirection) {
        return (String) globalDirectionIndicatorToCSMapping.get(globalDirection);
    }

    /**
     * Decodes a code string back to its indicator. Matching is exact and case-sensitive, so "7PA"
     * gives VIA_PACIFIC, while "7pa", "PA" or " 7PA" all give null. A null argument also gives
     * null, since no null key is stored.
     */
    public static GlobalDirectionIndicatorEnum getGlobalDirectionEnumFromCSMvtType(final String movtType) {
        return (GlobalDirectionIndicatorEnum) csGlobalDirectionIndicatorToEnumMapping.get(movtType);
    }
}
