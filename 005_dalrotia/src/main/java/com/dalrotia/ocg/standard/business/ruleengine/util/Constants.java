package com.dalrotia.ocg.standard.business.ruleengine.util;

/**
 * This class defines all Constants of the ad hoc implementation of a rule engine.
 * 
 * 
 */
public class Constants 
{
    // ***** constants regarding the rule engine
    // types of geography codes used in lookups to the database, including CA: city; SP: state; CO; country
    public static final String GEOGRAPHY_CODE_CUSTOM_REGION = "CR";
    /**
     * These codes say how a rule's from/to location code is read. Lookups compare them as exact
     * strings, so the values cannot change on their own.
     */
    public static final String GEOGRAPHY_CODE_CITY = "CA";
    public static final String GEOGRAPHY_CODE_STATE = "SP";
    public static final String GEOGRAPHY_CODE_COUNTRY = "CO";
    public static final String GEOGRAPHY_CODE_AIRPORT = "AC";
    public static final String GEOGRAPHY_CODE_WORLD = "WO";
    
    // field names for the returned search rules (i.e. list of rules matching the current search request)
    public static final String PROFILE_ID = "PROFILE_ID";
    /**
     * These names are only DataMap keys. Both rule readers in RuleDatabaseHandler write the same
     * keys, so the stored-procedure and global-list paths stay interchangeable.
     */
    public static final String PROFILE_CORE_SITE_CODE = "PROFILE_CORE_SITE_CODE";
    public static final String PROFILE_SITE_CODE = "PROFILE_SITE_CODE";
    public static final String FROM_GEOGRAPHY_CODE = "FROM_GEOGRAPHY_CODE";
    public static final String FROM_LOCATION_CODE = "FROM_LOCATION_CODE";
    public static final String TO_GEOGRAPHY_CODE = "TO_GEOGRAPHY_CODE";
    public static final String TO_LOCATION_CODE = "TO_LOCATION_CODE";
    public static final String RULE_PRIORITY = "RULE_PRIORITY";
    
    // field names for the returned list of profile definitions (i.e. one/ no definition per profile id)
    public static final String LIST_CRITERIA = "LIST_CRITERIA";
    public static final String CRITERIA_ID = "CRITERIA_ID";
    public static final String CRITERIA_VALUE = "CRITERIA_VALUE";
    public static final String CRITERIA_NAME = "CRITERIA_NAME";
    public static final String CRITERIA_DESCRIPTION = "CRITERIA_DESCRIPTION";
    public static final String PROFILE_NAME = "PROFILE_NAME";
    /**
     * The key text is "DESCRIPTION", not the constant's name, so readers must go through this
     * constant.
     */
    public static final String PROFILE_DESCRIPTION = "DESCRIPTION";
    public static final String BACKEND_PROFILE = "BACKEND_PROFILE";
    
    // ***** the names of the supported criteria
    public static final String AIRPORT_CHANGE_AT_CONNECTION = "AIRPORTCHG";
    public static final String DEPARTURE_ARRIVAL_TIME = "DEPARRTIME";
    public static final String NUMBER_OF_STOPS = "NBSTOPS";
    public static final String PRICE = "PRICE";
    public static final String TRIP_TIME = "TRIPTIME";
    public static final String UTILITY = "UTILITY";
    public static final String POPULARITY = "POPULARITY";
    
    
    // the field position of the individual fields in the returned list
    public static final int POSITION_PROFILE_ID = 0;
    /**
     * Zero-based column indexes, 0 to 7, into each rule row. They apply both to the
     * stored-procedure result and to each global-list row, so both sources must keep this column
     * order.
     */
    public static final int POSITION_PROFILE_CORE_SITE_CODE = 1;
    public static final int POSITION_PROFILE_SITE_CODE = 2;
    public static final int POSITION_FROM_GEOGRAPHY_CODE = 3;
    public static final int POSITION_FROM_LOCATION_CODE = 4;
    public static final int POSITION_TO_GEOGRAPHY_CODE = 5;
    public static final int POSITION_TO_LOCATION_CODE = 6;
    public static final int POSITION_RULE_PRIORITY = 7;
    
    //the field positions of the result of the query when retrieving the profile definition
    public static final int POSITION_PROFILE_NAME = 4;
    public static final int POSITION_PROFILE_DESCRIPTION = 5;
    public static final int POSITION_BACKEND_PROFILE = 6;
    /**
     * Criteria positions reuse 4 and 5 because they index a different result set, the criteria
     * values. Positions 2 and 3 index the criteria definition result.
     */
    public static final int POSITION_CRITERIA_ID = 4;
    public static final int POSITION_CRITERIA_VALUE = 5;
    public static final int POSITION_CRITERIA_NAME = 2;
    public static final int POSITION_CRITERIA_DESCRIPTION = 3;
    
    // ***** constants regarding smart search
    public static final String CUSTOM_REGION_LIST = "SITE_REGION_ELEMENT_LIST";
    /**
     * Names passed to DatabaseFacade.callProcedure. They must match the procedures exactly.
     */
    public static final String SP_SMART_SEARCH_PROFILE_RULES = "PSGetSiteSmartSearchProfilesRules";
    public static final String SP_SMART_SEARCH_CRITERIA_VALUES = "PSGetSiteSmartSearchCriteriaValues";
    public static final String SP_SMART_SEARCH_PROFILE = "PSGetSiteSmartSearchProfile"; 
    public static final String SP_SMART_SEARCH_CRITERIA = "PSGetSmartSearchCriteria";
    
    public static final String SMART_SEARCH_PROFILE_RULES_LIST = "SITE_SMART_SEARCH_PROFILE_RULE_LIST";
    public static final String SMART_SEARCH_PROFILE_RULES = "SMART_SEARCH_PROFILE_RULES";
    
    public static final String ENABLE_SMART_SEARCH = "SITE_SSCH_ENABLED";
    
    /**
     * Same text as PRICE, so both constants match the same criterion.
     */
    public static final String PRICE_CRITERION_NAME = "PRICE";
    
    public static final String EUR_CURRENCY_CODE = "EUR";
}
