package com.dalrotia.ocg.standard.business.common.cabindefinition;

/**
 * This class contains modules and cases used in the cabin definition framework
 */
public class EventLogItem 
{
    /**
     * Module identifier that goes with the CASE_ constants of this class.
     */
    public static final int MODULE_CABIN_DEFINITION = 7;

    /** Case used when some data seems to be wrong */
    public static final String CASE_CABIN_DEFINITION_SUSPICIOUS_DATA = "CABIN DEFINITION ISSUE CANDIDATE";

}
