/*
 * Holds the two list names OverrideSiteContext reads to choose what to copy from a source site.
 */
package com.dalrotia.ocg.standard.business.common.multisource;

public interface Parameters
{
    /**
     * Each row joins column 1, "_", then column 0 into the parameter name copied.
     */
    public static final String ParameterOverrideForMultiSource = "NO_SL_PARAMETER_OVERRIDE_FOR_MULTI_SOURCE";
    public static final String GlobalListOverrideForMultiSource = "NO_SL_GLOBAL_LIST_OVERRIDE_FOR_MULTI_SOURCE";
}
