/*
 * Constants shared by the external provider parameter code. They cover column positions in list
 * rows, names of global lists and stored procedures, message codes, a URL length limit and
 * provider type labels. The values act as keys into data defined elsewhere, so changing one
 * changes what gets looked up, not just a label here.
 */
package com.dalrotia.ocg.standard.action.admin.parameter.externalproviders;

/**
 * Interface Parameters for ExternalProvider
 */
public interface Parameters
{
    /**
     * GLOBAL LIST INDEX CONSTANT
     */
    public static final int INDEX_ID = 1;
    
    /**
     * The plain INDEX_ values run 1 to 8 without gaps, one per provider field.
     */
    public static final int INDEX_NAME = 2;
    
    public static final int INDEX_DESCRIPTION = 3;
    
    public static final int INDEX_URL = 4;
    
    public static final int INDEX_LINK_TEXT = 5;
    
    public static final int INDEX_SERVICE_ID = 6;
    
    public static final int INDEX_URL_LOGO = 7;
    
    public static final int INDEX_REQUEST_METHOD = 8;
    
    /**
     * Has the same value as INDEX_SERVICE_ID, so the constant name is the only thing telling which
     * list row this position applies to.
     */
    public static final int INDEX_DL_ENABLE = 6;
    
    /**
     * The INDEX_GL_ positions form a separate set starting at 0 and are not in order of
     * declaration.
     */
    public static final int INDEX_GL_SERVICEID = 0;
    
    public static final int INDEX_GL_ENABLE = 5;
    
    public static final int INDEX_GL_INHERIT_SITECODE = 4;
    
    public static final int INDEX_GL_SERVICE_TYPE_SID = 2;
    
    /**
     * GLOBAL LISTS
     */
    
    public static final String GLOBAL_LIST_EXTERNAL_PROVIDERS = "LANG_SITE_EXTERNAL_PROVIDERS";
    
    
    /**
     * The "_00" names are the default counterparts of the language and site lists declared above
     * them.
     */
    public static final String GLOBAL_LIST_DEFAULT_EXTERNAL_PROVIDERS = "SITE_EXTERNAL_PROVIDERS_00";
    
    /**
     * A parameter key that holds the limit, not the limit itself.
     */
    public static final String MAX_NUMBER_EXTERNAL_PROVIDERS = "SITE_MAX_NB_EXT_PROVIDERS";
    
    
    public static final String GLOBAL_LIST_INTEGRATED_PROVIDERS = "LANG_SITE_INTEGRATED_PROVIDERS";
    
    public static final String GLOBAL_LIST_DEFAULT_INTEGRATED_PROVIDERS = "SITE_INTEGRATED_PROVIDERS_00";
    
    public static final String GLOBAL_LIST_INTEGRATED_PROVIDERS_WITH_ENABLE = "SITE_ENABLED_EXTERNAL_PROVIDER_00";

    /**
     * A stored procedure name despite being declared among the global lists.
     */
    public static final String SP_INHERINTANCE = "PSGetSite2";
    
    /*
     * STORED PROCEDURE
     */
    
    public static final String SP_INSERT_PARAM = "PIUSiteParameter";
    
    
    /**
     * MESSAGES
     */
    
    public static final int ERR_MSG_NO_NAME = 131300;
    /**
     * Message codes are consecutive, running from 131300 to 131303.
     */
    public static final int ERR_MSG_INVALID_URL = 131301;
    public static final int ERR_MSG_NO_LINK_TEXT = 131302;
    public static final int ERR_MSG_INVALID_LINK_TO_EXTERNAL_PROVIDER = 131303;
    
    
    /**
     * CONSTANTS
     */
    
    public static final int MAX_NUMBER_CHARACTERS_FOR_URL = 4100;
    
    /**
     * INTEGRATED and CUSTOM separate the two kinds of provider that are merged into one complete
     * list.
     */
    public static final String INTEGRATED = "INTEGRATED";
    
    public static final String CUSTOM = "CUSTOM";
    
    /**
     * The "_00" variant of the name below.
     */
    public static final String EXTERNAL_PROVIDER_00 = "NO_SL_EXTERNAL_PROVIDER_00";
    
    public static final String EXTERNAL_PROVIDER = "NO_SL_EXTERNAL_PROVIDER";
    
    /**
     * One integrated label for each product: air, car, rail and hotel.
     */
    public static final String AIR_INTEGRATED = "AIR_INTEGRATED";
    
    public static final String CAR_INTEGRATED = "CAR_INTEGRATED";
    
    public static final String RAIL_INTEGRATED = "RAIL_INTEGRATED";
    
    public static final String HOTEL_INTEGRATED = "HOTEL_INTEGRATED";
    
    
    
    /*
     * DYNAMIC LIST
     */
    public static final String GET_SERVICE_TYPE = "PLSiteExternalProviderService";
}
