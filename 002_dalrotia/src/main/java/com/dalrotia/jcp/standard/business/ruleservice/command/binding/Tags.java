package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

/**
 * Static constants which represent the tags used in the Rule Service XML.
 */
public class Tags
{
    /**
     * name space.
     */
    public static final String XML_NAMESPACE = "http://www.opentravel.org/OTA/2003/05";

    /**
     * Element type tags.
     */

    /**
     * search type tag.
     */
    public static final String XML_E_SEARCH_TYPE = "SearchType";
    /**
     * organization tag.
     */
    public static final String XML_E_ORGANIZATION = "Organization";
    /**
     * organization element tag.
     */
    public static final String XML_E_ORGANIZATION_ELEMENT = "OrganizationElement";
    /**
     * profile Identification tag.
     */
    public static final String XML_E_PROFILE_IDENTIFICATION = "ProfileIdentification";
    /**
     * unique id tag.
     */
    public static final String XML_E_UNIQUE_ID = "UniqueID";
    /**
     * office owner tag.
     */
    public static final String XML_E_OFFICE_OWNER = "OfficeOwner";
    /**
     * company name tag.
     */
    public static final String XML_E_COMPANY_NAME = "CompanyName";
    /**
     * agency name tag.
     */
    public static final String XML_E_AGENCY_NAME = "AgencyName";
    /**
     * traveller name tag.
     */
    public static final String XML_E_TRAVELLER_NAME = "TravellerName";
    /**
     * rule tag.
     */
    public static final String XML_E_RULE = "Rule";
    /**
     * Owner tag.
     */
    public static final String XML_E_OWNER = "Owner";
    /**
     * rule content tag.
     */
    public static final String XML_E_RULE_CONTENT = "RuleContent";

    /**
     * pref collections tag.
     */
    public static final String XML_E_PREF_COLLECTIONS = "PrefCollections";
    /**
     * pref collection tag.
     */
    public static final String XML_E_PREF_COLLECTION = "PrefCollection";
    /**
     * rule management tag.
     */
    public static final String XML_E_RULE_MANAGEMENT = "RuleManagement";
    /**
     * hotel preferences tag.
     */
    public static final String XML_E_HOTEL_PREF = "HotelPref";
    /**
     * vehicle rental preferences tag.
     */
    public static final String XML_E_VEHICLE_RENTAL_PREF = "VehicleRentalPref";
    /**
     * rail preferences tag.
     */
    public static final String XML_E_RAIL_PREF = "RailPref";
    /**
     * customer information tag.
     */
    public static final String XML_E_CUSTOMER_INFO = "CustomerInfo";
    /**
     * rate qualifier preferences tag.
     */
    public static final String XML_E_RATE_QUALIFIER_PREF = "RateQualifierPref";

    /**
     * Attribute tags.
     */
    /**
     * booking step attribute tag.
     */
    public static final String XML_A_BOOKING_STEP = "BookingStep";
    /**
     * profile type attribute tag.
     */
    public static final String XML_A_PROFILE_TYPE = "ProfileType";
    /**
     * rule id attribute tag.
     */
    public static final String XML_A_RULE_ID = "RuleId";
    /**
     * level attribute tag.
     */
    public static final String XML_A_LEVEL = "Level";
    /**
     * company short name attribute tag.
     */
    public static final String XML_A_COMPANY_SHORT_NAME = "CompanyShortName";
    /**
     * code attribute tag.
     */
    public static final String XML_A_CODE = "Code";
    /**
     * department attribute tag.
     */
    public static final String XML_A_DEPARTMENT = "Department";
}
