/*
 * Names the site parameters the RIOGRANDE code reads, as keys starting with SITE_, alongside a few
 * plain values: same-day rule selectors, a distance unit, a traveller title id and error ids. Some
 * names share one key: MAX_NUM_RECOMM_CACHE and DEFAULT_NUM_RECOMM_REQ are both
 * "SITE_MAX_NUM_RECOMM_CACHE", and DISTANCE_UNIT and DEFAULT_DISTANCE_UNIT are both
 * "SITE_CAR_DISP_DISTANCE", so either name reads the same setting.
 */
package com.dalrotia.ocg.standard.business.riogrande.common;

/**
 * Container for various riogrande parameters names.
 * 
 */
public interface RgParameters {

    public static final String LOWFARESEARCH_GDS = "SITE_LOWFARESEARCH_GDS";

    public static final String FQ_TRACE_ON = "SITE_FQ_TRACE_ON";

    public static final String DISTANCE_UNIT = "SITE_CAR_DISP_DISTANCE";

    public static final String MAX_NUM_RECOMM_CACHE = "SITE_MAX_NUM_RECOMM_CACHE";

    public static final String DEFAULT_CABIN = "SITE_DEF_AIRENTRY_CLASS";

    public static final String DEFAULT_TIME_WINDOW = "SITE_DEFAULT_TIME_WINDOW";

    public static final String MULTI_AIRPORT = "SITE_MULTI_AIRPORT";

    public static final String DEFAULT_NUM_RECOMM_REQ = "SITE_MAX_NUM_RECOMM_CACHE";

    public static final String DEFAULT_NUM_RECOMM_PER_PAGE = "SITE_MAX_NUM_RECOMM_PAGE";

    public static final String DEFAULT_TRIP_TYPE = "SITE_TRIPTYPE_DEFAULT";

    public static final String DEFAULT_DISTANCE_UNIT = "SITE_CAR_DISP_DISTANCE";

    public static final String DEFAULT_MAX_CONNECTIONS = "SITE_DEFAULT_MAX_CONNECT";

    public static final String SAME_DAY_RULES = "SITE_MP_SAMEDAY_MGMT_VER";

    /**
     * Unlike the String keys around them, these three ints are values, numbered 0 to 2.
     */
    public static final int DEFAULT_SAMEDAY_RULES = 0;

    public static final int DAY_SLICES_SAMEDAY_RULES = 1;

    public static final int SPECIFIC_TIME_SAMEDAY_RULES = 2;

    public static final String SAME_DAY_BUSINESS_GAP = "SITE_MP_SAMEDAY_BUSNS_GAP";

    /**
     * "KM" has two letters, unlike RgConstants.DIST_UNIT_KM which is "K", so the two do not
     * compare equal.
     */
    public static final String DEFAULT_DISTANCE_UNIT_AIR = "KM";

    public static final String EXCLUDED_AIRLINES = "SITE_FC_EXCLUDE_AIRLINES";

    public static final String INCLUDED_AIRLINES = "SITE_FC_INCLUDE_AIRLINES";

    public static final String INCL_AIRLINES_KIND = "SITE_INCL_AIRLINES_KIND";
    
    /**
     * Integer.valueOf(1050) boxes a value outside the guaranteed cache range, so compare it with
     * equals rather than ==.
     */
    public static final Integer DEFAULT_TRAVELLER_TITLE = Integer.valueOf(1050);

    public static final String TIME_DEFAULT_HOUR = "SITE_TIMELIST_DFLT_HOUR";

    public static final String NUM_OF_ADD_TRAV = "SITE_NUM_OF_ADD_TRAV";

    // Errors Ids needed by the package.
    public static final int WARNING_BAD_FILTERS = 66001;

    /**
     * The error ids 66000 to 66003 form one run, while ERROR_BAD_TRIP_TYPE, 10010, sits outside
     * it.
     */
    public static final int ERROR_NO_RECOMMENDATIONS_FOUND = 66002;

    public static final int ERROR_API_APPLICATION_ERROR = 66003;

    public static final int ERROR_BAD_TRIP_TYPE = 10010;

    public static final int ERROR_BAD_MAX_CONNECTION = 66000;
    
    public static final String ALLOW_MARKUP_AND_DISCOUNT = "SITE_ALLOW_MKP_DISCNT";

}
