package com.dalrotia.ocg.standard.access.powered.fare.common.query;

/**
 * Class with helper methods used to support query building.
 */

public class QueryBuilderUtil {

    /** APIv2 PTC of traveller - infant accompanied. */
    public static final String APIv2_INFANT_SHORT_PAX_TYPE = "IN";

    /** Descriptive code for major cabins. */
    public static final String MAJOR_CABIN = "MC";
    /** Recommended cabins in XML. */
    public static final String RECOMMENDED_CABIN = "RC";
    /** Option in XML to request only direct non stop segments in a trip pair. */
    public static final String DIRECT_NON_STOP = "DN";

    /** Constant for the APIv2 XML format in UnitNumberDetail:
     * passenger unit type. */
    public static final String APIv2_UNIT_TYPE_PAX = "PX";

    /** Constant for the APIv2 XML format in UnitNumberDetail:
     * maximum number of results. */
    public static final String APIv2_UNIT_TYPE_MAX_RESULTS = "RC";

    /** Constant for the APIv2 XML format in UnitNumberDetail<br>
     * for fare quote with fare capture. */
    public static final String APIv2_UNIT_TYPE_FQ_CAPTURE = "CPT";
    
    /** Constant for the APIv2 XML format in UnitNumberDetail<br>
     * for fare quote with fare trace. */
    public static final String APIv2_UNIT_TYPE_FQ_TRACE = "TRC";

    
    /** 
     * @return true if the value is not supported, otherwise false
     * @param data value to check, may be null
     * a value is not supported if it is null, 
     * it is an empty string 
     * or it represents the value "-1".
     */
    public static boolean notSupportedValue(final String data) {
        // "-1" is the sentinel for an unset value. Only the exact text counts: " -1" or "-01"
        // would be treated as supported. An empty string is rejected as well, so "" never reaches
        // the XML.
        return (data == null || data.length() < 1 || data
                .equals(Integer.toString(-1)));
    }

    /** 
     * @return true if the value is not supported, otherwise false
     * @param data value to check, may be null
     * a value is not supported if it is null 
     * or it represents the value -1.
     */
    public static boolean notSupportedValue(final Integer data) {
        // The null check comes first because calling intValue on a null Integer would throw.
        return (data == null || data.intValue() == -1);
    }

    /** 
     * @return true if the value is not supported, otherwise false
     * @param data value to check
     * a value is not supported if it represents the value -1.
     */
    public static boolean notSupportedValue(final int data) {
        // Only -1 is rejected. Other negatives and zero count as supported.
        return (data == -1);
    }

    /**
     * Returns the cabin type of all the itinerary segments in XML. This
     * is different from cabinClass parameter passed in FareDrivenRequest
     * setting.
     * 
     * @param cabinType contains the cabin type from FareDriven Request
     * @return major cabin "MC" for 1, recommended cabin "RC" for 2,
     * direct non stop "DN" for 3, otherwise null.
     */
    public static String decodeCabinType(final int cabinType) {

        // Codes 1 to 3 map to qualifiers. Any other code, including 0, returns null so callers can
        // leave the qualifier out. "RC" here is the same string as APIv2_UNIT_TYPE_MAX_RESULTS,
        // but it is used in a different element.
        switch (cabinType) {
        case 1:
            return MAJOR_CABIN;
        case 2:
            return RECOMMENDED_CABIN;
        case 3:
            return DIRECT_NON_STOP;
        default:
        }
        return null;
    }
}
