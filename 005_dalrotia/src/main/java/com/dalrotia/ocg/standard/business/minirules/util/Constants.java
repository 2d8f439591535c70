package com.dalrotia.ocg.standard.business.minirules.util;

/**
 * The class with the constants used in Mini Rules related code
 */
public class Constants
{

    /**
     *  Column indices in category definition rows
     */
     public static final int CATEGORY_DEFINITION_CATEGORY_CODE_INDEX = 0;
     public static final int CATEGORY_DEFINITION_CATEGORY_NAME_INDEX = 1;
     public static final int CATEGORY_DEFINITION_CATEGORY_NUMBER_INDEX = 2;

     /*** Column indices in key definition rows ***/
     public static final int KEY_DEFINITION_KEY_CODE_INDEX = 0;
     public static final int KEY_DEFINITION_CATEGORY_CODE_INDEX = 1;
     public static final int KEY_DEFINITION_SITUATION_CODE_INDEX = 2;
     public static final int KEY_DEFINITION_TYPE_INDEX = 3;
     public static final int KEY_DEFINITION_DEFAULT_VALUE_INDEX = 4;

     /*** Column indices in requested key rows ***/
     public static final int KEY_SORT_KEY_CODE_INDEX = 0;
     public static final int KEY_SORT_CATEGORY_CODE_INDEX = 1;

     public static final int KEY_SORT_DISPLAY_DEFAULT_INDEX = 3;

     public static final String TYPE_DATE = "Date";
     public static final String TYPE_AMOUNT = "Amount";
     public static final String TYPE_FLAG = "Flag";
     
     public static final String KEY_ACTION_NO_TEXT = "0";

     /*** Codes for Resource Allowed ***/
     public static final int RESOURCE_NOT_ALLOWED = 5800;
     public static final int RESOURCE_ALLOWED_WITH_RESTRICTIONS = 5801;
     public static final int RESOURCE_NO_RESTRICTION = 5802;

     public static final String MNR_RULESET_GLOBAL = "MNR_RULESET_GLOBAL";

     public static final int CATEGORY_PERSITE_CATEGORY_CODE_INDEX = 0;
     public static final int CATEGORY_PERSITE_CATEGORY_USEDEFAULT_INDEX = 2;

     public static final String RULE_ATTRIBUTE_DELIMITER = "/@";

}
