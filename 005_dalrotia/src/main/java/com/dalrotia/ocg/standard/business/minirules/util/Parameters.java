/*
 * Declares string constants that name configuration parameters for the mini rules code. The
 * interface has no methods, so implementing or referencing it only shares these keys.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

/**
 * Parameters class for mini rules services
 */
public interface Parameters {

    public static final String ENABLE_MINRULS_ADISP                   = "SITE_ENABLE_MINRULS_ADISP";

    public static final String MNR_RULEENGINE_CONFIG_NAME             = "SITE_MNR_RULENGINE_CONFIG";

    public static final String ENABLE_SEPARATE_CATNAME_ASSUMPTION     = "SITE_MNR_SEPT_CAT_ASSTEXT";

    public static final String MINI_RULES_ENABLE_INHERITANCE = "SITE_MNR_SL_INHERIT_ENBLE";

    public static final String MNR_USE_COMMON_CAL = "SITE_MNR_USE_COMMON_CAL";

}
