/*
 * Defines airfare error-condition codes as public string constants of three zero-padded digits,
 * with no behaviour; no two constants share a value.
 */
package com.dalrotia.cdp.domain.airfare;

public class AirfareErrors {
   
   // Errors conditions
   public static final String ERROR_TGFCRR 				= "001";
   /**
    * The codes are strings, so the leading zeros are part of each value and comparisons need
    * equals: "002" and "2" differ.
    */
   public static final String ERROR_MISSING_RESULTS 	    = "002";
   public static final String ERROR_SEARCH_RECO 		= "003";
   public static final String ERROR_TIMEOUT 				= "004";
   public static final String ERROR_TIMEOUT_PRICING 	    = "005";  // Timeout (générique) erreur pricing
   public static final String ERROR_PRICING 			= "006";
   public static final String ERROR_RULES 				= "007";
   public static final String ERROR_SEARCH_TIMEOUT		= "008";
   public static final String ERROR_PRICING_EXCEPTION    = "009";
   public static final String ERROR_RULES_EXCEPTION      = "010";
   
   public static final String ERROR_PROVIDER_EXCEPTION   = "011";
   public static final String ERROR_UNKNOW 				= "012";
   public static final String ERROR_CC_FEE 				= "013";
   // Errors in event of incomplete pricing information
   public static final String ERROR_MISSING_PRICING_INFO	= "014";
   public static final String ERROR_FEE_PROCESSING	    = "015";
   
   // Erreur de boucle détectée au niveau du PURCHASECONDition
   public static final String ERROR_PURCHASECONDITION	= "016";
   // Erreur si les frais ne sont pas trouvés dans la transaction
   public static final String ERROR_MISSING_FEE = "017";

   /**
    * Values cover 001 to 017 and 020 to 029, but 025 to 029 are declared before 020 to 024. No
    * constant holds 018 or 019.
    */
   public static final String ERROR_CONSOLIDATOR_BOOKING    = "025";
   public static final String ERROR_ITAREQ                  = "026";
   public static final String ERROR_ITARES            		= "027";
   public static final String ERORR_PAX_TYPE                = "028";
   public static final String ERROR_GENERIC_WARNING 		= "029";

   public static final String ERROR_LCCAVLREQUEST			= "020";
   public static final String ERROR_LCCRULESREQUEST			= "021";
   public static final String ERROR_AIRADVERTISEMENTS		= "022";

   public static final String ERROR_ATC_CONFIRMATION		= "023";
   public static final String ERROR_ATC_RESPONSE			= "024";

}
