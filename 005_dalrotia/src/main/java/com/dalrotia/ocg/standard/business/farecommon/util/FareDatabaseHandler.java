package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerInfoCheck;
import com.dalrotia.ocg.standard.business.fare.util.ExcludedRoute;
import com.dalrotia.ocg.standard.business.fare.util.FareFamilyFiltering;
import com.dalrotia.ocg.standard.business.fare.util.RestrictedAirlinesConverter;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRule;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRuleCriteria;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.UpsellRuleOutput;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * All sitecontext methods
 * and database access (via global list or store procedures)
 * should be invoked from this class
 */
public class FareDatabaseHandler extends com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler {
  
  private static final Logger s_logger = LoggerFactory.getLogger(FareDatabaseHandler.class);

  /**
   * This stored procedure is used to get all the paxtypes available for that language
   */
  public static final String PAX_TYPE_STORED_PROCEDURE = "PSGetLanguagePaxType";

  /**
   * Constant for all discount PTC
   */
  public static final String GL_ALL_DISCOUNT_PTC = "SL_ALL_DISCOUNT_PTC";

  private static final String CURRENCY_DESC_STORED_PROCEDURE = "PSGetCurrencyDescription";

  
  private static final String VP_COUNTER_BY_TRAVELER_ID_STORED_PROCEDURE = "PXFareChoiceCounterGet";
  private static final String VP_COUNTER_BY_TRAVELER_ID = "RemainingFareChoiceCount";
  private static final String DIRECT_LOGIN_VP_COUNTER_BY_TRAVELER_ID_STORED_PROCEDURE = "PXDirectLoginVPCount";
  private static final String VP_COUNTER_BY_TRAVELER_ID_INCREMENT_STORED_PROCEDURE = "PXFareChoiceCounterIncrement";
  private static final String DIRECT_LOGIN_VP_COUNTER_BY_TRAVELER_ID_INCREMENT_STORED_PROCEDURE = "PXDirectLoginVPCount";

  private static final String AIRLINE_NAME = "PSGetAirlineDescription";
  private static final String SL_AIRLINES_ALLIANCE = "SL_AIRLINES_ALLIANCE";
  private static final String AIRCRAFT = "PLAircraftType";
  private static final String CURRENCY_FROM_CITY = "PSGetCurrencyFromCityCode";
  private static final String IATA_CHECK_DESC_STORED_PROCEDURE = "PSGetIATACheck";
  private static final String GET_MKP_DSCNT_RULES = "PSGetSiteMarkupDiscountRules";
  private static final String GET_FLEX_PRICER_UPSELL_RULES = "PSGetSiteFlexPricerFareFamilyUpsellRule";
  private static final String GET_FLEX_REBOOKING_DEDUCED_CFF = "PSGetFlexRebookingDeducedCFF";


  /**
   * This stored procedure is used to get the country name for that language
   */
  private static final String GET_COUNTRY_NAME = "PSGetCountryName";
  /**
   * Column's country name name
   */
  private static final String COLUMN_COUNTRY_NAME = "CountryName";

  /**
   * This stored procedure is used to get the marketing region name for that flight report
   */
  private static final String GET_REGION_NAME = "PSGetRegionName";
  /**
   * Column's region name name
   */
  private static final String COLUMN_REGION_NAME = "RegionName";
  /**
   * Column's passenger type
   */
  private static final String COLUMN_PAX_TYPE_NAME = "PaxTypeName";
  private static final String COLUMN_PAX_TYPE_CODE = "PaxTypeCode";
  /**
   * Column's currency name
   */
  private static final String COLUMN_CURRENCY_DESC = "CurrencyDescription";
  private static final String COLUMN_CURRENCY_CODE = "CurrencyCode";
  /**
   * Column's IATA check name
   */
  private static final String COLUMN_IATACHECK_NAME = "CheckName";
  
  /**
   * Column's airline name
   */
  private static final int COLUMN_AIRLINE_NAME = 2;
  
  /**
   * GlobalList containing the Display cabin and matching CFF
   */
  protected static final String GL_CABIN_FAMILY_RBD = "SITE_SITE_CABIN_FAMILY_RBD";
  
  /**
   * Position Airline Code in the Global list GL_CABIN_FAMILY_RBD
   */
  protected static final int POSITION_AIRLINE_CODE = 0;
  
  /**
   * Position Cabin name in the Global list GL_CABIN_FAMILY_RBD
   */
  protected static final int POSITION_CABIN = 1;
  
  /**
   * Position Family name in the Global list GL_CABIN_FAMILY_RBD
   */
  protected static final int POSITION_FAMILY = 2;
  
  /**
   * Position RBD name in the Global list GL_CABIN_FAMILY_RBD
   */
  protected static final int POSITION_RBD = 3;

  /**
   * Path to the get city from airport stored procedure
   */
  private static final String CITY_FROM_AIRPORT = "PSGetCityCodeFromAirportCode";

  /**
   * Column's city code
   */
  private static final String COLUMN_CITY_CODE = "CityCode";

  /**
   * This Global list contains the list of fare notes category
   */
  public static final String GL_FARE_NOTES_CATEGORY_CODENAME_LIST = "SL_FARE_NOTES_CATEGORY_LIST";

  static final int FARE_NOTES_CATEGORY_CODE_POSITION = 2;

  static final int FARE_NOTES_CATEGORY_NAME_POSITION = 3;

  /**
   * Path to the get fare family currenct rebooking fee 
   */
  protected static final String GL_REBOOK_FEE_APPLICABILITY = "SITE_REBOOK_FEE_APPLICABILITY";

  /**
   * Path to the get fare family behaviour from rebooking rule 
   */
  protected static final String GL_REBOOKING_RULE = "SITE_REBOOK_RULE";

  /**
   * Position of fee applicability in the GL_REBOOK_FEE_APPLICABILITY Global list.
   */
  protected static final int POSITION_REBOOK_FEE_APPLICABILITY = 1;

  /**
   * Position of rule id in the GL_REBOOKING_RULE Global list.
   * This is in the first level of the GLRebookingRule (by Fare Family)
   */
  protected static final int POSITION_REBOOK_RULE_ID = 1;

  /**
   * Position of action id in the GL_REBOOKING_RULE Global list.
   * This is in the second level of the GLRebookingRule (by RuleId)
   */
  protected static final int POSITION_REBOOK_ACTION_ID = 2;

  /**
   * This is the Global List that contains the Standard Fare Family corresponding 
   * in the Fare Family used for Webfares.
   */
  protected static final String GL_FARE_FAMILY_CORRESPONDANCE = "SITE_FARE_FAMILY_CORRESPONDANCE";

  /**
   * Position of SLE Fare Family Code in the GL_FARE_FAMILY_CORRESPONDANCE Global list
   */
  protected static final int POSITION_CORRESPONDANCE_FARE_FAMILY_CODE = 0;

  /**
   * Position of External Webfare Fare Family FareBasis in the GL_FARE_FAMILY_CORRESPONDANCE Global list
   */
  protected static final int POSITION_CORRESPONDANCE_FARE_FAMILY_SHORT_NAME = 1;
  
  /**
   * Global List name for Redemption Commercial Fare Family From Cabin
   */
  private static final String SITE_FLEX_PRICER_REDEMPTION_FARE_FAMILY_TO_CABIN = "SITE_FLEX_PRICER_REDEMPTION_FARE_FAMILY_TO_CABIN";
  
  
  /**
   * Stored procedure path to get Redemption Commercial Fare Family From Cabin
   */
  private static final String GET_REDEMPTION_COMMERCIAL_FARE_FAMILY_FROM_CABIN = "PLSiteFlexPricerRedemptionCabinToCFFRule";
  
  /**
   * Position the Comercial fare family in the result set of the get redemption fare family store procedure
   */
  protected static final int CFF_COLUMN_GET_REDEMPTION_COMMERCIAL_FARE_FAMILY_FROM_CABIN = 8;
  
  /**
   * Position of Weight the Comercial fare family in the result set of the get redemption 
   * fare family store procedure
   */
  protected static final int WEIGHT_COLUMN_GET_REDEMPTION_COMMERCIAL_FARE_FAMILY_FROM_CABIN = 9;

  /**
   * Position of the deduced commercial fare family in the result set of the flex rebooking
   * deduced CFF store procedure
   */
  private static final int FLEX_REBOOKING_DEDUCED_CFF_COLUMN_INDEX = 4;

  /**
   * Path to the get fare family behaviour from voucher rule 
   */
  protected static final String GL_VOUCHER_RULE = "SITE_VOUCHER_RULE";

  /**
   * Path to the get if Price To Reach is applicable for a Voucher 
   */
  protected static final String GL_PRICE_TO_REACH_APPLICABILITY = "SITE_PRICE_TO_REACH_APPLICABILITY";
  
  /**
   * Position of Voucher type code in the GL_VOUCHER_RULE Global list.
   * This is in the first level of the GLVoucherRule (by Voucher type Code)
   */
  protected static final int POSITION_VOUCHER_TYPE_CODE = 0;

  /**
   * Position of rule id in the GL_VOUCHER_RULE Global list.
   * This is in the second level of the GLVoucherRule (by RuleId)
   */
  protected static final int POSITION_VOUCHER_RULE_ID = 1;

  /**
   * Position of action id in the GL_VOUCHER_RULE Global list.
   * This is in the second level of the GLVoucherRule (by RuleId)
   */
  protected static final int POSITION_VOUCHER_ACTION_ID = 2;

  /**
   * Position of Price To Reach Applicability of voucher in the GL_PRICE_TO_REACH_APPLICABILITY Global list.
   * This is in the first level of the GLPriceToReachApplicability (by Voucher type Code)
   */
  protected static final int POSITION_VOUCHER_PRICE_TO_REACH_APPLICABILITY = 1;

  /**
   * Path to the get redemption sub type name name 
   */
  protected static final String GL_REDEMPTION_SUB_TYPE_NAME = "LANGUAGE_REDEMPTION_TYPE_NAME";

  /**
   * Position of Voucher type code in the GL_REDEMPTION_SUB_TYPE_NAME Global list.
   * This is in the first level of the GL_REDEMPTION_SUB_TYPE_NAME
   */
  protected static final int POSITION_REDEMPTION_SUB_TYPE_CODE = 1;

  /**
   * Position of Voucher type code in the GL_REDEMPTION_SUB_TYPE_NAME Global list.
   * This is in the second level of the GL_REDEMPTION_SUB_TYPE_NAME
   */
  protected static final int POSITION_REDEMPTION_SUB_TYPE_NAME = 2;
  
  /**
   * The Path of Fare Family CodeName list.
   */
  protected static final String GL_FARE_FAMILY = "SL_FARE_FAMILY";
  
  /**
   * Position of Code in the GL FARE_FAMILY Global list.
   */
  protected static final int POSITION_FARE_FAMILY_CODE = 0 ;
  
  /**
   * Position of Name in the GL FARE_FAMILY Global list.
   */
  protected static final int POSITION_FARE_FAMILY_NAME = 1;
  
  /**
   * Constant for all allowed PTC
   */
  public static final String GL_PAX_TYPE = "SITE_SITE_PAX_TYPE";

  /**
   * PaxType Code in the GL_PAX_TYPE Global list.
   */
  protected static final int PAX_TYPE_CODE_INDEX = 0;
  
  /**
   * Position of reducedRate in the GlobalList.
   */
  protected static final int FARE_DISCOUNT_REQUIRED_INDEX = 3;
  
  /**
  * Constant for system's cabin type
  */
  protected static final String GL_GDS_CABIN = "GDS_CABIN";

  /**
  * OCG cabin position in GL SL_CABIN_LIST and in GL GDS_CABIN
  */
  protected static final int CABIN_INDEX = 0;
  
  /**
  * GDS cabin position in GL GDS_CABIN
  */
  protected static final int GDS_CABIN_INDEX = 1;
  
  /**
   * List containing the required definition file for corporate code, with status
   */
  protected static final String SITE_CORPORATE_CODE_DEFINITION = "SITE_CORPORATE_CODE";
  
  /**
  * Constant for availability cabin
  */
  protected static final String GL_CABIN = "SL_CABIN_LIST";

  /**
   * Path of the List of City Codes which contains more than one airport.
   */
  protected static final String GL_MULTI_AIRPORT_CITY = "NO_SL_MULTI_AIRPORT_CITY";

  protected static final String GL_MULTI_AIRPORT_CITY_WITHOUT_AIRPORT_CITY_CLASH = "NO_SL_MULTI_AIRPORT_CITY_WITHOUT_CLASH";
  
  /**
   * Path and Naem of the Global List that defines for each LCCs (designated by code airlines)
   * the name of the web fares provider 
   */
  public static final String WEBFARES_PROVIDER_LIST = "SITE_WEBFARES_PROVIDER_LIST";
 
  /**
   * Path and Naem of the Global List that defines for each LCCs (designated by code airlines)
   * the name of the web fares Supplier 
   */
  public static final String WEBFARES_SUPPLIER_LIST = "SITE_WEBFARES_SUPPLIER_LIST";
  
  /**
   * Index for the PROVIDER_LIST at which provider airline name (CodeDescriptor) could be found.
   */
  public static final int PROVIDER_NAME_INDEX = 1;

  /**
   * Index for the SUPPLIER_LIST at which supplier name (CodeDescriptor) could be found.
   */
  public static final int SUPPLIER_NAME_INDEX = 1;
 
   /**
   * This is the Global List that contains the list of airlines authorized for webfares 
   * retrievement from providers.
   */
  public static final String WEBFARES_NO_SL_PROVIDER_AIRLINE_LIST = "NO_SL_WEBFARES_PROVIDER_AIRLINE_LIST";

  /**
   * This language key identify a list in LanguageDictionary that contains 
   * a list of pairs composed of 2 elements :
   * 1st element is either "SIMPLE" or "COMPLEX"
   * 2nd element is a description.
   */
  protected static final String LANG_EXPANDED_PARAMETER_DESCRIPTION = "LANG_EXPANDED_PARAMETER_DESCRIPTION";
  
  public static final String GL_AIRPORT = "NO_SL_AIRPORT";
    
  public static final String GL_CITY = "NO_SL_CITY";

  /** Stored procedure order of information for code/name */
  public static final int[] s_fare_family_index = {0,1};

  /** Commercial fare family name decoding stored procedure name */
  public static final String COMMERCIAL_FARE_FAMILY_DECODE_PROCEDURE = "SL_COMMERCIAL_FARE_FAMILY";

  /** Fare family name decoding stored procedure name */
  public static final String FARE_FAMILY_DECODE_PROCEDURE = "SL_FARE_FAMILY_BRAND_NAME";

  /** Stored procedure order of information for commercial fare family code/name */
  public static final int[] s_commercial_fare_family_index = {0,1};

  /** Fare family color stored procedure name */
  public static final String FARE_FAMILY_COLOR_PROCEDURE = "SITE_FARE_FAMILY";

  /** Positions in the commercial fare family global list */
  public static final int POSITION_CFF_CABIN_TYPE_ID = 0;
  public static final int POSITION_CFF_SHORT_NAME = 1;

  public static final String DEFAULT_NOT_DEFINED_FARE_FAMILY_SHORT_NAME = "NOTDEFINED";

  public static final String COMMERCIAL_FARE_FAMILY_GET_CABIN_TYPE_ID = "SITE_COMMERCIAL_FARE_FAMILY";

  /**
   * The pattern is an eight-digit day, a space, then hours, minutes and seconds with milliseconds
   * after a colon. decodeFullFareFamilies parses brand periods with it.
   */
  public static final String STANDARD_SQL_DATE_FORMAT = "yyyyMMdd HH:mm:ss:SSS";

  public static final String SITE_INCLUDED_AIRLINE = "SITE_INCLUDED_AIRLINE";

  public static final String SITE_EXCLUDED_AIRLINE = "SITE_EXCLUDED_AIRLINE";

  protected static final String GET_SITE_AIRPORT_LIST = "PXGetSiteAirportList";

  public static final String GL_SITE_LANGUAGE_MEAL_TYPE = "SL_SITE_LANGUAGE_MEAL_TYPE";

  /** Resource id of the "all airports" label */
  protected static final Integer ALL_AIRPORTS = 1000;

  /** Columns of the site airport list stored procedure */
  protected static final int POSITION_LOCATION_CODE = 1;
  protected static final int POSITION_LOCATION_NAME = 2;
  protected static final int POSITION_CITY_CODE = 3;
  protected static final int POSITION_CITY_NAME = 4;
  protected static final int POSITION_STATE_CODE = 5;
  protected static final int POSITION_STATE_NAME = 6;
  protected static final int POSITION_COUNTRY_CODE = 7;
  protected static final int POSITION_COUNTRY_NAME = 8;

  /** Keys of the location maps returned by getRestrictedAirportList */
  protected static final String CITY_CODE = "CITY_CODE";
  protected static final String CITY_NAME = "CITY_NAME";
  protected static final String LOCATION_CODE = "LOCATION_CODE";
  protected static final String LOCATION_NAME = "LOCATION_NAME";
  protected static final String STATE_CODE = "STATE_CODE";
  protected static final String STATE_NAME = "STATE_NAME";
  protected static final String COUNTRY_CODE = "COUNTRY_CODE";
  protected static final String COUNTRY_NAME = "COUNTRY_NAME";

  protected static final String GL_SITE_CURRENCY_FEE = "SL_SITE_CURRENCY_FEE";

  /** Indexes in the fare misc GDS mapping list */
  public static final int PRIVATE_FARE_INDEX = 0;
  public static final int FARE_SELECTION_INDEX = 1;
  public static final int FARE_CONVERSION_INDEX = 2;
  public static final int FORCE_PTC_INDEX = 3;
  public static final int FARE_REQUEST_INDICATOR_INDEX = 4;
  public static final int FARE_OPTION_SEPARATOR_INDEX = 5;
  public static final int FARE_EXPANDED_PARAMETER_PREFIX = 6;
  public static final int CABIN_OPTION_INDEX = 7;
  public static final int CROSS_CABIN_INDEX = 8;
  public static final int FARE_CORPORATE_SEPARATOR_INDEX = 9;
  public static final int ZAP_OFF_INDEX = 10;
  public static final int FARE_TAX_EXEMPTION_INDEX = 11;
  public static final int FARE_MOD_E_TICKET_INDEX = 12;
  public static final int FARE_MOD_DELIVERY_INDEX = 13;
  public static final int FARE_WITHHOLD_TAX_INDEX = 14;
  public static final int FARE_WITHHOLD_SURCHARGES_INDEX = 15;

  private static final String GL_SITE_FARE_FAMILY_UPSELL = "SITE_FARE_FAMILY_UPSELL";
  /**
   * Row layout: the family to upsell, its numeric priority, then the candidate family.
   */
  private static final int FF_TO_UPSELL_INDEX = 0;
  private static final int UPSELL_FF_INDEX = 2;
  private static final int UPSELL_FF_PRIORITY_INDEX = 1;

  public static final String GL_SITE_TAX_EXEMPTION = "SITE_TAX_EXEMPTION";

  public static final String GL_PREFERRED_FARES_TICKET_DESIGNATOR = "NO_SL_PREFFERED_FARES_TICKET_DESIGNATOR";

  /**
   * The same '#' delimiter is written as a literal in callMarkupDiscountSP,
   * getHomogenousSetDBFormat and isCitiesFromPurelyDomesticItinerary, so all of them must change
   * together.
   */
  private static final char STOREPROCEDURE_LIST_DELIMITER = '#';

  private static final String MKP_DSCNT_ANY_VALUE = "";

  public static final String SITE_SITE_FLIGHT_OWNER = "SITE_SITE_FLIGHT_OWNER";
  public static final int FLIGHTOWNER_POSITION_AGREEMENT_TYPE = 0;
  public static final int FLIGHTOWNER_POSITION_MARKETING_CARRIER = 1;
  public static final int FLIGHTOWNER_POSITION_OPERATING_CARRIER = 2;
  public static final int FLIGHTOWNER_POSITION_FLIGHT_OWNER = 3;

  protected static final String SITE_AWARD_FARE = "SITE_AWARD_FARE";
  protected static final int AWARD_FARE_POSITION_SUFFIX = 0;
  protected static final int AWARD_FARE_POSITION_REBOOKABLE_IND = 1;
  protected static final int AWARD_FARE_POSITION_COMPANION_IND = 2;
  protected static final int AWARD_FARE_POSITION_RESIDENT_IND = 3;

  /** Columns of the resident discount list */
  private static final int PTCDISCOUNT_INDEX_COUNTRYOFRESIDENCE = 0;
  private static final int PTCDISCOUNT_INDEX_COUNTRYOFDEPARTURE = 1;
  private static final int PTCDISCOUNT_INDEX_PTCDISCOUNTCODE = 2;

  public static final String SITE_LCC = "SITE_LCC";
  private static final int LCC_INDEX_AIRLINECODE = 0;
  private static final int LCC_INDEX_GDSCODE = 2;

  public static final String GL_SITE_FARE_FAMILY_RECOMMENDATION_FILTER = "SITE_FLEXPRICER_RECOMMENDATION_FILTER";
  private static final int FF_RECO_FILTER_CFF_INDEX = 0;
  private static final int FF_RECO_FILTER_FF_INDEX = 1;

  /** Columns of the upsell rules stored procedure */
  private static final int UPSELL_RULE_POSITION_RULE_CODE = 1;
  private static final int UPSELL_RULE_POSITION_ORIGIN_CITY_CODE = 2;
  private static final int UPSELL_RULE_POSITION_DESTINATION_CITY_CODE = 3;
  private static final int UPSELL_RULE_POSITION_ORIGIN_COUNTRY_CODE = 4;
  private static final int UPSELL_RULE_POSITION_DESTINATION_COUNTRY_CODE = 5;
  private static final int UPSELL_RULE_POSITION_FARE_CLASS = 6;
  private static final int UPSELL_RULE_POSITION_RBD = 7;
  private static final int UPSELL_RULE_POSITION_FF_SHORT_NAME_UPSELL = 8;
  private static final int UPSELL_RULE_POSITION_PRIORITY = 9;
  private static final int UPSELL_RULE_POSITION_WEIGHT = 10;
  private static final int UPSELL_RULE_POSITION_MODIFICATION_DATE = 11;

  /** Columns of the markup/discount rules stored procedure */
  private static final int MKP_RULE_POSITION_RULE_CODE = 1;
  private static final int MKP_RULE_POSITION_DEPARTURE = 2;
  private static final int MKP_RULE_POSITION_ARRIVAL = 3;
  private static final int MKP_RULE_POSITION_AIRLINE = 4;
  private static final int MKP_RULE_POSITION_PARTITION = 5;
  private static final int MKP_RULE_POSITION_AMOUNT = 6;
  private static final int MKP_RULE_POSITION_PERCENTAGE = 7;
  private static final int MKP_RULE_POSITION_CURRENCY_CODE = 8;
  private static final int MKP_RULE_POSITION_MARKUP_DISCOUNT_TYPE_ID = 9;
  private static final int MKP_RULE_POSITION_MODIFICATION_DATE = 10;
  private static final int MKP_RULE_POSITION_FARE_TYPE = 11;
  /**
   * This is the optional last column; its presence is checked through the column count.
   */
  private static final int MKP_RULE_POSITION_FEE_HIDE = 12;

  /** Columns of the rebooking fee rule stored procedure */
  private static final int ADD_FEE_POSITION_RULE_CODE = 1;
  private static final int ADD_FEE_POSITION_RULE_DESCRIPTION = 2;
  private static final int ADD_FEE_POSITION_RULE_CREATION_DATE = 3;
  private static final int ADD_FEE_POSITION_RBK_FEE_FIXED_AMOUNT = 4;
  private static final int ADD_FEE_POSITION_RBK_FEE_PERCENTAGE = 5;
  private static final int ADD_FEE_POSITION_RBK_CURRENCY = 6;
  private static final int ADD_FEE_POSITION_ADD_RBK_FEE_TYPE = 7;
  private static final int ADD_FEE_POSITION_ADD_RBK_FEE_VALUE = 8;
  /**
   * Column 9 is skipped. buildApplicableRebookFeeFromResult reads columns 1 to 8 and 10.
   */
  private static final int FEE_FIXED_MILES_RBK_FEE_VALUE = 10;
  /**
   * A type of 0 means no additional fee entry is built.
   */
  private static final int RBK_FEE_TAX_UNDIFINED = 0;
  private static final int RBK_FEE_TAX_AS_AMOUNT = 1;

  public static final String GET_AIRIMP_FROM_PARAMETERS = "PSGETAllRBDs";

  public static final String SITE_ALLOW_FAMILIA_NUMEROSA = "SITE_ALLOW_FAMILIA_DISC";

  public static final String SPANISH_REGION_CODES = "NO_SL_REGION_CODES_SPAIN";
  public static final int SPANISH_REGION_CODES_POSITION_CODE = 1;
  public static final int SPANISH_REGION_CODES_POSITION_REGION = 2;

  public static final String SPANISH_REGION_DISCOUNT = "SL_REGION_DISCOUNT_SPAIN";
  public static final int REGION_DISCOUNT_POSITION_ORIGIN = 0;
  public static final int REGION_DISCOUNT_POSITION_DESTINATION = 1;
  public static final int REGION_DISCOUNT_POSITION_DISCOUNT = 2;
  public static final int REGION_DISCOUNT_POSITION_LABEL = 3;

  public static final String SPANISH_EXTENDED_TERRITORY_DISCOUNT = "NO_SL_EXTENDED_TERRITORY_DISCOUNT_SPAIN";
  public static final int EXTENDED_TERRITORY_POSITION_TERRITORY = 0;
  public static final int EXTENDED_TERRITORY_POSITION_DISCOUNT = 1;

  public static final String SITE_ALLOW_SPANISH_RESIDENT = "SITE_ALLOW_SPAN_RES_DISC";

  public static final String SITE_GHOST_FARE_DISCOUNT_CREDENTIALS = "SITE_GHOST_FARE_DISCOUNT_CREDENTIALS";
  public static final String DC_SITECODE = "SiteCode";
  public static final String DC_DISCOUNT_NAME = "DiscountName";
  public static final String DC_DISCOUNT_CODE = "DiscountCode";
  public static final String DC_AREA_CODE = "AreaCode";
  public static final String DC_LARGE_FAMILY_NUMBER = "LargeFamilyCertificateNumber";
  public static final String DC_ID_CARD_NUMBER = "IDCardNumber";
  public static final int FAKE_DISCOUNT_POSITION_DISCOUNT_NAME = 0;
  public static final int FAKE_DISCOUNT_POSITION_DISCOUNT_CODE = 1;
  public static final int FAKE_DISCOUNT_POSITION_AREA_CODE = 2;
  public static final int FAKE_DISCOUNT_POSITION_LF_CERTIFICATE_NUMBER = 3;
  public static final int FAKE_DISCOUNT_POSITION_ID_CARD_NUMBER = 4;

  public static final String SPANISH_ZIP_CODES = "NO_SL_ZIP_CODES_SPAIN";
  public static final String COLUMN_EXTENDED_TERRITORY = "ExtendedTerritoryCode";
  public static final String COLUMN_ZIP_CODE = "ZipCode";
  public static final int ZIP_CODES_POSITION_EXTENDED_TERRITORY = 0;
  public static final int ZIP_CODES_POSITION_COUNTRY = 1;
  public static final int ZIP_CODES_POSITION_ZIP_CODE = 2;
  public static final int ZIP_CODES_POSITION_CITY_NAME = 3;

  public static final String SPANISH_CITY_TERRITORY = "NO_SL_CITY_TERRITORY_SPAIN";
  public static final int CITY_TERRITORY_POSITION_CITY = 0;
  public static final int CITY_TERRITORY_POSITION_TERRITORY = 1;
  public static final int CITY_TERRITORY_POSITION_COUNTRY = 2;

  /** Excluded route global list and its columns */
  public static final String SITE_EXCLUDED_ROUTE = "SL_EXCLUDED_ROUTE";
  public static final int ER_SITE_CODE_INDEX = 0;
  public static final int ER_RULE_ID_INDEX = 1;
  public static final int ER_OFFICE_ID_INDEX = 2;
  public static final int ER_DEPARTURE_AIRPORT_INDEX = 3;
  public static final int ER_DEPARTURE_CITY_INDEX = 4;
  public static final int ER_DEPARTURE_COUNTRY_INDEX = 5;
  public static final int ER_ARRIVAL_AIRPORT_INDEX = 6;
  public static final int ER_ARRIVAL_CITY_INDEX = 7;
  public static final int ER_ARRIVAL_COUNTRY_INDEX = 8;
  public static final int ER_START_DATE_INDEX = 9;
  public static final int ER_END_DATE_INDEX = 10;
  public static final int ER_RULE_WEIGHT_INDEX = 11;

  protected static final String GET_EXCLUDED_ROUTE_STORE_PROC = "PLSiteExcludedRoute";
  public static final String ER_RULE_ID_COLUMN = "RuleID";
  public static final String ER_OFFICE_ID_COLUMN = "OfficeID";
  public static final String ER_DEPARTURE_AIRPORT_COLUMN = "DepartureAirportCode";
  public static final String ER_DEPARTURE_CITY_COLUMN = "DepartureCityCode";
  public static final String ER_DEPARTURE_COUNTRY_COLUMN = "DepartureCountryCode";
  public static final String ER_ARRIVAL_AIRPORT_COLUMN = "ArrivalAirportCode";
  public static final String ER_ARRIVAL_CITY_COLUMN = "ArrivalCityCode";
  public static final String ER_ARRIVAL_COUNTRY_COLUMN = "ArrivalCountryCode";
  public static final String ER_START_DATE_COLUMN = "ExclusionStartDate";
  public static final String ER_END_DATE_COLUMN = "ExclusionEndDate";
  public static final String ER_RULE_WEIGHT_COLUMN = "RuleWeight";

  /** Positions in the fare family color global list */
  public static int FF_SHORTNAME_GL_POS = 0;
  public static int FF_COLOR_GL_POS = 1;
  public static int FF_HIERARCHY_GL_POS = 2;
  public static int FF_HIGHLIGHTING_COLOR_GL_POS = 3;
  public static int FF_COLORNAME_GL_POS = 4;

  public static final String SITE_ALLOW_LSA_INDICATOR = "SITE_ALLOW_LSA_INDICATOR";
  public static final String LAST_SEAT_AVAILABILITY_DATA = "LAST_SEAT_AVAILABILITY_DATA";
  public static final String SITE_GET_FP_POSTING_LEVEL = "SITE_GET_FP_POSTING_LEVEL";
  public static final String SITE_ATC_ALLOW_LSA_INDIC = "SITE_ATC_ALLOW_LSA_INDIC";
  public static final String SITE_STORE_FARE_OPTION = "SITE_STORE_FARE_OPTION";
  public static final String SITE_ALLOW_LCC_BOOKING = "SITE_ALLOW_LCC_BOOKING";
  public static final String EXIST_DOMESTIC_ELIGIBILITY_STORE_PROC = "PSExistDomesticEligibility";
  public static final String SITE_LH_EVENT_ENABLED = "SITE_LH_EVENT_ENABLED";
  public static final String GET_EVENT_CFF_BY_EVENT_FAMILY = "PSGetSiteEventCFF";
  public static final String SITE_GLOBAL_DIRECTION_INDICATOR = "SITE_GLOBAL_DIRECTION_INDICATOR";
  public static final String SITE_LANG_GLOBAL_DIRECTION_INDICATOR = "SITE_LANG_GLOBAL_DIRECTION_INDICATOR";
  public static final String SITE_DISCOUNT = "SITE_DISCOUNT";
  public static final int SITE_DISCOUNT_DISCOUNT_CODE_POSITION = 0;
  public static final int SITE_DISCOUNT_DISCOUNT_FORMAT_POSITION = 1;
  public static final String SL_DISCOUNT = "SL_DISCOUNT";
  public static final String SITE_FARE_EXPANDED_PARAMETER = "SITE_FARE_EXPANDED_PARAMETER";
  public static final String SL_FARE_EXPANDED_PARAMETER = "SL_FARE_EXPANDED_PARAMETER";
  public static final String SITE_FARE_REQUEST_TYPE = "SITE_FARE_REQUEST_TYPE";
  public static final String SL_FARE_REQUEST_TYPE = "SL_FARE_REQUEST_TYPE";
  public static final String SITE_ATC_FP_KEEP_FARE = "SITE_ATC_FP_KEEP_FARE";

  public static final String GL_SL_UNAVAILABILITY_REASON = "SL_UNAVAILABILITY_REASON";
  private static final int UR_CODE_INDEX = 0;
  private static final int UR_DESC_INDEX = 1;

  public static final String GET_BLACKLISTED_CARRIERS = "PLCountryCarriersBlacklist";
  public static final String GET_WHITELISTED_EQUIPMENT = "PSGetEquipmentWhitelist";

  public static final String SITE_ATC_ALLOW_OD_CHANGE = "SITE_ATC_ALLOW_OD_CHANGE";
  public static final String OD_CHANGE_ALLOWED_ATC_SHOPPER = "FP";
  public static final String OD_CHANGE_ALLOWED_ATC_SCHEDULE = "SD";
  public static final String OD_CHANGE_ALLOWED_ALL = "ALL";

  private static final String GL_CARD_TYPE_PTC_MAPPING = "CARD_TYPE_PTC_MAPPING";
  public static final int CARD_TYPE_PTC_MAPPING_CARD_TYPE = 0;
  public static final int CARD_TYPE_PTC_MAPPING_AIRLINE = 1;
  public static final int CARD_TYPE_PTC_MAPPING_PTC = 2;

  public static final String GL_AIRPORT_DESCRIPTION = "SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION";

  /** Keys of the code/description maps */
  private static String AW_CODE_DESC_CODE_TAG = "CODE";
  private static String AW_CODE_DESC_VALUE_TAG = "NAME";

  public static final String GL_TPOS_VALUE_LIST = "SL_TPOS_VALUE_LIST";
  public static final String AWARD_TPOS_TYPE = "AWARD";
  public static final int TVL_TPOS_CODE_POSITION = 1;
  public static final int TVL_TPOS_TYPE_POSITION = 0;
  public static final int TVL_TPOS_VALUE_POSITION = 2;

  public static final String GL_TPOS_AWARD_TYPE_LIST = "SL_TPOS_AWARD_TYPE_LIST";
  public static final int TATL_TPOS_CODE_POSITION = 0;
  public static final int TATL_AWARD_TYPE_CODE_POSITION = 1;
  public static final int TATL_AWARD_TYPE_VALUE_POSITION = 2;

  public static final String GL_AWARD_TYPE_LIST = "SL_AWARD_TYPE_LIST";
  public static final int ATL_AWARD_TYPE_CODE_POSITION = 0;
  public static final int ATL_AWARD_TYPE_VALUE_POSITION = 1;

  public static final String GL_SERVICE_LEVEL_HIERARCHIES = "SITE_SERVICE_LEVEL_HIERARCHIES";
  public static final String GL_SERVICE_LEVEL_DESCRIPTIONS = "SL_SERVICE_LEVEL_DESCRIPTIONS";

  public static final String SITE_FMF_ACTIVATION = "SITE_FMF_ACTIVATION";
  public static final String SITE_FMF_DIRECT_INIT = "SITE_FMF_DIRECT_INIT";

  public static final String LIST_DISPLAY_TO_INTERNAL_CABIN_MAP = "SITE_DISPLAY_TO_INTERNAL_CABIN_MAP";
  public static final int POSITION_CABIN_MAP_INTERNAL = 0;
  public static final int POSITION_CABIN_MAP_DISPLAY = 1;

  private static final String SITE_DOWNSELL_MAX_RANKING = "SITE_DOWNSELL_MAX_RANKING";

  public static final String LIST_SEP_TO_PSP_CABIN_MAP = "SITE_SEP_TO_PSP_CABIN_MAP";
  public static final int POSITION_CABIN_MAP_SEP = 0;
  public static final int POSITION_CABIN_MAP_GDS = 1;

  public static final String GET_TPTPC_PRODUCT = "PLTPTPCProduct";

  public static final String SITE_FP_FORWARD_RECOS = "SITE_FP_FORWARD_RECOS";

  /** Commercial fare family set global list and its columns */
  public static final String GL_COMMERCIAL_FARE_FAMILY_SET = "SITE_COMMERCIAL_FARE_FAMILY_SET";
  public static final int POS_CFFSHORTNAME_IN_GL = 0;
  public static final int POS_CFFSETID_SET_IN_GL = 1;
  public static final int POS_CABINTYPEID_SET_IN_GL = 2;
  public static final int POS_COMBINABILITY_SET_IN_GL = 3;

  public static final String SITE_PTC_CONF_VALIDATION = "SITE_PTC_CONF_VALIDATION";
  public static final String SITE_ALLOW_CUST_PTC_DECO = "SITE_ALLOW_CUST_PTC_DECO";
  public static final String GL_NO_SL_PAX_TYPE = "NO_SL_PAX_TYPE";
  public static final String GL_SITE_EXTENDED_PTC_DICOUNT = "SITE_EXTENDED_PTC_DICOUNT";
  public static final String GL_SL_EXT_PTC_DECODING_NAME = "SL_EXT_PTC_DECODING_NAME";
  public static final String GL_LANG_PTC_DECODING_NAME = "LANG_PTC_DECODING_NAME";
  public static final String AVAILABLE_DISCOUNT_PTC = "PLSiteAvailablePaxType2";

  /** Values of the SITE_FP_VALID_REDEM_COST parameter */
  public static final String ALL_PANELS = "ALL";
  public static final String NO_PANEL = "NONE";
  public static final String UPSELL_ONLY = "UPSELL_ONLY";

  public static String SITE_GET_DEFAULT_CORPOCODE_PREFILL = "SITE_GET_DEFAULT_CORPOCODE_PREFILL";
  public static int SITE_GET_DEFAULT_CORPOCODE_PRICINGMODE_POSITION = 0;
  public static int SITE_GET_DEFAULT_CORPOCODE_CODE_POSITION = 1;
  public static int SITE_GET_DEFAULT_CORPOCODE_FLOWID_POSITION = 2;

  public static final String LANG_REGION_NAME = "LANG_REGION_NAME";
  public static final int REGION_POSITION_CODE = 0;
  public static final int REGION_POSITION_NAME = 1;

  /** Pax type to PTC mapping global list and its columns */
  public static final String SITE_PAX_TYPE_PTC_MAPPING = "SITE_PAX_TYPE_PTC_MAPPING";
  public static final int GL_POSITION_CABIN_TYPE_ID = 0;
  public static final int GL_POSITION_PAX_TYPE = 1;
  public static final int GL_POSITION_PTC = 2;

  /**
   * @param paxTypeCode
   * @return standard pax type code
   * @deprecated use StandardPassengerTypeDecoder.getStandardPaxTypeCode
   */
  @Deprecated
  public static String getStandardPaxTypeCode(String paxTypeCode) {
    // This delegates with no further handling.
    return StandardPassengerTypeDecoder.getStandardPaxTypeCode(paxTypeCode);
  }

  /**
   * @param cabin
   * @param siteContext
   * @return crypted GDS cabin code
   */
  public static String getCrypticGDSCabin(String cabin, SiteContext siteContext) {
    DataList glGDSCabin = null;

    glGDSCabin = getList(siteContext, GL_GDS_CABIN);

    for (int indexGDSCabin = 0; indexGDSCabin < glGDSCabin.size(); indexGDSCabin++) {
      DataList listCabin = glGDSCabin.getDataListAt(indexGDSCabin);
      // The match ignores case and the first row wins. The result is null when no cabin matches.
      if (listCabin.getStringAt(CABIN_INDEX).equalsIgnoreCase(cabin)) {
        return listCabin.getStringAt(GDS_CABIN_INDEX);
      }
    }
    return null;
  }

  protected static String getCrypticCode(SiteContext siteContext, String globalListName, int index) {
    // The index becomes the list key as text: 5 becomes "5".
    String indexStr = String.valueOf(index);
    String ret = null;
    // A null site context gives null without any lookup.
    if (siteContext != null) {
      try {
        ret = siteContext.getStringFromList(globalListName, indexStr);
      } catch (KeyNotFoundException keyNotFoundException) {
        throw new MissingResourceException(keyNotFoundException.getMessage(),
            SiteContext.class.getName(), globalListName);
      } catch (RemoteException remoteException) {
        throw new MissingResourceException(remoteException.getMessage(),
            SiteContext.class.getName(), globalListName);
      }
      // An empty value is returned as null, so callers see the same result for an absent value and
      // an empty one.
      if (ret != null && ret.length() == 0) {
        ret = null;
      }
    }

    return ret;
  }

  /**
   * Reads the FARE_OPTION_SEPARATOR_INDEX entry of the fare misc GDS mapping list.
   */
  public static String getCrypticSeparator(SiteContext siteContext) {
    return getCrypticCode(siteContext, "NO_SL_FARE_MISC_GDS_MAPPING", FARE_OPTION_SEPARATOR_INDEX);
  }

  /**
   * Reads the CROSS_CABIN_INDEX entry of the fare misc GDS mapping list.
   */
  public static String getCrypticCrossCabin(SiteContext siteContext) {
    return getCrypticCode(siteContext, "NO_SL_FARE_MISC_GDS_MAPPING", CROSS_CABIN_INDEX);
  }

  /**
   * Reads the CABIN_OPTION_INDEX entry of the fare misc GDS mapping list.
   */
  public static String getCrypticCabinOption(SiteContext siteContext) {
    return getCrypticCode(siteContext, "NO_SL_FARE_MISC_GDS_MAPPING", CABIN_OPTION_INDEX);
  }

  /**
   * Reads the ZAP_OFF_INDEX entry of the fare misc GDS mapping list.
   */
  public static String getCrypticZapOffOption(SiteContext siteContext) {
    return getCrypticCode(siteContext, "NO_SL_FARE_MISC_GDS_MAPPING", ZAP_OFF_INDEX);
  }

  /**
   * @param fareFamily
   * @param siteContext
   * @return Cabin from fare family
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  public static String getCabinFromFareFamily(String fareFamily, SiteContext siteContext) throws KeyNotFoundException, RemoteException {
    DataList globalListCabinFamilyRbd = null;

    globalListCabinFamilyRbd = siteContext.getList(GL_CABIN_FAMILY_RBD);

    for (int indexCabin = 0; indexCabin < globalListCabinFamilyRbd.size(); indexCabin++) {
      DataList listCabinFamilyRbd = globalListCabinFamilyRbd.getDataListAt(indexCabin);
      // The match ignores case and the first row wins. The result is null when the fare family is
      // absent.
      if (listCabinFamilyRbd.getStringAt(FareDatabaseHandler.POSITION_FAMILY).equalsIgnoreCase(
          fareFamily)) {
        return listCabinFamilyRbd.getStringAt(FareDatabaseHandler.POSITION_CABIN);
      }
    }
    return null;
  }

  /**
   * @param fareFamily
   * @param siteContext
   * @return Name of the fare family
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  public static String getFareFamilyName(String fareFamily, SiteContext siteContext)
      throws KeyNotFoundException, RemoteException {
    DataList globalListFareFamily = null;

    globalListFareFamily = siteContext.getList(GL_FARE_FAMILY);

    for (int indexFareFamily = 0; indexFareFamily < globalListFareFamily.size(); indexFareFamily++) {
      DataList listCodeName = globalListFareFamily.getDataListAt(indexFareFamily);
      if (listCodeName.getStringAt(POSITION_FARE_FAMILY_CODE).equalsIgnoreCase(fareFamily)) {
        return listCodeName.getStringAt(POSITION_FARE_FAMILY_NAME);
      }
    }
    return null;
  } 

  /**
   * Returns the list of which Fare Family has to be filtered in Upsell
   * @param siteContext
   * @return list of fare family filterings
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  public static List getFareFamilyFiltering(SiteContext siteContext) 
      throws KeyNotFoundException, RemoteException {
    List results = new ArrayList(); 
    
    DataList dlFareFamilyFiltering =
        siteContext.getList("SITE_LIST_FARE_FAMILY_FILTERING"); 

    // A missing list gives an empty result, not null.
    if (dlFareFamilyFiltering != null) { 
      for (int i = 0; i < dlFareFamilyFiltering.getElementCount(); i++) { 
        DataList dlFareFamilyFilteringRow = dlFareFamilyFiltering.getDataListAt(i);
        
        results.add(new FareFamilyFiltering(dlFareFamilyFilteringRow));
      } 
    } 

    return results;
  } 
  
  
  /**
   * @param mealCode
   * @param siteContext
   * @return Name of the meal
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  public static String getMealDescription(String mealCode, SiteContext siteContext)
      throws KeyNotFoundException, RemoteException {

    return siteContext.getStringFromList(GL_SITE_LANGUAGE_MEAL_TYPE, mealCode);

  }
  
  /**
   * Returns global direction indicators allowed for the current site.
   *
   * @param siteContext
   * 		the site context
   * @return a set of allowed global direction indicators, returns null
   * 		if nothing is allowed   
   */
  public static Set getGlobalDirectionIndicators(SiteContext siteContext) {
    Set allowedGlobalDirectionIndicators = null;
    
    List allowedGlobalDirectionIndicatorCodes = 
      FareDatabaseHandler.getList(siteContext, SITE_GLOBAL_DIRECTION_INDICATOR);
    
    // A null or empty list gives null, not an empty set.
    if (allowedGlobalDirectionIndicatorCodes != null &&
    		allowedGlobalDirectionIndicatorCodes.size() > 0) {
      
    	allowedGlobalDirectionIndicators = new HashSet(allowedGlobalDirectionIndicatorCodes.size());
    	
    	for (Iterator it = allowedGlobalDirectionIndicatorCodes.iterator() ; it.hasNext(); ) {
    		GlobalDirectionIndicatorEnum globalDirectionIndicator = EnumsBinding
					.toGlobalDirectionIndicatorEnum((String) it.next());
    		// Codes that EnumsBinding cannot convert are dropped. A non-empty list of unknown
    		// codes therefore gives an empty set, not null.
    		if (globalDirectionIndicator != null) {
    			allowedGlobalDirectionIndicators.add(globalDirectionIndicator);
    		}
    	}
    	   
    }
            
    return allowedGlobalDirectionIndicators;
    
  } 
  
  /**
   * Returns the translated name of the specified global direction indicator in the
   * current site.
   *
   * @param globalDirectionIndicatorCode
   * 		the global direction indicator code to translate
   * @param siteContext
   * 		the site context
   * @return the translated global direction indicator name
   * @throws MissingResourceException
   * 		if the request global direction indicator code is not translated
   */
  public static String getGlobalDirectionIndicatorName(String globalDirectionIndicatorCode, 
      SiteContext siteContext) {
    
    try {
      return siteContext.getStringFromList(SITE_LANG_GLOBAL_DIRECTION_INDICATOR, 
          globalDirectionIndicatorCode);
    }
    catch (KeyNotFoundException knfe) {
      throw new MissingResourceException(knfe.getMessage(), siteContext.getClass().getName(), 
    		  SITE_LANG_GLOBAL_DIRECTION_INDICATOR);
    }
    catch (RemoteException re) {
     throw new MissingResourceException(re.getMessage(), siteContext.getClass().getName(), 
    		 SITE_LANG_GLOBAL_DIRECTION_INDICATOR); 
    }
    
  }
  
  /**
   * Returns the translated name of the specified global direction indicator in the
   * current site.
   *
   * @param globalDirectionIndicator
   * 		the global direction indicator to translate
   * @param siteContext
   * 		the site context
   * @return the translated global direction indicator name
   * @throws MissingResourceException
   * 		if the request global direction indicator code is not translated
   */
  public static String getGlobalDirectionIndicatorName(
		  GlobalDirectionIndicatorEnum globalDirectionIndicator, SiteContext siteContext) {
	  return getGlobalDirectionIndicatorName(
			  EnumsBinding.fromGlobalDirectionIndicatorEnum(globalDirectionIndicator), siteContext);
  }
  
  /**
   * Returns the translated name of the specified fare request type in the
   * current site.
   *
   * @param fareRequestTypeCode
   * 		the fare request type code to translate
   * @param siteContext
   * 		the site context
   * @return the translated fare request type name
   * @throws MissingResourceException
   * 		if the request fare request type code is not translated
   */
  public static String getFareRequestTypeName(String fareRequestTypeCode, 
      SiteContext siteContext) {
    
    try {
      return siteContext.getStringFromList(SL_FARE_REQUEST_TYPE, 
          fareRequestTypeCode);
    }
    catch (KeyNotFoundException knfe) {
      throw new MissingResourceException(knfe.getMessage(), siteContext.getClass().getName(), 
    		  SL_FARE_REQUEST_TYPE);
    }
    catch (RemoteException re) {
     throw new MissingResourceException(re.getMessage(), siteContext.getClass().getName(), 
    		 SL_FARE_REQUEST_TYPE); 
    }
    
  }
  
  /**
   * Returns the translated name of the specified fare request type in the
   * current site.
   *
   * @param airFareRequestType
   * 		the air fare request type to translate
   * @param siteContext
   * 		the site context
   * @return the translated fare request type name
   * @throws MissingResourceException
   * 		if the request air fare request type is not translated
   */
  public static String getFareRequestTypeName(
		  AirFareRequestTypeEnum airFareRequestType, SiteContext siteContext) {
	  return getFareRequestTypeName(
			  EnumsBinding.fromAirFareRequestTypeEnum(airFareRequestType), siteContext);
  }
  
  /**
   * Given a discount code, either SGL or DOUBLE, returns the translated name for this
   * discount.
   *
   * @param discountCode
   * 		the discount code, either SGL or DOUBLE
   * @param siteContext
   * 		the site context
   * @return the translated descriptive discount code name
   * @throws MissingResourceException
   * 		if the discount name is not translated
   */
  public static String getDiscountName(String discountCode, SiteContext siteContext) {
    try {
      DataList record = siteContext.getListFromList(SL_DISCOUNT, discountCode);
      return record != null ? record.getStringAt(0) : null;
    }
    catch (KeyNotFoundException knfe) {
      throw new MissingResourceException(knfe.getMessage(), siteContext.getClass().getName(), 
    		  SL_DISCOUNT);
    }
    catch (RemoteException re) {
     throw new MissingResourceException(re.getMessage(), siteContext.getClass().getName(), 
    		 SL_DISCOUNT); 
    }
  }
  
  /**
   * Given a discount code, either SG/L or DOUBLE, returns its
   * display format.
   *
   * @param discountCode
   * 		the discount code, either SG/L or DOUBLE
   * @param siteContext
   * 		the site context
   * @return the display format, null if undefined such as for two discount (kl) 
   * or child without discount (ja)
   * 		
   */
  public static String getDiscountFormat(String discountCode, SiteContext siteContext) {
    
  	// A null code gives null without reading the list.
  	if (discountCode == null) {
  		return null;
  	}
  	
  	DataList discountRecords = 
  		FareDatabaseHandler.getList(siteContext, SITE_DISCOUNT);
  	 
  	DataList discountRecord = null;
  	for (Iterator itDiscount = discountRecords.iterator() ; itDiscount.hasNext() ; ) {
  		discountRecord = (DataList) itDiscount.next(); 
  		if (discountRecord == null) {
  			continue;
  		}
  		
  		int discountRecordSize = discountRecord.size();
  		if (discountRecordSize > 0 && discountCode.equals(discountRecord.getStringAt(SITE_DISCOUNT_DISCOUNT_CODE_POSITION))) {
  			// The first row with the code wins. A row holding only the code gives null, not an
  			// empty format.
  			return (discountRecordSize > 1) ? discountRecord.getStringAt(SITE_DISCOUNT_DISCOUNT_FORMAT_POSITION) : null;
  		}
  			
  	}
  
    return null;
    
  }
  
  /**
   * Returns couples DISCOUNT (SGL,YCD,CD,I08) and the corresponding display format
   * (SG/L,YD\CD\CD,CD,I\08) shared among the whole site 
   * if one of discount is undefined (such as TA10) its display format is null
   * @param siteContext
   * 		the site context
   * @return a Map made of discount codes as keys and display formats as values
   * 		
   */
  public static Map getDiscountFormats(SiteContext siteContext) {
  			  
  	Map discountFormats = new HashMap();
  	
  	DataList discountRecords = 
  		FareDatabaseHandler.getList(siteContext, SITE_DISCOUNT);

  	DataList discountRecord = null;
  	for (Iterator itDiscount = discountRecords.iterator() ; itDiscount.hasNext() ; ) {
  		discountRecord = (DataList) itDiscount.next(); 
  		if (discountRecord == null) {
  			continue;
  		}
  		
  		int discountRecordSize = discountRecord.size();
  		if (discountRecordSize > 0) {
  			if (discountRecordSize > 1) {
  				discountFormats.put(discountRecord.getStringAt(SITE_DISCOUNT_DISCOUNT_CODE_POSITION), discountRecord.getStringAt(SITE_DISCOUNT_DISCOUNT_FORMAT_POSITION));
  			}
  			else {
  				// The key is kept with a null value, so containsKey tells a known code without a
  				// format from an unknown one. A repeated code keeps its last row.
  				discountFormats.put(discountRecord.getStringAt(SITE_DISCOUNT_DISCOUNT_CODE_POSITION), null);
  			}
  		}
  		
  	}
  	
    return discountFormats;
    
  }	
  
  /**
   * Return the display formats of all PTCs (included child and infants)
   * 
   */
	public static Map getPTCFormats(SiteContext siteContext) {

		Map ptcFormats = new HashMap();

		DataList ptcs = getList(siteContext, GL_PAX_TYPE);

		if (ptcs != null) {

			for (int ptcRecordIndex = 0; ptcRecordIndex < ptcs.size(); ptcRecordIndex++) {
				String ptcCode = ptcs.getAsDataListAt(ptcRecordIndex).getStringAt(0);

				String format = null;
				// Only PTC codes ending in "NN" get a format, the literal \|YEARS. Every other
				// code maps to null.
				if (ptcCode.endsWith("NN")) {
					format = "\\|YEARS";
				}

				ptcFormats.put(ptcCode, format);

			}

		}

		// A site without PTCs gives null, not an empty map.
		return ptcFormats.isEmpty() ? null : ptcFormats;

	} 

  /**
   * Given a fare expanded parameter ID, returns the translated name 
   * for this parameter.
   *
   * @param fareExpandedParameterID
   * 		the parameter ID
   * @param siteContext
   * 		the site context
   * @return the translated fare parameter name
   * @throws MissingResourceException
   * 		if the parameter name is not translated
   */
  public static String getFareExpandedParameterName(Integer fareExpandedParameterID, 
      SiteContext siteContext) {
    
    try {
      // The id must not be null, since its text form is the lookup key.
      DataList record = siteContext.getListFromList(SL_FARE_EXPANDED_PARAMETER, 
          fareExpandedParameterID.toString());
      return record != null ? record.getStringAt(0) : null;
    }
    catch (KeyNotFoundException knfe) {
      throw new MissingResourceException(knfe.getMessage(), siteContext.getClass().getName(), 
    		  SL_FARE_EXPANDED_PARAMETER);
    }
    catch (RemoteException re) {
     throw new MissingResourceException(re.getMessage(), siteContext.getClass().getName(), 
    		 SL_FARE_EXPANDED_PARAMETER); 
    }
  }
  
  /**
   * Given a fare expanded parameter ID, returns the translated name 
   * for this parameter.
   *
   * @param fareExpandedParameterID
   * 		the parameter ID
   * @param siteContext
   * 		the site context
   * @return the translated fare parameter name
   * @throws MissingResourceException
   * 		if the parameter name is not translated
   */
  public static String getFareExpandedParameterName(int fareExpandedParameterID, 
      SiteContext siteContext) { 
    
    return getFareExpandedParameterName(Integer.valueOf(fareExpandedParameterID), siteContext);
    
  }

  /**
   * Given a rate restriction, returns the translated name 
   * of the matching fare expanded parameter.
   *
   * @param rateRestriction 
   * 		the rate restriction
   * @param siteContext
   * 		the site context
   * @return the translated fare parameter name
   * @throws MissingResourceException
   * 		if the parameter name is not translated
   */
  public static String getFareExpandedParameterName(RateRestrictionEnum rateRestriction, 
      SiteContext siteContext) {
	  return getFareExpandedParameterName(
			  EnumsBinding.fromRateRestrictionEnum(rateRestriction), siteContext);
  }
  
  /**
   * Given a currency specified by its code currencyCode, returns the rebook fee 
   * defined for this currency.
   *
   * @param currencyCode
   * 		 the currency code
   * @param siteContext
   * 		the site context
   * @return the rebook fee
   * @throws MissingResourceException
   * 		if the fee is not defined
   */
  public static float getRebookFee(String currencyCode, SiteContext siteContext) {
    
    try {
      String fee = siteContext.getStringFromList(GL_SITE_CURRENCY_FEE, currencyCode);
      // A non-numeric fee throws NumberFormatException, not MissingResourceException.
      return Float.parseFloat(fee);
    }
    catch (KeyNotFoundException keyNotFoundException) {
      throw new MissingResourceException(keyNotFoundException.getMessage(),
          SiteContext.class.getName(), GL_SITE_CURRENCY_FEE);
    }
    catch (RemoteException remoteException) {
      throw new MissingResourceException(remoteException.getMessage(),
          SiteContext.class.getName(), GL_SITE_CURRENCY_FEE);
    }
  }

  /**
   * This method returns the Tax exemption code associated to the profile code
   * 
   * @param profileID
   * @param siteContext
   * @param taxExemptionCodeList
   * 
   */
  public static void getTaxExemptionCodes(String profileID, SiteContext siteContext,
      List taxExemptionCodeList) {
    try {
      DataList dl = siteContext.getList(GL_SITE_TAX_EXEMPTION);

      /* Search for the tax exemption codes associated with the profile ID from the option list */
      DataList dm;
      Enumeration listEnum = dl.elements();
      while (listEnum.hasMoreElements()) {
        dm = (DataList) listEnum.nextElement();
        // profileID must not be null. The match is case-sensitive.
        if (profileID.equals(dm.getStringAt(0))) {
          String s = dm.getStringAt(1);

          // This fills the caller's list in list order and skips codes already present.
          if (!taxExemptionCodeList.contains(s)) {
            taxExemptionCodeList.add(s);
          }
        }
      }

    } catch (KeyNotFoundException keyNotFoundException) {
      throw new MissingResourceException(keyNotFoundException.getMessage(),
          SiteContext.class.getName(), "SITE_TAX_EXEMPTION");
    } catch (RemoteException remoteException) {
      throw new MissingResourceException(remoteException.getMessage(),
          SiteContext.class.getName(), "SITE_TAX_EXEMPTION");
    }
  }

  /**
   * Decode a location from its code
   * @param location
   * @param ctx
   * @return the list of OrgDest String
   */
  public static DataList decodeLocation(String location, ParameterContext ctx) {
    LocationDecoder decoder = new LocationDecoder();
    return decoder.decodeLocationName(location, null, ctx, "");
  }

  public static String getAircraftName(SiteContext siteContext, String aircraftCode) {
    //  change the equipment name only for concorde
    //  referential 1a: SSC = concorde
    try {
      // With a null site context, "SSC" goes through the database lookup like any other code.
      if (aircraftCode.equalsIgnoreCase("SSC") && siteContext != null) {
        return siteContext.getResource(Resources.CONCORDE);
      } else {
        // Retrieve aircraft name from its code
        Result result = DatabaseFacade.callProcedure(AIRCRAFT, null);
        String name = null;
        if (result != null) {
          result.first();
          for (;;) {
            if (result.getString(1).compareTo(aircraftCode) == 0) {
              name = result.getString(2);
              break;
            }
            if (result.isLast())
              break;
            result.next();
          }
          if (name != null)
            return name;
          else
            return aircraftCode;
        }
        return aircraftCode;
      }
    } catch (Exception exception) {
      // Any failure falls back to the aircraft code itself.
      s_logger.error("Exception in getAircraftName method", exception);
      return aircraftCode;
    }
  }

  /**
   * @param airlineCode
   * @return airline name
   */
  public static String getAirlineName(String airlineCode) {
    try {
      // Retrieve airline name from its code
      String[] parameters = { airlineCode };
      Result result = DatabaseFacade.callProcedure(AIRLINE_NAME, parameters);
      // Only the first row is read, and the name column is taken by position.
      if (result != null && result.getCount() > 0) {
        result.next();
        return result.getString(COLUMN_AIRLINE_NAME);
      } else {
        s_logger.warn("Airline " + airlineCode + " not found");
        // A missing airline or an SQL error returns the airline code, never null.
        return airlineCode;
      }
    } catch (SQLException sqlException) {
      s_logger.error("SQLException in getAirlineName method", sqlException);
      return airlineCode;
    }
  }

  /**
   * @param siteContext
   * @param airlinesAllianceCode
   * @return airlines alliance name
   * @throws MissingResourceException
   */
  public static String getAirlinesAllianceName(SiteContext siteContext, String airlinesAllianceCode) {

    String airlinesAllianceName = null;

    try {

      airlinesAllianceName = siteContext.getStringFromList(
          FareDatabaseHandler.SL_AIRLINES_ALLIANCE, airlinesAllianceCode);
    } catch (KeyNotFoundException e) {
      /*TODO manage exception*/
      s_logger
          .error("RemoteException raised while retrieving the localized airlines alliance name for: "
              + airlinesAllianceCode);
          throw new MissingResourceException(e.getMessage(), siteContext.getClass().getName(),
              SL_AIRLINES_ALLIANCE);
    }
		catch (RemoteException e) {
			s_logger
					.error("SQLException raised while retrieving the localized airlines alliance name for: "
							+ airlinesAllianceCode);
			throw new MissingResourceException(e.getMessage(), siteContext.getClass().getName(),
					SL_AIRLINES_ALLIANCE);
		}

		return airlinesAllianceName;
	}

  /**
   * @param airport
   * @return most appropriate city
   */
	public static String getCityFromAirportStrict(String airport) {
    Result result;
    String[] parameters = { airport, "" };
    try {
      // Retrieve city from its airport code
      result = DatabaseFacade.callProcedure(CITY_FROM_AIRPORT, parameters);
      // The result is "" when nothing is found or on an SQL error.
      if (result != null && result.getCount()>0) {
          result.first();
          return result.getString(COLUMN_CITY_CODE);
        }
      else {
        return "";
      }
    }
    catch (SQLException sqlException) {
     //wrong airport code or database error
     return "";
    }
  }

  /**
   * @param city code
   * @return currency code
   */
  public static String getCurrencyFromCity(String city) {
    Result result;
    String currency = null;
    String[] parameters = { city };
    try {
      // Retrieve currency from its city code
      result = DatabaseFacade.callProcedure(CURRENCY_FROM_CITY, parameters);
      if (result != null && result.getCount() > 0) {
        result.first();
        currency = result.getString(COLUMN_CURRENCY_CODE);
      } else
        s_logger.warn("No currency found for city " + city);
    } catch (SQLException sqlException) {
    }
    // The result is null both when no currency is found and on an SQLException.
    return currency;
  }


  /**
  * This method returns the traveller name corresponding to the traveller type code.
  * @param ctx
  * @param travellerTypeCode
  * @return traveller type name
  * @throws SQLException
  * @throws RemoteException
  */
  public static String getPaxTypeName(ParameterContext ctx, String travellerTypeCode) throws SQLException,
	RemoteException {
	return getPaxTypeName(ctx.getLanguageId(), travellerTypeCode);
  }

  /**
  * This method returns the traveller name corresponding to the traveller type code.
  * @param languageCode
  * @param paxTypeCode
  * @return traveller type name
  * @throws SQLException
  */
  public static String getPaxTypeName(String languageCode,String paxTypeCode) throws SQLException{

	String paxTypeName=null;
	Result result;
	String[] parameters = { languageCode };

	  // A null code gives null without a database call.
	  if (paxTypeCode!=null){
			// Retrieve the pax types of the language
			result = DatabaseFacade.callProcedure(FareDatabaseHandler.PAX_TYPE_STORED_PROCEDURE,parameters);
			if (result != null) {
		  		int rows = result.getCount();
		  		boolean found=false;
		  		// The row count bounds the next calls. The match ignores case and stops at the
		  		// first hit.
		  		while(rows>0 && !found) {
					result.next();
					if (result.getString(COLUMN_PAX_TYPE_CODE).equalsIgnoreCase(paxTypeCode)){
			  			paxTypeName=result.getString(COLUMN_PAX_TYPE_NAME);
			  			found=true;
					}
					--rows;
		  		}
			}
	  }
	  return paxTypeName;
  }
  
  /**
   * @param siteContext
   * @param ptcDiscount
   * @return the name of ptcDiscount. e.g. CHD gives Child
   */
  public static String getPTCDiscountName(SiteContext siteContext, String ptcDiscount) {

    if (ptcDiscount == null) {
      return null;
    }
    
    String ptcName = null;
    
    // The parameter is unboxed, so a null value throws.
    Boolean enableEnhancedPTCdecoding = FareDatabaseHandler.getBooleanParameter(siteContext, SITE_ALLOW_CUST_PTC_DECO);
    if (enableEnhancedPTCdecoding) {
    	ptcName =	decodePTCfromDL(GL_SL_EXT_PTC_DECODING_NAME, siteContext, ptcDiscount);
    	// In enhanced mode the language list is tried only when the extended list has no entry.
    	if (ptcName == null) {
    		ptcName =	decodePTCfromDL(GL_LANG_PTC_DECODING_NAME, siteContext, ptcDiscount);
    	}
    } else { 		
    	ptcName = decodePTCfromDL(GL_ALL_DISCOUNT_PTC,siteContext,ptcDiscount);    	
    }      
    return ptcName;
    
  }
  
  private static String decodePTCfromDL(String glName, SiteContext siteContext, String ptcDiscount) {
  	DataList dl =  getList(siteContext, glName);
	Iterator it = dl.iterator();
	while (it.hasNext()) {
		DataList dlDec = (DataList)it.next();
		// The match is case-sensitive; the first row wins.
		if (ptcDiscount.equals(dlDec.getStringAt(0))) {
			return dlDec.getStringAt(1);
		}	
	}
	return null;
  }

  /**
   * 
   * @param siteContext
   * @param paxTypeCode
   * @return true if fare discounts must be checked on current pax type, false otherwise
   * @throws FareSystemException
   */
  public static boolean isFareDiscountRequired(SiteContext siteContext, String paxTypeCode)
      throws FareSystemException { 

    String fareDiscountRequired = null;

    DataList glPaxType = null;
    
    try {
    	
      glPaxType = siteContext.getList(GL_PAX_TYPE);
      
      if (glPaxType != null) {
    	  
        for (int indexPaxType = 0; indexPaxType < glPaxType.size(); indexPaxType++) {
        	
          DataList listPaxType = glPaxType.getDataListAt(indexPaxType);
          
          if (listPaxType.getStringAt(PAX_TYPE_CODE_INDEX).equalsIgnoreCase(paxTypeCode)) {
        	  
            fareDiscountRequired = listPaxType.getStringAt(FARE_DISCOUNT_REQUIRED_INDEX);
            break;
            
          }
          
        }
        
      }
      
      // Only "Y", in any case, means required. An unknown pax type gives false.
      return "Y".equalsIgnoreCase(fareDiscountRequired);
      
    }
    catch (KeyNotFoundException ke) {
    	throw new FareSystemException("KeyNotFoundException while retrieving fare discounts ", ke);
    }
    catch (RemoteException re) {
    	throw new FareSystemException("RemoteException while retrieving fare discounts ", re);
    }
    
  } 
  
  public static String getCategoryName(SiteContext siteContext, 
      String categoryCode) throws FareSQLException {
    
    return getStringFromList(siteContext, GL_FARE_NOTES_CATEGORY_CODENAME_LIST, categoryCode,
        FARE_NOTES_CATEGORY_CODE_POSITION, FARE_NOTES_CATEGORY_NAME_POSITION);
    
  }

  public static String getCurrencyName(ParameterContext ctx, String currencyCode) {
    Result result;
    String currencyName = null;
    try {
      String[] parameters = { ctx.getLanguageId(), currencyCode };
      result = DatabaseFacade.callProcedure(CURRENCY_DESC_STORED_PROCEDURE, parameters);
      if (result != null && result.getCount() > 0) {
        result.first();
        currencyName = result.getString(COLUMN_CURRENCY_DESC);
      } else
        s_logger.warn("Currency " + currencyCode + " not found");
    } catch (SQLException sqlException) {
      s_logger.error("SQLException in getCurrencyName method", sqlException);
    } catch (RemoteException remoteException) {
      s_logger.error("RemoteException in getCurrencyName method", remoteException);
    }
    return currencyName;
  }

  /**
   * @param ctx
   * @param countryCode
   * @return country name
   */
  public static String getCountryName(ParameterContext ctx, String countryCode) {
    Result result;
    String countryName = null;
    try {
      String[] parameters = { ctx.getLanguageId(), countryCode };
      // Retrieve country name from its code
      result = DatabaseFacade.callProcedure(GET_COUNTRY_NAME, parameters);
      if (result != null && result.getCount() > 0) {
        result.first();
        countryName = result.getString(COLUMN_COUNTRY_NAME);
      } else
        s_logger.warn("Country " + countryCode + " not found");
    } catch (SQLException sqlException) {
      s_logger.error("SQLException in getCountryName method", sqlException);
    } catch (RemoteException remoteException) {
      s_logger.error("RemoteException in getCountryName method", remoteException);
    }
    return countryName;
  }
  
  /**
   * @param ctx
   * @param regionCode
   * @return name of the marketing region
   */
  public static String getMarketingRegionName(ParameterContext ctx, String regionCode) {
    Result result;
    String regionName = null;
    try {
      String[] parameters = { ctx.getLanguageId(), regionCode };
      // Retrieve region name from its code
      result = DatabaseFacade.callProcedure(GET_REGION_NAME, parameters);
      if (result != null && result.getCount() > 0) {
        result.first();
        regionName = result.getString(COLUMN_REGION_NAME);
      } else
        s_logger.warn("Maerketing region " + regionCode + " not found");
    } catch (SQLException sqlException) {
      s_logger.error("SQLException in getMarketingRegionName method", sqlException);
    } catch (RemoteException remoteException) {
      s_logger.error("RemoteException in getMarketingRegionName method", remoteException);
    }
    return regionName;
  }

  /**
   * @param ctx
   * @param iataCheckCode
   * @return iata Check name
   */
  public static String getIataCheckName(ParameterContext ctx, String iataCheckCode) {
    Result result;

    String iataCheckName = null;
    try {
      String[] parameters = { iataCheckCode };
      // Retrieve IATA check name from its code
      result = DatabaseFacade.callProcedure(IATA_CHECK_DESC_STORED_PROCEDURE, parameters);
      if (result != null && result.getCount() > 0) {
        result.first();
        iataCheckName = result.getString(COLUMN_IATACHECK_NAME);
      } else
        s_logger.warn("Currency " + iataCheckCode + " not found");
    } catch (SQLException sqlException) {
      s_logger.error("SQLException in getCurrencyName method", sqlException);
    }
    return iataCheckName;
  }

  public static DataList getRestrictedAirportList(String airportFlag, SiteContext siteContext) {
    DataList restrictedairportList = new DataList();
    try {
      String strAllAirport = siteContext.getResource(ALL_AIRPORTS);
      String[] parameters = { siteContext.getSiteId(), siteContext.getLanguageId(), airportFlag };
      Result result = DatabaseFacade.callProcedure(GET_SITE_AIRPORT_LIST, parameters);
      String strLocationName;
      DataMap location;
      if (result != null && result.getCount() > 0) {
        while (result.next()) {
          location = new DataMap();
          location.put(LOCATION_CODE, result.getString(POSITION_LOCATION_CODE));
          // The store's "All airports" label is swapped for the localized resource 1000.
          strLocationName = result.getString(POSITION_LOCATION_NAME);
          //get airport name
          if("All airports".equals(strLocationName))
          {
           location.put(LOCATION_NAME, strAllAirport);
          }
          else{
           location.put(LOCATION_NAME, strLocationName);
          }
          location.put(CITY_CODE, result.getString(POSITION_CITY_CODE));
          location.put(CITY_NAME, result.getString(POSITION_CITY_NAME));
          String stateCode = result.getString(POSITION_STATE_CODE);
          // Empty state values are left out, so the map has no state key at all.
          if(stateCode != null && stateCode.length() > 0)
           location.put(STATE_CODE, stateCode);
          String stateName = result.getString(POSITION_STATE_NAME);
          if(stateName != null && stateName.length() > 0)
           location.put(STATE_NAME, stateName);
          location.put(COUNTRY_CODE, result.getString(POSITION_COUNTRY_CODE));
          location.put(COUNTRY_NAME, result.getString(POSITION_COUNTRY_NAME));
          restrictedairportList.add(location);
        }
      } else
        s_logger.warn("Airport flag " + airportFlag + " not found");
    } catch (IdNotFoundException idNotFoundException) {
      s_logger.error("IdNotFoundException in getRestrictedAirportList method", idNotFoundException);
    } catch (SQLException sqlException) {
      s_logger.error("SQLException in getRestrictedAirportList method", sqlException);
    } catch (RemoteException remoteException) {
      s_logger.error("RemoteException in getRestrictedAirportList method", remoteException);
    }    
    // Failures and empty results both return an empty list, never null.
    return restrictedairportList;
  }

 /**
   * Get the number of remaining Vanilla Product per Traveller ID
   * @param siteCode
   * @param travelerId
   * @param maxFarechoiceCount
   * -2 is returned when the site code or the traveler id is missing or when no row is found.
   * @return remaining number of Vanilla Product by traveler Id
   * @throws SQLException
   * todo to redesign
   */
  public static int getVPCounterByTravelerId(String siteCode, String travelerId,
      String maxFarechoiceCount) throws SQLException {
    String VPCounterByTravelerIdStr = null;
    // -2 covers a missing site code, a missing traveler id and an empty result alike.
    int VPCounterByTravelerId = -2;
    Result result;

    if ((siteCode != null) && (!siteCode.equals("")) && (travelerId != null)
        && (!travelerId.equals(""))) {
      String[] parameters = { siteCode, travelerId, maxFarechoiceCount };

      result = DatabaseFacade.callProcedure(VP_COUNTER_BY_TRAVELER_ID_STORED_PROCEDURE, parameters);
      if (result != null) {
        if (result.first()) {
          // A row with a null counter gives 0, not -2. A non-numeric counter throws
          // NumberFormatException.
          VPCounterByTravelerId = 0;
          VPCounterByTravelerIdStr = result.getString(VP_COUNTER_BY_TRAVELER_ID);
          if(VPCounterByTravelerIdStr != null)
            VPCounterByTravelerId  = Integer.valueOf(VPCounterByTravelerIdStr).intValue();
        }
      }
    }
    return VPCounterByTravelerId;
  }

  /**
   * Get the number of remaining Vanilla Product per Traveller ID in the case of direct login
   * @param siteCode
   * @param travelerId
   * @return remaining number of Vanilla Product by traveler Id
   * @throws SQLException
   * todo to redesign
   */
   public static int getDirectLoginVPCounterByTravelerId(String siteCode, String travelerId)
      throws SQLException {
    String directLoginVPCounterByTravelerIdStr = null;
    // Unlike the fare choice counter, a row with a null value here stays at -2.
    int directLoginVPCounterByTravelerId = -2;
    Result result;

    if ((siteCode != null) && (!siteCode.equals("")) && (travelerId != null)
        && (!travelerId.equals(""))) {
      // The first argument "GET" selects a read in the direct login procedure.
      String[] parameters = { "GET", siteCode, travelerId };

      result = DatabaseFacade.callProcedure(DIRECT_LOGIN_VP_COUNTER_BY_TRAVELER_ID_STORED_PROCEDURE, parameters);
      if (result != null) {
        if (result.first()) {
          directLoginVPCounterByTravelerIdStr = result.getString(1);
          if(directLoginVPCounterByTravelerIdStr != null)
            directLoginVPCounterByTravelerId = Integer.valueOf(directLoginVPCounterByTravelerIdStr).intValue();
        }
      }
    }
    return directLoginVPCounterByTravelerId;
  }

  /**
   * Decrement the number of remaining Vanilla Product attached to a Traveller ID
   * @param siteCode
   * @param travelerId
   * todo to redesign
   */
  public static void decVPCounterByTravelerId(String siteCode, String travelerId)
      throws SQLException {

    // Nothing is called when the site code or traveler id is null or empty. The procedure's result
    // is not read.
    if ((siteCode != null) && (!siteCode.equals("")) && (travelerId != null) && (!travelerId.equals(""))) {
      String[] parameters = {siteCode, travelerId };

      DatabaseFacade.callProcedure(VP_COUNTER_BY_TRAVELER_ID_INCREMENT_STORED_PROCEDURE, parameters);
    }
  }
  
  /**
   * Decrement the number of remaining Vanilla Product attached to a Traveller ID in case of direct login
   * @param siteCode
   * @param travelerId
   * todo to redesign
   */
  public static void decDirectLoginVPCounterByTravelerId(String siteCode, String travelerId)
      throws SQLException {
    // The procedure is the same as the one getDirectLoginVPCounterByTravelerId calls; the first
    // argument "INC" selects the action.
    String[] parameters = {"INC", siteCode, travelerId };

    if ((siteCode != null) && (!siteCode.equals("")) && (travelerId != null)
        && (!travelerId.equals(""))) {
      DatabaseFacade.callProcedure(DIRECT_LOGIN_VP_COUNTER_BY_TRAVELER_ID_INCREMENT_STORED_PROCEDURE, parameters);
    }
  }

 /**
   * This method allows to get the airimp information associated with the parameters given in entry
   * @param args
   * @return DataList
   */
  public static DataList getAirimpDataFromParameters(String[] args){
    DataList dlAirImp = null;
    try {
      Result result = DatabaseFacade.callProcedure(GET_AIRIMP_FROM_PARAMETERS, args);
      if(result != null) {
        // A null result gives null. Otherwise every row becomes a list of all its columns as
        // strings, in column order.
        dlAirImp = new DataList();
        while(result.next()) {
          DataList currentRow = new DataList();
          // Result columns are numbered from 1, so the bound is columnCount + 1.
          for (int i = 1; i < result.getColumnCount()+1; i++) {
            currentRow.add(result.getString(i));
          }
          dlAirImp.add(currentRow);
        }
      }
    } catch (SQLException sqle) {
      // An SQLException after some rows were read returns the rows gathered so far.
      s_logger.warn("SQL Exception while calling "+GET_AIRIMP_FROM_PARAMETERS, sqle);
    }
    return dlAirImp;
  }

  public static boolean upsellBeforeDownsell(ParameterContext ctx){
      boolean result = false;
      // A null context, a missing parameter or any failure all give false.
      if(ctx!=null){
 	   try{
 		   Boolean b = ctx.getBooleanParameter("SITE_FARE_UPSL_BFR_DOWNSL");
 		   if(b!=null){
 			   result = b;
 		   }
 	   }catch(Exception e){
 		   s_logger.warn("Trouble while retrieving site parameter \"FARE_UPSL_BFR_DOWNSL\"",e);
 	   }
      }
      return result;
  }
  public static String getCabinName(String cabinCode, SiteContext siteContext)
      throws KeyNotFoundException, RemoteException {
    DataList glCabin = null;

    glCabin = siteContext.getList(GL_CABIN);

    for (int indexCabin = 0; indexCabin < glCabin.size(); indexCabin++) {
      DataList listCabin = glCabin.getDataListAt(indexCabin);
      if (listCabin.getStringAt(CABIN_INDEX).equalsIgnoreCase(cabinCode)) {
        return listCabin.getStringAt(GDS_CABIN_INDEX);
      }
    }
    return null;
  }

  /**
   * Retrieve a fare parameter name (associated with expanded parametrs)
   * @param fareParameterCode code of the expanded parameter
   * @param siteContext the site context
   * @return the fare parameter name (associated with expanded parametrs)
   * @throws RemoteException
   * @throws KeyNotFoundException
   */
  public static String getFareParameterName(String fareParameterCode, SiteContext siteContext)
   throws RemoteException, KeyNotFoundException
  {
    return siteContext.getStringFromList(LANG_EXPANDED_PARAMETER_DESCRIPTION, fareParameterCode);
  }

  /**
   * Get the list of web fares providers associated with LCCs
   * @param siteContext
   * @return DataList of providers for LCCs
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  public static DataList getWebfaresProviderList(SiteContext siteContext) 
    throws KeyNotFoundException, RemoteException
  {     
    DataList providerNameList = null;
    int indexProvider;
    DataList providerList;
    String providerCode;
    String providerName;
   
    // Get the list containing provider names
    providerList = siteContext.getList(WEBFARES_PROVIDER_LIST);
    
    // For each item of providerList, get the provider name from DataList
    if (providerList != null)
    {
      providerNameList = new DataList();
      providerName = null;      
      for (indexProvider = 0 ; indexProvider < providerList.size() ; indexProvider++)
      {
        providerCode = providerList.getDataListAt(indexProvider).getStringAt(0);
        providerName = providerCode;
        if (providerName != null)
          providerNameList.add(providerName);    
      } //for        
    } // if
    return providerNameList;
  }
  
  /**
   * Get the list of web fares Suppliers associated with LCCs
   * @param siteContext
   * @return DataList of Suppliers for LCCs
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  public static DataList getWebfaresSupplierList(SiteContext siteContext) 
    throws KeyNotFoundException, RemoteException
  {     
    DataList supplierCodeList = null;
    int indexSupplier;
    DataList supplierList;
    String supplierCode;
   
    // Get the list containing Supplier names
    supplierList = siteContext.getList(WEBFARES_SUPPLIER_LIST);
    
    // For each item of supplierList, get the supplier code from DataList
    if (supplierList != null)
    {
      supplierCodeList = new DataList();
      supplierCode = null;      
      for (indexSupplier = 0 ; indexSupplier < supplierList.size() ; indexSupplier++)
      {
        supplierCode = supplierList.getDataListAt(indexSupplier).getStringAt(0);
        // Rows with a null code are skipped.
        if (supplierCode != null)
          supplierCodeList.add(supplierCode);    
      } //for      
    } // if      
    return supplierCodeList;
  }
  


  /**
   * This method allows to know if the fee is applicable for that fare family
   * @param siteContext
   * @param fareFamilyCode
   * @return Boolean
   */
  public static Boolean isFeeApplicable(SiteContext siteContext, String fareFamilyCode)
  {
    // The result is three-valued: TRUE for "Y" in any case, FALSE for any other value, and null
    // when the family is absent or the column is null.
    DataList globalListFeeApplicability = FareDatabaseHandler.getList(siteContext,GL_REBOOK_FEE_APPLICABILITY);
    String feeApplicability = null;
    DataList listFareFamilyApplicability = null;
    // for each fare family, get the applicability of fee for this fare family
    for (int indexFareFamily = 0; indexFareFamily < globalListFeeApplicability.size(); indexFareFamily++)
    {
      listFareFamilyApplicability = globalListFeeApplicability.getDataListAt(indexFareFamily);
      if (listFareFamilyApplicability.getStringAt(0).equalsIgnoreCase(fareFamilyCode))
      {
        feeApplicability=listFareFamilyApplicability.getStringAt(POSITION_REBOOK_FEE_APPLICABILITY);
        break;
      }
    }

    // return the applicability for that fareFamilyCode
    if(feeApplicability!=null)
      return feeApplicability.equalsIgnoreCase("Y");
    else
      return null;
  }//isFeeApplicable


  /**
   * This method allow to know the rebooking action for that rule id
   * @param siteContext
   * @param fareFamilyCode
   * @param ruleId
   * @return actionId
   */
  public static int getRebookingAction(SiteContext siteContext, String fareFamilyCode,int ruleId)
  {
    DataList globalListRebookingRule = FareDatabaseHandler.getList(siteContext,GL_REBOOKING_RULE);
    // The result is -1 when no row matches. The rule id column is parsed only on rows of the
    // requested family.
    int actionId=-1;
    DataList listFareFamilyRule = null;
    // get top level of hierarchy of the GLRebookingRule (by FareFamily)
    for (int glIndex = 0; glIndex < globalListRebookingRule.size(); glIndex++)
    //for each fare family corresponding to fare family code
    {
      listFareFamilyRule = globalListRebookingRule.getDataListAt(glIndex);
      //if correpond to fare family
      if (listFareFamilyRule.getStringAt(0).equalsIgnoreCase(fareFamilyCode)
          && Integer.parseInt(listFareFamilyRule.getStringAt(POSITION_REBOOK_RULE_ID))==ruleId){
        actionId=Integer.parseInt(listFareFamilyRule.getStringAt(POSITION_REBOOK_ACTION_ID));
        break;
      }
    }
    // corresponding action to rebooking
    return actionId;
  }


  public static int getVoucherAction(SiteContext siteContext, int voucherTypeCode,int ruleId)
  {
    // The result is -1 when nothing matches. The type code is parsed on every row until a match.
    int actionId=-1;
    DataList globalListVoucherRule = FareDatabaseHandler.getList(siteContext,GL_VOUCHER_RULE);
    if(globalListVoucherRule!=null && !globalListVoucherRule.isEmpty())
    {
      DataList listVoucherRule = null;
      // get top level of hierarchy of the GLVoucherRule (by Voucher Type Code)
      int nbOfRow=globalListVoucherRule.size();
      for (int glIndex = 0; glIndex < nbOfRow; glIndex++)
      //for each voucher corresponding to voucher type code
      {
        listVoucherRule = globalListVoucherRule.getDataListAt(glIndex);
        //if correpond to voucher type code
        if (Integer.parseInt(listVoucherRule.getStringAt(POSITION_VOUCHER_TYPE_CODE))==voucherTypeCode
            && Integer.parseInt(listVoucherRule.getStringAt(POSITION_VOUCHER_RULE_ID))==ruleId)
        {
          actionId=Integer.parseInt(listVoucherRule.getStringAt(POSITION_VOUCHER_ACTION_ID));
          break;
        }
      }
    } // if           
    return actionId;       
  }

  /**
   * This method get the Price To Reach applicability for a voucher
   * @param siteContext
   * @param voucherTypeCode
   */
  public static Boolean isVoucherPriceToReachApplicable(SiteContext siteContext,
      int voucherTypeCode) {
    DataList globalListVoucherPriceToReachApplicability = null;
    try {
      globalListVoucherPriceToReachApplicability = siteContext
          .getList(GL_PRICE_TO_REACH_APPLICABILITY);
    } catch (KeyNotFoundException keyNotFoundException) {
      throw new MissingResourceException(keyNotFoundException.getMessage(),
          SiteContext.class.getName(), GL_PRICE_TO_REACH_APPLICABILITY);
    } catch (RemoteException remoteException) {
      throw new MissingResourceException(remoteException.getMessage(),
          SiteContext.class.getName(), GL_PRICE_TO_REACH_APPLICABILITY);
    }

    if(globalListVoucherPriceToReachApplicability!=null)
    {
      DataList listVoucherPriceToReachApplicability = null;
      int nbOfVoucher=globalListVoucherPriceToReachApplicability.size();
      //for each voucher corresponding to voucher type code
      for (int glIndex = 0; glIndex < nbOfVoucher; glIndex++)
      {
        listVoucherPriceToReachApplicability = globalListVoucherPriceToReachApplicability.getDataListAt(glIndex);
        //if correpond to voucher type code
        if (Integer.parseInt(listVoucherPriceToReachApplicability.getStringAt(POSITION_VOUCHER_TYPE_CODE))==voucherTypeCode)
        {
          String priceToReachApplicability = listVoucherPriceToReachApplicability.getStringAt(POSITION_VOUCHER_PRICE_TO_REACH_APPLICABILITY);
          // Only "TRUE", in any case, gives TRUE; any other value gives FALSE. An unlisted voucher
          // type gives null.
          if(priceToReachApplicability!=null && priceToReachApplicability.equalsIgnoreCase("TRUE"))
            return Boolean.TRUE;
          else
            return Boolean.FALSE;
        }
      }

    } // if           
    return null;
  }

  /**
   * This method allow to get redemption sub type name
   * @param siteContext
   * @param redemptionSubTypeCode
   */
  public static String getRedemptionSubTypeName(SiteContext siteContext, String redemptionSubTypeCode) {
    DataList globalListRedemptionSubTypeName = null;
    String redemptionSubTypeName = null;
    try {
      globalListRedemptionSubTypeName = siteContext.getList(GL_REDEMPTION_SUB_TYPE_NAME);
    } catch (KeyNotFoundException keyNotFoundException) {
      throw new MissingResourceException(keyNotFoundException.getMessage(),
          SiteContext.class.getName(), GL_REDEMPTION_SUB_TYPE_NAME);
    } catch (RemoteException remoteException) {
      throw new MissingResourceException(remoteException.getMessage(), SiteContext.class.getName(),
          GL_REDEMPTION_SUB_TYPE_NAME);
    }

    if (globalListRedemptionSubTypeName != null && !globalListRedemptionSubTypeName.isEmpty()) {
      DataList listVoucherRule = null;
      int nbOfRow = globalListRedemptionSubTypeName.size();
      for (int glIndex = 0; glIndex < nbOfRow; glIndex++)
      //for each row corresponding to the redemption sub type code
      {
        listVoucherRule = globalListRedemptionSubTypeName.getDataListAt(glIndex);
        // The match ignores case and the first row wins.
        if (listVoucherRule.getStringAt(POSITION_REDEMPTION_SUB_TYPE_CODE).equalsIgnoreCase(
            redemptionSubTypeCode)) {
          redemptionSubTypeName = listVoucherRule.getStringAt(POSITION_REDEMPTION_SUB_TYPE_NAME);
          break;
        }
      }
    } // if           
    return redemptionSubTypeName;
  }

  /**
   * This method returns the standard fare family code corresponding to the given short name
   * @param siteContext
   * @param shortName 
   * @return fareFamily
   */
  public static String getFareFamilyCodeFromShortName(SiteContext siteContext,
      String shortName) {

    DataList globalListFareFamilyCorrespondance = 
        FareDatabaseHandler.getList(siteContext, GL_FARE_FAMILY_CORRESPONDANCE);
    
    DataList listFareFamilyCorrespondance = null;
    
    for (int glIndex = 0; glIndex < globalListFareFamilyCorrespondance.size(); glIndex++) {
      
      listFareFamilyCorrespondance = globalListFareFamilyCorrespondance.getDataListAt(glIndex);
      
      // The match ignores case and the first row wins.
      if (listFareFamilyCorrespondance.getStringAt(FareDatabaseHandler.POSITION_CORRESPONDANCE_FARE_FAMILY_SHORT_NAME).equalsIgnoreCase(
          shortName)) {
        return listFareFamilyCorrespondance
            .getStringAt(FareDatabaseHandler.POSITION_CORRESPONDANCE_FARE_FAMILY_CODE);
      }
    }
    return null;
  } 
  
  
public static String getCabinTypeIdFromCFFShortName(String cffShortName, SiteContext ctx) {
	DataList cdDL = getList(ctx, COMMERCIAL_FARE_FAMILY_GET_CABIN_TYPE_ID);
	String cabinTypeId = null;
	for (Iterator iter = cdDL.iterator(); iter.hasNext();) {
		DataList dl = (DataList) iter.next();
		// cffShortName must not be null. The match ignores case.
		if (cffShortName.equalsIgnoreCase(dl.getStringAt(POSITION_CFF_SHORT_NAME))) {
			cabinTypeId = dl.getStringAt(POSITION_CFF_CABIN_TYPE_ID);
			break;
		}
	}
	return cabinTypeId;
}
  
  public static List<String> getCabinTypeIdFromCFFShortNameSet(Set<String> cffShortNameSet, SiteContext ctx) {
	  DataList dlResults = getList(ctx, GL_COMMERCIAL_FARE_FAMILY_SET);
	  ArrayList<String> listCabinTypeIds = new ArrayList<String>();
	  // This groups rows by fare family set id. Each entry holds the set's short names and the
	  // cabin type id of the first row seen for that set. Later rows add names but never change
	  // the cabin type id.
	  Map<String, Tuple<HashSet<String>, String>> mapResults = new HashMap<String, Tuple<HashSet<String>, String>>();

	  Iterator<DataList> dlIter = dlResults.iterator();
	  while (dlIter.hasNext()) {
		  DataList dlResult = dlIter.next();
		  String cabinTypeIdResult = dlResult
				  .getStringAt(POS_CABINTYPEID_SET_IN_GL);
		  String cffSetIdResult = dlResult.getStringAt(POS_CFFSETID_SET_IN_GL);
		  String cffShortNameResult = dlResult
				  .getStringAt(POS_CFFSHORTNAME_IN_GL);

		  if (!mapResults.containsKey(cffSetIdResult)) {
			  HashSet<String> currentSet = new HashSet<String>();
			  currentSet.add(cffShortNameResult);
			  Tuple<HashSet<String>, String> currentTuple = new Tuple<HashSet<String>, String>(
					  currentSet, cabinTypeIdResult);
			  mapResults.put(cffSetIdResult, currentTuple);
		  } else {
				mapResults.get(cffSetIdResult).getFirst().add(cffShortNameResult);
		  }
	  }

	  for (Tuple<HashSet<String>, String> tuple : mapResults.values()) {
				// Set equality is exact and ignores order: {A,B} matches a set holding A and B,
				// but not one holding A, B and C. Several set ids with the same names give several
				// ids, in HashMap order, which is unspecified.
				if (tuple.getFirst().equals(cffShortNameSet)) {
					listCabinTypeIds.add(tuple.getSecond());
		  }
	  }

	  return listCabinTypeIds;
  }
  
 public static Boolean getCFFCombinabilityFromCabinTypeId(int cabinTypeId, SiteContext ctx) {
	  DataList dlResults = getList(ctx, GL_COMMERCIAL_FARE_FAMILY_SET);

	  Iterator<DataList> dlIter = dlResults.iterator();
	  Boolean combinability = null;

	  while (dlIter.hasNext()) {
		  DataList dlResult = dlIter.next();
		  // The cabin type column is parsed on every row until a match, so a non-numeric value
		  // throws NumberFormatException. The first matching row wins.
		  if (cabinTypeId == Integer.valueOf(dlResult
				  .getStringAt(POS_CABINTYPEID_SET_IN_GL))) {
			  combinability = convertCombinability(dlResult
					  .getStringAt(POS_COMBINABILITY_SET_IN_GL));
			  break;
		  }
	  }

	  return combinability;
  }
  
  private static Boolean convertCombinability(String strCombinability)
  {
	  Boolean combinability = null;
	  // Null and the text "NULL" in any case give null. Otherwise Boolean.valueOf applies: "true"
	  // in any case gives TRUE, and anything else, "Y" included, gives FALSE.
	  if(strCombinability != null && !strCombinability.equalsIgnoreCase("NULL"))
	  {
		  combinability = Boolean.valueOf(strCombinability);
	  }
	  return combinability;
  }
  
  public static void decodeCommercialFareFamily(CodeDescriptor cff, SiteContext ctx) throws KeyNotFoundException, RemoteException {
	  decodeCodeDescriptor(cff, ctx, COMMERCIAL_FARE_FAMILY_DECODE_PROCEDURE, s_commercial_fare_family_index);
  }
  
  public static void decodeCommercialFareFamilies(Collection cff, SiteContext ctx) throws KeyNotFoundException, RemoteException {
	  decodeCodeDescriptors(cff, ctx, COMMERCIAL_FARE_FAMILY_DECODE_PROCEDURE, s_commercial_fare_family_index);
  }
  
  public static void decodeFullFareFamilies(Collection ffs, SiteContext ctx) throws KeyNotFoundException, RemoteException {
	  // This fails with KeyNotFoundException or RemoteException when the list cannot be read.
	  // Every entry of ffs must be a FareFamilyCS.
	  DataList ffDL = ctx.getList(FARE_FAMILY_DECODE_PROCEDURE);
	  String notDefinedValue = null;
	  //Build mapping first for efficiency
	  Map mapping = new HashMap();
	  for(Iterator iterDL = ffDL.iterator(); iterDL.hasNext();){
		  DataList fareFamilyDL = (DataList) iterDL.next();
		  // columns: 0 short name, 1 start date, 2 brand name, 3 end date
		  String shortName = fareFamilyDL.getStringAt(0);
		  String brandName = fareFamilyDL.getStringAt(2);
		  // The NOTDEFINED row only supplies the fallback brand name and is kept out of the
		  // mapping. If it appears more than once, the last one wins.
		  if ("NOTDEFINED".equals(shortName)){
			  notDefinedValue = brandName;
			  continue;
		  }
		  try{
			  SimpleDateFormat sdf = new SimpleDateFormat(STANDARD_SQL_DATE_FORMAT);
			  Date startDate = sdf.parse(fareFamilyDL.getStringAt(1));
			  String strEndDate = fareFamilyDL.getStringAt(3);
			  // A null or empty end date is stored as null, which leaves the period open-ended.
			  Date endDate = strEndDate != null && strEndDate.length() > 0 ? sdf.parse(strEndDate) : null;
			  // Each short name maps to a flat list of triples (start, end, brand) in list order.
			  // A name with four periods fills the initial capacity of 12 exactly.
			  List list = (List) mapping.get(shortName);
			  if (null == list){
				  list = new ArrayList(12);
				  mapping.put(shortName, list);
			  }
			  list.add(startDate);
			  list.add(endDate);
			  list.add(brandName);
		  }catch(ParseException pe){
			  // A row whose dates fail to parse is logged and skipped. Other periods of the same
			  // short name are still kept.
			  s_logger.error("Cannot parse those dates from globallist " + FARE_FAMILY_DECODE_PROCEDURE + " start date " + fareFamilyDL.getStringAt(1) + 
					  "end date " + fareFamilyDL.getStringAt(3), pe);
		  }
	  }
	  //For each FareFamily, Add BrandName value from list
	  for(Iterator ffIter = ffs.iterator(); ffIter.hasNext();){
		  FareFamilyCS ff = (FareFamilyCS) ffIter.next();
		  // The brand names array is 3 × the number of periods long, in triples.
		  List list = (List) mapping.get(ff.getShortName());
		  if (list != null){
			  ff.setBrandNames(list.toArray(new Object[list.size()]));
		  }else if (ff.getShortName().startsWith("RES_SL")){
			  throw new MissingResourceException(
					  "Service Level Fare Family Must be defined in DB For hierarchy "+
					  ff.getHierarchicalOrder(), "FareDatabaseHandler",ff.getShortName());
		  }
		  // Every fare family, matched or not, gets the NOTDEFINED brand name here. That value is
		  // null when no such row exists.
		  ff.setBrandName(notDefinedValue);
	  }	  
  }
  
  public static void decodeFullFareFamiliesColor(Collection ffs, SiteContext ctx) throws KeyNotFoundException, RemoteException {
	  // Every entry of ffs must be a FareFamilyCS, and column 0 of every row must be non-null.
	  DataList ffDL = ctx.getList(FARE_FAMILY_COLOR_PROCEDURE);
	
	  int size = ffs.size();
	  int count = 0;
	  String defaultColor = null;
	  
	  for (Iterator iter = ffDL.iterator(); iter.hasNext();) {
		  DataList dl = (DataList) iter.next();
		  // The NOTDEFINED row supplies the default color only; its highlighting color and color
		  // name are not used.
		  if (dl.getStringAt(0).equals("NOTDEFINED")){
			  defaultColor = dl.getStringAt(1);
			  continue;
		  }
		  // A row colors at most one fare family: the first one with the same short name, compared
		  // case-sensitively.
		  for (Iterator ffIter = ffs.iterator(); ffIter.hasNext();) {
			  FareFamilyCS ff = (FareFamilyCS) ffIter.next();
			  if (ff.getShortName().equals(dl.getStringAt(FF_SHORTNAME_GL_POS))){
				  ff.setColor(dl.getStringAt(FF_COLOR_GL_POS));
				  ff.setHighlightingColor(dl.getStringAt(FF_HIGHLIGHTING_COLOR_GL_POS));
				  ff.setColorName(dl.getStringAt(FF_COLORNAME_GL_POS));
				  count++;
				  break;
			  }
		  }
		  // Once count reaches the number of fare families, the method returns at once. Later rows
		  // are not read, a NOTDEFINED row placed after them included, and the default color step
		  // below is skipped.
		  if (count == size){
			  return;
		  }		  
	  }
	  // Only families whose color is still null get the default. Their highlighting color and
	  // color name stay unset.
	  if(defaultColor != null){
		  for (Iterator ffIter = ffs.iterator(); ffIter.hasNext();) {
			  FareFamilyCS ff = (FareFamilyCS) ffIter.next();
			  if (ff.getColor() == null){
				  ff.setColor(defaultColor);
			  }		  
		  }
	  }	  
  }
  
  /**
   * Decode code descriptors from code/name
   * @param cds
   * @param ctx
   * @param storedProcedure 
   * @param indexes 
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  private static void decodeCodeDescriptors(Collection cds,SiteContext ctx,String storedProcedure,int[] indexes) throws KeyNotFoundException, RemoteException {
	  DataList cdDL = ctx.getList(storedProcedure);

	  // This stops reading the list once as many rows have matched as there are descriptors.
	  int numberOfCds = cds.size();
	  int count = 0;

	  for (Iterator iter = cdDL.iterator(); iter.hasNext();) {
		  DataList dl = (DataList) iter.next();
		  String code = dl.getStringAt(indexes[0]);
		  String name = dl.getStringAt(indexes[1]);
		  for (Iterator cdIter = cds.iterator(); cdIter.hasNext();) {
			  CodeDescriptor cd = (CodeDescriptor) cdIter.next();
			  // getCode must not return null. A row decodes only the first descriptor with that
			  // code, compared case-sensitively.
			  if (cd.getCode().equals(code)) {
				  cd.decode(name);
				  count++;
				  break;
			  }
		  }
		  if (numberOfCds == count){
			  return;			  
		  }
	  }
  }
  
  
  /**
   * Decode a code descriptor from code/name
   * @param cd
   * @param ctx
   * @param storedProcedure 
   * @param indexes 
   * @throws KeyNotFoundException
   * @throws RemoteException
   */
  private static void decodeCodeDescriptor(CodeDescriptor cd,SiteContext ctx,String storedProcedure,int[] indexes) throws KeyNotFoundException, RemoteException {
	  DataList cdDL = ctx.getList(storedProcedure);
	  for (Iterator iter = cdDL.iterator(); iter.hasNext();) {
		  DataList dl = (DataList) iter.next();
		  String code = dl.getStringAt(indexes[0]);
		  String name = dl.getStringAt(indexes[1]);
		  // The first row with the code wins; later rows with the same code are ignored.
		  if (cd.getCode().equals(code)) {
			  cd.decode(name);
			  break;
		  }
	  }	
  }
  
  public static DataList getStoreFareOptionList(SiteContext siteContext){
	    try {
			return siteContext.getList(SITE_STORE_FARE_OPTION);
		} catch (KeyNotFoundException keyNotFoundException) {
	        throw new MissingResourceException(keyNotFoundException.getMessage(),
	                SiteContext.class.getName(), SITE_STORE_FARE_OPTION);
		} catch (RemoteException remoteException) {
			throw new MissingResourceException(remoteException.getMessage(),
					SiteContext.class.getName(), SITE_STORE_FARE_OPTION);
		}
  }
  
  public static String getGDSCode(SiteContext siteContext){
	  	return GDSTool.getCurrentGdsNoPass(siteContext);
  }
  
	/**
	 * RestrictedAirlines list in a SiteContext instance can be under different formats
	 * 
	 * Most Secularized Pattern : DataList
	 * . Col 0 : Carrier
	 * . Col 1 : Reason code
	 * . Col 2+ : Optional field --> list (Strings - DataList- )
	 * Most Secularized Pattern is used
	 */
	public static ArrayList getIncludedAirlinesList(SiteContext siteContext) throws KeyNotFoundException, RemoteException{
		ArrayList includedAirlinesList = null;

		DataList globalListIncludedAirlines = null;
		globalListIncludedAirlines = siteContext.getList(SITE_INCLUDED_AIRLINE);
		if((globalListIncludedAirlines!=null)&&(!globalListIncludedAirlines.isEmpty()))
			includedAirlinesList = RestrictedAirlinesConverter.convert(globalListIncludedAirlines);

		return includedAirlinesList;
	}
	
	/**
	 * RestrictedAirlines list in a SiteContext instance can be under different formats
	 * 
	 * Most Secularized Pattern : DataList
	 * . Col 0 : Carrier
	 * . Col 1 : Reason code
	 * . Col 2+ : Optional field --> list (Strings - DataList- )
	 * Most Secularized Pattern is used
	 */
	public static ArrayList getExcludedAirlinesList(SiteContext siteContext) throws KeyNotFoundException, RemoteException{
		ArrayList excludedAirlinesList = null;

		DataList globalListExcludedAirlines = null;
		globalListExcludedAirlines = siteContext.getList(SITE_EXCLUDED_AIRLINE);
		if((globalListExcludedAirlines!=null)&&(!globalListExcludedAirlines.isEmpty()))
			excludedAirlinesList = RestrictedAirlinesConverter.convert(globalListExcludedAirlines);

		return excludedAirlinesList;
	}
	
	
	public static String getMultiAirportCity(String locationCode, SiteContext siteContext) {

		String gds = null;
		// When the current GDS is "1A", that code is used as is. Otherwise the pass-connected GDS
		// chooses the data manager.
		if (GDSTool.getCurrentGDS(siteContext).equalsIgnoreCase("1A")) {
			gds = "1A";
		} else {
			gds = GDSTool.getPassConnectedGDS(siteContext);
		}
		GDSSpecificDataManager gdsSpecificDataManager = GDSSpecificDataManagerFactory
				.getGDSSpecificDataManager(gds);
		return getStringFromList(siteContext, gdsSpecificDataManager.getMultiAirportStoredProc(),
				locationCode);
	}

	public static String getMultiAirportCity(String locationCode, SiteContext siteContext,
			boolean handleGDSSpecificity) {
    
		if (handleGDSSpecificity) {
			return getMultiAirportCity(locationCode, siteContext);
		}
		// Without GDS handling, the generic multi-airport list is used whatever the GDS.
		return getStringFromList(siteContext, GL_MULTI_AIRPORT_CITY, locationCode);
  }

  public static Collection callUpsellSP(String siteCode, String tripType, String fareFamily) throws SQLException {
	  // The procedure's order is site, fare family, trip type, which differs from this method's
	  // parameter order.
	  String parameters[] = {siteCode,fareFamily,tripType};
	  Collection listRules = null;
	  Result result = DatabaseFacade.callProcedure(GET_FLEX_PRICER_UPSELL_RULES,parameters);
	  listRules = buildUpsellRulesFromResult(result);
	  return listRules;
  }

  

  
  /**
 * Call given stored procedure with homogenous (tripType) parameters
 * @param siteCode
 * @param officeId
 * @param tripType
 * @param departureCityCode
 * @param departureCountryCode
 * @param arrivalCityCode
 * @param arrivalCountryCode
 * @param airline
 * @param farePartition
 * @param farePartitionsType
 * @return markup discount to apply
 * @throws SQLException
 */
public static List callMarkupDiscountSP(String siteCode, String officeId,
      String tripType, String departureCityCode, String departureCountryCode,
      String arrivalCityCode, String arrivalCountryCode, String airline,
      String farePartition, String farePartitionsType) throws SQLException {

	  // Passing a null fare type keeps this overload on the ten-argument call.
	  return callMarkupDiscountSP(siteCode, officeId, tripType,
			  departureCityCode, departureCountryCode,
			  arrivalCityCode, arrivalCountryCode, airline, farePartition,
			  farePartitionsType, null);
	  
  }
  
  /**
   * Call given stored procedure with homogenous (tripType) parameters
   * @param siteCode
   * @param officeId
   * @param tripType
   * @param departureCityCode
   * @param departureCountryCode
   * @param arrivalCityCode
   * @param arrivalCountryCode
   * @param airline
   * @param farePartition
   * @param farePartitionsType
   * @param fareType Fare type (private, etc...)
   * @return markup discount to apply
   * @throws SQLException
   */
  public static List callMarkupDiscountSP(String siteCode, String officeId,
	      String tripType, String departureCityCode, String departureCountryCode,
	      String arrivalCityCode, String arrivalCountryCode, String airline,
	      String farePartition, String farePartitionsType, String fareType) throws SQLException {

	      // economy partitions E, R and N are also looked up with the Y partition
	      if (farePartitionsType.equals("0") && (farePartition.equals("E") || farePartition.equals("R") || farePartition.equals("N")))
	      {
	        // This turns the partition into a two-value list, for example "E" into "E#Y". It only
	        // happens when farePartitionsType is "0". farePartitionsType and farePartition must
	        // not be null, because equals is called on them first. A partition that already holds
	        // a '#' list from a HomogenousSet never equals "E", "R" or "N", so Y is not added a
	        // second time.
	        StringBuffer sb = new StringBuffer(farePartition);
	        sb.append('#');
	        sb.append("Y");
	        farePartition = sb.toString();
	      }
	      
	      // "*" stands for any value and is passed as an empty string
	  	  if (farePartition.equals("*"))
	  	  	farePartition = "";
	  	  
	  	  // The "*" checks run after the economy step, so "*" is never combined with Y. airline
	  	  // must not be null.
	  	  if (airline.equals("*"))
  	        airline = "";
         
	  	// The check is written on the constant so that a null fareType passes through unchanged.
	  	// Null and "*" mean different things: null drops the argument, "*" sends it empty.
	  	if ("*".equalsIgnoreCase(fareType)){
	  		fareType = "";
	  	}
	  	
	  	String[] parameters = null;
	  	// A null fareType sends ten arguments and a non-null one sends eleven. The same nullness
	  	// drives useFareType, so the fare type column is only read when the procedure was asked
	  	// for it. Keep the two tied.
	  	if(fareType == null) {
		    parameters = new String[] {
		        siteCode, officeId, tripType, departureCityCode, departureCountryCode,
		        arrivalCityCode, arrivalCountryCode, airline, farePartition, farePartitionsType};
        } else 	{ 
		    parameters = new String[] {
		        siteCode, officeId, tripType, departureCityCode, departureCountryCode,
		        arrivalCityCode, arrivalCountryCode, airline, farePartition, 
		        farePartitionsType, fareType};
    	}
	      
	      Result result = DatabaseFacade.callProcedure(GET_MKP_DSCNT_RULES, parameters);
	      	boolean useFareType = (fareType != null);
			return buildMarkupDiscountRulesFromResult(result, useFareType);
	    
	  }
  
  public static List callRebookingFeeSP(String siteCode,String origin, String destination, String airlineCode, String officeId,String currency,
		  String modificationDate, String ffShortName, String rbdCode, String fareBasisCode) throws FareSQLException {
	    // The argument order here is the stored procedure's order, which is not the method's
	    // parameter order for every field.
	    String[] parameters = new String[] {siteCode, origin, destination, airlineCode, officeId, currency,
	    		modificationDate, ffShortName, rbdCode, fareBasisCode };
	    
	    // The literal "ANY" in any position is sent as SQL null. Other values, empty strings
	    // included, are sent as they are.
	    for (int i=0; i<parameters.length; i++) {
	    	if (parameters[i] != null && parameters[i].equals("ANY")) {
	    		parameters[i] = null;
	    	}
	    }
	    
	    try  {
	    	Result result = DatabaseFacade.callProcedure("PLSiteRebookingFeeRule", parameters);
	    	return buildApplicableRebookFeeFromResult(result);
	    } catch(SQLException sqlException) {
	    	throw new FareSQLException("SQL Exception while calling PSGetSiteReebookingFeeRule store procedure",
	    			sqlException);
	    }
  }
  

  /**
   * Call given stored procedure with homogenous (HomogenousSet) airlines and fare partitions
   * @param siteCode
   * @param officeId
   * @param tripType
   * @param departureCityCode
   * @param departureCountryCode
   * @param arrivalCityCode
   * @param arrivalCountryCode
   * @param airlines
   * @param farePartitions
   * @param farePartitionsType
   * @return markup discount to apply
   * @throws SQLException
   */
  public static List callMarkupDiscountSP(
      String siteCode,
      String officeId,
      String tripType,
      String departureCityCode,
      String departureCountryCode,
      String arrivalCityCode,
      String arrivalCountryCode,
      HomogenousSet airlines,
      HomogenousSet farePartitions,
      String farePartitionsType)
    throws SQLException {

      // Null sets become empty strings, not "*", before the String overload applies its own
      // rewriting.
      return callMarkupDiscountSP(
          siteCode, officeId, tripType,
          departureCityCode, departureCountryCode,
          arrivalCityCode, arrivalCountryCode,
          getHomogenousSetDBFormat(airlines),
          getHomogenousSetDBFormat(farePartitions),
          farePartitionsType);
  }

  public static List callMarkupDiscountSP(
      String siteCode,
      String officeId,
      String tripType,
      String departureCityCode,
      String departureCountryCode,
      String arrivalCityCode,
      String arrivalCountryCode,
      HomogenousSet airlines,
      HomogenousSet farePartitions,
      String farePartitionsType,
      HomogenousSet fareTypes)
    throws SQLException {

      // A null fareTypes set is flattened to an empty string, not null. This overload therefore
      // always uses the eleven-argument call and reads the fare type column.
      return callMarkupDiscountSP(
          siteCode, officeId, tripType,
          departureCityCode, departureCountryCode,
          arrivalCityCode, arrivalCountryCode,
          getHomogenousSetDBFormat(airlines),
          getHomogenousSetDBFormat(farePartitions),
          farePartitionsType,
          getHomogenousSetDBFormat(fareTypes));
  }

  /**
   * Call given stored procedure with homogenous (HomogenousSet) parameters
   * @param siteCode
   * @param officeId
   * @param tripType
   * @param departureCityCodes
   * @param departureCountryCodes
   * @param arrivalCityCodes
   * @param arrivalCountryCodes
   * @param airlines
   * @param farePartitions
   * @param farePartitionsType
   * @return markup discount to apply
   * @throws SQLException
   */
  public static List callMarkupDiscountSP(
      String siteCode,
  	  String officeId,
      String tripType,
	  HomogenousSet departureCityCodes,
	  HomogenousSet departureCountryCodes,
	  HomogenousSet arrivalCityCodes,
	  HomogenousSet arrivalCountryCodes,
	  HomogenousSet airlines,
	  HomogenousSet farePartitions,
	  String farePartitionsType)
	throws SQLException {
	  
      // All six code sets are flattened the same way, so every location argument may carry a '#'
      // list.
      return callMarkupDiscountSP(
          siteCode, officeId, tripType,
    	  getHomogenousSetDBFormat(departureCityCodes),
    	  getHomogenousSetDBFormat(departureCountryCodes),
    	  getHomogenousSetDBFormat(arrivalCityCodes),
	      getHomogenousSetDBFormat(arrivalCountryCodes),
		  getHomogenousSetDBFormat(airlines),
		  getHomogenousSetDBFormat(farePartitions),
		  farePartitionsType);
  }
  
  public static List callMarkupDiscountSP(
	      String siteCode,
	      String officeId,
	      String tripType,
		  HomogenousSet departureCityCodes,
		  HomogenousSet departureCountryCodes,
		  HomogenousSet arrivalCityCodes,
		  HomogenousSet arrivalCountryCodes,
		  HomogenousSet airlines,
		  HomogenousSet farePartitions,
		  String farePartitionsType,
		  HomogenousSet fareTypes)
		throws SQLException {
		  // As with the other set overloads, a null fareTypes set still selects the
		  // eleven-argument call.
		  return callMarkupDiscountSP(
		      siteCode, officeId, tripType,
		      getHomogenousSetDBFormat(departureCityCodes),
		      getHomogenousSetDBFormat(departureCountryCodes),
		      getHomogenousSetDBFormat(arrivalCityCodes),
		      getHomogenousSetDBFormat(arrivalCountryCodes),
		      getHomogenousSetDBFormat(airlines),
		      getHomogenousSetDBFormat(farePartitions),
		      farePartitionsType,
		      getHomogenousSetDBFormat(fareTypes));
		}
  
  /**
   * Converts an HomogenousSet to a homogeneous set of DBFormat
   * @param set
   * @return homogeneous set of DBFormat, firs element is the element whose value is the first in DB request
   */
  private static String getHomogenousSetDBFormat(HomogenousSet set) {
    // A null set becomes an empty string. The String overload does not rewrite an empty string, so
    // it reaches the stored procedure as an empty argument.
    if (set == null)
      return "" ;
      
    StringBuffer sb = new StringBuffer();
    Object homogenousElement = set.getHomogenousElement();
    boolean apiEcoCabinAdded = false;
    for (Iterator iter = set.iterator(); iter.hasNext();) {

      // An element equal to the homogenous element is not written itself. A '#' is inserted at the
      // very front of the buffer instead, and the usual separator still follows it when more
      // elements remain.
      Object element = iter.next();
      if (element.equals(homogenousElement)) {
        sb.insert(0, '#');
      }
      else {
        // economy partitions E, R and N also bring the Y partition, added once
        if (!apiEcoCabinAdded &&
            (element.equals("E") || element.equals("R") || element.equals("N"))) {
        	// Only the first E, R or N seen gets "Y#" written just before it; later ones are
        	// appended alone. With elements E then N (neither homogenous) the output is "Y#E#N".
        	sb.append("Y");
        	sb.append('#');
          
          apiEcoCabinAdded = true;
        }
        sb.append((String) element);
      }
      // The separator goes after every element except the last, so the string never ends with '#'
      // from this step.
      if (iter.hasNext()) {
        sb.append('#');
      }
    }
    
    // The whole set travels as one '#'-delimited stored procedure argument.
    return sb.toString();
  }
  
  
  
  /**
   * Builds Markup/Discount rules from result of a call to markup discount SP.
   * The fee hide column is optional.
   * @param dbRules
   * @param useFareType
   * @return List
   * @throws SQLException
   */
  private static ArrayList buildMarkupDiscountRulesFromResult(Result dbRules, boolean useFareType) throws SQLException {
    
	  String ruleName = null;
	  String departure = null;
	  String arrival = null;
	  String airline = null;
	  String partition = null;
	  Integer markupDiscountType = null;
	  Float amount = null; Float percentage = null;
	  String currency = null;
	  String modificationDate = null;
	  String fareType = null;
	  Boolean feeToBeHidden = null;
	   

	  ArrayList listRules = new ArrayList();

	  // A null result, or one without rows, gives an empty list, never null.
	  if (dbRules != null) {
		  if (dbRules.first()) {
			  do {
				  ruleName = dbRules.getString(1);
				  // Empty or null criteria are stored as "*", the same marker callers pass for any
				  // value. airline is therefore never null when trim is applied below.
				  departure = FareDatabaseHandler.getAnyIfNull(dbRules
						  .getString(FareDatabaseHandler.MKP_RULE_POSITION_DEPARTURE));
				  arrival = FareDatabaseHandler.getAnyIfNull(dbRules
						  .getString(FareDatabaseHandler.MKP_RULE_POSITION_ARRIVAL));
				  airline = FareDatabaseHandler.getAnyIfNull(dbRules
						  .getString(FareDatabaseHandler.MKP_RULE_POSITION_AIRLINE));
				  partition = FareDatabaseHandler.getAnyIfNull(dbRules
						  .getString(FareDatabaseHandler.MKP_RULE_POSITION_PARTITION));
  
				  markupDiscountType = dbRules
						  .getInteger(FareDatabaseHandler.MKP_RULE_POSITION_MARKUP_DISCOUNT_TYPE_ID);
				  amount = dbRules.getFloat(FareDatabaseHandler.MKP_RULE_POSITION_AMOUNT);
				  percentage = dbRules.getFloat(FareDatabaseHandler.MKP_RULE_POSITION_PERCENTAGE);
  
				  currency = dbRules.getString(FareDatabaseHandler.MKP_RULE_POSITION_CURRENCY_CODE);
				  modificationDate = dbRules
						  .getString(FareDatabaseHandler.MKP_RULE_POSITION_MODIFICATION_DATE);
				  // The fare type column is read only when the procedure was called with a fare
				  // type argument. Otherwise the rule keeps its own default fare type.
				  if(useFareType) {
					  fareType = FareDatabaseHandler.getAnyIfNull(dbRules
							  .getString(FareDatabaseHandler.MKP_RULE_POSITION_FARE_TYPE));
				  }
				  // Column 12 is optional. It is read only when the result has at least 12
				  // columns, and is never read by name.
				  int length = dbRules.getColumnCount();
				  if(length >= FareDatabaseHandler.MKP_RULE_POSITION_FEE_HIDE){
					  feeToBeHidden = dbRules.getBoolean(FareDatabaseHandler.MKP_RULE_POSITION_FEE_HIDE);
				  }
				  MarkupDiscountRule rule = new MarkupDiscountRule();
				  rule.setRuleName(ruleName);
				  rule.setModificationDate(modificationDate);
				  rule.setDeparture(departure);
				  rule.setArrival(arrival);
				  // trim strips surrounding spaces from the stored airline before matching code
				  // compares it.
				  rule.setAirline(airline.trim());
				  rule.setPartition(partition);
				  rule.setType(markupDiscountType);
				  rule.setAmount(amount);
				  rule.setPercentage(percentage);
				  rule.setCurrency(currency);
				  if(useFareType) {
					  rule.setFareType(fareType);
				  }
				  if(feeToBeHidden != null){
					  rule.setFeeToBeHidden(feeToBeHidden.booleanValue());
				  }
				  listRules.add(rule);
			  } while (dbRules.next());
          }
       }

	  return listRules;
  }
  
  
  /**
  * Builds applicable Rebooking Fee from result of a call to the rebooking fee rule stored procedure.
  * @param fee
  * @return List
  * @throws SQLException
  */
 private static List buildApplicableRebookFeeFromResult(Result fee) throws SQLException {
		
	 String ruleCode = null;
	 String ruleDescription = null;
	 String ruleCreationDate = null;
	 float rebookingFeeFixedAmount = 0;
	 float rebookingFeePercentage = 0;
	 String rebookingFeeCurrency = null;
	 int additonalRebookingFeeType = 0;
	 float additonalRebookingFeeValue = 0;
	 Integer milesRebookingFee  = null;
 
	 List applicableFees = null;
 
	 // Only the first row is used. A null result or an empty result returns null, not an empty
	 // list.
	 if (fee != null) 
    {
	   if (fee.first()) 
       {			
		  ruleCode = fee.getString(ADD_FEE_POSITION_RULE_CODE);
		  ruleDescription = fee.getString(ADD_FEE_POSITION_RULE_DESCRIPTION);
		  ruleCreationDate = fee.getString(ADD_FEE_POSITION_RULE_CREATION_DATE);
		  rebookingFeeFixedAmount = fee.getFloat(ADD_FEE_POSITION_RBK_FEE_FIXED_AMOUNT);
		  rebookingFeePercentage  = fee.getFloat(ADD_FEE_POSITION_RBK_FEE_PERCENTAGE);
		  rebookingFeeCurrency    = fee.getString(ADD_FEE_POSITION_RBK_CURRENCY);
		  // Column 7 must not be null: intValue is called on it directly.
		  additonalRebookingFeeType = fee.getInteger(ADD_FEE_POSITION_ADD_RBK_FEE_TYPE).intValue();
		  additonalRebookingFeeValue = fee.getFloat(ADD_FEE_POSITION_ADD_RBK_FEE_VALUE);
		  // Column 9 is not read. Column 10 holds the miles fee and may be null.
		  milesRebookingFee = fee.getInteger(FEE_FIXED_MILES_RBK_FEE_VALUE);
		  ApplicableFeeAdditionalInfo applicableFeeInfo = new ApplicableFeeAdditionalInfo(ruleCode, ruleCreationDate, ruleDescription);
		  
		  applicableFees = new ArrayList();
		  // The list order is fixed: the base fee first, then the additional fee if any, then the
		  // miles fee if any.
		  ApplicableFee applicableFeeAmount = createRebookFeeType(rebookingFeeFixedAmount, 
		                                                          rebookingFeePercentage,
		                                                          rebookingFeeCurrency, 
		                                                          applicableFeeInfo);

		  applicableFees.add(applicableFeeAmount);
		  // A type of 0 (RBK_FEE_TAX_UNDIFINED) means there is no additional fee, so only the base
		  // entry is returned.
		  if (additonalRebookingFeeType != 0)
        {
		    ApplicableFee applicableFeeTax = createRebookFeeTaxType(rebookingFeeCurrency,
		                                                            additonalRebookingFeeType,
		                                                            additonalRebookingFeeValue,
		                                                            applicableFeeInfo);
		    applicableFees.add(applicableFeeTax);
	     }// end of additional fee type if
		  
		  // rebooking fee in miles
		  if (milesRebookingFee != null && milesRebookingFee.intValue()>0)
		  {
		      // A miles fee of zero or less adds nothing.
		      ApplicableFee  applicableMilesRebookingFee = createRebookFeeInMilesType(milesRebookingFee
		              ,applicableFeeInfo);
		      applicableFees.add(applicableMilesRebookingFee);
		  }
	   } //end fee first if 
    } //end fee null check
 
	 return applicableFees;
 }
 /** 
 * 
 * @param milesRebookingFee
 * @param applicableFeeInfo
 * @return the rebooking fee in miles
 */
 private static ApplicableFee createRebookFeeInMilesType(int milesRebookingFee,
                                                         ApplicableFeeAdditionalInfo applicableFeeInfo)
{	     
	  // The value goes in with second argument 0 and no currency.
	  ApplicableFee applicableFeeMiles = new ApplicableFee();
	  applicableFeeMiles.setTypeCode(11);  
	  applicableFeeMiles.addValue(milesRebookingFee, 0, null);
	  return applicableFeeMiles;
 }
 	
 /** 
 * 
 * @param rebookingFeeCurrency
 * @param additonalRebookingFeeType
 * @param additonalRebookingFeeValue
 * @param applicableFeeInfo
 * @return the additional rebooking fee
 */
private static ApplicableFee createRebookFeeTaxType(String rebookingFeeCurrency,
                                                     int additonalRebookingFeeType,
                                                     float additonalRebookingFeeValue,
                                                     ApplicableFeeAdditionalInfo applicableFeeInfo)
 {
	  ApplicableFee applicableFeeTax = new ApplicableFee();
	  applicableFeeTax.setTypeCode(6);
	  // Type 1 is an amount in the rule's currency. Any other non-zero type is added the way
	  // createRebookFeeType adds its percentage: second argument 1 and no currency.
	  if (additonalRebookingFeeType == RBK_FEE_TAX_AS_AMOUNT)
     {
	     applicableFeeTax.addValue(additonalRebookingFeeValue,0,rebookingFeeCurrency);
     }
	  else
     {
	    applicableFeeTax.addValue(additonalRebookingFeeValue,1,null);
	 }
	  applicableFeeTax.addAdditionalInformation(applicableFeeInfo);
	  return applicableFeeTax;
 }

  /**
* 
* @param rebookingFeeFixedAmount
* @param rebookingFeePercentage
* @param rebookingFeeCurrency
* @param applicableFeeInfo
* @return the rebooking fee
*/
 private static ApplicableFee createRebookFeeType(float rebookingFeeFixedAmount, 
                                                   float rebookingFeePercentage,
                                                   String rebookingFeeCurrency, 
                                                   ApplicableFeeAdditionalInfo applicableFeeInfo)
 {
	  ApplicableFee applicableFeeAmount = new ApplicableFee();
	  applicableFeeAmount.setTypeCode(5);
	  // The amount and the percentage are both always added, even when zero. The amount goes in
	  // with argument 0 and the currency; the percentage goes in with argument 1 and no currency.
	  applicableFeeAmount.addValue(rebookingFeeFixedAmount,0, rebookingFeeCurrency);
	  applicableFeeAmount.addValue(rebookingFeePercentage,1, null);
	  applicableFeeAmount.addAdditionalInformation(applicableFeeInfo);
	  return applicableFeeAmount;
 }
 
  private static Collection buildUpsellRulesFromResult(Result dbRules) throws SQLException {
	  
	  String ruleCode = null;
	  String origin = null;
	  String destination = null;
	  String fareBasis = null;
	  String rbd = null;
	  String ffShortNameUpsell = null;
	  Integer priority = null;
	  Integer weight = null;
	  String modificationDate = null;
	  
	  UpsellRuleCriteria criteria = null;
	  UpsellRuleOutput output = null;
	  UpsellRule rule = null;  
	  ArrayList listRules = new ArrayList();
	  
	  // A null result or a result without rows gives an empty collection, never null.
	  if (dbRules != null && dbRules.first()) {
		  do {
			    ruleCode = dbRules.getString(UPSELL_RULE_POSITION_RULE_CODE); 
			    origin = dbRules.getString(UPSELL_RULE_POSITION_ORIGIN_CITY_CODE);
			    // The city wins over the country. If both are null or empty, the origin becomes
			    // "#". For example, an empty city with country "XX" gives "XX".
			    if (origin == null || origin.length() == 0) {
			    	origin = dbRules.getString(UPSELL_RULE_POSITION_ORIGIN_COUNTRY_CODE);
			    }  
			    if (origin == null || origin.length() == 0) {
			    	origin = "#";
			    } 
			    
			    // Same fallback as the origin: city, then country, then "#".
			    destination = dbRules.getString(UPSELL_RULE_POSITION_DESTINATION_CITY_CODE);  
			    if (destination == null || destination.length() == 0) {
			    	destination = dbRules.getString(UPSELL_RULE_POSITION_DESTINATION_COUNTRY_CODE);
			    }
			    if (destination == null || destination.length() == 0) {
			    	destination = "#";
			    }			       
			    
			    // Upsell criteria use "#" as the any-value marker, whereas markup/discount rules
			    // use "*" (getAnyIfNull). Keep the two marker helpers apart.
			    fareBasis = getAnyInUpsellRulesIfNull(dbRules.getString(UPSELL_RULE_POSITION_FARE_CLASS));
			    rbd = getAnyInUpsellRulesIfNull(dbRules.getString(UPSELL_RULE_POSITION_RBD));			    
			    ffShortNameUpsell = dbRules.getString(UPSELL_RULE_POSITION_FF_SHORT_NAME_UPSELL);
			    priority = dbRules.getInteger(UPSELL_RULE_POSITION_PRIORITY);
			    weight = dbRules.getInteger(UPSELL_RULE_POSITION_WEIGHT);
			    modificationDate = dbRules.getString(UPSELL_RULE_POSITION_MODIFICATION_DATE);			    
			    		
			    criteria = new UpsellRuleCriteria(ruleCode,origin,destination,fareBasis,rbd);
			    output = new UpsellRuleOutput(ruleCode, ffShortNameUpsell, priority, weight, modificationDate);
			    rule = new UpsellRule(criteria,output);
	    	    listRules.add(rule);		      
		  } while (dbRules.next());
      }
      
	 return listRules;
  }
  
  private static String getAnyIfNull(String value) {
	  
	  // Null and empty both map to "*", the any-value marker of markup/discount rules.
	  if (value == null || value.length() == 0) {
		  return "*";
	  }
	  else {
		  return value;
	  }
	  
  }
  
  private static String getAnyInUpsellRulesIfNull(String value) {
	  
	  // Null and empty both map to "#", the any-value marker of upsell rule criteria.
	  if (value == null || value.length() == 0) {
		  return "#";
	  }
	  else {
		  return value;
	  }
	  
  }
  
  public static DataList getCorporateNumberDefinitions(SiteContext ctx)
  {
    try
    {
      return ctx.getList(SITE_CORPORATE_CODE_DEFINITION);
    }
    catch (KeyNotFoundException knfe)
    {
      s_logger.warn("Cannot access stored procedure "+SITE_CORPORATE_CODE_DEFINITION);
    }
    catch (RemoteException rex)
    {
      s_logger.warn("Cannot access stored procedure "+SITE_CORPORATE_CODE_DEFINITION);
    }    
    return null;
  }
  
  /**
   * Is given <suffix> matching at least one rebookable fare
   * @param suffix
   * @param ctx
   * @return true if given suffix is allowed for rebook
   */
  public static boolean isAwardFareRebookable(
      String suffix,
      SiteContext ctx)
  {
    // suffix must not be null. Only "Y", in any case, counts; an unknown suffix gives false.
    DataList awardDL = getList(ctx,SITE_AWARD_FARE);
    String rebookable = null;
    for (Iterator iter = awardDL.iterator(); iter.hasNext();) {
      DataList dl = (DataList) iter.next();
      if (suffix.equals(dl.getStringAt(FareDatabaseHandler.AWARD_FARE_POSITION_SUFFIX)))
      {
        rebookable = dl.getStringAt(FareDatabaseHandler.AWARD_FARE_POSITION_REBOOKABLE_IND);
        break;
      }
    }
    return "Y".equalsIgnoreCase(rebookable);
  }
  
  /**
   * Should me companion rule be applied on the given <code>suffix<code>
   * @param suffix
   * @param ctx
   * @return true if companion rule should be evaluated
   */
  public static boolean isCompanionRuleApplicableOnAwardFare(
      String suffix,
      SiteContext ctx)
  {
    DataList awardDL = getList(ctx,SITE_AWARD_FARE);
    String companionRule = null;
    for (Iterator iter = awardDL.iterator(); iter.hasNext();) {
      DataList dl = (DataList) iter.next();
      if (suffix.equals(dl.getStringAt(FareDatabaseHandler.AWARD_FARE_POSITION_SUFFIX)))
      {
        companionRule = dl.getStringAt(FareDatabaseHandler.AWARD_FARE_POSITION_COMPANION_IND);
        break;
      }
    }
    return "Y".equalsIgnoreCase(companionRule);
  }
  
  
  /**
   * Is resident for award fare applicable
   * @param suffix
   * @param ctx
   * @return true if resident rule is applicable
   */
  public static boolean isResidentRuleApplicableOnAwardFare(
      String suffix,
      SiteContext ctx)
  {
    DataList awardDL = getList(ctx,SITE_AWARD_FARE);
    String residentRule = null;
    for (Iterator iter = awardDL.iterator(); iter.hasNext();) {
      DataList dl = (DataList) iter.next();
      if (suffix.equals(dl.getStringAt(FareDatabaseHandler.AWARD_FARE_POSITION_SUFFIX)))
      {
        residentRule = dl.getStringAt(FareDatabaseHandler.AWARD_FARE_POSITION_RESIDENT_IND);
        break;
      }
    }
    return "Y".equalsIgnoreCase(residentRule);
  }
  
  /**
   * Add the selection of fare currency for the fare response
   * This method manages site parameter SITE_FORCE_CURRENCY
   * @param parameterContext
   * @return the fare currency; null if no defined currency
   * @throws KeyNotFoundException
   * @throws RemoteException    
   */
  public static String addFareSelectionCurrency(ParameterContext parameterContext) throws KeyNotFoundException, RemoteException
  {
    String result = null;
    // Surrounding spaces are trimmed, and an empty value means no forced currency.
    result =  parameterContext.getStringParameter("SITE_FORCE_CURRENCY").trim();// force currency
    if (result.length() == 0)
      result = null;
    return result;
  }
  
  /**
   * Add Resident Discount section at Price level in Fare Response message
   * This method manages site parameter SITE_RESIDENT_DISCOUNT
   * @param requestedItinerary
   * @param siteContext
   * @return String resident discount 
   * return null if resident discount is not applicable
   */
  public static String addResidentDiscount(Itinerary requestedItinerary, SiteContext siteContext){
    
    String result = null;
    // This field indicates whether resident discount must be evaluated
    String allowEvaluateResidentDiscount = getStringParameter(siteContext, "SITE_RESIDENT_DISCOUNT");
    // Continue process only if resident discount must be evaluated
    if("Y".equalsIgnoreCase(allowEvaluateResidentDiscount)){ 
      // country of residence retrieve via parameter
      String countryOfResidence = getStringParameter(siteContext, "SITE_COUNTRY_OF_RESIDENCE");
      // The first row matching both countries wins. Nothing is read unless the parameter is "Y".
      String countryOfDeparture = requestedItinerary.getItineraryDepartureCountry();
      // retrieve the global list containing resident discounts
      DataList residentDiscountList = getList(siteContext, "SITE_RESIDENT_DISCOUNT");
      DataList oneRowList = null;
      String referenceCountryOfResidence = null;
      String referenceCountryOfDeparture = null;
      int residentDiscountListLength = residentDiscountList.size();
      for (int i = 0; i < residentDiscountListLength; i++) {
        oneRowList = residentDiscountList.getDataListAt(i);
        // Retrieve the countryOfResidence information
        referenceCountryOfResidence = oneRowList.getStringAt(PTCDISCOUNT_INDEX_COUNTRYOFRESIDENCE);    
        // Verify th candidate only if matching country of residence 
        if(countryOfResidence.equals(referenceCountryOfResidence)){
          // Retrieve the countryOfDeparture information
          referenceCountryOfDeparture = oneRowList.getStringAt(PTCDISCOUNT_INDEX_COUNTRYOFDEPARTURE);        
          // Verify th candidate only if matching country of departure 
          if(countryOfDeparture.equals(referenceCountryOfDeparture)){
            result = oneRowList.getStringAt(PTCDISCOUNT_INDEX_PTCDISCOUNTCODE);
            return result;
          }
        }
      }
    }    
    return result;
  }
  
  /**
   * This method call the stored procedure of flex rebooking to get fare family from a fare basis
   * @param siteCode
   * @param fareBasis
   * @return fare family short name
   */
  public static String getFlexRebookingDeducedCFF(String siteCode, String fareBasis) throws FareBaseException
  {
    String[] parameters = {siteCode,fareBasis};
    try
    {
      Result result = DatabaseFacade.callProcedure(GET_FLEX_REBOOKING_DEDUCED_CFF,parameters);
      // Only the first row is read, and the family is taken from column 4.
      if (result != null && result.getCount()>0){
        result.first();
        return result.getString(FLEX_REBOOKING_DEDUCED_CFF_COLUMN_INDEX);
      }
      else{
        s_logger.error("Deduced CFF that corresponds to sitecode: "+siteCode+
                       " and farebasis: "+fareBasis+" not found in database.");
      }
    }
    catch (SQLException sqlException)
    {
      s_logger.error("SQLException in getFlexRebookingDeducedCFF method", sqlException);
      throw new FareSystemException("SQLException in FareDatabaseHandler.getFlexRebookingDeducedCFF()",sqlException);
    }
    // The result is null when nothing is found; SQL errors throw instead.
    return null;
  }
  
  /**
   * This method checks in the LCC list which is the system for the carrier (1A or Sabre)
   * @param carrier
   * @param context
   * @return the system of the carrier, null if not found
   */
  public static String getSystemForCarrier(String carrier, SiteContext context )
  {
    if (( carrier != null) && (context != null))
    {
      try
      {
        DataList carrierSystemList = context.getList(SITE_LCC);
        
        // Initialisation of loop variables
        DataList oneRowList = null;
        String carrierSystemListAirline = null;
        // Go through available allowed locations
        for (int i = 0; i < carrierSystemList.size(); i++)
        {
          oneRowList=carrierSystemList.getDataListAt(i);
          // Get the airline of the current row
          carrierSystemListAirline = oneRowList.getStringAt(LCC_INDEX_AIRLINECODE);
          // If this airline corresponds to the principal airline search 
          // then find the system
          if(carrier.equals(carrierSystemListAirline))
          {
            // Column 2 holds the system code. Missing rows and lookup failures give null.
            return oneRowList.getStringAt(LCC_INDEX_GDSCODE);
          }
        }          

      }
      catch (KeyNotFoundException e1) {
        s_logger.error("RemoteException in FareDatabaseHandler.getCarrierSystem()");
      }
      catch (RemoteException remoteException) {
        s_logger.error("RemoteException in FareDatabaseHandler.getCarrierSystem()");
      }
    }
    return null;
  }

  
  /**
   * This method retrieves the upsell rule candidates from the GL SITE_FARE_FAMILY_UPSELL
   * @param siteContext
   * @param fareFamilyShortNameForUpsell
   * @return Collection of fare families sorted by priority
   */
  public static Collection retrieveUpsellFareFamilyCandidatesUsingFareFamily(SiteContext siteContext,
                                                                             String fareFamilyShortNameForUpsell)
  {

    Collection ffCandidates = null;    
    // Initialization of the collection
    SortedMap lMap = new TreeMap();
    // Get the global list containing the upsell candidates
    DataList lList = FareDatabaseHandler.getList(siteContext,GL_SITE_FARE_FAMILY_UPSELL);        
    // Search for a list that contains the same fare family as the one in input
    for (int lI = 0;lI < lList.size();lI++)
     {
      DataList lInnerList = lList.getDataListAt(lI);
      // Check for FF searched
      if( fareFamilyShortNameForUpsell.equals(lInnerList.getStringAt(FareDatabaseHandler.FF_TO_UPSELL_INDEX)) ) {
          // The priority must be numeric. TreeMap orders it as a number, so priorities 10 and 2
          // come out as 2 first.
          Integer lOrder = Integer.valueOf(lInnerList.getStringAt(FareDatabaseHandler.UPSELL_FF_PRIORITY_INDEX));
          String lFF = lInnerList.getStringAt(FareDatabaseHandler.UPSELL_FF_INDEX);
          // Two rows with the same priority keep only the later one.
          lMap.put(lOrder, lFF);
      }
     }  
    // Values of the sorted map come in priority order
    ffCandidates = lMap.values();    
    // The result is the TreeMap's values view: empty when nothing matches, never null.
    return ffCandidates;
  }
  
  /**
   * This method retrieves the fare family to be excluded for a recommendation
   * @param siteContext
   * @param requestedCommercialFareFamily
   * @return list of commercial fare family to be excluded 
   */
  public static List getListFareFamilyRecommendationFilter(SiteContext siteContext, String requestedCommercialFareFamily){
    
    List listExcludedFF = new ArrayList();
    String excludedFareFamily;
    
    try{
      // Get the global list containing the recommendation filters
      DataList filterList = siteContext.getList(GL_SITE_FARE_FAMILY_RECOMMENDATION_FILTER);   
      
      DataList filter;
      for(int i=0; i<filterList.size(); i++){
        filter = filterList.getDataListAt(i);
        // requestedCommercialFareFamily must not be null. Every matching row is added, duplicates
        // included.
        if(requestedCommercialFareFamily.equals(filter.getStringAt(FareDatabaseHandler.FF_RECO_FILTER_CFF_INDEX))){
          excludedFareFamily = filter.getStringAt(FareDatabaseHandler.FF_RECO_FILTER_FF_INDEX);
          listExcludedFF.add(excludedFareFamily);
        }        
      }
      
    } catch (KeyNotFoundException keyNotFoundException) {
      throw new MissingResourceException(keyNotFoundException.getMessage(), SiteContext.class.getName(),
          GL_SITE_FARE_FAMILY_RECOMMENDATION_FILTER);
    } catch (RemoteException remoteException) {
      throw new MissingResourceException(remoteException.getMessage(), SiteContext.class.getName(),
          GL_SITE_FARE_FAMILY_RECOMMENDATION_FILTER);
    }
    

    return listExcludedFF;
  }
  
  /**
   * This method calls the DB to retrieve the fare family candidates to be upsell from DB
   * @param paramContext
   * @param routeType
   * @param fareFamilyShortNameForUpsell
   * @return Collection
   */
  public static Collection retrieveUpsellFareFamilyCandidatesUsingUpsellRules(ParameterContext paramContext, 
                                                                                    String routeType, String fareFamilyShortNameForUpsell) 
                                                                                    throws FareSystemException {
    Collection ffCandidates;
    try{ 
      ffCandidates = callUpsellSP(paramContext.getSiteId(),routeType,fareFamilyShortNameForUpsell);
    }
    catch(RemoteException e) {
      throw new FareSystemException("RemoteException in FareDatabaseHandler.retrieveUpsellFareFamilyCandidatesUsingUpsellRules",e);
    }
    catch(SQLException e) {
      throw new FareSystemException("SQLException in FareDatabaseHandler.retrieveUpsellFareFamilyCandidatesUsingUpsellRules",e);
    }
    return ffCandidates;
  }
  
  /**
   * This method return a boolean that indicates if fare family should be displayed in FLIGHT elements
   * This method manages site parameter SITE_FP_ELEM_LEV_FF_DISP
   * @param siteContext
   * @return boolean       
   */
  public static boolean isElementFFToBeDisplayedInElements(ParameterContext siteContext) {
    return Boolean.TRUE.equals(getBooleanParameter(siteContext, "SITE_FP_ELEM_LEV_FF_DISP"));
  }
  
  /**
   * This method retrive redemption PTF commercial fare
   * the information is in database
   * @param ctx
   * @param cabin
   * @param originCity
   * @param destinationCity
   * @param panelType
   * @return string array of CFF associated to cabin and panel
   */
  public static String[] getRedemptionCommercialFareFamiliesFromCabin(ParameterContext ctx, String cabin, String originCity, String destinationCity, String panelType)
   throws FareSystemException{
    try
    {
      String[] parameters = { ctx.getSiteId(),panelType,cabin,originCity,destinationCity };
      Result result = DatabaseFacade.callProcedure(GET_REDEMPTION_COMMERCIAL_FARE_FAMILY_FROM_CABIN,parameters);

      // Column 8 holds the commercial fare family and column 9 its weight.
      ObtainLargestWeightCommand command = new ObtainLargestWeightCommand(FareDatabaseHandler.CFF_COLUMN_GET_REDEMPTION_COMMERCIAL_FARE_FAMILY_FROM_CABIN,FareDatabaseHandler.WEIGHT_COLUMN_GET_REDEMPTION_COMMERCIAL_FARE_FAMILY_FROM_CABIN);
      
      return command.processAsString(result);
    }
    catch (SQLException sqle)
    {
      throw new FareSystemException("SQLException in FareDatabaseHandler.getRedemptionCommercialFareFamiliesFromCabin", sqle);
    }
    catch (RemoteException re)
    {
      throw new FareSystemException("RemoteException in FareDatabaseHandler.getRedemptionCommercialFareFamiliesFromCabin", re);
    }
  }
  
  /**
   * This method retrieve the DataList cabin fare family website context 
   * @param ctx
   * @return the list retrieve the DataList cabin fare family
   */
  public static DataList getFareFamilyCabinList(SiteContext ctx){
    return getList(ctx,FareDatabaseHandler.SITE_FLEX_PRICER_REDEMPTION_FARE_FAMILY_TO_CABIN);
  }  
  
  public static final DataList getSpanishZipCodes(SiteContext ctx) {
    return getList(ctx, FareDatabaseHandler.SPANISH_ZIP_CODES);
  }
  
  public static final DataList getFamiliaNumerosaRegionCodes(SiteContext ctx) {
    return getList(ctx, FareDatabaseHandler.SPANISH_REGION_CODES);
  }
  
  public static final DataList getSpanishRegionDiscount(SiteContext ctx) {
    return getList(ctx, FareDatabaseHandler.SPANISH_REGION_DISCOUNT);
  }
  
  public static final DataList getSpanishExtendedTerritoryDiscount(SiteContext ctx) {
    return getList(ctx, FareDatabaseHandler.SPANISH_EXTENDED_TERRITORY_DISCOUNT);
  }
  
  
  public static DataList getDiscountFakeCredentialsList(SiteContext siteContext){
	  return getList(siteContext,	SITE_GHOST_FARE_DISCOUNT_CREDENTIALS);
  }

  public static DataList getSpanishTerritoryCodes(SiteContext siteContext) {
    return getList(siteContext, FareDatabaseHandler.SPANISH_CITY_TERRITORY);
  }

  public static DataList getPaxTypePTCMapping(SiteContext siteContext){
    return getList(siteContext, FareDatabaseHandler.SITE_PAX_TYPE_PTC_MAPPING);
  }
  
  public static Map<String, Set<String>> getPaxTypePTCMappingFilteredByCabinTypeId(SiteContext siteContext, int cabinTypeId){
    DataList initialMapping = FareDatabaseHandler.getPaxTypePTCMapping(siteContext);
    Map<String, Set<String>> filteredMap = new HashMap<String, Set<String>>();
    Set<String> associatedPTCs;
    String paxType;
    String associatedPTC;
    if(initialMapping!=null && !initialMapping.isEmpty()) {
      for(int i = 0; i < initialMapping.size(); i++) {
        DataList mapping = initialMapping.getDataListAt(i);
        // The cabin type is compared as the decimal text of the int, so 3 matches "3" but not
        // "03".
        if(mapping.getStringAt(GL_POSITION_CABIN_TYPE_ID)!=null && 
            mapping.getStringAt(GL_POSITION_CABIN_TYPE_ID).equals(Integer.toString(cabinTypeId))){
          paxType = mapping.getStringAt(GL_POSITION_PAX_TYPE);
          associatedPTC = mapping.getStringAt(GL_POSITION_PTC);
          // Rows with a missing pax type or PTC are skipped. The set removes repeated PTCs for one
          // pax type.
          if(paxType != null && !paxType.isEmpty() && associatedPTC != null && !associatedPTC.isEmpty()) {
            if(filteredMap.containsKey(paxType)) {
              associatedPTCs = filteredMap.get(paxType);
              associatedPTCs.add(associatedPTC);
            }
            else {
              associatedPTCs = new HashSet<String>();
              associatedPTCs.add(associatedPTC);
              filteredMap.put(paxType, associatedPTCs);
            }
          }
        }
      }
    }
    else {
      return filteredMap;
    }
    return filteredMap;
  }
  
  public static ExcludedRoute isExcludedRoute(Date[] bDates, String[] departureCode,
      String[] arrivalCode, String officeID, SiteContext siteContext)
      throws MissingResourceException, FareSystemException {
    DataList glResult;
    glResult = FareDatabaseHandler.getList(siteContext, SITE_EXCLUDED_ROUTE);
    return ExcludedRoute.isExcludedRouteInListGL(glResult, bDates, departureCode, arrivalCode,
        officeID);
  }
  
  @Deprecated
  public static List getExcludedRouteListStorProc(Date bDate,
      String departureCode, String arrivalCode, String officeID,
      ParameterContext ctx) throws FareSQLException, FareSystemException {
    try {
      // building booking date
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
          "yyyyMMdd");
      // The booking date goes to the procedure as an eight-digit year-month-day string.
      String date = simpleDateFormat.format(bDate);
      // arguments for parameterized statement
      String[] parameters = { ctx.getSiteId(), officeID, departureCode,
          arrivalCode, date };
      // execition of statment
      Result result = DatabaseFacade.callProcedure(GET_EXCLUDED_ROUTE_STORE_PROC,
          parameters);
      // filling in data list from excluded route restults
      return ExcludedRoute.convertToArrayListSP(result);
    } catch (SQLException e) {
      s_logger.info("SQLException in FareDatabaseHandler.getExcludedRouteList");
      throw new FareSQLException(
          "SQLException in FareDatabaseHandler.getExcludedRouteList", e);
    } catch (RemoteException e) {
      s_logger
          .info("RemoteException in FareDatabaseHandler.getExcludedRouteList");
      throw new FareSQLException(
          "RemoteException in FareDatabaseHandler.getExcludedRouteList", e);
    }
  }
  
  public static DataList getPreferredFaresTicketDesignators(SiteContext siteContext, String airlineCode) {
    try {
      DataList airlineTicketDesignators = new DataList();
      DataList dl = siteContext.getList(GL_PREFERRED_FARES_TICKET_DESIGNATOR);
      DataList airlineTicketDesignator = null;
      
      // A null or empty list gives null, whereas a list without the airline gives an empty
      // DataList.
      if(dl == null || dl.isEmpty())
        return null;
      
      for(Iterator it = dl.iterator() ; it.hasNext() ; ) {
        airlineTicketDesignator = (DataList) it.next();
        if(airlineCode.equals(airlineTicketDesignator.getStringAt(0))) {
          airlineTicketDesignators.add(airlineTicketDesignator.getStringAt(1));
        }
      }
     
      return airlineTicketDesignators;
    }
    catch (KeyNotFoundException keyNotFoundException) {
      throw new MissingResourceException(keyNotFoundException.getMessage(),
          SiteContext.class.getName(), GL_PREFERRED_FARES_TICKET_DESIGNATOR);

    } catch (RemoteException remoteException) {
      throw new MissingResourceException(remoteException.getMessage(),
          SiteContext.class.getName(), GL_PREFERRED_FARES_TICKET_DESIGNATOR);
    }		
  }


 /**
  * Returns the call to stored procedure EXIST_DOMESTIC_ELIGIBILITY_STORE_PROC
  * 
  * @param cityCodes collection of cities
  * @param ctx parameter context
  * @return true if the itinerary is domestic
  */
 public static boolean isCitiesFromPurelyDomesticItinerary(Collection cityCodes, ParameterContext ctx) 
    throws FareSQLException {    
     try {
   		
       // A null or empty collection counts as domestic without calling the database.
       if(cityCodes==null) {
          return true;
        }
      
         Iterator cities = cityCodes.iterator();
      
         if (!cities.hasNext())
            return true;
            
         // The city codes are joined with '#', so codes A, B and C give "A#B#C". Every element
         // must be a String.
         StringBuffer cityList = new StringBuffer((String)cities.next());
         
         while(cities.hasNext()) {
            cityList.append('#').append((String)cities.next());
         }    
            
         Result result = DatabaseFacade.callProcedure(EXIST_DOMESTIC_ELIGIBILITY_STORE_PROC,new String[]{ctx.getSiteId(), cityList.toString()});  
         
         // Only a first row whose first column is exactly 1 means domestic. No row, a null value
         // or any other number gives false.
         Integer integerResponse = null;
           //result contains a single line with 1 value
           if(result.first() && (integerResponse = result.getInteger(1)) != null && integerResponse.intValue()==1) {
            return true;
           }
           
           return false;   
   
       }
     catch (SQLException e)
     {
       s_logger.info("SQLException in FareDatabaseHandler.getExcludedRouteList");
       throw new FareSQLException("SQLException in FareDatabaseHandler.getExcludedRouteList", e);
     }
       catch (RemoteException e)
    {
      s_logger.info("RemoteException in FareDatabaseHandler.getExcludedRouteList");
      throw new FareSQLException("RemoteException in FareDatabaseHandler.getExcludedRouteList", e);
    }
  }
 
 /**
  * Build a code/description map
  * @param valueCode
  * @param valueName
  * @return Built map
  */
 private static DataMap buildCodeDescDM(String valueCode, String valueName){
   DataMap res = new DataMap();
   // Every map uses the same keys, "CODE" and "NAME".
   res.add(AW_CODE_DESC_CODE_TAG, valueCode);
   res.add(AW_CODE_DESC_VALUE_TAG, valueName);
   return res;
 }
 
 /**
  * Returns the TPOS name of a TPOS code 
  * @param siteContext site context component
  * @param tposCode the TPOS code
  * @return the TPOS name
  */
 public static String getTposName(SiteContext siteContext, String tposCode){
	    
	  return getStringFromList(siteContext,
			  FareDatabaseHandler.GL_TPOS_VALUE_LIST,
			  tposCode,
			  FareDatabaseHandler.TVL_TPOS_CODE_POSITION,
			  FareDatabaseHandler.TVL_TPOS_VALUE_POSITION);
  }
 
 /**
  * Returns the all the awardTypes with their code and labels
  * @param siteContext site context component
  * @return list of all award types
  */
 public static DataList getAllAwardTypes(SiteContext siteContext){
	  DataList res = new DataList();
	  DataList globalListDL = getList(siteContext, FareDatabaseHandler.GL_AWARD_TYPE_LIST);
	  String valueCode = null;
	  String valueName = null;
	  
	  for (Iterator iter = globalListDL.iterator(); iter.hasNext();) {
			DataList rowDL = (DataList) iter.next();
			valueCode = rowDL.getStringAt(FareDatabaseHandler.ATL_AWARD_TYPE_CODE_POSITION);
			valueName = rowDL.getStringAt(FareDatabaseHandler.ATL_AWARD_TYPE_VALUE_POSITION);
		  	DataMap tposDM = buildCodeDescDM(valueCode, valueName);
		  	res.add(tposDM);
		  }
	  
	  return res;  
 
   
  }
 
 /**
  * Returns the Award type label 
  * @param siteContext site context component
  * @param awardTypeCode the rewardTypeCode
  * @return the award type label
  */
 public static String getAwardTypeName(SiteContext siteContext, String awardTypeCode){
	    
	  return getStringFromList(siteContext,
			  FareDatabaseHandler.GL_AWARD_TYPE_LIST,
			  awardTypeCode,
			  FareDatabaseHandler.ATL_AWARD_TYPE_CODE_POSITION,
			  FareDatabaseHandler.ATL_AWARD_TYPE_VALUE_POSITION);
  }
 /**
  * Returns the Award type for a TPOS 
  * @param siteContext site context component
  * @param tposCode the TPOS code
  * @return Code Descriptor with the Award type
  */
 public static CodeDescriptor getAwardTypeForTPOS(SiteContext siteContext, String tposCode){
	  CodeDescriptor awardDesc = null;  
	  DataList globalListDL = getList(siteContext, FareDatabaseHandler.GL_TPOS_AWARD_TYPE_LIST);
	  String valueCode = null;
	  String valueName = null;
	  
	  for (Iterator iter = globalListDL.iterator(); iter.hasNext();) {
			DataList rowDL = (DataList) iter.next();
			String tposValue = rowDL.getStringAt(FareDatabaseHandler.TATL_TPOS_CODE_POSITION);
			// The first row with the code wins. The result is null when no row has it.
			if( tposValue!=null && tposValue.equals(tposCode) ){
				valueCode = rowDL.getStringAt(FareDatabaseHandler.TATL_AWARD_TYPE_CODE_POSITION);
				valueName = rowDL.getStringAt(FareDatabaseHandler.TATL_AWARD_TYPE_VALUE_POSITION);
				awardDesc = new CodeDescriptor(valueCode);
				awardDesc.setName(valueName);
				break;
			}
	    }
	 return awardDesc; 
  }
 
 
 /**
  * This global list returns the boundaries of the Service Levels
  * @param siteContext
  * @return DataList
  */
 public static DataList getServiceLevelBoundaries(SiteContext siteContext){ 
 		   
   return getList( siteContext, FareDatabaseHandler.GL_SERVICE_LEVEL_HIERARCHIES );
   
 }
 
 /**
  * This global list returns the descriptions of the Service Levels per langauge
  * @param siteContext
  * @return DataList
  */
 public static DataList getServiceLevelDescriptions(SiteContext siteContext){ 
		   
   return getList( siteContext, FareDatabaseHandler.GL_SERVICE_LEVEL_DESCRIPTIONS);
   
 }
 
 /**
  * This method returns the list of unavailable reason for flightMatrix
  * @param siteContext
  * @return Map with CodeList indicator as key and name as value
  */
 public static Map getListUnavailableReason(SiteContext siteContext){ 
   Map reasonMap = new TreeMap();
   try {
     DataList reasonList = siteContext.getList(GL_SL_UNAVAILABILITY_REASON);
     
     for (int i = 0; i < reasonList.size(); i++) {
       DataList reason = reasonList.getDataListAt(i);
       
       // TreeMap keeps reason codes sorted. A repeated code keeps its last description.
       reasonMap.put(reason.getStringAt(FareDatabaseHandler.UR_CODE_INDEX), reason.getStringAt(FareDatabaseHandler.UR_DESC_INDEX));
     }  
     
     return reasonMap; 
   }
   catch (KeyNotFoundException keyNotFoundException) {
     throw new MissingResourceException(keyNotFoundException.getMessage(), SiteContext.class.getName(), 
         GL_SL_UNAVAILABILITY_REASON);
   } 
   catch (RemoteException remoteException) {
     throw new MissingResourceException(remoteException.getMessage(), SiteContext.class.getName(), 
         GL_SL_UNAVAILABILITY_REASON);
   } 
   
   
 }  

 /**
  * Returns the PTC associated to cardType Parameter in the mapping CARD_TYPE_PTC_MAPPING Global list
  * @param context The parameter context
  * @param cardType The card Type (MC, AX, VI...))
  * @return The associated PTC or null
  */
 public static String getPTCFromCardType(ParameterContext context, String cardType){
	 String result = null;
	 boolean found = false;	 
	 // context must really be a SiteContext, because of the cast.
	 DataList glCardTypeToPTC = getList((SiteContext)context,FareDatabaseHandler.GL_CARD_TYPE_PTC_MAPPING);
	 for (int indexCardTypePTCMapping = 0; indexCardTypePTCMapping < glCardTypeToPTC.size() && !found; indexCardTypePTCMapping++)
	  {
	   DataList row = glCardTypeToPTC.getDataListAt(indexCardTypePTCMapping);
	   // Only rows whose airline column equals "AF", ignoring case, are considered. The first such
	   // row with the card type wins.
	   if (row.getStringAt(CARD_TYPE_PTC_MAPPING_CARD_TYPE).equalsIgnoreCase(cardType)
	       && row.getStringAt(CARD_TYPE_PTC_MAPPING_AIRLINE).equalsIgnoreCase("AF"))
	   {
	    result = row.getStringAt(CARD_TYPE_PTC_MAPPING_PTC);
	    found = true;
	   }
	  }	 
	 return result;
 }

 /**
  * Returns the name to display associated to internal cabin
  * @param context The parameter context
  * @param cabin internal cabin to convert before calling GDS
  * @return The associated display cabin name
  */
	public static String getDisplayCabinFromInternalCabin(ParameterContext context, String cabin) {

		return getCabinFromMappingList(context, FareDatabaseHandler.LIST_DISPLAY_TO_INTERNAL_CABIN_MAP, cabin,
				POSITION_CABIN_MAP_INTERNAL, POSITION_CABIN_MAP_DISPLAY);
	}

 /**
  * Returns the internal cabin associated to display cabin name
  * @param context The parameter context
  * @param cabin cabin display to convert to internal cabin
  * @return The associated internal cabin name
  */
	public static String getInternalCabinFromDisplayCabin(ParameterContext context, String cabin) {

		return getCabinFromMappingList(context, FareDatabaseHandler.LIST_DISPLAY_TO_INTERNAL_CABIN_MAP, cabin,
				POSITION_CABIN_MAP_DISPLAY, POSITION_CABIN_MAP_INTERNAL);
	}

	private static String getCabinFromMappingList(ParameterContext context,
			String listDisplayToInternalCabinMap, String cabinFrom, int positionCabinFrom, int positionCabinTo)
			throws MissingResourceException {
		String cabinResult = null;
	 // The input cabin is checked first, with -1 as the position in the message. A null or empty
	 // input therefore throws before the list is read.
	 checkCabinCodeInMapping(cabinFrom, -1);

		for (Iterator iterator = getList((SiteContext) context, listDisplayToInternalCabinMap).iterator(); iterator
				.hasNext();) {
	   DataList mapping = (DataList) iterator.next();
			// Every row scanned before the match must have a non-empty source column, or
			// MissingResourceException is thrown. Rows after the match are never checked.
			String databaseCabin = checkCabinCodeInMapping(mapping.getStringAt(positionCabinFrom),
					positionCabinFrom);
	   // The match is case-sensitive. The result is null when no row matches.
	   if (databaseCabin.equals(cabinFrom))
	   {
			cabinResult = mapping.getStringAt(positionCabinTo);
	    break;
	   }
	  }

	 return cabinResult;
	}

	private static String checkCabinCodeInMapping(String cabinCode, int position)
			throws MissingResourceException {
		if (cabinCode == null || cabinCode.length() == 0)
			throw new MissingResourceException("Empty cabin code in mapping at [" + position
			  + "]", FareDatabaseHandler.class.getName(),
					FareDatabaseHandler.LIST_DISPLAY_TO_INTERNAL_CABIN_MAP);

		return cabinCode;
	}
 
	public static DataList getCFFsRankings(SiteContext siteContext)
	{
		return getList( siteContext, FareDatabaseHandler.SITE_DOWNSELL_MAX_RANKING );
	}
	
	public static boolean isFarValidRedemCost(SiteContext siteContext)
	{
		return getBooleanParameter(siteContext, "SITE_FAR_VALID_REDEM_COST");
	}
	
	/**
	 * Returns true or false depending on parameter value from site context
	 */
	public static boolean isFPValidRedemCost(SiteContext siteContext)
	{
		String paramValue = getStringParameter(siteContext, "SITE_FP_VALID_REDEM_COST", true);	
		boolean activated;
		
		// "ALL" and "UPSELL_ONLY" turn it on. "NONE" turns it off silently, and any other value
		// turns it off with a warning. The comparison is case-sensitive.
		if(paramValue!=null){
		    // for both cases (ALL or UPSELL_ONLY parameter is True)
			activated = paramValue.equals(ALL_PANELS) || paramValue
					.equals(UPSELL_ONLY);
			if(activated){
				activated = true;
			}else {
				activated = false;
				if(!paramValue.equals(NO_PANEL)) {
				s_logger.warn("Parameter FP_VALID_REDEM_COST wrong value : "+paramValue);
			}
			}
		}else {
	    //if paramValue is not declared false is the default value
			activated = false;
		    s_logger.warn("Parameter FP_VALID_REDEM_COST not defined --> Miles Check considered as not activated");
	    }
		return activated;
	}
	
	/**
	 * Returns true or false depending on parameter value from site context
	 */
	public static boolean isCalendarValidate(SiteContext siteContext)
	{
		// Only "ALL" enables calendar validation. "UPSELL_ONLY" passes isFPValidRedemCost but
		// gives false here.
		if(isFPValidRedemCost(siteContext)){
		  return getStringParameter(siteContext, "SITE_FP_VALID_REDEM_COST", true).equals(ALL_PANELS);
		}else {
		  return false;
	}
	}
	
	/**
	 * Convert a SEP cabin to a GDS cabin
	 * @param context The parameter context (useful to get the list SITE_SEP_TO_PSP_CABIN_MAP)
	 * @param cabin The SEP Cabin to convert
	 * @return the associated GDS Cabin
	 */
	public static String getGDSCabinFromSEPCabin(ParameterContext context, String cabin)
  {
		return getCabinFromMappingList(context, LIST_SEP_TO_PSP_CABIN_MAP, cabin, POSITION_CABIN_MAP_SEP, POSITION_CABIN_MAP_GDS);
  }
	
	/**
	 * Returns the list of the current site's default commercial fare families
	 * @param siteContext site context component
	 * @return list of commercial fare families
	 */
	public static List<String> getDefaultCommercialFareFamilies(SiteContext siteContext){
		List<String> listCFFs = new ArrayList<String>();
		// retrieve the parameter SITE_DEFAULT_CFF
		String cffs = getStringParameter(siteContext, "SITE_DEFAULT_CFF");

		// if the parameter has nothing, return empty
		if (cffs==null) {
			return listCFFs;
		}

		// extract a list of CFFs from the parameter received from the site
		listCFFs = Arrays.asList(cffs.split(";"));

		// Arrays.asList gives a fixed-size list, so callers cannot add or remove items. split
		// drops trailing empty parts, so "A;B;" gives [A, B].
		return listCFFs;		
	}
	
	/**
	 * Check if redirection is enabled on this site
	 * @param siteContext the site context
	 * @return true if redirection is enabled otherwise false 
	 */
	public static Boolean isRedirectionEnabled(SiteContext siteContext){
		return	getBooleanParameter(siteContext, "SITE_ENABLE_REDIRECTION");
	}
	
	/**
	 * Retrieve the region names from site context.
	 * @param ctx Site context used to retrieve the data from
	 * @return A list mapping of region names with its corresponding codes
	 */
	public static DataList getRegionNames(SiteContext ctx){
		// Retrieve a list mapping from site context LANG_REGION_NAME
		return getList(ctx, LANG_REGION_NAME);
	}
	
	/**
	 * This method valid that are not PTC value provided a reference list of PTC (Passenger Types i.e them 
	 * SITE_SITE_PAX_TYPE GLT, and Language dependent SQL column) 
	 * @param errorList	returned list containing possible values
	 * @param ctx SiteContext provides local list of available PTC, flag of activation 
	 * @param ptcSet collection of PTC provided as input
	 * @param message message added when the validation fails
	 * @return a boolean, FALSE in case of presence of at least one PTC not in the available list
	 */
	public static boolean isPtcDiscountInDB(ErrorList errorList, SiteContext ctx, Set<String> ptcSet, Integer message) {
		boolean result = true;
		//checks if validation is active
		Boolean enablePTCConfValidation = FareDatabaseHandler.getBooleanParameter(ctx, SITE_PTC_CONF_VALIDATION);
		
		// The parameter is unboxed, so a null value throws. When validation is off, the PTC lookup
		// and its database call are skipped.
		if(enablePTCConfValidation &&(!validatePTC(ctx,ptcSet))){
			ListMessageHandler.addUserMessage(message, 
					"ListPTCCheck :  PTCs requested are not properly configured in DB.",
					errorList);
			result = false;			
		}
		return result;
	}
	
	/**
	 * This method valid that are not PTC value provided a reference list of PTC (Passenger Types i.e them 
	 * SITE_SITE_PAX_TYPE GLT, and Language dependent SQL column) 
	 * @param ctx SiteContext provides local list of available PTC, flag of activation
	 * @param ptcsSet collection of PTC provided as input
	 * @return a boolean, FALSE in case of presence of at least one PTC not in the available list
	 */
	public static boolean validatePTC(SiteContext ctx, Set<String> ptcsSet){
		Set<String> resultingList = inizializeGL(ctx); 
		// An empty input set always passes.
		return resultingList.containsAll(ptcsSet);
	}
	
	/**
	 * This method, it populate a set with corresponding SIte PTC
	 * @param ctx SiteContext provides local list of available PTC
	 * @return Set with  list of PTCs 
	 */
	public static Set<String> inizializeGL(SiteContext ctx) {
		DataList commonList = FareDatabaseHandler.getList(ctx, GL_NO_SL_PAX_TYPE);
		DataList extendedList = FareDatabaseHandler.getList(ctx, GL_SITE_EXTENDED_PTC_DICOUNT);
		Set<String> resultingList = new HashSet<String>();
		Result resSubSet;
		try {
			String[] args = { getSiteId(ctx) };
			resSubSet = callProcedure(AVAILABLE_DISCOUNT_PTC, args);
		
			// With no row from the procedure, the whole NO_SL_PAX_TYPE list is added. Otherwise
			// the first column of every row is added.
			if ((resSubSet == null) || (resSubSet.getCount() == 0)) {
				resultingList.addAll(commonList);
			} else {
				while (resSubSet.next()) {
					resultingList.add(resSubSet.getString(1));
				}
				
			}
			// The first value of every extended discount row is always added, whichever branch ran
			// above.
			for(Iterator it = extendedList.iterator() ; it.hasNext(); ) {
				resultingList.add(((DataList)it.next()).getFirstString());
			}
			return resultingList;		
		} catch (SQLException e) {
			if (s_logger.isErrorEnabled()) {
				s_logger.error(
						"Exception occurred while initializing the DatabesHandler",
						e);
			}
			// SQL failures surface as MissingResourceException keyed by the procedure name.
			throw new MissingResourceException(e.getMessage(), ListTravellerInfoCheck.class.getName(),
					AVAILABLE_DISCOUNT_PTC);
		}
	}

	public static boolean isSpanishDiscountAtShoppingAllowed(SiteContext ctx) {
		boolean isAllowed = false;
		if (getBooleanParameter(ctx, "SITE_IS_RES_DISC_SRCH")
				|| getBooleanParameter(ctx, "SITE_IS_FAMILY_DISC_SRCH")) {
			isAllowed = true;
		}
		return isAllowed;
	}

	/**
	 * Indicate if spanish resident discount is allowed
	 * 
	 * @param ctx
	 * @return true if spanish resident discount is allowed
	 */
	public static boolean isSpanishResidentDiscountAllowed(SiteContext ctx) {
		boolean isAllowed = false;
		if (getBooleanParameter(ctx, "SITE_IS_RES_DISC_SRCH")
				|| getBooleanParameter(ctx, SITE_ALLOW_SPANISH_RESIDENT)) {
			isAllowed = true;
		}
		return isAllowed;
	}

	/**
	 * Indicates if large family discount is allowed
	 * 
	 * @param ctx
	 * @return true if large family is allowed
	 */
	public static boolean isLargeFamilyDiscountAllowed(SiteContext ctx) {
		boolean isAllowed = false;
		if (getBooleanParameter(ctx, "SITE_IS_FAMILY_DISC_SRCH")
				|| getBooleanParameter(ctx, SITE_ALLOW_FAMILIA_NUMEROSA)) {
			isAllowed = true;
		}
		return isAllowed;
	}

	/**
	 * is site parameter of resident DBR form is enable?
	 * 
	 * @param ctx
	 * @return true when it is enable
	 */
	public static boolean isResidentInputByRegion(SiteContext ctx) {
		return getBooleanParameter(ctx, "SITE_SPAIN_DISC_BY_REGION");
	}

}
