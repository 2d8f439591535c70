/*
 * Translates a global direction indicator into a two-letter code through one fixed table that is
 * built once when the class loads and is only read after that. Lookups are exact key matches, so a
 * constant not listed, or null, yields null rather than an error. The table covers more indicators
 * than AmadeusGlobalRoutingIndicatorMapper does, and its codes carry no "7" prefix. Most shared
 * indicators use the same two letters as that mapper, so VIA_PACIFIC gives "PA" here and "7PA"
 * there. SOUTH_ATLANTIC does not follow that pattern.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;

import java.util.HashMap;
import java.util.Map;

public class AmadeusCrypticGlobalRoutingIndicatorMapper {

    /**
     * Holds twenty-five entries although its initial capacity is 12; HashMap grows as entries are
     * added, so the number is only a sizing hint. Values are all Strings, which is what lets the
     * getter cast without checking.
     */
    private static final Map globalDirectionIndicatorToCSMapping = new HashMap(12);

    static {
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_ATLANTIC_PACIFIC, "AP");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.EUROPE_TO_JAPAN_KOREA, "TS");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_ATLANTIC, "AT");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA, "PN");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.CIRCLE_TRIP, "CT");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.WESTERN_HEMISPHERE, "WH");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.RUSSIA_TO_JAPAN_KOREA, "RU");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.FAR_EAST, "FE");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_PACIFIC, "PA");
        // SOUTH_ATLANTIC gives "SA" here, while AmadeusGlobalRoutingIndicatorMapper gives it
        // "7SN". The "SN" letters belong to the
        // VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID entry below, so stripping
        // the "7" from the other mapper's output does not reproduce this table.
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.SOUTH_ATLANTIC, "SA");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.POLAR, "PO");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.EASTERN_HEMISPHERE, "EH");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.ROUND_THE_WORLD, "RW");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_AFRICA, "AF");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.ROUND_THE_WORLD_CIRCLE, "CF");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.DOMESTIC, "DO");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_EUROPE_MIDDLE_EAST, "EM");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_EUROPE, "EU");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_MIDDLE_EAST_OTHER_THAN_ADEN, "ME");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_NORTH_CENTRAL_PACIFIC, "NP");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.CENTRAL_SOUTH_AFRICA_VIA_TC3, "PE");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID, "SN");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.VIA_SOUTH_POLAR, "SP");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.AREA_2, "TT");
        globalDirectionIndicatorToCSMapping.put(GlobalDirectionIndicatorEnum.WITHIN_US, "US");
    }

    /**
     * Returns the code for the given indicator, or null when the indicator has no entry. Callers
     * must handle that null themselves because no default is supplied.
     */
    public static String getGlobalDirectionIndicatorFromEnum(final GlobalDirectionIndicatorEnum globalDirection) {
        return (String) globalDirectionIndicatorToCSMapping.get(globalDirection);
    }
}
