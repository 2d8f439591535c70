/*
 * Gathers the string names of services and actions as public constants, so callers share one
 * spelling of each name.
 */
package com.dalrotia.ocg.standard;

/**
 * Holds no instance state; every member is a static final String, so each value is read through
 * the class name.
 */
public abstract class ServiceNames {
    
    /**
     * Callers get the value, not the field name: FAMILY_PRICER_SERVICE yields "FamilyPricer".
     */
    public static final String FAMILY_PRICER_SERVICE = "FamilyPricer";
    public static final String MASTER_PRICER_SERVICE = "MasterPricer";
    public static final String AFFINITY_SEARCH_SERVICE = "AffinitySearch";
    public static final String AIRAVAILABILITY_SERVICE = "AirAvailability";
    /**
     * Action names such as this one and POR_ACTION have the same String type as the service names,
     * and the class does nothing to tell the two kinds apart.
     */
    public static final String AVAILABILITY_ACTION = "AvailabilityAction";
    public static final String POR_ACTION ="PORAction";
    public static final String POR_SERVICE ="PORService";
    public static final String WEBFARE_SERVICE ="Webfare";
    public static final String TRAIN_SERVICE ="TrainService";
    public static final String PAYMENT_SERVICE = "Payment";
    /**
     * Differs from PAYMENT_SERVICE only by the "_Local" suffix, so the two are separate names;
     * TRAVELSHOPPER_LOCAL_SERVICE pairs with TRAVELSHOPPER_SERVICE the same way.
     */
    public static final String PAYMENT_LOCAL_SERVICE = "Payment_Local";
    public static final String PROFILE_MANAGER_SERVICE = "ProfileManager";
    public static final String AGENDA_MANAGER_SERVICE = "AgendaManager";
    public static final String USER_ACCOUNT_SERVICE = "UserAccount";
    public static final String HOLIDAY_AVAILABILITY_SERVICE = "HolidayAvailability";
    public static final String HOLIDAY_BOOKING_SERVICE = "HolidayBooking";
    public static final String INSURANCE_SERVICE = "Insurance";
    public static final String SBK_SERVICE = "Sbk";
    public static final String HOLIDAY_XSELL_SERVICE = "HolidayXSell";
    public static final String EXTERNALPROVIDER_SERVICE = "ExternalProvider";
    /**
     * The UM_ prefix exists only in the field name; the value spells out "UserManagement".
     */
    public static final String UM_LOGIN_SERVICE = "UserManagementLogin";
    public static final String TRAVELSHOPPER_SERVICE = "TravelShopper";
    public static final String TRAVELSHOPPER_LOCAL_SERVICE = "TravelShopper_Local";
    public static final String GENERIC_PROFILE_MANAGER_SERVICE = "GenericProfileManager";
    public static final String SECURITY_MATRIX_MANAGER_SERVICE = "SecurityMatrixManager";
    public static final String UM_USER_INFORMATION_SERVICE = "UserManagementUserInformation";
    public static final String RULE_SERVICE = "RuleService";
    public static final String SFM_SERVICE = "Sfm";
    public static final String REVENUE_ACCESS_SERVICE = "RevenueAccessService";
    public static final String CREDITLINE_SERVICE = "CreditLine";
    public static final String SETTLEMENT_ORG_SERVICE = "SettlementOrg";
    public static final String GUIDED_MODE_SEARCH_MANAGER_SERVICE = "GuidedModeSearchManager";
    public static final String PSM_SERVICE = "Psm";
    public static final String TD_SERVICES_FACADE = "TDServicesFacade";
    public static final String FARE_SHOPPER_SERVICE = "FareShopper";
    public static final String AIR_FARE_DISPLAY_SERVICE = "AirFareDisplay";
    public static final String AIR_ITINERARY_INFORMATIVE_QUOTATION_SERVICE = "AirItineraryInformativeQuotation";
    /**
     * The field name ends in SERVICES, while the value is "SiteContextServices".
     */
    public static final String SITECONTEXT_CRUDS_AND_LOOKUP_SERVICES = "SiteContextServices";
    public static final String PROFILE_STRUCTURE_SERVICE = "ProfileStructure";
    public static final String HOLIDAY_AVAILABILITY_EJB_HANDLE = "HolidayAvailabilityEjbHandle";
    public static final String VERIFY_FREQUENT_FLYER_SERVICE = "VerifyFrequentFlyerService";
    
	/**
	 * The AUST_ prefix appears only in the field names, whose values begin with "Visa"; field
	 * names such as AUST_VISA_HISTORY_DATAIL_SERVISE must be written exactly as they stand to
	 * compile.
	 */
	public static final String AUST_VISA_HISTORY_SERVICE             = "VisaHistoryService";
	public static final String AUST_VISA_APPLICATION_SERVICE         = "VisaApplicationService";
	public static final String AUST_VISA_ENQUIRY_SERVICE             = "VisaEnquiryService";
	public static final String AUST_VISA_HISTORY_DATAIL_SERVISE      = "VisaHistoryDetailService";
	public static final String AUST_VISA_REVERSAL_SERVISE      		 = "VisaReversalService";
	
	/**
	 * The value is the whole string "SegmentStandAloneAirAvailability", which is a different name
	 * from the "AirAvailability" value above.
	 */
	public static final String SEGMENT_STANDALONE_AIR_AVAILABILITY   = "SegmentStandAloneAirAvailability";
}
