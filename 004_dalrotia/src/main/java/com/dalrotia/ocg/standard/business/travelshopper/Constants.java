package com.dalrotia.ocg.standard.business.travelshopper;

public interface Constants {

  /**
  * Path of the monitoring setting. Warning, if you change the value of this constant, You must respect the
  * configurationPath attribute of the process node in the configuration .xml file.
  */
  String CONFIGURATION_PATH = "com.dalrotia.ocg.standard.business.travelshopper";

  /**
   * These three hold their own names as values, so any comparison matches this text, not the field
   * name.
   */
  String UKR = "UKR";

  String SJ = "SJ";

  String FRR = "FRR";

  /** Name of the WebFares LCC TLA cache. */
  String WEBFARES_LCC_TLA_CACHE = "TLAWebFaresCache";

  /** IATA code of Aer Lingus. */
  String AerLingusIATACode = "EI";

  /** EJB locator constants . */
  interface TravelShopperLocator {

    /** JNDI name to the remote interface of the EJB. */
    String TRAVELSHOPPER_EJB_REMOTE_INTERFACE_JNDI_NAME = 
        "com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper";

    /** Name of the TrqavelShopper Home class. */
    String TRAVELSHOPPER_EJB_REMOTE_HOME_CLASS = 
        "com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopperHome";

    /**
     * reached via <code>EJBExceptions</code> in case either the PO signature or the EJB home cannot be
     * found.
     */
    String OBJECT_NOT_FOUND_IN_NAMING_CONTEXT = 
        "The following object cannot be found in the naming context: ";
  }

  /** Global lists constants . */
  interface GlobalList {

    /** Global list of the multi airport cities to send to the MultiAirport manager. */
    String GL_MULTI_AIRPORT_CITY = "NO_SL_MULTI_AIRPORT_CITY";

    /**
     * Global list of the multi airport cities without city airport clash to send to the MultiAirport
     * manager.
     */
    String GL_MULTI_AIRPORT_CITY_WITHOUT_AIRPORT_CITY_CLASH = "NO_SL_MULTI_AIRPORT_CITY_WITHOUT_CLASH";
  }

  /**
   * Constants for the site parameters accessed throughout the application. If these parameters are
   * "scoped" , then the WWWDefaults and SiteCookies may be accessed in the order below concatenated with
   * an "_". Exceptions are hinted.
   * 
   * e.g. For a site(## = niche, $$$ = siteid, @@@ = scopedID):
   * 
   * # com.a.o.s.b.travelshopper.ejb.TravelShopper.allowFareDriven(domain)_WCI##
   * # com.a.o.s.b.travelshopper.ejb.TravelShopper.allowFareDriven(domain)_WWW@@@
   * # com.a.o.s.b.travelshopper.ejb.TravelShopper.allowFareDriven(domain)_cookie.##.##.$$$
   * # com.a.o.s.b.travelshopper.ejb.TravelShopper.allowFareDriven(domain) # SITE_ALLOW_FARE_DRIVEN
   * 
   */
  interface SiteParameter {

    /** * SITE_TS_PARALLEL_PROCESS. */
    String TS_PARALLEL_PROCESS = "SITE_TS_PARALLEL_PROCESS";

    /** * SITE_ALLOW_FARE_DRIVEN. */
    String ALLOW_FARE_DRIVEN = "SITE_ALLOW_FARE_DRIVEN";

    /** * SITE_FARE_DRIVEN_CHOICE. */
    String FARE_DRIVEN_CHOICE = "SITE_FARE_DRIVEN_CHOICE";

    /** Low cost carriers allowed. */
    String LOW_COST_CARRIER_ALLOWED = "SITE_LOW_COST_CARRIER";

    /** Multi airport activated. */
    String MULTI_AIRPORT_ACTIVATED = "SITE_MULTI_AIRPORT";

    /** GDS used. */
    String GDS_USED = "SITE_GDS_USED";

    /** The validation period of ts context. */
    String TS_CACH_VALID_PERIOD = "SITE_TS_CACH_VALID_PERIOD";

    /** The begin time for morning. */
    String TIMERANGE_MORNING = "SITE_TIMERANGE_MORNING";

    /** The begin time for afternoon. */
    String TIMERANGE_AFTERNOON = "SITE_TIMERANGE_AFTERNOON";

    /** The begin time for evening. */
    String TIMERANGE_EVENING = "SITE_TIMERANGE_EVENING";

    /** The begin time for early morning. */
    String TIMERANGE_EARLY_MORNING = "SITE_TIMERANGE_EARLY_MORN";

    /** The begin time for late morning. */
    String TIMERANGE_LATE_MORNING = "SITE_TIMERANGE_LATE_MORN";

    /** Parameter for checking chronodates. */
    String CHRONO_DATES_CHECK = "SITE_CHRONO_DATES_CHECK";

    /** * SITE_TS_CACH_VALID_PERIOD. */
    String TS_CACHE_VALIDITY_PERIOD = "SITE_TS_CACH_VALID_PERIOD";

    /** * SITE_FAR_PRICE_BY_INPUT. */
    String FAR_PRICE_BY_INPUT = "SITE_FAR_PRICE_BY_INPUT";

    /** * SITE_TS_CACHE_MAX_PROTECT. */
    String TS_CACHE_MAX_PROTECT = "SITE_TS_CACHE_MAX_PROTECT";

    /**
     * Each WEBFARES key below is paired with a _DEFAULT constant that holds text, not a boolean or
     * a number.
     */
    String WEBFARES_PRICEFILTR = "SITE_WEBFARES_PRICEFILTR";

    /**
     * This is the text "N", so readers compare strings rather than test a boolean.
     */
    String WEBFARES_PRICEFILTR_DEFAULT = "N";

    String WEBFARES_LOWESTGDS = "SITE_WEBFARES_LOWESTGDS";

    String WEBFARES_LOWESTGDS_DEFAULT = "N";

    /**
     * The paired default is text too, so a numeric value taken from either one has to be parsed.
     */
    String WEBFARES_MINPRICESAV = "SITE_WEBFARES_MINPRICESAV";

    /**
     * Held as the text "0"; parsing it gives zero, and it must stay parseable wherever it is read
     * as a number.
     */
    String WEBFARES_MINPRICESAV_DEFAULT = "0";

    /**
     * Unlike the WEBFARES flags above, this key and RAIL_PROVIDER have no paired default constant.
     */
    String WEBFARES_PROVIDER = "SITE_WEBFARES_PROVIDER";

    String RAIL_PROVIDER = "SITE_RAIL_PROVIDER";

    /** Car parameters. */
    String DEFAULT_DISTANCE_UNIT = "SITE_CAR_DISP_DISTANCE";

    /** ETM Calls only. */
    String ETM_ALLOW_FARE_DRIVEN = "SITE_DISABLE_AIR_FARE";

    /**
     * The key text does not always follow the constant name. For example, ETM_ALLOW_FARE_DRIVEN
     * maps to "SITE_DISABLE_AIR_FARE" and SMART_SEARCH_RATIO maps to "SITE_SSCH_RATIO", so search
     * by the text when tracing a stored key.
     */
    String TS_AVAIL_WARNING = "SITE_TS_AVAIL_WARNING";

    String TS_AGGREGATE_ERROR = "SITE_TS_AGGREGATE_ERROR";

    /** Config: enable FlyByRail. */
    String SITE_FLYBYRAIL_ENABLED = "SITE_FLYBYRAIL_ENABLED";

    /** Save pricing dico context. */
    String TS_SAVE_DICO_CONTEXT = "SITE_TS_SAVE_DICO_CONTEXT";

    /** Strategy for command send. */
    String TS_CMD_SEND_STRATEGY = "SITE_TS_CMD_SEND_STRATEGY";
    
    /** Synchronous first mode. All the connectors will be called in parallel with a timeout */
    String SYNCH_FIRST = "SYNCH_FIRST";
    
    /** Asynchronous first mode. Fetch and return the result. Trigger other connectors */
    String ASYNCH_FIRST = "ASYNCH_FIRST";
    
    String TS_FWD_PTC_DISCOUNTS = "SITE_TS_FWD_PTC_DISCOUNTS";
    
    /** Progressive display threshold. */
    String SITE_PROG_DISP_THRESHOLD = "SITE_PROG_DISP_THRESHOLD";
    
    String ACTIVATE_BILLING_LOG = "SITE_ACTIVATE_BILLING_LOG";

    /** Lines used in Smart Search. */
    String SMART_SEARCH_RATIO = "SITE_SSCH_RATIO";
  }

  /** Resources constant declaration. */
  interface Resources {

    /** All airports. */
    Integer ALL_AIRPORTS = 1000;
  }

  /** * Name of the procedures. */
  interface StoredProcedures {

    /** GetAirLocation. */
    String GET_AIR_LOCATION_FROM_NAME = "PXGetAirLocationFromName";

    /** GetAirLocation. */
    String GET_AIR_LOCATION_FROM_CODE = "PSGetAirLocationFromCode";

    /** Get the parameter. */
    String PLSITE = "PLSite";
  }

  /**
   * Error code thrown by the travel shopper. <br>
   */
  interface Errors {

    /** Default system error code. */
    int DEFAULT_SYSTEM_ERROR = 9102;

    /** Check 10 : Invalid Request. */
    int INVALID_REQUEST = 10003;

    /** Check 13 : Fare driven not allowed. */
    int FARE_DRIVEN_NOT_ALLOWED = 23000;

    /** Check 14 : Product type not allowed. */
    int PRODUCT_TYPE_NOT_ALLOWED = 23001;

    /** Check 15 : Target system not allowed. */
    int TARGET_SYSTEM_NOT_ALLOWED = INVALID_REQUEST;

    /** Check 15 : Target system not reachable. */
    int TARGET_SYSTEM_NOT_REACHABLE = INVALID_REQUEST;

    /** Check 15 : All target systems excluded. */
    int ALL_TARGET_SYSTEMS_EXCLUDED = INVALID_REQUEST;

    /** Check 15 : No available path to systems. */
    int NO_AVAILABLE_PATH_TO_SYSTEMS = PRODUCT_TYPE_NOT_ALLOWED;

    /** Check 15 : Invalid product type. */
    int INVALID_PRODUCT_TYPE = 23002;

    /** Trip type missing. */
    int TRIP_TYPE_MISSING = 7101;

    /** Invalid trip type. */
    int INVALID_TRIP_TYPE = 7102;

    /** Distance Unit type missing. */
    int DISTANCE_UNIT_MISSING = 23100;

    /** Invalid Distance Unit. */
    int INVALID_DISTANCE_UNIT = 23101;

    /** Invalid Date format. */
    int INVALID_DATE_FORMAT = 12014;

    /** Invalid time range. */
    int INVALID_TIME_RANGE = 23200;

    /** Invalid Calendar Mode. */
    int INVALID_CALENDAR_MODE = INVALID_REQUEST;

    /** Invalid Pricing Type. */
    int INVALID_PRICING_TYPE = INVALID_REQUEST;

    /** Invalid Location Code Type. */
    int INVALID_LOCATION_CODE_TYPE = INVALID_REQUEST;

    /** Invalid Cabin Qualifier. */
    int INVALID_CABIN_QUALIFIER = INVALID_REQUEST;

    /** Invalid Air Cabin. */
    int INVALID_AIR_CABIN = 10040;

    /** Invalid Rate Type. */
    int INVALID_RATE_TYPE = INVALID_REQUEST;

    /** Invalid Corporate Rate Type. */
    int INVALID_CORPORATE_RATE_TYPE = INVALID_REQUEST;

    /** Invalid Backup Strategy. */
    int INVALID_BACKUP_STRATEGY = INVALID_REQUEST;

    /** Invalid availability type. */
    int INVALID_AVAILABILITY_TYPE = INVALID_REQUEST;

    /** Invalid access method. */
    int INVALID_BACKEND_ACCESS_METHOD = INVALID_REQUEST;

    /** Unknown ticketability precheck option. */
    int UNKNOWN_TICKETABILITY_PRECHECK_OPTION = INVALID_REQUEST;

    /** Invalid flavor type. */
    int INVALID_FLAVOR_TYPE = INVALID_REQUEST;

    /** TravelShopper Bean Expired. */
    int TRAVELSHOPPER_BEAN_EXPIRED = 9122;

    /** The departure and arrival are the same city. */
    int SAME_CITY = 10001;

    /** The departure location is not correctly defined. */
    int BAD_DEPARTURE_LOCATION = 10020;

    /** The departure location is unknown. */
    int UNKNOWN_DEPARTURE_LOCATION = 10021;

    /** The departure location is ambiguous. */
    int AMBIGUOUS_DEPARTURE_LOCATION = 10022;

    /** Check 12 : The departure location is not compliant with the disclosable countries. */
    int DEPARTURE_LOCATION_NOT_ALLOWED = 30500;

    /** The departure and arrival location does not belong to the same country. */
    int B_LOCATION_DIFFERENT_COUNTRIES = 30501;

    /** The arrival location is not correctly defined. */
    int BAD_ARRIVAL_LOCATION = 10025;

    /** The arrival location is unknown. */
    int UNKNOWN_ARRIVAL_LOCATION = 10026;

    /** The arrival location is ambiguous. */
    int AMBIGUOUS_ARRIVAL_LOCATION = 10027;

    /** Check 12 : The arrival location is not compliant with the disclosable countries. */
    int ARRIVAL_LOCATION_NOT_ALLOWED = 30505;

    /** The arrival and arrival location does not belong to the same country. */
    int E_LOCATION_DIFFERENT_COUNTRIES = 30508;

    /** The connecting location code is unknown. */
    int UNKNOWN_CONNECTING_LOCATION = 10121;

    /** The connecting location code is ambiguous. */
    int AMBIGUOUS_CONNECTING_LOCATION = 10122;

    /** The outbound date is not correctly defined. */
    int BAD_B_DATE = 10030;

    /** The outbound date is too soon in the future. */
    int B_DATE_TOO_SOON = 10031;

    /** The outbound date is too late in the future. */
    int B_DATE_TOO_LATE = 10032;

    /** Dates in the "wrong" order. */
    int DATES_NOT_CHRONOLOGICAL = 10201;

    /** The return date is before the outbound date. */
    int R_DATE_LOWER = 10000;

    /** The return date is not correctly defined. */
    int BAD_R_DATE = 10035;

    /** The return date is too soon in the future. */
    int R_DATE_TOO_SOON = 10036;

    /** The return date is too late in the future. */
    int R_DATE_TOO_LATE = 10037;

    /** TravelShopper Refactoring error code when no recommendation found. */
    int NO_RECOMMENDATION_FOUND = 66002;

    /** No recommendation found for the request. */
    int NO_RECOMMENDATION_FOR_THE_REQUEST = 66311;

    /** No provider found. */
    int NO_PROVIDERS_FOUND = 66320;

    /** No provider found for a targeted system. */
    int NO_PROVIDERS_FOR_A_TARGETTED_SYSTEM = 66321;

    /** B2B login issue. */
    int INVALID_B2B_LOGIN_CREDENTIALS = 7663;

    /** Traveller type is missing. */
    int NO_TRAVELLER = 5123;

    /** Traveller type is invalid. */
    int INVALID_TRAVELLER_TYPE = 10050;

    /** Traveller type is mandatory. */
    int TRAVELLER_TYPE_MISSING = 10050;

    /** Purchase condition section. */
    interface PurchaseCondition {

      /** Invalid request since there is no recommendation id in ticket component. */
      int TRAVELSHOPPER_TICKET_MISSING = INVALID_REQUEST;

      /** Invalid request since there is no recommendation id in ticket component. */
      int TRAVELSHOPPER_TICKET_INVALID = INVALID_REQUEST;

      /** Recommendation id missing. */
      int RECOMMENDATION_ID_MISSING = INVALID_REQUEST;

      /** Recommendation id invalid. */
      int RECOMMENDATION_ID_INVALID = INVALID_REQUEST;
    }

    /** Pricing section. */
    interface Pricing {

      /** Invalid request since there is no recommendation id in ticket component. */
      int TRAVELSHOPPER_TICKET_MISSING = INVALID_REQUEST;

      /** Invalid request since there is no recommendation id in ticket component. */
      int TRAVELSHOPPER_TICKET_INVALID = INVALID_REQUEST;

      /** Invalid request since no journey has been identified in the internal data. **/
      int JOURNEY_MISSING = INVALID_REQUEST;

      /** Recommendation id missing. */
      int RECOMMENDATION_ID_MISSING = INVALID_REQUEST;

      /** Recommendation id invalid. */
      int RECOMMENDATION_ID_INVALID = INVALID_REQUEST;

      /** Target systems missing. */
      int TARGET_SYSTEM_MISSING = INVALID_REQUEST;

      /** Invalid service connector. */
      int INVALID_CONNECTOR = INVALID_REQUEST;

      /** Element missing. */
      int ELEMENT_MISSING = INVALID_REQUEST;
    }
  }

  /** XML config. */
  interface Configuration {

    /** Availability config. */
    interface Availability {

      /** XML */
      interface Customize {

        /**
         * This is qualified with Constants. because the field hides the outer CONFIGURATION_PATH.
         * It resolves to "com.dalrotia.ocg.standard.business.travelshopper.availability.customize"
         * and is still a compile-time constant, so it follows any change to the outer path.
         */
        String CONFIGURATION_PATH = Constants.CONFIGURATION_PATH + ".availability.customize";

        /** The name of the attribute contains classname. */
        String CFG_CLASS_NAME = "class_name";
      }
      
      /**
       * This is a compile-time boolean that is inlined wherever it is read, so flipping it needs
       * every reader recompiled.
       */
      interface Validation {

        /** Boolean stating if we should do a chronological order check. */
        boolean DEFAULT_DO_CHRONOLOGICAL_ORDER_CHECK = true;
      }
      
    }

    /** Provider Connector config. */
    interface ProviderConnector {

      /** The path to provider connectors. */
      String CONFIGURATION_PATH = "ProviderConnectors";

      /** A provider connector XML node. */
      String PROVIDER_CONNECTOR = "ProviderConnector";

      /** Process config. */
      interface Process {

        /** Parallel process. */
        interface Concurrent {

          /** The name of the Class that handles the parallel execution. */
          String RECEIVER_CLASS_NAME = "com.dalrotia.ocg.standard.business.travelshopper.provider."
              + "connector.process.impl.concurrent.Receiver";

          /**
           * The used namespace in the case of a concurrent treatment of pre/post processors and 
           * business components.
           */
          String TRAVELSHOPPER_NAMESPACE = "TravelShopper";
          
          /**
           * The used namespace in the case of a sequential treatment of pre/post processors and 
           * business components.
           */
          String TRAVELSHOPPER_SEQUENTIAL_NAMESPACE = "TravelShopperSequential";
        }
      }

      /** Provider connector config. */
      interface Connector {

        /** Provider connector id. */
        String ID = "ID";

        /** Product ID. */
        String PRODUCT_ID = "productID";

        /** Name of the postprocessor class. */
        String POSTPROCESSOR_CLASS_NAME = "PostProcessorClassName";

        /** Business components. */
        String BUSINESS_COMPONENTS = "BusinessComponents";

        /** Business component. */
        String BUSINESS_COMPONENT = "BusinessComponent";

        /** Business component config. */
        interface BusinessComponent {

          /** Component name. */
          String BUSINESS_COMPONENT_NAME = "BusinessComponentName";

          /** Component type. */
          String BUSINESS_COMPONENT_TYPE = "BusinessComponentType";

          /** Validator class name. */
          String VALIDATOR_CLASS_NAME = "ValidatorClassName";

          /** Adaptor class name. */
          String ADAPTOR_CLASS_NAME = "AdaptorClassName";

          /** BackupRequired tag. */
          String BACKUP_REQUIRED = "BackupRequired";

          /** Stateless tag. */
          String STATELESS = "Stateless";

          /** PreProcessors. */
          String PRE_PROCESSORS = "PreProcessors";

          /** PreProcessor. */
          String PRE_PROCESSOR = "PreProcessor";

          /** PostProcessors. */
          String POST_PROCESSORS = "PostProcessors";

          /** PostProcessor. */
          String POST_PROCESSOR = "PostProcessor";

          /** Services tag. */
          String SERVICES = "Services";

          /** Service tag. */
          String SERVICE = "Service";

          /** Service config. */
          interface Service {

            /** Service ID. */
            String ID = "ID";

            /** Is executed on subsequent transaction. */
            String ONLY_SUBSEQUENT_TRANSACTION = "onlyOnSubsequentTransaction";

            /** Is executed on first transaction. */
            String ONLY_FIRST_TRANSACTION = "onlyOnFirstTransaction";

            /** PreProcessors. */
            String PRE_PROCESSORS = "PreProcessors";

            /** PostProcessors. */
            String POST_PROCESSORS = "PostProcessors";

            /** ValidatorClassName. */
            String VALIDATOR_CLASS_NAME = "ValidatorClassName";

            /** AdaptorClassName. */
            String ADAPTOR_CLASS_NAME = "AdaptorClassName";

            /** Capabilities tag. */
            String CAPABILITIES = "Capabilities";

            /** Capability tag. */
            String CAPABILITY = "Capability";
          }

          /** PreProcessor config. */
          interface PreProcessor {

            /** Is executed on subsequent transaction. */
            String ONLY_SUBSEQUENT_TRANSACTION = "onlyOnSubsequentTransaction";

            /** Is executed on first transaction. */
            String ONLY_FIRST_TRANSACTION = "onlyOnFirstTransaction";
          }
        }
      }
    }

    /** Product config. */
    interface Product {

      /** The path to products. */
      String CONFIGURATION_PATH = "Products";

      /** A product XML node. */
      String PRODUCT = "Product";

      /** Product ID. */
      String ID = "ID";

      /** Product category. */
      String CATEGORY = "category";

      /** The product is allowed inside a city. */
      String INTRA_CITY_TRIP_ALLOWED = "intraCityTripAllowed";
    }

    /** Process config. */
    interface Process {

      /** The path of the sub configurationfile configured to oppose pre and post treatment on RR process. */
      String CONFIGURATION_PATH = "process";
      
     

      /**
       * XmlNode name of the synchronous treatment sequence This configuration element defines the
       * synchronous processors.
       */
      String SYNCHRONOUS_PROCESSOR = "synchronous";

      /**
       * XmlNode name of the asynchronous treatment sequence. This configuration element defines the
       * asynchronous processors.
       */
      String ASYNCHRONOUS_PROCESSOR = "asynchronous";
    }

    /** Systems config. */
    interface System {

      /** The path to systems. */
      String CONFIGURATION_PATH = "Systems";

      /** A system XML node. */
      String SYSTEM = "System";

      /** System ID. */
      String ID = "ID";

      /** System linkage config. */
      interface SystemLinkage {

        /** A system optionnal XML node. */
        String SYSTEM_LINKAGE = "SystemLinkage";

        /** Client system ID. */
        String CLIENT_SYSTEM_ID = "clientSystemID";

        /** Supplier system ID. */
        String SUPPLIER_SYSTEM_ID = "supplierSystemID";
      }
    }
  }
}
