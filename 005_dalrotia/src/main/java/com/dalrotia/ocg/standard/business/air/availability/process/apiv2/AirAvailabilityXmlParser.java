/*
 * Converts the String form of an air availability reply into a DataMap. A static table, built once
 * when the class loads, maps XML element names to DataMap keys with three flags each, and every
 * instance shares it. Each instance has its own convertor and an error parser that the constructor
 * tries to build. A string that begins with "<ERROR_MAP>" goes to the error parser. Any other
 * string goes through the convertor, which is initialised with the table, run and released in that
 * order.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.SimpleXmlToDataMap;
import com.dalrotia.ocg.util.transform.XmlToDataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * XML to Data Map parser for standard Air Availability API2 WebService.
 * 
 */
class AirAvailabilityXmlParser implements XML2DMParser
{
    /**
     * java class for logging information <br />
     */
    private static Logger s_logger = LoggerFactory.getLogger(AirAvailabilityXmlParser.class);

    /**
     * The convertor is used to convert the supplied xml to a data map.
     */
    private XmlToDataMap m_convertor = new SimpleXmlToDataMap();

    /**
     * The tag mappings used to perform xml to data map conversion.
     */
    private static final Map s_tagMappings;
    static {
        // The table is filled by the registrations below and is assigned to the static field only
        // after the last one, so it is built once per class load and read by every parser call. No
        // statement in this class writes to it after that assignment. The argument 50 is passed to
        // getTagMap as given.
        final Map tagMap = XmlToDataMap.getTagMap(50);
        // Each registration gives the XML element name, the DataMap key it becomes, and three
        // flags whose meaning is defined in XmlToDataMap. Most plain value elements here use a key
        // with false, false, false.
        XmlToDataMap.addTagMapping(tagMap, "availabilityStatus", "STATUS", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "serviceClass", "RBD", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "arrivalLocation", "E_LOCATION", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "departureLocation", "B_LOCATION", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "arrivalStation", "E_TERMINAL", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "departureStation", "B_TERMINAL", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "terminal", "TERMINAL", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "arrivalDate", "E_DATE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "departureDate", "B_DATE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "arrivalTime", "E_TIME", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "departureTime", "B_TIME", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "numberOfStops", "NUMBER_OF_STOPS", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "legDuration", "FLIGHT_TIME", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "flightIdentification", "FLIGHT_NUMBER", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "marketingCompany", "AIRLINE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "identifier", "CODE", false, false, false);
        // Both "identifier" and "code" become CODE, as do "value" and "configurationCode" further
        // down. The DataMap key alone therefore does not tell which element produced an entry.
        XmlToDataMap.addTagMapping(tagMap, "code", "CODE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "operatingCompany", "OTHER_AIRLINE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "typeOfAircraft", "EQUIPMENT", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "onTimePercentage", "ON_TIME_PERFORMANCE", false, false, false);

        // ListProductTypeIndicators
        XmlToDataMap.addTagMapping(tagMap, "productIndicators", "LIST_INDICATOR", false, false, false);
        // Registrations carry only an element name and no parent element, so this is the single
        // entry for any element named type.
        XmlToDataMap.addTagMapping(tagMap, "type", "TYPE", false, false, false);

        // ListMessageActionDetails
        XmlToDataMap.addTagMapping(tagMap, "lineItemNumber", "ITEM_ID", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "responseType", "RESPONSE_TYPE", false, false, false);

        // FunctionBusinessDetails tags
        XmlToDataMap.addTagMapping(tagMap, "functionDetails", "FUNCTION_DETAIL", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "actionCode", "ACTION_CODE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "freeTextQualification", "QUALIFICATION", false, false, false);

        // FreeTextInformationData tags
        XmlToDataMap.addTagMapping(tagMap, "typeOfInfo", "TYPE_OF_INFO", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "codedIndicator", "CODED_INDICATOR", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "freeText", "FREE_TEXT", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "listResponsible", "RESPONSIBLE", false, false, false);

        // MoreInformationId tags
        XmlToDataMap.addTagMapping(tagMap, "firstChangeOfGauge", "FIRST_CHANGE_OF_GAUGE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "secondChangeOfGauge", "SECOND_CHANGE_OF_GAUGE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "thirdChangeOfGauge", "THIRD_CHANGE_OF_GAUGE", false, false, false);

        // Complex tags
        XmlToDataMap.addTagMapping(tagMap, "effectivePeriod", "EFFECTIVE_PERIOD", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "dayOfOperation", "OPERATIONAL_DAYS", false, false, false);
        // Entries with the first flag set mostly use LIST_ keys, such as flightInfo becoming
        // LIST_SEGMENT and singleCityPairInfo becoming LIST_AVAILABILITY. The profile preferences
        // further down set the flag but keep non-LIST_ key names.
        XmlToDataMap.addTagMapping(tagMap, "flightInfo", "LIST_SEGMENT", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "singleCityPairInfo", "LIST_AVAILABILITY", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "productFacilities", "LIST_FACILITIES", true, false, false);
        // trafficRestrictionList has no key of its own and sets the second flag, the same form as
        // the group headed "Tags ignored". Its child trafficRestriction carries the list key.
        XmlToDataMap.addTagMapping(tagMap, "trafficRestrictionList", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "trafficRestriction", "LIST_TRAFFIC_RESTRICTION", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "infoOnClasses", "LIST_RBD", true, false, false);
        // productTypeDetail is the only registration that sets both of the first two flags. It
        // passes an empty string as its key rather than null, so it does not have the same form as
        // the null-key entries.
        XmlToDataMap.addTagMapping(tagMap, "productTypeDetail", "", true, true, false);
        XmlToDataMap.addTagMapping(tagMap, "messageActionDetails", "LIST_API_MESSAGE", true, false, false);

        // The free flow text and the error or warning info of a city pair each get their own list
        // key, separate from LIST_API_MESSAGE.
        XmlToDataMap.addTagMapping(tagMap, "cityPairFreeFlowText", "LIST_API_FREE_FLOW", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "cityPairErrorOrWarningInfo", "LIST_API_ERROR", true, false, false);

        /* Cabin*/
        XmlToDataMap.addTagMapping(tagMap, "cabinClassInfo", "LIST_CABIN", true, false, false);
        // cabinInfo and cabinDesignation use the null-key, second-flag form. cabinClassOfService
        // below maps to CABIN, the key that cabin and lowerThanEFTCabin also use in the policy
        // section.
        XmlToDataMap.addTagMapping(tagMap, "cabinInfo", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "cabinDesignation", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "cabinClassOfService", "CABIN", false, false, false);
        // infoByCabinOnClasses reuses LIST_RBD, the key already given to infoOnClasses, so class
        // lists from either element share one key name.
        XmlToDataMap.addTagMapping(tagMap, "infoByCabinOnClasses", "LIST_RBD", true, false, false);

        // Tags ignored (only the node value is kept)
        XmlToDataMap.addTagMapping(tagMap, "cityAirport", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "flightDetails", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "productClassDetail", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "basicFlightInfo", null, false, true, false);
        // The reply's root element is registered in this group like any other element.
        XmlToDataMap.addTagMapping(tagMap, "PoweredAir_MultiAvailabilityReply", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "additionalFlightInfo", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "number", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "error", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "cityPairErrorOrWarning", null, false, true, false);

        // Traffic restrictions tags
        XmlToDataMap.addTagMapping(tagMap, "locationDetails", "-", false, false, true);
        XmlToDataMap.addTagMapping(tagMap, "cityPairErrorOrWarningText", "-", false, false, true);

        /* CITY PAIR ERROR WARNING TAGS */
        XmlToDataMap.addTagMapping(tagMap, "errorOrWarningSection", "ERROR_OR_WARNING", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "errorOrWarningInfo", "ERROR_OR_WARNING_INFO", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "textInformation", "FREE_TEXT_SECTION", false, false, false);
        // freeTextQualification is registered three times in this table: as QUALIFICATION above,
        // here with a null key and the second flag, and below as FREE_TEXT_QUALIFICATION.
        // XmlToDataMap.addTagMapping decides how repeated registrations combine, so changing only
        // one of them may not change the result.
        XmlToDataMap.addTagMapping(tagMap, "freeTextQualification", null, false, true, false);

        /* CITY PAIR AVL FLIGHT WARNING TAGS */
        XmlToDataMap.addTagMapping(tagMap, "flightErrorWarningSection", "FLIGHT_ERROR_WARNING", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "flightErrorWarningText", "FLIGHT_ERROR_WARNING_TEXT", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "flightErrorWarningInfo", "FLIGHT_ERROR_WARNING_INFO", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "freeTextQualification", "FREE_TEXT_QUALIFICATION", false, false, false);

        /* VARIOUS INFORMATION */
        XmlToDataMap.addTagMapping(tagMap, "quotaInfo", "QUOTA_INFO", false, false, false);
        // cabinIdentification, cabinCode, and the counters from quotaCounterName to
        // grossAvailability all pass a null key. Of these, only cabinIdentification also sets a
        // flag.
        XmlToDataMap.addTagMapping(tagMap, "cabinIdentification", null, false, false, true);
        XmlToDataMap.addTagMapping(tagMap, "cabinCode", null, false, false, false);
        // The keys here do not echo the element names: legCabinAvlCounters becomes STAFF_COUNTERS,
        // counter becomes NUMBER_OF_BENEFICIARIES and staffStandbyCounter becomes
        // TOTAL_STAFF_BOOKINGS. When tracing consumers, search by key rather than by element name.
        XmlToDataMap.addTagMapping(tagMap, "legCabinAvlCounters", "STAFF_COUNTERS", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "legCabinCapacity", "LEG_CABIN_CAPACITY", false, false, false);
        // legCabinInfo is the only list entry in this block, keyed LIST_LEG.
        XmlToDataMap.addTagMapping(tagMap, "legCabinInfo", "LIST_LEG", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "ssrQuotaDetails", "STAFF_QUOTA_DETAILS", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "netAvailability", "AVAILABILITY_FOR_SALE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "numberOfSeats", "CABIN_CAPACITY", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "counter", "NUMBER_OF_BENEFICIARIES", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "staffStandbyCounter", "TOTAL_STAFF_BOOKINGS", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "quotaCounterName", null, false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "characteristic", null, false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "ups", null, false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "bookingsCounter", null, false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "grossAvailability", null, false, false, false);

        /* Profiles */
        XmlToDataMap.addTagMapping(tagMap, "departurePreference", "DEPARTURE_PREFERENCE", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "arrivalPreference", "ARRIVAL_PREFERENCE", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "markCompanyPreferences", "MARK_COMPANY_PREFERENCES", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "operCompanyPreference", "OPER_COMPANY_PREFERENCE", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "preferenceForTheClass", "CLASS_PREFERENCE", true, false, false);   
               
        /* Policy */
        XmlToDataMap.addTagMapping(tagMap, "rcType", "PROFILE_TYPE", false, false, false);   
        XmlToDataMap.addTagMapping(tagMap, "highlight", "POLICY_STATUS", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "travelChoiceMessage", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "summaryAndAvailabilityLines", null, false, false, true); 
        XmlToDataMap.addTagMapping(tagMap, "preferencesSection", "LIST_POLICY_RULES", true, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "profileIdentificationSection", null, false, true, false); 
        XmlToDataMap.addTagMapping(tagMap, "profileRecordLocator", "PROFILE_RECORD_LOCATOR", false, false, false);        
        XmlToDataMap.addTagMapping(tagMap, "associationName", "PROFILE_INFORMATION", false, false, false);        
        XmlToDataMap.addTagMapping(tagMap, "correspondingProfileType", "CORRESPONDING_PROFILE_TYPE", false, false, false);        
        XmlToDataMap.addTagMapping(tagMap, "profileName", "PROFILE_NAME", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "travellerInformation", "TRAVELLER_PROFILE_INFORMATION", false, false, false);
        // nameInformation and otherInformation become NAME and FIRST_NAME. The inner name and
        // firstName elements below use the null-key, second-flag form.
        XmlToDataMap.addTagMapping(tagMap, "nameInformation", "NAME", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "otherInformation", "FIRST_NAME", false, false, false);        
        XmlToDataMap.addTagMapping(tagMap, "name", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "firstName", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "availabilityInformationSection", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "availabilityInformation", "AVAILABILITY_INFORMATION", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "destinationValue", "DESTINATION_CODE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "originValue", "ORIGIN_CODE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "line", "MESSAGE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "itineraryPreference", "LOCATION_PREFERENCE", false, false, false); 
        // preferredAirport and embargoedTransit are list entries beside itineraryPreference, whose
        // key is LOCATION_PREFERENCE.
        XmlToDataMap.addTagMapping(tagMap, "preferredAirport", "LIST_PREFERRED_AIRPORT", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "embargoedTransit", "LIST_EMBARGOED_TRANSIT", true, false, false);
        // value maps to CODE, the same key as identifier, code and configurationCode.
        XmlToDataMap.addTagMapping(tagMap, "value", "CODE", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "originAndDestinationRules", "SUPPLIER_PREFERENCE", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "originAndDestinationPreference", "LIST_SUPPLIER_PREFERENCE", true, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "originAndDestinationExclusions", "LIST_SUPPLIER_EXCLUSION", true, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "airlineCode", "AIRLINE_CODE", false, false, false);        
        XmlToDataMap.addTagMapping(tagMap, "priority", "PRIORITY", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "owner", null, false, false, true);
        XmlToDataMap.addTagMapping(tagMap, "privilegeIndicator", null, false, false, true);
        XmlToDataMap.addTagMapping(tagMap, "travellerCategory", "TRAVELLER_CATEGORY", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "tripCategory", "TRIP_CATEGORY", false, false, false); 
        // cabin and cabinClass reuse CABIN and RBD, the keys already given to cabinClassOfService
        // and serviceClass.
        XmlToDataMap.addTagMapping(tagMap, "cabin", "CABIN", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "cabinClass", "RBD", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "cabinRules", "CABIN_PREFERENCE", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "cabinExclusion", "LIST_CABIN_EXCLUSION", true, false, false);
        XmlToDataMap.addTagMapping(tagMap, "generalCabinPreferences", "CABIN_GENERAL_PREFERENCE", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "domesticFlightCabin", "DOMESTIC_CABIN", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "elapsedFlyingTime", "ELAPSED_FLYING_TIME", false, false, false); 
        XmlToDataMap.addTagMapping(tagMap, "eftCabinPreference", "EFT_CABIN_PREFERENCE", false, false, false);
        // lowerThanEFTCabin also becomes CABIN, while greaterThanEFTCabin gets its own key,
        // EFT_UPGRADEABLE_CABIN.
        XmlToDataMap.addTagMapping(tagMap, "lowerThanEFTCabin", "CABIN", false, false, false);        
        XmlToDataMap.addTagMapping(tagMap, "greaterThanEFTCabin", "EFT_UPGRADEABLE_CABIN", false, false, false);   
                
        /* Aircraft configuration versions */
        XmlToDataMap.addTagMapping(tagMap, "aircraftInformation", null, false, true, false);
        // aircraftInformation and configVersionDetails, on either side of this entry, use the
        // null-key, second-flag form. acvInformation itself becomes AIRCRAFT_CONFIG_VERSION, and
        // configurationCode joins the other CODE entries.
        XmlToDataMap.addTagMapping(tagMap, "acvInformation", "AIRCRAFT_CONFIG_VERSION", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "configVersionDetails", null, false, true, false);
        XmlToDataMap.addTagMapping(tagMap, "saleableConfiguration", "SALEABLE_CONFIG", false, false, false);
        XmlToDataMap.addTagMapping(tagMap, "configurationCode", "CODE", false, false, false);
        
        
        
        // The final static field is set only here, after every registration. A new registration
        // must go above this line to be part of the table.
        s_tagMappings = tagMap;
        // The guard skips the debug call when debug logging is off; when it is on, the message is
        // written once per class load.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Loaded tag mappings for API to DataMap conversion");
        }
    }

    /**
     * The parser to be used to parse error messages, if configured.
     */
    private XML2DMParser m_errorParser;

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.util.xml.XML2DMParser#parser(java.io.InputStream)
     */
    public DataMap parser(InputStream xmlIs) throws TransformationException {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.util.xml.XML2DMParser#parser(java.io.File)
     */
    public DataMap parser(File xmlFile) throws TransformationException {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.util.xml.XML2DMParser#parser(java.lang.String)
     */
    @Override
    public DataMap parser(final String xmlString) throws TransformationException {
        // The enter and exit messages are logged at info level on every call. The exit message is
        // not reached when either branch throws.
        s_logger.info("Enter AirAvailabilityXmlParser.parser()");
        // The branch below tests for the exact, case-sensitive prefix "<ERROR_MAP>" with no
        // trimming, so leading whitespace or an XML declaration sends the string down the regular
        // path. A null xmlString throws NullPointerException at that test.
        DataMap parsedDataMap = null;
        // Regular reply, convert it using the tag mappings
        if (!xmlString.startsWith("<ERROR_MAP>")){
            // The convertor is an instance field, so for each call the same object runs init,
            // process and release in this order. initConvertor receives the shared static table
            // every time.
            m_convertor.initConvertor(s_tagMappings);
            // process reads the text exactly as passed in, and its returned DataMap becomes this
            // method's result.
            parsedDataMap = m_convertor.process(xmlString);
            // Release closes the init and process pair for this call. The next call starts again
            // from initConvertor.
            m_convertor.releaseConvertor();
        }
        // Message is already a datamap error message, parse with error parser
        else {
            // m_errorParser is null only when the constructor failed to build it, because nothing
            // else in this class assigns it.
            if (m_errorParser == null){
                // The whole input string is placed in the exception message, so a long reply
                // produces a long message.
                throw new TransformationException("No error parser available to be able to parse :" + xmlString);
            }
            // The error map text is passed unchanged to the error parser, and its result or
            // exception goes straight back to the caller.
            parsedDataMap = m_errorParser.parser(xmlString);

        }
        s_logger.info("Get out of AirAvailabilityXmlParser.parser()");
        return parsedDataMap;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.util.xml.XML2DMParser#setConfiguration(java.util.Properties)
     */
    public void setConfiguration(Properties config) throws TransformationException {
        // Nothing to do
        return;
    }

    /**
     * Constructor that instantiates the error parser used to parse error messages.
     */
    public AirAvailabilityXmlParser() {
        // Field initialisers, including the SimpleXmlToDataMap convertor, run before this block,
        // so m_convertor is set even when building the error parser fails.
        try {
            // The seven boolean arguments are passed as given to XmlToDataMapParser, where their
            // meaning is defined.
            m_errorParser = new XmlToDataMapParser(true, false, false, false, true, true, false);
        } catch (TransformationException transformationException) {
            // The failure is only logged as a warning, so the instance is still created and can
            // convert regular replies. A string starting with "<ERROR_MAP>" then makes parser
            // throw TransformationException.
            s_logger.warn("Unable to get error Parser for air module", transformationException);
        }
    }
}
