package com.dalrotia.ocg.util.api.amadeus.si.core;

/**
 * Class containing various Constants, used in order to configure SI connection.
 * 
 */
public interface Constants {
    /** SI Parameters prefix. */
    public static final String SITE_PARAMETERS_PREFIX = "SITE_SI_";
    /** SI Organization Parameters prefix. */
    public static final String SITE_PARAMETERS_ORG_PREFIX = "SITE_SI_ORG_";
    /** Site parameter used to determine which organization Id to use. */
    // SITE_SI_ORGANIZATION
    public static final String SITE_PARAMETER_SI_ORGANIZATION = Constants.SITE_PARAMETERS_PREFIX + "ORGANIZATION";
    /** SI parameter for login. */
    // SITE_SI_USER
    public static final String SITE_PARAMETER_SI_USER = Constants.SITE_PARAMETERS_PREFIX + "USER";
    /** SI parameter for password. */
    // SITE_SI_PASSWORD
    public static final String SITE_PARAMETER_SI_PASSWORD = Constants.SITE_PARAMETERS_PREFIX + "PASSWORD";
    /** SI parameter for server IP. */
    // SITE_SI_SERVER_IP
    public static final String SITE_PARAMETER_SI_SERVER_IP = Constants.SITE_PARAMETERS_PREFIX + "SERVER_IP";
    /** SI parameter for server port. */
    // SITE_SI_SERVER_PORT
    public static final String SITE_PARAMETER_SI_SERVER_PORT = Constants.SITE_PARAMETERS_PREFIX + "SERVER_PORT";
    /** SI parameter for server IP in compressed mode. */
    // SITE_SI_SERVER_IP_CMPR
    public static final String SITE_PARAMETER_SI_SERVER_IP_CMPR = Constants.SITE_PARAMETERS_PREFIX + "SERVER_IP_CMPR";
    /** SI parameter for server port in compressed mode. */
    // SITE_SI_SERVER_PORT_CMPR
    public static final String SITE_PARAMETER_SI_SERVER_PORT_CMPR = Constants.SITE_PARAMETERS_PREFIX
            + "SERVER_PORT_CMPR";
    /** SI Parameter for SAP. */
    // SITE_SI_SAP
    public static final String SITE_PARAMETER_SI_SAP = Constants.SITE_PARAMETERS_PREFIX + "SAP";

    /** SI Parameter for corporate id. */
    // SITE_CORPORATE_ID
    public static final String SITE_PARAMETER_SI_ORG_CORPORATE_ID = "SITE_CORPORATE_ID";
    /** SI Parameter for Office ID. */
    // SITE_OFFICE_ID
    public static final String SITE_PARAMETER_SI_ORG_OFFICE_ID = "SITE_OFFICE_ID";
    /** SI Parameter for Amadeus Office ID. */
    // SITE_AMADEUS_OFFICE_ID
    public static final String SITE_PARAMETER_SI_ORG_AMADEUS_OFFICE_ID = "SITE_AMADEUS_OFFICE_ID";
    /** SI Parameter for access type. */
    // SITE_NBCS_ACCESS
    public static final String SITE_PARAMETER_SI_ORG_ACCESS_TYPE = "SITE_NBCS_ACCESS";
    /** SI Parameter for product code. */
    // SITE_NBCS_PRODUCT
    public static final String SITE_PARAMETER_SI_ORG_PRODUCT_CODE = "SITE_NBCS_PRODUCT";
    /** SI Parameter for sub product code. */
    // SITE_NBCS_SUBPRODUCT
    public static final String SITE_PARAMETER_SI_ORG_SUB_PRODUCT_CODE = "SITE_NBCS_SUBPRODUCT";
    /** SI Parameter for company id. */
    // SITE_SI_ORG_COMPANY_ID
    public static final String SITE_PARAMETER_SI_ORG_COMPANY_ID = Constants.SITE_PARAMETERS_ORG_PREFIX + "COMPANY_ID";
    /** SI Parameter for travel agent id. */
    // SITE_SI_ORG_TAGENT_ID
    public static final String SITE_PARAMETER_SI_ORG_TRAVEL_AGENT_ID = Constants.SITE_PARAMETERS_ORG_PREFIX
            + "TAGENT_ID";
    /** SI Parameter for travel agent location. */
    // SITE_SI_ORG_TAGENT_LOC
    public static final String SITE_PARAMETER_SI_ORG_TRAVEL_AGENT_LOCATION = Constants.SITE_PARAMETERS_ORG_PREFIX
            + "TAGENT_LOC";
    /** SI Parameter for in house 2. */
    // SITE_SI_ORG_INHOUSE_2
    public static final String SITE_PARAMETER_SI_ORG_IN_HOUSE_2 = Constants.SITE_PARAMETERS_ORG_PREFIX + "INHOUSE_2";
    /** SI Parameter for in house 3. */
    // SITE_SI_ORG_INHOUSE_3
    public static final String SITE_PARAMETER_SI_ORG_IN_HOUSE_3 = Constants.SITE_PARAMETERS_ORG_PREFIX + "INHOUSE_3";
    /** SI Parameter for originator type code. */
    // SITE_SI_ORG_ORIGIN_TYPE
    public static final String SITE_PARAMETER_SI_ORG_ORIGINATOR_TYPE_CODE = Constants.SITE_PARAMETERS_ORG_PREFIX
            + "ORIGIN_TYPE";
    /** SI Parameter for country code. */
    // SITE_SI_ORG_COUNTRY
    public static final String SITE_PARAMETER_SI_ORG_COUNTRY_CODE = Constants.SITE_PARAMETERS_ORG_PREFIX + "COUNTRY";
    /** SI Parameter for currency code. */
    // SITE_SI_ORG_CURRENCY
    public static final String SITE_PARAMETER_SI_ORG_CURRENCY_CODE = Constants.SITE_PARAMETERS_ORG_PREFIX + "CURRENCY";
    /** SI Parameter for language code. */
    // SITE_SI_ORG_LANGUAGE
    public static final String SITE_PARAMETER_SI_ORG_LANGUAGE_CODE = Constants.SITE_PARAMETERS_ORG_PREFIX + "LANGUAGE";
    /** SI Parameter for sign. */
    // SITE_SI_ORG_SIGN
    public static final String SITE_PARAMETER_SI_ORG_SIGN = Constants.SITE_PARAMETERS_ORG_PREFIX + "SIGN";
    /** SI Parameter for agent initials. */
    // SITE_SI_ORG_AGENT_INIT
    public static final String SITE_PARAMETER_SI_ORG_AGENT_INITIALS = Constants.SITE_PARAMETERS_ORG_PREFIX
            + "AGENT_INIT";
    /** SI Parameter for duty code. */
    // SITE_SI_ORG_DUTY
    public static final String SITE_PARAMETER_SI_ORG_DUTY_CODE = Constants.SITE_PARAMETERS_ORG_PREFIX + "DUTY";
    /** SI parameter used to establish if SI can be used in stateful mode (trusted mode). */
    // SITE_SI_TRUSTED_MODE
    public static final String SITE_PARAMETER_SI_TRUSTED_MODE = Constants.SITE_PARAMETERS_PREFIX + "TRUSTED_MODE";
    /** SI parameter used to establish if SI can be used in Secured Mode. */
    // SITE_SI_SECURED_MODE
    public static final String SITE_PARAMETER_SI_SECURED_MODE = Constants.SITE_PARAMETERS_PREFIX + "SECURED_MODE";
    /** SI parameter used to establish if SI can be used in Compressed Mode. */
    // SITE_SI_CMPR_ENABLED
    public static final String SITE_PARAMETER_SI_CMPR_ENABLED = Constants.SITE_PARAMETERS_PREFIX + "CMPR_ENABLED";
    /** Compressed mode Algorithm. */
    // SITE_SI_CMPR_ALGORITHM
    public static final String SITE_PARAMETER_SI_CMPR_ALGORITHM = Constants.SITE_PARAMETERS_PREFIX + "CMPR_ALGORITHM";
    /** Compressed mode Threshold. */
    // SITE_SI_CMPR_THRESHOLD
    public static final String SITE_PARAMETER_SI_CMPR_THRESHOLD = Constants.SITE_PARAMETERS_PREFIX + "CMPR_THRESHOLD";
    /** SITE_SI_FIX_SERVER_IP. */
    // SITE_SI_FIX_SERVER_IP
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP = Constants.SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_IP";
    /** SITE_SI_FIX_SERVER_PORT. */
    // SITE_SI_FIX_SERVER_PORT
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT = Constants.SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT";
    /** SITE_SI_FIX_SAP. */
    // SITE_SI_FIX_SAP
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP = Constants.SITE_PARAMETERS_PREFIX + "FIX_SAP";
    /** <code>SITE_JIBX_1AXML_ENABLED</code>. */
    public static final String SITE_PARAMETER_JIBX_1AXML_ENABLED = "SITE_JIBX_1AXML_ENABLED";
    /** USE_PARALLEL_MODE_STATELESS. */
    public static final String PARAMETER_USE_PARALLEL_MODE_STATELESS = "USE_PARALLEL_MODE_STATELESS";
    /** USE_PARALLEL_MODE_STATEFUL. */
    public static final String PARAMETER_USE_PARALLEL_MODE_STATEFUL = "USE_PARALLEL_MODE_STATEFUL";

    /** SI Server Port Compression mode algorithm KO. */
    public static final int SI_SERVER_PORT_CMPR_NOK = -1;
    /** Max lenght authorized for SAP Name. */
    public static final int MAX_LENGHT_SAP_NAME = 16;
    /** Max length authorized for service version. */
    public static final int MAX_LENGTH_SERVICE_VERSION = 6;
    /** Max length authorized for service name. */
    public static final int MAX_LENGTH_SERVICE_NAME = 64;
    /** Max length authorized for service Id. */
    public static final int MAX_LENGTH_SERVICE_ID = 32;
    /** Default value for company ID. */
    public static final String DEFAULT_VALUE_COMPANY_ID = "00";
    /** Default value for originator type code. */
    public static final String DEFAULT_VALUE_ORIGINATOR_TYPE_CODE = "E";
    /** Default value for sign. */
    public static final String DEFAULT_VALUE_SIGN = "0001";
    /** Default value for agent initials. */
    public static final String DEFAULT_VALUE_AGENT_INITIALS = "AA";
    /** Default value for duty code. */
    public static final String DEFAULT_VALUE_DUTY_CODE = "SU";
    /** Default value for access type. */
    public static final String DEFAULT_VALUE_ACCESS_TYPE = "003";
    /** Default value for product code. */
    public static final String DEFAULT_VALUE_PRODUCT_CODE = "000";
    /** Default value for sub product code. */
    public static final String DEFAULT_VALUE_SUB_PRODUCT_CODE = "000";
    /** Default value for travel agent id. No default value. */
    public static final String DEFAULT_VALUE_TRAVEL_AGENT_ID = null;
    /** Default value for travel agent location. No default value. */
    public static final String DEFAULT_VALUE_TRAVEL_AGENT_LOCATION = null;
    /** Default value for IN_HOUSE_2. No default value. */
    public static final String DEFAULT_VALUE_IN_HOUSE_2 = null;
    /** Default value for IN_HOUSE_3. No default value. */
    public static final String DEFAULT_VALUE_IN_HOUSE_3 = null;
    /** Default value for the country code. No default value. */
    public static final String DEFAULT_VALUE_COUNTRY_CODE = null;
    /** Default value for the currency code. No default value. */
    public static final String DEFAULT_VALUE_CURRENCY_CODE = null;
    /** Default value for the language code. No default value. */
    public static final String DEFAULT_VALUE_LANGUAGE_CODE = null;
    /** Default value for the Corporate id. No default value. */
    public static final String DEFAULT_VALUE_CORPORATE_ID = null;
    /** Default value for the Office id. No default value. */
    public static final String DEFAULT_VALUE_OFFICE_ID = null;
    /** Prefix for OrganizationId tag. */
    public static final String ORG_PREFIX = "ORG";
    /** Prefix for dynamicData values. */
    public static final String ORG_PREFIX_DCD = "DCD";
    /** Prefix for passing sign value. */
    public static final String ORG_PREFIX_SIGN = "A";
    /** Value of + segment separator in SD binary message. */
    public static final char ORG_SEPARATOR_PLUS_IATB = '\u001D';
    /** Value of + segment separator in IATA message. */
    public static final char ORG_SEPARATOR_PLUS_IATA = '+';
    /** Value of : segment separator in SD binary message. */
    public static final char ORG_SEPARATOR_COLON_IATB = '\u001F';
    /** Value of : segment separator in IATA message. */
    public static final char ORG_SEPARATOR_COLON_IATA = ':';
    /** Value of ' segment separator in SD binary message. */
    public static final char ORG_SEPARATOR_APOS_IATB = '\u001C';
    /** Value of ' segment separator in IATA message. */
    public static final char ORG_SEPARATOR_APOS_IATA = '\'';
    /** Value of * segment separator in SD binary message. */
    public static final char ORG_SEPARATOR_STAR_IATB = '\u0019';
    /** Value of * segment separator in IATA message. */
    public static final char ORG_SEPARATOR_STAR_IATA = '*';
    /** Minimal value for a SI Port. */
    public static final int SI_SERVER_PORT_MIN = 1;
    /** Maximal value for a SI port. */
    public static final int SI_SERVER_PORT_MAX = 65535;

    // SAP 2,3,4,5,6,7,8,9
    /** SITE_SI_SAP_2. */
    public static final String SITE_PARAMETER_SI_SAP_2 = SITE_PARAMETERS_PREFIX + "SAP_2";
    /** SITE_SI_SAP_3. */
    public static final String SITE_PARAMETER_SI_SAP_3 = SITE_PARAMETERS_PREFIX + "SAP_3";
    /** SITE_SI_SAP_4. */
    public static final String SITE_PARAMETER_SI_SAP_4 = SITE_PARAMETERS_PREFIX + "SAP_4";
    /** SITE_SI_SAP_5. */
    public static final String SITE_PARAMETER_SI_SAP_5 = SITE_PARAMETERS_PREFIX + "SAP_5";
    /** SITE_SI_SAP_6. */
    public static final String SITE_PARAMETER_SI_SAP_6 = SITE_PARAMETERS_PREFIX + "SAP_6";
    /** SITE_SI_SAP_7. */
    public static final String SITE_PARAMETER_SI_SAP_7 = SITE_PARAMETERS_PREFIX + "SAP_7";
    /** SITE_SI_SAP_8. */
    public static final String SITE_PARAMETER_SI_SAP_8 = SITE_PARAMETERS_PREFIX + "SAP_8";
    /** SITE_SI_SAP_9. */
    public static final String SITE_PARAMETER_SI_SAP_9 = SITE_PARAMETERS_PREFIX + "SAP_9";
    // FIX SAP 2,3,4,5,6,7,8,9
    /** SITE_SI_FIX_SAP_2. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_2 = SITE_PARAMETERS_PREFIX + "FIX_SAP_2";
    /** SITE_SI_FIX_SAP_3. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_3 = SITE_PARAMETERS_PREFIX + "FIX_SAP_3";
    /** SITE_SI_FIX_SAP_4. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_4 = SITE_PARAMETERS_PREFIX + "FIX_SAP_4";
    /** SITE_SI_FIX_SAP_5. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_5 = SITE_PARAMETERS_PREFIX + "FIX_SAP_5";
    /** SITE_SI_FIX_SAP_6. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_6 = SITE_PARAMETERS_PREFIX + "FIX_SAP_6";
    /** SITE_SI_FIX_SAP_7. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_7 = SITE_PARAMETERS_PREFIX + "FIX_SAP_7";
    /** SITE_SI_FIX_SAP_8. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_8 = SITE_PARAMETERS_PREFIX + "FIX_SAP_8";
    /** SITE_SI_FIX_SAP_9. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SAP_9 = SITE_PARAMETERS_PREFIX + "FIX_SAP_9";
    // PORT 2,3,4,5,6,7,8,9
    /** SI parameter for server port 2. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_2 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_2";
    /** SI parameter for server port 3. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_3 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_3";
    /** SI parameter for server port 4. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_4 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_4";
    /** SI parameter for server port 5. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_5 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_5";
    /** SI parameter for server port 6. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_6 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_6";
    /** SI parameter for server port 7. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_7 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_7";
    /** SI parameter for server port 8. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_8 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_8";
    /** SI parameter for server port 9. */
    public static final String SITE_PARAMETER_SI_SERVER_PORT_9 = SITE_PARAMETERS_PREFIX + "SERVER_PORT_9";
    // IP 2,3,4,5,6,7,8,9
    /** SI parameter for server IP 2. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_2 = SITE_PARAMETERS_PREFIX + "SERVER_IP_2";
    /** SI parameter for server IP 3. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_3 = SITE_PARAMETERS_PREFIX + "SERVER_IP_3";
    /** SI parameter for server IP 4. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_4 = SITE_PARAMETERS_PREFIX + "SERVER_IP_4";
    /** SI parameter for server IP 5. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_5 = SITE_PARAMETERS_PREFIX + "SERVER_IP_5";
    /** SI parameter for server IP 6. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_6 = SITE_PARAMETERS_PREFIX + "SERVER_IP_6";
    /** SI parameter for server IP 7. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_7 = SITE_PARAMETERS_PREFIX + "SERVER_IP_7";
    /** SI parameter for server IP 8. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_8 = SITE_PARAMETERS_PREFIX + "SERVER_IP_8";
    /** SI parameter for server IP 9. */
    public static final String SITE_PARAMETER_SI_SERVER_IP_9 = SITE_PARAMETERS_PREFIX + "SERVER_IP_9";

    /** SITE_SI_FIX_SERVER_IP_2. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_2 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_2";
    /** SITE_SI_FIX_SERVER_IP_3. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_3 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_3";
    /** SITE_SI_FIX_SERVER_IP_4. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_4 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_4";
    /** SITE_SI_FIX_SERVER_IP_5. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_5 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_5";
    /** SITE_SI_FIX_SERVER_IP_6. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_6 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_6";
    /** SITE_SI_FIX_SERVER_IP_7. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_7 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_7";
    /** SITE_SI_FIX_SERVER_IP_8. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_8 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_8";
    /** SITE_SI_FIX_SERVER_IP_9. */
    public static final String SITE_PARAMETER_1AXML_FIX_ATID_SI_SRV_IP_9 = SITE_PARAMETERS_PREFIX + "FIX_SERVER_IP_9";

    /** SITE_SI_FIX_SERVER_PORT_2. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_2 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_2";
    /** SITE_SI_FIX_SERVER_PORT_3. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_3 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_3";
    /** SITE_SI_FIX_SERVER_PORT_4. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_4 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_4";
    /** SITE_SI_FIX_SERVER_PORT_5. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_5 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_5";
    /** SITE_SI_FIX_SERVER_PORT_6. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_6 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_6";
    /** SITE_SI_FIX_SERVER_PORT_7. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_7 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_7";
    /** SITE_SI_FIX_SERVER_PORT_8. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_8 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_8";
    /** SITE_SI_FIX_SERVER_PORT_9. */
    public static final String SITE_PARAMETER_1AXML_FIX_SI_SRV_PORT_9 = SITE_PARAMETERS_PREFIX
            + "FIX_SERVER_PORT_9";

    /** <code>SITE_GLOBAL_FULL_ORG</code>. */
    public static final String SITE_PARAMETER_GLOBAL_FULL_ORG = "SITE_GLOBAL_FULL_ORG";
}
