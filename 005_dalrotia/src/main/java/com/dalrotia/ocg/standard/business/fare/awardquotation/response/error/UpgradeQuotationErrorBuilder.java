/*
 * Specializes ErrorBuilder for upgrade quotation by overriding only the public createError, so the
 * inherited list building and generic-error fallback produce upgrade numbers for unmapped
 * messages. Generic errors found in ErrorMapper still get the mapped number, 26520, unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.response.error;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

import java.util.HashMap;
import java.util.Map;

public class UpgradeQuotationErrorBuilder extends ErrorBuilder
{
   public UpgradeQuotationErrorBuilder()
   {
      super();
   }

   @Override
   public Error createError(Message accessMessage)
   {
      int businessErrorNumber = -1;
      String businessErrorSeverity = "I";
      Map businessErrorProviderMessage = new HashMap();

      // message types: 0 = info, 1 = warning, 2 = recoverable error, 3 = fatal error
      switch (accessMessage.getType())
      {
         // Same severity and provider-message choice as the base class; only the numbers move to
         // the 26620 to 26622 range, for example type 2 gives 26622 with E and type 3 gives 26622
         // with F.
         case 0:
            businessErrorNumber = Constants.Errors.UPGRADE_GENERIC_INFO;
            businessErrorSeverity = "I";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_INFO);
            break;
         case 1:
            businessErrorNumber = Constants.Errors.UPGRADE_GENERIC_WARNING;
            businessErrorSeverity = "W";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_WARNING);
            break;
         case 2:
            businessErrorNumber = Constants.Errors.UPGRADE_GENERIC_ERROR;
            businessErrorSeverity = "E";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_ERROR);
            break;
         case 3:
            businessErrorNumber = Constants.Errors.UPGRADE_GENERIC_ERROR;
            businessErrorSeverity = "F";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_ERROR);
            break;
      }

      Error businessError = new Error(businessErrorNumber, businessErrorSeverity, businessErrorProviderMessage);
      businessError.setIsNoOverriddenSeverity(false);

      // Keeps the provider's code and message on a sub-error, as the base class does.
      SubError providerError = new SubError(accessMessage.getCode(), 1, accessMessage.getMessage());

      businessError.setSubError(providerError);
      return businessError;
   }
}
