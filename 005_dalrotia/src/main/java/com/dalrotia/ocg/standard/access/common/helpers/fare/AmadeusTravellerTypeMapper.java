/*
 * Maps only the traveller type "CHD" to "CH". Any other string, including null, returns null.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import java.util.HashMap;
import java.util.Map;

public class AmadeusTravellerTypeMapper {

    private static final Map travellerToCSMapping = new HashMap(1);

    static {
        travellerToCSMapping.put("CHD", "CH");
    }

    public static String getPtcFromTravellerType(final String travellerType) {
        return (String) travellerToCSMapping.get(travellerType);
    }

}
