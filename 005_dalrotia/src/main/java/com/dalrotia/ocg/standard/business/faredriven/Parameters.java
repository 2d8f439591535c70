package com.dalrotia.ocg.standard.business.faredriven;

/*
 * Parameters Constants
 */
public interface Parameters
{
    /**
     * Site-context parameter keys. Code reads the string values, not the constant names, so a
     * value change must match the stored configuration key.
     */
    public static final String ITA_PRECHECK_USE = "SITE_ITA_PRECHECK_USE";

    /** String key for SITE_INCL_AIRLINES_KIND */
    public static final String INCL_AIRLINES_KIND = "SITE_INCL_AIRLINES_KIND";

    /** String key for SITE_FD_CROSS_BORDER */
    public static final String FD_CROSS_BORDER = "SITE_FD_CROSS_BORDER";

    /** String key for SITE_ENFORCE_INCL_SUPP */
    public static final String ENFORCE_SUPPLIERS = "SITE_ENFORCE_INCL_SUPP";

    /** String key for SITE_INHIBIT_FD_REQ_MERGE */
    public static final String INHIBIT_FAREDRIVEN_REQUEST_MERGE = "SITE_INHIBIT_FD_REQ_MERGE";
}
