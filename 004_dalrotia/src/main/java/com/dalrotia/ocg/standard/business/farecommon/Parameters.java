package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Describes the different site parameters used in the framework.
 */
public interface Parameters {

    public static final String SITE_PREFIX = "SITE_";

    /** Specific parameters for amadeus OCG */
    /** Specific for pos */
    public static final String POINT_OF_SALE = SITE_PREFIX + "POINT_OF_SALE";

    /** Specific for pot */
    public static final String POINT_OF_TICKETING = SITE_PREFIX
            + "POINT_OF_TICKETING";

    /**
     * This office id has to be set by the tool that deploys the site. It will
     * be then used for booking a file or calling any Amadeus function.
     */
    public static final String OFFICE_ID = SITE_PREFIX + "OFFICE_ID";

    /**
     * This Amadeus Office Id is the one which is used when calling the home
     * carrier via Amadeus cryptography.
     */
    public static final String AMADEUS_OFFICE_ID = SITE_PREFIX
            + "AMADEUS_OFFICE_ID";

    /**
     * This site parameter is used to indicate the behavior of the ATC in case
     * the POS is different of the POT. Possible values: A (ATC considers POS
     * only to go flown) P (ATC considers POT only to go flown) R (ATC considers
     * the combination of POS to go flown).
     * 
     */

    public static final String ATC_POS_POT_FLOWN = SITE_PREFIX
            + "ATC_POS_POT_FLOWN";

    /**
     * This site parameter is used by the ATC in case the POS is different of
     * the POT and if we want to display the normal flown . Possible values: A
     * (ATC considers POS only to go flown) T (ATC considers POT to go flown).
     * 
     */
    public static final String ATC_POS_POT_TKT_TYPE = SITE_PREFIX
            + "ATC_POS_POT_TKT_TYPE";

    /**
     * This parameter can be used to overwrite the default value of
     * ISiteParamService.FQ_INTERFACE_ACTIVE.
     * 
     */
    public static final String FQ_INTERFACE_ACTIVE = SITE_PREFIX
            + "FQ_INTERFACE_ACTIVE";

    /**
     * This parameter allows the site deployer to ask for the fare's markup
     * and/or discount application
     * 
     */
    public static final String ALLOW_MARKUP_AND_DISCOUNT = SITE_PREFIX
            + "ALLOW_MKP_DISCNT";

    /**
     * This parameter enables the site fee on low fare metasearch
     * 
     */
    public static final String USE_SITE_FEE = SITE_PREFIX + "USE_SITE_FEE";

    /**
     * Parameter used to store the site fee type on low fare metasearch
     * 
     */
    public static final String FEE_TYPE = SITE_PREFIX + "FEE_TYPE";

    /**
     * Parameter used to store the site fee amount (in case of flat fee same fee
     * for all transaction)
     * 
     */
    public static final String FEE_AMOUNT = SITE_PREFIX + "FEE_AMOUNT";

    /**
     * Parameter used to store the site fee percentage (in case of % approach
     * amount is computed for each transaction)
     * 
     */
    public static final String FEE_PERCENTAGE = SITE_PREFIX + "FEE_PERCENTAGE";

    /**
     * Parameter used to store the site fee currency
     * 
     */
    public static final String FEE_CURRENCY = SITE_PREFIX + "FEE_CURRENCY";

    /**
     * Parameter used to mark if we should apply discount on net fares or not
     * 
     */
    public static final String APPLIC_DISC_ON_FARE = SITE_PREFIX
            + "APPLIC_DISC_ON_FARE";

    /**
     * Parameter used to mark that the site fee has to be hidden in the fare
     * breakdown
     * 
     */
    public static final String FEE_HIDDEN = SITE_PREFIX + "FEE_HIDDEN";

    /**
     * Parameter used to mark that we can display all fares with markup and
     * discount also for multidestions cases
     * 
     */
    public static final String ALLOW_MARKUP_AND_DISCOUNT_MULTIDESTINATION = SITE_PREFIX
            + "ALLOW_MKP_DSCN_CPLX";

    /**
     * Parameter used to mark that availability will be processed by which GDS
     * 
     */
    public static final String AVAIL_GDS = SITE_PREFIX + "AVAIL_GDS";

    /**
     * Parameter used to mark that faring will be processed by which GDS
     * 
     */
    public static final String FARING_GDS = SITE_PREFIX + "FARING_GDS";

    /**
     * Parameter used to mark that post itinerary service will be processed by
     * which GDS
     * 
     */
    public static final String PASS_GDS = SITE_PREFIX + "PASS_GDS";

    /**
     * Parameter used to mark if a transaction received from FareDisplay/
     * TrvelDisplay can be booked in case of status "On WaitList"
     * 
     */

    public static final String BOOK_ON_WAITLIST = SITE_PREFIX
            + "BOOK_ON_WAITLIST";

    /**
     * Parameter used to mark if a transaction received from FareDisplay/
     * TrvelDisplay can be booked in case of "Sold out" Fare and Flights
     * 
     */

    public static final String FARE_SOLD_OUT_FLIGHT = SITE_PREFIX
            + "FARE_SOLD_OUT_FLIGHT";

    /**
     * This parameter allows to have an overrided POS/POT for specific FOP
     * 
     */
    public static final String ADD_POS_POT_OVERRIDE = SITE_PREFIX
            + "ADD_POS_POT_OVERRIDE";

    /**
     * This parameter allows to switch CAL and bookings over limit in mono-cal
     * environment. It's therefore possible to have the booking calendar below
     * the CAL but remaining in mono-cal environment.
     * 
     */
    public static final String SHIFT_OVER_LIMIT_CAL = SITE_PREFIX
            + "SHIFT_OVER_LIMIT_CAL";

    /**
     * This parameter allows to give different value for website talking to GDS
     * or to OCWS
     * 
     */
    public static final String SITE_AWARD_FLOW = SITE_PREFIX + "AWARD_FLOW";

    /**
     * This parameter allows to activate the ListEncoderTripFare for redemption
     * mode in fare provider
     * 
     */
    public static final String SITE_FORCE_LIST_TRIP_FARE = SITE_PREFIX
            + "FORCE_LIST_TRIP_FARE";

    /**
     * Maximum ground time used by the minimum connecting time check
     * 
     */
    public static final String MCTCHK_MAX_GND_TIME = SITE_PREFIX
            + "MCTCHK_MAX_GND_TIME";

    /**
     * Minimum ground time used by the minimum connecting time check
     * 
     */
    public static final String MCTINV_MIN_GND_TIME = SITE_PREFIX
            + "MCTINV_MIN_GND_TIME";

    /**
     * This parameter allows to overwrite ZO back office parameter for
     * specifying the ticket designator behavior
     * 
     */
    public static final String ZAP_OFF_TKT_DESIGNATOR_OVERRIDE = SITE_PREFIX
            + "DISCOUNT_TKT_DESIGN";

    /**
     * Despite the position of ISiteParamService.LOW_LEVEL_CACHE_ENABLED for the
     * framework in iniSiteParam.xml file, this parameter has to be specified on
     * each site.
     * 
     */
    public static final String LOW_LEVEL_CACHE_ENABLED = "FP_LOW_CACHE_ON";

    /**
     * This parameter allows to remove or put back the upgrade fare mode on fare
     * provider
     * 
     */
    public static final String ALLOW_UPGRADE_FARE = SITE_PREFIX
            + "ALLOW_UPGRADE_FARE";

    /**
     * This parameter specifies the request used when pricing in redemption mode
     * 
     */
    public static final String SITE_FARING_REDEM_MODE = SITE_PREFIX
            + "FARING_REDEM_MODE";

    /**
     * This parameter activates miles bounds test with open connect on both
     * redemption mode pages (bound in flow and after svt)
     * 
     */
    public static final String SITE_MILES_TEST_OC = SITE_PREFIX
            + "MILES_TEST_OC";

    /**
     * This parameter is the base URL for miles redemption through open connect
     * on redemption mode fare provider page
     * 
     */
    public static final String SITE_MILES_OC_URL = SITE_PREFIX
            + "MILES_OC_URL";

    /**
     * This parameters is the IATA number of NG carriers (airberlin, etc.) in
     * the open connect vehicule (which does not take into account vehicules
     * other than ALL carriers any more
     * 
     */
    public static final String SITE_MILES_OC_NG_VH = SITE_PREFIX
            + "MILES_OC_NG_VH";

    /**
     * This parameter gives the column index for firstbinds
     * 
     */
    public static final String SITE_REDEM_FB_INDEX = SITE_PREFIX
            + "REDEM_FB_INDEX";

    /**
     * This parameter gives the digit number for firstbinds
     * 
     */
    public static final String SITE_REDEM_FB_DIGIT = SITE_PREFIX
            + "REDEM_FB_DIGIT";

    /**
     * This parameter gives the coefficient for firstbinds (in 1000th)
     * 
     */
    public static final String SITE_REDEM_FB_COEF = SITE_PREFIX
            + "REDEM_FB_COEF";

    /**
     * Enable Redemption with Award Interface in ATC
     * 
     */
    public static final String ENABLE_TQE = SITE_PREFIX + "ENABLE_TQE";

    /**
     * Parameter to specify the corporate space travel agents should use
     * 
     */
    public static final String CORPORATE_NUMBER = SITE_PREFIX
            + "AIR_CORPORATE_ID";

    /**
     * List of Parameter to specify the corporate space for several corporate
     * 
     */
    public static final String SITE_LIST_AIR_CORPORATE_ID = SITE_PREFIX
            + "LIST_AIR_CORPORATE_ID";

    /**
     * Parameter to specify which pax-type-codes are used for booking, which are
     * used for pricing
     * 
     */
    public static final String TQE_PAX_TYPE_CODE = SITE_PREFIX
            + "TQE_PAX_TYPE_CODE";

    /**
     * Parameter to specify time window mode used for display in fare provider
     * 
     */
    public static final String TIME_WINDOW_DEFAULT = SITE_PREFIX
            + "TIME_WINDOW_DEFAULT";

    /**
     * Parameter to allow low cost carrier such as LX at home carrier of journey
     * 
     */
    public static final String LOW_COST_CARRIER = SITE_PREFIX
            + "LOW_COST_CARRIER";

    /**
     * Parameter to determine the number of additional travellers
     * 
     */
    public static final String NUMBER_OF_TRAVELLERS = SITE_PREFIX
            + "NUM_OF_ADD_TRAV";

    /**
     * Parameter to determine if direct access availability is used
     * 
     */
    public static final String DIRECT_ACCESS_AVAILABILITY = SITE_PREFIX
            + "AVAIL_DIRECT_ACCESS";

    /**
     * Specify if we should display all the frequent flyer cards for each
     * possible booking class or only for the cards associated with the booking
     * class selected
     * 
     */
    public static final String SITE_ELEMENT_LEVEL_FF_DISPLAY = SITE_PREFIX + "FP_ELEM_LEV_FF_DISP";

    /**
     * Specify how the restricted airlines parameter is used to filter the
     * airline carriers
     * 
     */
    public static final String RESTRICTED_AIRLINES_FILTER_TYPE = SITE_PREFIX
            + "REST_AIRL_FILTER_TYP";

    /**
     * Specify if the allowed or not excluded airlines parameters are used to
     * filter the airline carriers
     * 
     */
    public static final String EXCLUDED_AIRLINES_FILTER_TYPE = SITE_PREFIX
            + "EXCL_AIRL_FILTER_TYP";

    /**
     * Carriers that are restricted in the sites used by the multi catalogues
     * context
     * 
     */
    public static final String ALLOWED_AIRLINES = SITE_PREFIX
            + "REST_AIRLINES_LST";

    /**
     * Carriers that are excluded in the sites used by the multi catalogues
     * context
     * 
     */
    public static final String EXCLUDED_AIRLINES = SITE_PREFIX
            + "EXCLUDE_AIRLINES_LST";

    /**
     * Specify the site support the new implementation for FAR
     * 
     */
    public static final String FAR_NON_INTGR_PRICIN = SITE_PREFIX
            + "FAR_NON_INTGR_PRICIN";

    /**
     * Specify at what stage of the mail shopping flow the agent
     * is approached with potential non Amadeus Fares so that they can be added
     * to the pricing calculation or even become the first choice
     * 
     */
    public static final String FAR_TIPNRQ_PHASE = SITE_PREFIX
            + "FAR_TIPNRQ_PHASE";

    /**
     * Specify the site support the new implementation for XX1
     * 
     */
    public static final String XX1_NON_INTGR_FARING = SITE_PREFIX
            + "XX1_NON_INTGR_FARING";

    /**
     * Specify if multiple corporate ids are enabled in multi GDS context
     * 
     */
    public static final String ENABLE_MLT_CORP_MGDS = SITE_PREFIX
            + "ENABLE_MLT_CORP_MGDS";

    /**
     * Specify the site support fb miles with PNR processing mode
     * 
     */
    public static final String SITE_FB_MILES_PROCES_MODE = SITE_PREFIX
            + "FB_MILES_PROCES_MODE";

    /**
     * Specify the site uses preferred fares in fare processing
     * 
     */
    public static final String USE_PREFERRED_FARES = SITE_PREFIX
            + "USE_PREFERRED_FARES";

    /**
     * Specify the verb to use in SD requests
     * 
     */
    public static final String SITE_USE_TRAVELBOARD_VERB = SITE_PREFIX
            + "USE_TRAVELBOARD_VERB";

    /**
     * Specify the site supports obfca in SD
     * 
     */
    public static final String SITE_SD_OBFCA_FROM_FAR = SITE_PREFIX
            + "SD_OBFCA_FROM_FAR";

    /**
     * Specify the site supports obfca in FD
     * 
     */
    public static final String SITE_FP_OBFCA_FROM_AVAIL = SITE_PREFIX
            + "FP_OBFCA_FROM_AVAIL";
    
    /**
     * Specify where are defined ticketing fees (integrated or non integrated?)
     * Ticketing fees are taken into account for fare provider results
     */
    public static final String SITE_TKT_FEES_ACTIVATION = SITE_PREFIX
            + "TKT_FEES_ACTIVATION";

    /**
     * Specify if we should refresh the office id in the host function or not
     * 
     */
    public static final String SITE_LH_OFFICE_ID_SETTING = SITE_PREFIX
    		+ "LH_OFFICE_ID_SETTING";

    /**
     * Specify if we should display zero charge ticketing fees or not
     * 
     */
    public static final String DISPLAY_ZERO_FEES = SITE_PREFIX
    		+ "SFM_DISP_0_AMT_FEE";

    /**
     * Specifies what should be displayed in the FD page (mono catalog ) or what
     * is the first catalog to request in case of FP (multi-catalog)
     * 
     */
    public static final String SITE_FD_DISPLAY_MODE = SITE_PREFIX
            + "FD_DISPLAY_MODE";

    /**
     * Specify if the site implements the old logic for fare discount (family,
     * residents, etc.)
     * 
     */
    public static final String SITE_USE_OLD_TIPNRQ_IMPL = SITE_PREFIX
            + "USE_OLD_TIPNRQ_IMPL";

    /**
     * Specify the TIPNRQ version used by the site
     * 
     */
    public static final String SITE_TIPNRQ_VERSION = SITE_PREFIX
            + "USE_TIPNRQ_VERSION";

    /**
     * Specify the TIBNRQ version used by the site
     * 
     */
    public static final String SITE_TIBNRQ_VERSION = SITE_PREFIX
            + "USE_TIBNRQ_VERSION";

    /**
     * Specify if the site uses old TPCBRQ implementation
     * 
     */
    public static final String SITE_USE_OLD_TPCBRQ_IMPL = SITE_PREFIX
            + "USE_OLD_TPCBRQ_IMPL";

    /**
     * Specify if the site uses TIBNRQ to get the best price
     * 
     */
    public static final String SITE_USE_TIBNRQ_INF_BEST_PRICE = SITE_PREFIX
            + "USE_TIBNRQ_BESTPRICE";

    /**
     * 
     * Specify if the website uses built in family or student fares
     */
    public static final String SITE_SHOW_NON_DISC_FARE = SITE_PREFIX
            + "SHOW_NON_DISC_FARE";

    /**
     * 
     * Specify if we should do a re-request and display in favor of the new
     * ticketing fees price if a PNR has been booked via ATC and RM has been
     * done for fees
     */
    public static final String SITE_ATC_DECOM_PRICIN_RM = SITE_PREFIX
            + "ATC_DECOM_PRICIN_RM";

    /**
     * 
     * Specify if PTC should be managed equally to GDS catalog (same names,
     * force re-pricing in case of discounted fare applied and that the
     * PTC_CONFIG conditions are fullfilled)
     * 
     */
    public static final String SITE_ATC_RT_PTC_CONFIG = SITE_PREFIX
            + "ATC_RT_PTC_CONFIG";

    /**
     * This parameter is used by the service layer
     * 
     */
    public static final String NO_WEBFARES_WITH_TLA = SITE_PREFIX
            + "NO_WEBFARES_WITH_TLA";

    /**
     * This parameter is used to specify the behaviour of the ATC, whether it
     * will use the discount currently applied on the PNR or Adult Type Passenger
     * 
     */
    public static final String SITE_ATC_REQUEST_ADT_PTC = SITE_PREFIX
            + "ATC_REQUEST_ADT_PTC";

    /**
     * This site parameter can be used to activate the activation og the fare
     * provider tram parrallele.
     * 
     */
    public static final String FP_POJO_ACTIVE = SITE_PREFIX
            + "FP_POJO_ACTIVE";

    /**
     * This site parameter can be used to activate the activation og the atc
     * tram parrallele.
     * 
     */
    public static final String ATC_POJO_ACTIVE = SITE_PREFIX
            + "ATC_POJO_ACTIVE";

    /**
     * This site parameter can be used to specify the behavior of the site when
     * a blacklisted PNR is found
     * 
     */
    public static final String BLACKLIST_BEHAVIOUR = SITE_PREFIX
            + "BLACKLIST_BEHAVIOUR";

    /**
     * This site parameter can be used to force OWC in ATC whatever the site AD
     * config
     * 
     */
    public static final String FP_ATC_FORCE_OWC = SITE_PREFIX
            + "FP_ATC_FORCE_OWC";

    /**
     * This parameter determines if the website uses the POJO Service to
     * interface with the tool.
     * 
     */
    public static final String FP_ENABLE_TPTPC = SITE_PREFIX
            + "FP_ENABLE_TPTPC";

    /**
     * This parameter determines if the website uses the Economy recommendations
     * option to suggest cheaper fares to the customer
     * 
     */
    public static final String FP_ERT_ACTIVATED = SITE_PREFIX
            + "FP_ERT_ACTIVATED";

    /**
     * This parameter is used to specify if the information returned from SD
     * with the nsv relevant fields is to be displayed in the fare provider page
     * 
     */
    public static final String FP_FLIGHTS_IN_CAL = SITE_PREFIX
            + "FP_FLIGHTS_IN_CAL";

    /**
     * This parameter allows the ATC to go back to the schedule
     */
    public static final String ATC_BACK_TO_SCHEDULE = SITE_PREFIX
            + "ATC_BACK_TO_SCHEDULE";

    /**
     * This parameter enables the downsell in fare provider
     */
    public static final String SITE_FP_ENABLE_DOWNSELL = SITE_PREFIX
            + "FP_ENABLE_DOWNSELL";

    /**
     * This parameter is used to specify if the pnr should have remark to track
     * the pos when using OCWS
     */
    public static final String SITE_ATC_SEND_EXP_PARAMS = SITE_PREFIX + "ATC_SEND_EXP_PARAMS";

    /**
     * This parameter set the number of PTC that should be requested when
     * calling the FPPTQQ function.
     */
    public static final String SITE_FP_ALLOW_MULTI_PTC = SITE_PREFIX
            + "FP_ALLOW_MULTI_PTC";

    /**
     * This parameter setup the radius value by default in the context of the
     * city/airport search.
     * 
     */
    public static final String DEFAULT_RADIUS_SEARCH = SITE_PREFIX
            + "DEFAULT_RADIUS_SEARCH";

    /**
     * This parameter specifies if the website uses preferred discount types or
     * not
     */
    public static final String IS_RES_DISC_SRCH = SITE_PREFIX
            + "IS_RES_DISC_SRCH";

    /**
     * This parameter specifies if the website searches for family discounts or
     * not
     */
    public static final String IS_FAMILY_DISC_SRCH = SITE_PREFIX
            + "IS_FAMILY_DISC_SRCH";

    /**
     * This parameter specifies the spanish residents disc by region and not by
     * discount type
     */
    public static final String SITE_SPANISH_RES_DISC_BY_REGION = SITE_PREFIX
            + "SPAIN_DISC_BY_REGION";

    /**
     * This parameter setup the alt value by default in the context of the
     * city/airport search.
     * 
     */
    public static final String DEFAULT_ALTITUDE_SEARCH = SITE_PREFIX
            + "DEFAULT_ALTITUDE_SEARCH";

    /**
     * This parameter allows to in ATC to recalculate the KF PTC of PNR which
     * contain kf datas even if not TFQ OC were applied on the PNR before
     */
    public static final String ATC_KF_PTC_REAPPLY = SITE_PREFIX
            + "ATC_KF_PTC_REAPPLY";

    /**
     * This parameter allows to activated the change of checkin agents
     */
    public static final String ALLOW_CHECKIN_CHANGE = SITE_PREFIX
            + "ALLOW_CHECKIN_CHANGE";
    
    /**
     * This parameter is to activated the return of awarrd availability on an extended period
     */
    public static final String SITE_SD_AVAIL_BY_FF_INFO = SITE_PREFIX
            + "SD_AVAIL_BY_FF_INFO";

    /**
     * This parameters makes it possible to specify the behaviour in case of
     * PARTIAL return X100 within the FD field.
     */
    public static final String SITE_FP_ERR_ON_PARTIAL = SITE_PREFIX
            + "FP_ERR_ON_PARTIAL";
    
    /**
     * This parameters makes it possible to switch the retrieval of the exchange method from the
     * FVV to the FYT / FFF host functions (if SITE_ACTIVATE_OSS if set at true).
     * This parameters is only to be deactivated in case of implementation of functions FYT FFF
     * in the context specific to a given site. 
     */
    public static final String SITE_ACTIVATE_OSS = SITE_PREFIX
            + "ACTIVATE_OSS";
    
    /**
     * This parameters makes it possible to switch PNR retrieval from DispRQ to PSSRQ
     * in ATC.
     */
    public static final String SITE_ACTIVATE_NEW_TS = SITE_PREFIX
            + "ACTIVATE_NEW_TS";
    
    /**
     * This parameter, if true, throws an ErrorWarning when not every TST is linked to an RTD,
     * making it impossible to build a JourneyBeans
     */
    public static final String SITE_ALLOW_MARRIAGE_BREAK = SITE_PREFIX
            + "ALLOW_MARRIAGE_BREAK";
    
    /**
     * New feature for ATC. Allow booking of itinerary from FDPQ.
     */
    public static final String SITE_ATC_CHECK_NEW_ITINERARY = SITE_PREFIX
            + "ATC_CHECK_NEW_ITIN";

}
