package com.dalrotia.jcp.business.frompnr;

/**
 * Declare constant tags.
 */
public interface Tags {

    /** Record locator */
    public static final String TAG_RECORD_LOCATOR = "RECORD_LOCATOR";
}
