package com.dalrotia.ocg.standard.business.common.cabindefinition;

/**
 * This class contains Parameters used in the cabin definition framework 
 */
public class Parameters
{
    /** PX_GET_CABIN_FROM_RBD parameter */
    public static final String PX_GET_CABIN_FROM_RBD = "PXGetCabinFromRBD";
    
    /**
     * Named "PSGetAllRBDs", the procedure that the GET_ALL_RBDS_PROCEDURE_POSITION_ columns in
     * Constants refer to.
     */
    public static final String GET_ALL_RBDS_PROCEDURE = "PSGetAllRBDs";

    /** Parameter allowing the AIRIMP enhancement for the site */
    public static final String SITE_ALLOW_ENHANCE_AIRIMP = "SITE_ALLOW_ENHANCE_AIRIMP";
    
    /** Parameter defining the cabin definition process of the site */
    public static String SITE_CABIN_DEF_PROCESS = "SITE_CABIN_DEF_PROCESS";
    
    /** Parameter defining the MP cabin definition process of the site */
    public static String SITE_MP_CABIN_DEF_PROCESS = "SITE_MP_CABIN_DEF_PROCESS";

    public static final String GET_AIRIMP_FROM_AIRLINELIST = "PSGetAirImpFromAirlineList";


    /** Stored procedure names */
    public static String GET_AIRLINE_CABIN_DEFINITION = "PSGetAirlineCabinDefinition";
    
    /**
     * The getIdexOfMasterRule javadoc names this procedure's result as the source of the rules it
     * ranks.
     */
    public static String GET_LIST_AIRLINE_CABIN_DEFINITION = "PSGetListAirlineCabinDefinition";

    public static String GET_AIRLINE_ONLINE_CABIN_DEFINITION = "PSGetSiteAirlineOnlineCabinDefinition";
    
    /**
     * List variant of the online procedure; online rows are ranked through the INDEX_ONLINE_
     * columns.
     */
    public static String GET_LIST_AIRLINE_ONLINE_CABIN_DEFINITION = "PSGetListSiteAirlineOnlineCabinDefinition";
    
}
