/*
 * Turns a fare application type into a numeric code string: ONE_WAY gives "756" and ROUND_TRIP
 * gives "763". Any other value, or null, gives null because only those two keys are stored.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class AmadeusFareApplicationTypeMapper {

    private static final Map fareApplicationTypeToCSMapping = new HashMap(2);

    static {
        fareApplicationTypeToCSMapping.put(FareApplicationTypeEnum.ONE_WAY, "756");
        fareApplicationTypeToCSMapping.put(FareApplicationTypeEnum.ROUND_TRIP, "763");
    }

    public static String getFareOptionFromEnum(final FareApplicationTypeEnum fareApplicationType) {
        return (String) fareApplicationTypeToCSMapping.get(fareApplicationType);
    }

}
