package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import com.dalrotia.jcp.business.farecommon.extern.util.IApiPassengerTypeResolverService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.FareTools;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static lookup tables that translate passenger type codes for each mode: standard, specific, fare
 * driven, ticketing flavor and discount. The maps are filled once in the static initializer, and
 * the shown code only reads them afterwards.
 */
public class ApiPassengerTypeResolver
{

    /** 
     * Passenger type map used to map passenger type code: key=>passenger type
     * code, value => standard type
     */
    private static HashMap s_standardPaxTypeMap;

    /**
     * ************** Fare driven mode Passenger type map used to map passenger
     * type code: key=>passenger type code, value => standard type
     */
    
    private static HashMap s_standardPaxTypeMapFareDriven;

    /**************** Fare driven mode
     * 	Passenger type map used to map passenger type code:
     * key=>passenger type code, value => specific type
     */
    private static HashMap s_specificPaxTypeMapFareDriven;

    
    

    
    /**
     * Passenger type map used to map passenger type code: key=>passenger type
     * code, value => specific type
     */
    private static HashMap s_specificPaxTypeMap;

    /**
     * Passenger type map used to map passenger type code: key=>passenger type
     * code, value => specific type
     */
    private static HashMap s_specificPaxTypeMapTicketingFlavor;

    /**
     * Passenger type map used to map passenger type code: key=>passenger type
     * code, value => specific type
     */
    private static HashMap s_specificPTCDiscountMap;


    /** Not instantiable */
    private ApiPassengerTypeResolver()
    {
    };

    /** Standard Infant passenger type code list */
    private static final String STANDARD_INFANT_PAX_TYPES[][] = { { "INF", "IN", "INS" },
            { "INF" } };

    /** Standard Child passenger type code list */
    private static final String STANDARD_CHILD_PAX_TYPES[][] = { { "CHD", "CNN", "CH", "PNN" },
            { "CHD" } };

    /** Standard Student passenger type code list */
    private static final String STANDARD_STUDENT_PAX_TYPES[][] = { { "STU", "SD" },
            { "STU" } };

    /** Standard Youth passenger type code list */
    private static final String STANDARD_YOUTH_PAX_TYPES[][] = { { "YTH", "ZZ" }, { "YTH" } };

    /** Standard Adult passenger type code list */
    private static final String STANDARD_ADULT_PAX_TYPES[][] = { { "ADT", "PF", "BP", "EV", "TN", "ET", "PFA" },
            { "ADT" } };

    /** Standard Senior passenger type code list */
    private static final String STANDARD_SENIOR_PAX_TYPES[][] = { { "YCD", "CD", "SRC" },
            { "YCD" } };
    /** Standard French Student passenger type code list */
    private static final String STANDARD_STUDENT_FRANCE_PAX_TYPES[][] = { {
            "QHH", "ZS", "STU" }, { "STU" } };

    /** Standard Adult accompanied child passenger type code list */
    private static final String STANDARD_ADULT_WITH_COMPANION_PAX_TYPES[][] = { {
            "CMA", "CN" }, { "CMA" } };

    /** Standard companied passenger type code list */
    private static final String STANDARD_COMPANION_PAX_TYPES[][] = { { "CMP", "CP" },
            { "CMP" } };

    /**
     * In each table, every code in the first row maps to the first code of the second row, as done
     * by mapValues.
     */
    private static final String STANDARD_HEAD_OF_FAMILY_PAX_TYPES[][] = { { "HOF" },
            { "HOF" } };

    private static final String STANDARD_SPOUSE_PAX_TYPES[][] = { { "SPS" }, { "SPS" } };
    
    private static final String STANDARD_MILITARY_PAX_TYPES[][] = { { "MIL" }, { "MIL" } };
    
    private static final String STANDARD_GOVERNMENT_PAX_TYPES[][] = { { "GVT" }, { "GVT" } };
    
    /******* Fare driven mode pax type mapping */
    
    private static final String FAREDRIVEN_STANDARD_CHILD_PAX_TYPES[][] = { { "CH"}, { "CHD" } };
    
    
    /* ***** Fare driven mode pax type mapping */
    /** Specific Child passenger type code list */
    private static final String FAREDRIVEN_SPECIFIC_CHILD_PAX_TYPES[][] = { { "CHD"},
        { "CH" } };
    
    /* ***** Fare driven mode pax type mapping */
    /** Specific infant passenger type code list */
    private static final String FAREDRIVEN_SPECIFIC_INFANT_PAX_TYPES[][] = { { "INF" },
        { "IN" } };

    /**
     * Specific Infant passenger type code list
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_INFANT_PAX_TYPES[][] = { 
    	{ "INF", "IN", "INS" },
        { "IN" } };

    /**
     * Specific Infant passenger type code list for ticketing flavor
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_INFANT_PAX_TYPES_TICKETING_FLAVOR[][] = { 
    	{ "INF", "IN", "INS" },
        { "INF" } };

    /** Specific Child passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_CHILD_PAX_TYPES[][] = { 
    	{ "CHD", "CNN", "CH", "PNN" },
        { "CH" } };

    /** Specific Student passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_STUDENT_PAX_TYPES[][] = { 
    	{ "STU", "SD" },
        { "STU" } };

    /** Specific Youth passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_YOUTH_PAX_TYPES[][] = { 
    	{ "YTH", "ZZ" }, 
    	{ "ZZ" } };

    /** Specific Adult passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_ADULT_PAX_TYPES[][] = { 
    	{ "ADT", "PF", "BP", "EV", "TN", "ET", "PFA" },
        { "ADT" } 
        };

    /** 
     * Specific PF passenger type code list
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_PF_PAX_TYPES[][] = { 
    	{ "PF" },
        { "PF" } 
        };
    
    /** Specific Senior passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_SENIOR_PAX_TYPES[][] = { 
    	{ "YCD", "CD" },
        { "CD" } };

    /** Specific France Student passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_STUDENT_FRANCE_PAX_TYPES[][] = { 
    	{ "QHH", "ZS", "STU" },
        { "STU" } };

    /** Specific Adult with companion passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_ADULT_WITH_COMPANION_PAX_TYPES[][] = {
            { "CMA", "CN" }, { "CMA" } };
    
    /** Specific Companion passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_COMPANION_PAX_TYPES[][] = { 
    	{ "CMP", "CP" },
        { "CMP" } };
    /** Specific Head of Family passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_HEAD_OF_FAMILY_PAX_TYPES[][] = { 
    	{ "HOF" }, 
    	{ "HOF" } };

    /** Specific Spouse passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_SPOUSE_PAX_TYPES[][] = { 
    	{ "SPS" }, 
    	{ "SPS" } };

    /** Specific Military passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_MILITARY_PAX_TYPES[][] = { 
        { "MIL" }, 
        { "MIL" } };



    /** Specific Government passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_GOVERNMENT_PAX_TYPES[][] = { 
        { "GVT" }, 
        { "GVT" } };


    /** Specific Swa Senior passenger type code list 
     * String array 1: pax type codes to map
     * String array 2: specific pax type code they map to
     */
    private static final String SPECIFIC_SWA_SENIOR_PAX_TYPES[][] = { 
        { "SRC" }, 
        { "SRC" } };

    private static final String CORPORATE_DISCOUNT_PAX_TYPE = "TN";

    private static final String SENIOR_DISCOUNT_PAX_TYPE = "CD";

    private static final String CHILD_AGE_DISCOUNT_PAX_TYPE = "CNN";

    private static final String CHILD_DISCOUNT_PAX_TYPE = "CH";

    private static final String DISCOUNT_PAX_TYPES[] = { CORPORATE_DISCOUNT_PAX_TYPE, SENIOR_DISCOUNT_PAX_TYPE, CHILD_DISCOUNT_PAX_TYPE, CHILD_AGE_DISCOUNT_PAX_TYPE };
    private static final String AF_SUBSCRIBER_FM_PAX_TYPE = "CFM";
    private static final String AF_SUBSCRIBER_DOM_TOM_PAX_TYPE = "CCH";
    private static final String AF_SUBSCRIBER_FM_AND_DOM_TOM_PAX_TYPE = "CDT";
    private static final String FIXED_PAX_TYPE[] = { AF_SUBSCRIBER_FM_PAX_TYPE, AF_SUBSCRIBER_DOM_TOM_PAX_TYPE, AF_SUBSCRIBER_FM_AND_DOM_TOM_PAX_TYPE};

    /**
     * Map values into the passenger type maps
     */
    static
    {
        // Init static members and store values
    	
    	//*****************************************************************************************************/
    	// Normal booking engine mode
        s_standardPaxTypeMap = new HashMap();

        // Order matters because a later mapValues call overwrites keys put by an earlier one. Here
        // every duplicated key, such as STU, maps to the same value, so the order has no effect on
        // this map.
        mapValues(s_standardPaxTypeMap, STANDARD_INFANT_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_CHILD_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_STUDENT_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_YOUTH_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_ADULT_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_SENIOR_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_STUDENT_FRANCE_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_COMPANION_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_ADULT_WITH_COMPANION_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_HEAD_OF_FAMILY_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_SPOUSE_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_MILITARY_PAX_TYPES);
        mapValues(s_standardPaxTypeMap, STANDARD_GOVERNMENT_PAX_TYPES);

        // *******************************************************************************************************/
        // Fare driven mode
        s_standardPaxTypeMapFareDriven= new HashMap();
        // The fare driven standard map holds only CH to CHD. Any other code passes through
        // getStandardPaxTypeCodeFareDriven unchanged.
        mapValues(s_standardPaxTypeMapFareDriven, FAREDRIVEN_STANDARD_CHILD_PAX_TYPES);
        
        
        // *******************************************************************************************************/
        // Fare driven mode
        s_specificPaxTypeMapFareDriven= new HashMap();
        // This is the inverse of the fare driven standard map and holds only CHD to CH.
        mapValues(s_specificPaxTypeMapFareDriven, FAREDRIVEN_SPECIFIC_CHILD_PAX_TYPES);
        
        // *******************************************************************************************************/
        // Normal booking engine mode        
        s_specificPaxTypeMap = new HashMap();

        mapValues(s_specificPaxTypeMap, SPECIFIC_INFANT_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_CHILD_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_STUDENT_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_YOUTH_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_ADULT_PAX_TYPES);
        // This must follow the adult table. PF is first mapped to ADT there and is overwritten to
        // PF here, so the specific map gives PF for PF.
        mapValues(s_specificPaxTypeMap, SPECIFIC_PF_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_SENIOR_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_STUDENT_FRANCE_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_COMPANION_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_ADULT_WITH_COMPANION_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_HEAD_OF_FAMILY_PAX_TYPES);
        mapValues(s_specificPaxTypeMap, SPECIFIC_SPOUSE_PAX_TYPES);        
        mapValues(s_specificPaxTypeMap, SPECIFIC_MILITARY_PAX_TYPES);        
        mapValues(s_specificPaxTypeMap, SPECIFIC_GOVERNMENT_PAX_TYPES);        
        // SRC appears only in this table for the specific map, so SRC resolves to SRC rather than
        // to the senior code CD.
        mapValues(s_specificPaxTypeMap, SPECIFIC_SWA_SENIOR_PAX_TYPES);        
        
        
        // *******************************************************************************************************/
        // Ticketing Flavor       
        
        s_specificPaxTypeMapTicketingFlavor = new HashMap();        
        // The ticketing flavor map differs from the specific map only for infants: INF, IN and INS
        // resolve to INF instead of IN.
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_INFANT_PAX_TYPES_TICKETING_FLAVOR);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_CHILD_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_STUDENT_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_YOUTH_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_ADULT_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_PF_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_SENIOR_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_STUDENT_FRANCE_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_COMPANION_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_ADULT_WITH_COMPANION_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_HEAD_OF_FAMILY_PAX_TYPES);
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_SPOUSE_PAX_TYPES);        
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_MILITARY_PAX_TYPES);        
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_GOVERNMENT_PAX_TYPES);  
        mapValues(s_specificPaxTypeMapTicketingFlavor, SPECIFIC_SWA_SENIOR_PAX_TYPES);  

        
        //*******************************************************************************************************//
        // Ticketing Flavor and fare driven
        s_specificPTCDiscountMap= new HashMap();
        
        // The discount map holds only CHD to CH and INF to IN. Any other code is returned
        // unchanged by handleSpecialDiscountCodes.
        mapValues(s_specificPTCDiscountMap, FAREDRIVEN_SPECIFIC_CHILD_PAX_TYPES);
        
        mapValues(s_specificPTCDiscountMap, FAREDRIVEN_SPECIFIC_INFANT_PAX_TYPES);
        
        

    }

    /**
     * Transforms string array containing preload mapping values into an HashMap
     * 
     * @param s_paxTypeMap
     *            HashMap to load
     * @param _paxTypes
     *            String matrix containing preload mapping values
     */
    private static void mapValues(HashMap s_paxTypeMap, String _paxTypes[][])
    {
        // Only the first element of the second row is read, so that row must not be empty or this
        // throws ArrayIndexOutOfBoundsException. A code repeated in the first row just overwrites
        // itself.
        for (int index = 0; index < _paxTypes[0].length; index++)
        {
            s_paxTypeMap.put(_paxTypes[0][index], _paxTypes[1][0]);
        }
    }

    /**
     * Returns the standard pax type code of a passenger type code (booking engine mode).
     * 
     * @param _paxTypeCode - string
     * @return the standard pax type code, or null when the code has none
     */
    public static String getStandardPaxTypeCode(String _paxTypeCode)
    {
        return (String) s_standardPaxTypeMap.get(_paxTypeCode);
    }

    /**
     * 
     * Returns the standard pax type code from the current passenger type. Specifically it is only used in conjunction with getApiPaxType
     * and for fare driven mode. (It should be used in conjunction to that function as other API pax types are evaluated)..
     * 
     * Extract the pax type code from the discounted pax type, eliminate the discount
     * code and return a valide pax type for pricing at booking engine
     * 
     * @param _paxTypeCode - string
     * @return the pax type code related to the discounted pax type code
     */
    public static String getStandardPaxTypeCodeFareDriven(String _paxTypeCode)
    {
    	
	    // The discount is removed before the lookup. An unmapped code is returned in its stripped
	    // form, not as it was given.
	    _paxTypeCode = FareTools.getPaxTypeFromDiscountPaxType(_paxTypeCode, IApiPassengerTypeResolverService.DISCOUNT_PAX_TYPES, IApiPassengerTypeResolverService.FIXED_PAX_TYPE);
	    String standardPaxType = (String) s_standardPaxTypeMapFareDriven.get(_paxTypeCode);
	  	
        if (standardPaxType != null)
        {
            return standardPaxType;
        }

        return _paxTypeCode;
    }
    
    
    /**
     * Extract the pax type code from the discounted pax type, eliminate the discount
     * code and return a valide pax type for pricing at booking engine
     * 
     * @param _paxTypeCode
     * @return the pax type code related to the discounted pax type code
     */
    public static String getSpecificPaxTypeCode(String _paxTypeCode)
    {
    	_paxTypeCode = FareTools.getPaxTypeFromDiscountPaxType(_paxTypeCode, IApiPassengerTypeResolverService.DISCOUNT_PAX_TYPES, IApiPassengerTypeResolverService.FIXED_PAX_TYPE);
        // Returns null when the stripped code has no mapping. getApiPaxType supplies the fallback.
        return (String) s_specificPaxTypeMap.get(_paxTypeCode);
    }
    

    /**
     * Extract the pax type code from the discounted pax type, eliminate the discount
     * code and return a valide pax type for pricing at booking engine
     * Handle fare driven mode.
     * @param _paxTypeCode
     * @return the pax type code related to the discounted pax type code
     */
    public static String getSpecificPaxTypeCodeFareDriven(String _paxTypeCode)
    {
	    _paxTypeCode = FareTools.getPaxTypeFromDiscountPaxType(_paxTypeCode, IApiPassengerTypeResolverService.DISCOUNT_PAX_TYPES, IApiPassengerTypeResolverService.FIXED_PAX_TYPE);
	    // Only a CH input, after discount removal, is changed here, and it becomes CHD. Every
	    // other stripped code is returned as it stands.
	    String specificPaxType = (String) s_specificPaxTypeMapFareDriven.get(_paxTypeCode);
	  	
        if (specificPaxType != null)
        {
            return specificPaxType;
        }

        return _paxTypeCode;
    }
    
    /**
     * Extract the pax type code from the discounted pax type, eliminate the discount
     * code and return a valid pax type for pricing at ticketing flavor
     * 
     * @param _paxTypeCode
     * @return the pax type code related to the discounted pax type code
     */
    public static String getSpecificPaxTypeCodeTicketingFlavor(String _paxTypeCode)
    {
    	_paxTypeCode = FareTools.getPaxTypeFromDiscountPaxType(_paxTypeCode, IApiPassengerTypeResolverService.DISCOUNT_PAX_TYPES, IApiPassengerTypeResolverService.FIXED_PAX_TYPE);
        // Returns null for unmapped codes, like getSpecificPaxTypeCode, but resolves infants to
        // INF.
        return (String) s_specificPaxTypeMapTicketingFlavor.get(_paxTypeCode);
    }

    /**
     * Transform the standard booking engine passenger type into the API passenger type
     * 
     * @param _standardBookingEnginePaxType
     * @return the specific pax type, or the given pax type if it has no mapping
     */
    public static String getApiPaxType(String _standardBookingEnginePaxType)
    {
        String specificType = getSpecificPaxTypeCode(_standardBookingEnginePaxType);
        // The fallback is the original argument, so an unmapped discounted code comes back still
        // carrying its discount part.
        return (specificType != null) ? specificType : _standardBookingEnginePaxType;
    }

    /**
     * Transform the standard booking engine passenger type into the API passenger type for ticketing flavor
     * 
     * @param _standardBookingEnginePaxType
     * @return the specific pax type, or the given pax type if it has no mapping
     */
    public static String getApiPaxTypeTicketingFlavor(String _standardBookingEnginePaxType)
    {
        String specificType = getSpecificPaxTypeCodeTicketingFlavor(_standardBookingEnginePaxType);
        return (specificType != null) ? specificType : _standardBookingEnginePaxType;
    }

    /**
     * Transform the pax type into default standard passenger type for site if
     * the passenger type is unknow
     * 
     * @param _paxTypeCode
     * @param siteContext 
     * @return the default pax type code, or the adult pax type code if it cannot be resolved
     */
    public static String getDefaultPaxTypeCode(String _paxTypeCode, SiteContext siteContext)
    {
        // Only MissingResourceException falls back to ADT. Any other exception from the lookup
        // propagates.
        try
        {
            return getDefaultPaxTypeCodeNoDefaulting(_paxTypeCode, siteContext); 
        }
        catch (MissingResourceException e)
        {
            return ApiPassengerTypeResolver.DEFAULT_PTC_ADULT;
        }
    }
    
    /**
     * Transform the pax type into default standard passenger type for site if
     * the passenger type is unknow, if it cannot translate raises a exception .
     * 
     * @param _paxTypeCode
     * @param siteContext 
     * @return the default pax type code
     */
    public static String getDefaultPaxTypeCodeNoDefaulting(String _paxTypeCode, SiteContext siteContext) throws MissingResourceException
    {
        // Get a pax type that can be matched in database
        String decodedPaxType = getPaxTypeWithNNifNumber(_paxTypeCode);

        // Get the corresponding default pax type code
        return FareDatabaseHandler.getDefaultPaxTypeCode(decodedPaxType, siteContext);
    }

    /**
     * Checks whether the pax type corresponds to an infant, with or without seat
     * 
     * @param passengerType -
     *            paxType to verify
     * @param siteContext
     * @return true or false
     */
    public static boolean isInfant(String passengerType,SiteContext siteContext)
    {
        // An unresolvable code throws MissingResourceException from the first check instead of
        // yielding false.
        return isInfantWithoutSeat(passengerType,siteContext) || isInfantWithSeat(passengerType,siteContext);
    }
    
    /**
     * These are compared case-insensitively against the resolved default code.
     */
    public static final String DEFAULT_PTC_INFANT_WITHOUT_SEAT = "INF";
    public static final String DEFAULT_PTC_INFANT_WITH_SEAT = "INS";
    public static final String DEFAULT_PTC_ADULT = "ADT";
    public static final String DEFAULT_PTC_SENIOR = "YCD";

    /**
     * Resolves the code through the site default mapping and compares it with INF. An unknown code
     * throws rather than returning false.
     */
    public static boolean isInfantWithoutSeat(String passengerType,SiteContext siteContext)
    {
        boolean result = false;
        result = getDefaultPaxTypeCodeNoDefaulting(passengerType,siteContext).equalsIgnoreCase(DEFAULT_PTC_INFANT_WITHOUT_SEAT);
        return result;
    }

    /**
     * Same as isInfantWithoutSeat but compares with INS.
     */
    public static boolean isInfantWithSeat(String passengerType,SiteContext siteContext)
    {
        boolean result = false;
        result = getDefaultPaxTypeCodeNoDefaulting(passengerType,siteContext).equalsIgnoreCase(DEFAULT_PTC_INFANT_WITH_SEAT);
        return result;
    }

    // ************************************************************************************************************************
    
    /**
     * Infant PTC for APIV2 reservation. APIV2 uses just 2
     * characters for infant PTC
     */
    public static final String APIV2_INFANT_SHORT_PAX_TYPE = "IN";

    /**
     * ADT and YCD both count here. The lookup is not defaulted, so unknown codes throw
     * MissingResourceException.
     */
    public static boolean isAdultOrSenior(String passengerType,SiteContext siteContext)
    {
        String defaultPaxTypeCode = getDefaultPaxTypeCodeNoDefaulting(passengerType, siteContext);
        return defaultPaxTypeCode.equalsIgnoreCase(DEFAULT_PTC_ADULT) || defaultPaxTypeCode.equalsIgnoreCase(DEFAULT_PTC_SENIOR);
    }

    /**
     * Transform the pax type into pax type with numeric value converted to NN,
     * this is useful to compare "child agexx" with "child ageNN" and obtain the
     * same pax type code string
     * 
     * @param _paxTypeCode -
     *            Element in which should be translate number in NN
     * @return the string modified
     */
    public static String getPaxTypeWithNNifNumber(String _paxTypeCode)
    {
        // Compile regular expression matching any character followed by two
        // digits
        Pattern pat = Pattern.compile("(.)\\d\\d");

        // Replace it with the preceding character followed by NN
        Matcher matcher = pat.matcher(_paxTypeCode);
        // Any character followed by two digits is rewritten, anywhere in the string. For example,
        // C05 becomes CNN, CH10 becomes CHNN, and A123 becomes ANN3, because matches do not
        // overlap. A null code makes Pattern.matcher throw NullPointerException.
        return matcher.replaceAll("$1NN");
    }
    
    
    /**
     * return the pax type even if it's discounted
     * @param _paxTypeCode -
     *            possibly discounted pax type code
     * @return the pax type even if it's discounted
     */
    public static String getFareDrivenDiscountedPaxType(String _paxTypeCode)
    {
    	// Applies only the discount stripping shared by the other resolvers, with no map lookup.
    	return FareTools.getPaxTypeFromDiscountPaxType(_paxTypeCode, IApiPassengerTypeResolverService.DISCOUNT_PAX_TYPES, IApiPassengerTypeResolverService.FIXED_PAX_TYPE);
    }
    
    /**
     * Resolves the PTC discount code through s_specificPTCDiscountMap
     * @param ptcDiscountCode -
     *            as String
     * @return the mapped code, or ptcDiscountCode if it has no mapping
     */
    public static String handleSpecialDiscountCodes(String ptcDiscountCode)    
    {
    	String resolvedPTC = null;
    	// The raw code is looked up without discount stripping, unlike the other resolvers.
    	resolvedPTC = (String) s_specificPTCDiscountMap.get(ptcDiscountCode);
    	
        if (resolvedPTC == null)
        {
            return ptcDiscountCode;
        }
    	
        return resolvedPTC;
    	    	    
    }
    
    /** List of valide code used for Spanish special discount with Resident */
    public static final String[] SPANISH_RESIDENT_DISCOUNT_LIST =
    {
        "BI", "BP", "DC", "RC", "RM"
    };

    /** List of valide code used for Spanish special discount with Large Family */
    public static final String[] SPANISH_LARGE_FAMILY_DISCOUNT_LIST =
    {
        "F1", "F2"
    };
}
