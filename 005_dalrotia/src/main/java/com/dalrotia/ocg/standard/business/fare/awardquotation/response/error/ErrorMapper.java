/*
 * Maps access-layer generic errors to a pair of business error number and severity, held in a
 * static map filled once at class load.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.response.error;

import com.dalrotia.ocg.standard.access.AccessGenericError;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class ErrorMapper
{
   private ErrorMapper()
   {
   }

   private static final Map s_errorMapping;

   static
   {
      s_errorMapping = new HashMap(1);
      s_errorMapping.put(AccessGenericFareError.INVALID_FREQUENT_FLYER_NUMBER, new Pair(Integer.valueOf(Constants.Errors.INVALID_FREQUENT_FLYER_NUMBER), "E"));
   }

   public static final Pair getBusinessError(AccessGenericError accessGenericError)
   {
      // Only the invalid frequent flyer number has an entry, giving 26520 with severity E; any
      // other error yields null.
      return (Pair) s_errorMapping.get(accessGenericError);
   }
}
