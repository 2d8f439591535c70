package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * Specifies all the possible tags that can be found in the collections of an PNR Reply to OCG.
 */
public interface PNRReplyTags {
    /**
     * Tag that stores the value of the line number.
     */
    public final static String LINE_NUMBER = "LINE_NUMBER";
    /**
     * Tag that stores the value of the tattoo number.
     */
    public final static String TATTOO_NUMBER = "TATTOO_NUMBER";
    /**
     * Tag that stores the value of the city code representing the departure city.
     */
    public final static String AT_CITY_DEPARTURE = "AT_CITY_DEPARTURE";
    /**
     * Tag that stores the value of the city code representing the arrival city.
     */
    public final static String AT_CITY_ARRIVAL = "AT_CITY_ARRIVAL";
    /**
     * Tag that stores the value of the associated tattoo number, used for non-air segments (such as car, rail, tour, hotel or 
     * OSI/SSR tags).
     */
    public final static String SEGMENT_TATTOO_ASSOCIATED = "SEGMENT_TATTOO_ASSOCIATED";
    /**
     * Tag that stores the value of the departure date, in case of an air transportation segment.
     */
    public final static String DATE = "DATE";
    /**
     * Tag that stores the value of the departure time, in case of an air transportation segment.
     */
    public final static String TIME = "TIME";
    /**
     * Tag that stores the value of the DM information.
     */
    public final static String DM_INFO = "DM_INFO";
    /**
     * Tag that stores the value of the description for the received remarks.
     */
    public final static String DESCRIPTION_RM = "DESCRIPTION_RM";

    /**
     * Unlike the full tag names above, these are short keys, and each value equals its constant
     * name without the _KEY suffix. For example, ARR_KEY is "ARR" and TTL_KEY is "TTL". The
     * NON-NLS markers flag the literals as not to be externalized for translation, so the exact
     * values must be kept as written.
     */
    public final static String ARR_KEY = "ARR"; //$NON-NLS-1$
    public final static String RT_KEY = "RT"; //$NON-NLS-1$
    public final static String RC_KEY = "RC"; //$NON-NLS-1$
    public final static String DO_KEY = "DO"; //$NON-NLS-1$
    public final static String DC_KEY = "DC"; //$NON-NLS-1$
    public final static String BS_KEY = "BS"; //$NON-NLS-1$
    public final static String SI_KEY = "SI"; //$NON-NLS-1$
    public final static String CF_KEY = "CF"; //$NON-NLS-1$
    public final static String RG_KEY = "RG"; //$NON-NLS-1$
    public final static String PUP_KEY = "PUP"; //$NON-NLS-1$
    public final static String RQ_KEY = "RQ"; //$NON-NLS-1$
    public final static String RB_KEY = "RB"; //$NON-NLS-1$
    public final static String TTL_KEY = "TTL"; //$NON-NLS-1$
    public final static String PRI_KEY = "PRI"; //$NON-NLS-1$
}
