/*
 * Translates a cabin into a one-letter code by looking it up in a fixed table of five cabins. For
 * example, BUSINESS gives "C", while a cabin not in the table, or null, gives null.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import com.dalrotia.ocg.objectmodel.air.AirCabin;

import java.util.HashMap;
import java.util.Map;

public class AmadeusCabinMapper {

    private static final Map cabinToCSMapping = new HashMap(5);

    static {
        cabinToCSMapping.put(AirCabin.FIRST, "F");
        cabinToCSMapping.put(AirCabin.BUSINESS, "C");
        cabinToCSMapping.put(AirCabin.ECONOMY, "Y");
        cabinToCSMapping.put(AirCabin.ECONOMY_PREMIUM, "W");
        cabinToCSMapping.put(AirCabin.ECONOMY_RESTRICTED, "M");
    }

    public static String getCabinFromEnum(final AirCabin cabin) {
        return (String) cabinToCSMapping.get(cabin);
    }

}
