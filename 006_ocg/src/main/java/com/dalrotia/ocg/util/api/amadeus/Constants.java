/*
 * Shared string constants for the Amadeus GDS: its name and type identifier, fallback verb names
 * for a missing or empty request, and SI join identifiers.
 */
package com.dalrotia.ocg.util.api.amadeus;

/**
 * Constants related to Amadeus GDS
 *
 */
public interface Constants
{
    /** Name of Amadeus GDS */
    public static final String GDS_NAME = "Amadeus";

    /** GDS type identifier */
    public static final String GDS_AMADEUS = "Amadeus";

    public static final String MISSING_VERB_NAME = "MissingVerbName";
    public static final String EMPTY_REQUEST_VERB_NAME = "EmptyRequest";
    public static final String SI_JOIN_ID = "SI_JOIN_ID";
    public static final String SI_JOIN_FIXED_ATID_ID = "SI_JOIN_FIXED_ATID_ID";
}
