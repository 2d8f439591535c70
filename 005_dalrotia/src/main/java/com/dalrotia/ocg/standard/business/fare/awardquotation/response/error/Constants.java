/*
 * Collects the numeric business error codes, the provider-message key and its three text values
 * that the quotation error builders here put on the errors they create, plus a lookup from an
 * error number to a parameter key name.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.response.error;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains the constants which are used for the error/message
 * handling.
 */
public class Constants
{
   interface Errors
   {
      public static final int INVALID_FREQUENT_FLYER_NUMBER = 26520;

      public static final int GENERIC_ERROR = 26523;
      public static final int GENERIC_WARNING = 26521;
      public static final int GENERIC_INFO = 26522;

      /**
       * Shares the value 26520 with INVALID_FREQUENT_FLYER_NUMBER, so both names give the same
       * business error.
       */
      public static final int UPGRADE_INVALID_FREQUENT_FLYER_NUMBER = 26520;

      public static final int UPGRADE_GENERIC_ERROR = 26622;
      public static final int UPGRADE_GENERIC_WARNING = 26620;
      public static final int UPGRADE_GENERIC_INFO = 26621;
      public static final String PROVIDER_MESSAGE_KEY = "PROVIDER_MESSAGE";

      public static final String GENERIC_CENTRAL_SYSTEM_ERROR = "CENTRAL SYSTEM ERROR";
      public static final String GENERIC_CENTRAL_SYSTEM_INFO = "CENTRAL SYSTEM INFO";
      public static final String GENERIC_CENTRAL_SYSTEM_WARNING = "CENTRAL SYSTEM WARNING";

      final class ErrorParamKey
      {
         private ErrorParamKey()
         {
         }

         private static final Map s_errorParam = new HashMap(1);

         /**
          * Returns null for any number without an entry, and ErrorBuilder then attaches no
          * parameter map.
          */
         public static String getErrorParamKey(Integer errorNumber)
         {
            return (String) s_errorParam.get(errorNumber);
         }
      }
   }
}
