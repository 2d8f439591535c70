package com.dalrotia.ocg.standard.business.common.cabindefinition;

/**
 * Class of constant used in the cabin definition framework 
 */
public class Constants 
{
    /**
     * Positions of the fields in an instance of CabinDefinition
     */
    public static final int POSITION_AIRLINE = 0;
    
    /**
     * The POSITION_ values describe a different column layout from the INDEX_ and INDEX_ONLINE_
     * values below. getWeight reads records only through the INDEX_ constants and tells the two
     * record kinds apart by size alone: 11 entries for airline, 16 for online. These two sizes
     * must therefore stay different.
     */
    public static final int POSITION_CABIN_CODE = 1;
    
    public static final int POSITION_CLASS_CODE = 2;

    public static final int POSITION_DESTINATION1 = 3;

    public static final int POSITION_DESTINATION2 = 4;

    public static final int POSITION_TYPE_CODE = 5;

    public static final int POSITION_EQUIPMENT_TYPE = 6;
    
    public static final int POSITION_VALIDITYSTARTDATE = 7;
    
    /**
     * Position 9 is not assigned; the next value, POSITION_EXCEPTION_TYPE, is 10.
     */
    public static final int POSITION_VALIDITYENDDATE = 8;
    /** Related to ONLINE site configuration */
    public static final int POSITION_EXCEPTION_TYPE = 10;
    
    /** Related to PSGetAllRBDs */
    public static final int GET_ALL_RBDS_PROCEDURE_POSITION_CABIN = 1;
    /** Related to PSGetAllRBDs */
    public static final int GET_ALL_RBDS_PROCEDURE_POSITION_RBD = 2;
    
    /**
     * Both domestic and international type value
     */
    public static final String BOTH_TYPE = "B";
    
    /**
     * Domestic type value
     */
    public static final String DOMESTIC_TYPE = "D";
    
    /**
     * International type value
     */
    public static final String INTERNATIONAL_TYPE = "I";
    
    
    public static final String AIRIMP_DEFAULT_AIRLINE = "00";

    /** Exception type value for UNIFARE */
    public static final String EXCEPTION_TYPE_UNIFT = "UNIFT";
    
    public static final String FARETYPE_RP = "RP";


    /** Parameter defining the mode of the list of airlines */
    public static String LIST_AIRLINE_MODE = "LIST_AIRLINE_MODE";

    /** Type of process for the cabin definition for TP, possbile values are {@link #CABIN_DEF_PROCESS_AIRLINE} or {@link #CABIN_DEF_PROCESS_TP_AIRIMP} */
    public static String CABIN_DEF_PROCESS_TP_AIRIMP = "TP_AIRIMP";
    /** Value of the parameter for the AIRLINE process */
    public static String CABIN_DEF_PROCESS_AIRLINE = "AIRLINE";
    /** Value of the parameter for the AIRLINE plus ONLINE process */
    public static String CABIN_DEF_PROCESS_AIRLINE_PLUS_ONLINE = "AIRLINE_PLUS_ONLINE";
    /** Type of process for the cabin definition for MP, possbile values are {@link #MP_CABIN_DEF_PROCESS_AIRLINE} or {@link #MP_CABIN_DEF_PROCESS_MP} */
    public static String MP_CABIN_DEF_PROCESS_MP = "MP";
    /** Type of process for the cabin definition for MP, possbile values are {@link #MP_CABIN_DEF_PROCESS_AIRLINE} or {@link #MP_CABIN_DEF_PROCESS_MP} */
    public static String MP_CABIN_DEF_PROCESS_AIRLINE = "AIRLINE";

    /** Index of the airline */
    public static final int INDEX_AIRLINE = 0;
    /** Index of the cabin code */
    public static final int INDEX_CABIN_CODE = 1;
    /** Index of the class code */
    public static final int INDEX_CLASS_CODE = 2;
    /** Index of the location i.e. airport or country */
    public static final int INDEX_LOCATION_1 = 3;
    /** Index of the location i.e. airport or country */
    public static final int INDEX_LOCATION_2 = 4;
    /** Index of the frequency */
    public static final int INDEX_FREQUENCY = 5;
    /** Index of the validity start date */
    public static final int INDEX_VALIDITY_START_DATE = 6;
    /** Index of the validity end date */
    public static final int INDEX_VALIDITY_END_DATE = 7;
    /** Index of the flight range */
    public static final int INDEX_FLIGHT_RANGE_1 = 8;
    /** Index of the flight range */
    public static final int INDEX_FLIGHT_RANGE_2 = 9;
    /** Index of the weight */
    public static final int INDEX_WEIGHT = 10;
    /** Size of the result of an airline cabin definition record */
    public static final int SIZE_AIRLINE_RESULT = 11;
    
    /** Default Airline */
    public static final String AIRLINE_DEFAULT_AIRLINE = "1A";
    
    /** Index of the online core code */
    public static final int INDEX_ONLINE_CORE_SITE_CODE = 0;
    /** Index of the site code */
    public static final int INDEX_ONLINE_SITE_CODE = 1;
    /** Index of the airline */
    public static final int INDEX_ONLINE_AIRLINE = 2;
    /** Index of the cabin code */
    public static final int INDEX_ONLINE_CABIN_CODE = 3;
    /** Index of the class code */
    public static final int INDEX_ONLINE_CLASS_CODE = 4;
    
    /** Index of the type code */
    public static final int INDEX_ONLINE_TYPE_CODE = 5;
    /** Index of the first value */
    public static final int INDEX_ONLINE_VALUE_1 = 6;
    /** Index of the location i.e. airport or country */
    public static final int INDEX_ONLINE_LOCATION_1 = 7;
    /** Index of the location i.e. airport or country */
    public static final int INDEX_ONLINE_LOCATION_2 = 8;
    /** Index of the frequency */
    public static final int INDEX_ONLINE_FREQUENCY = 9;
    /** Index of the validity start date */
    public static final int INDEX_ONLINE_VALIDITY_START_DATE = 10;
    /** Index of the validity end date */
    public static final int INDEX_ONLINE_VALIDITY_END_DATE = 11;
    /** Index of the flight range */
    public static final int INDEX_ONLINE_FLIGHT_RANGE_1 = 12;
    /** Index of the flight range */
    public static final int INDEX_ONLINE_FLIGHT_RANGE_2 = 13;
    /** Index of the comment */
    public static final int INDEX_ONLINE_COMMENT = 14;
    /** Index of the time stamp */
    public static final int INDEX_ONLINE_TIMESTAMP = 15;
    /** Size of the result of an online cabin definition record */
    public static final int SIZE_ONLINE_RESULT = 16;
    
    /**
     * Constants related to cabin definition rules
     */
    
    /**
     * Type Code value for rules
     */
    public static final String TYPECODE_GENERIC = "GENERIC";
    
    /**
     * Type Code value for rules
     */
    public static final String TYPECODE_EQUIPMENT = "EQUIPMENT";
    
    /**
     * Type Code value for rules
     */
    public static final String TYPECODE_FARETYPE = "FARETYPE";
    
    /**
     * isWorld matches this value exactly and case-sensitively. The geography weighting never
     * compares against it; any location that is neither the airport nor its country already scores
     * as world.
     */
    public static final String WORLD = "WORLD";

    /**
     * Held as a plain string constant, so every comparison against it must match it exactly, case
     * included.
     */
    public static final String DEFAULT_SITE_XDEFXDEF = "XDEFXDEF";

 
}
