/*
 * String constants naming APIv2 backends, each value equal to its own name;
 * AbstractBackendTestCase compares backend identifiers against them.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util;

/**
 * Identifiers of the available backends.
 */
public interface Parameters
{
    public static final String APIv2_OCG_PDT = "APIv2_OCG_PDT";

    public static final String APIv2_OCG_PT = "APIv2_OCG_PT";

    public static final String APIv2_OCG_PRD = "APIv2_OCG_PRD";

    public static final String APIv2_OCG_PROD = "APIv2_OCG_PROD";

    public static final String APIv2_SEP_UAT = "APIv2_SEP_UAT";

}
