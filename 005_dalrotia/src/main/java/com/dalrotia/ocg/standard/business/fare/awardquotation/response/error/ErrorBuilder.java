/*
 * Turns the status messages of an access-layer response into a business ErrorList. buildErrorList
 * walks the message array and hands each non-null entry to one of two createError overloads.
 * Generic access errors are first looked up in ErrorMapper. Unmapped ones and plain messages get a
 * generic number and severity chosen from the message type, with the provider code and text kept
 * as a sub-error. The public createError can be overridden, so subclasses can change the generic
 * numbering and still reuse the list building and mapping.
 */
package com.dalrotia.ocg.standard.business.fare.awardquotation.response.error;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class ErrorBuilder
{
   private static Logger s_logger = LoggerFactory.getLogger(ErrorBuilder.class.getName());

   public ErrorBuilder()
   {
   }

   public ErrorList buildErrorList(Response accessResponse)
   {
      // A null response and a response without messages are treated alike and give a null list.
      Message[] accessMessages = (accessResponse != null) ? accessResponse.getMessagesStatus() : null;

      if (null == accessMessages)
      {
         return null;
      }

      ErrorList businessErrors = new ErrorList();

      for (int errorIndex = 0; errorIndex < accessMessages.length; errorIndex++)
      {
         if (accessMessages[errorIndex] != null)
         {
            // The cast picks the private overload at compile time; the else branch goes through
            // the public, overridable one.
            if (accessMessages[errorIndex] instanceof MessageAccessGenericError)
            {
               businessErrors.add(createError((MessageAccessGenericError) accessMessages[errorIndex]), true);
            }
            else
            {
               businessErrors.add(createError(accessMessages[errorIndex]), true);
            }
         }
      }
      // Returns null rather than an empty list when every entry was null or the array was empty.
      return (businessErrors.getElementCount() > 0 ? businessErrors : null);
   }

   public Error createError(Message accessMessage)
   {
      int businessErrorNumber = -1;
      String businessErrorSeverity = "I";
      Map businessErrorProviderMessage = new HashMap();

      // message types: 0 = info, 1 = warning, 2 = recoverable error, 3 = fatal error
      switch (accessMessage.getType())
      {
         case 0:
            businessErrorNumber = Constants.Errors.GENERIC_INFO;
            businessErrorSeverity = "I";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_INFO);
            break;
         case 1:
            businessErrorNumber = Constants.Errors.GENERIC_WARNING;
            businessErrorSeverity = "W";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_WARNING);
            break;
         case 2:
            businessErrorNumber = Constants.Errors.GENERIC_ERROR;
            businessErrorSeverity = "E";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_ERROR);
            break;
         // Fatal and recoverable errors share number 26523 and differ only in severity: type 3
         // gives F, type 2 gives E.
         case 3:
            businessErrorNumber = Constants.Errors.GENERIC_ERROR;
            businessErrorSeverity = "F";
            businessErrorProviderMessage.put(Constants.Errors.PROVIDER_MESSAGE_KEY, Constants.Errors.GENERIC_CENTRAL_SYSTEM_ERROR);
            break;
      }
      Error businessError = new Error(businessErrorNumber, businessErrorSeverity, businessErrorProviderMessage);
      businessError.setIsNoOverriddenSeverity(false);

      // Keeps the provider's own code and message text on a sub-error beneath the generic business
      // number.
      SubError providerError = new SubError(accessMessage.getCode(), 1, accessMessage.getMessage());

      businessError.setSubError(providerError);
      return businessError;
   }

   private Error createError(MessageAccessGenericError accessGenericErrorMessage)
   {
      Pair businessError = ErrorMapper.getBusinessError(accessGenericErrorMessage.getAccessGenericError());
      if (businessError != null && businessError.getOne() != null)
      {
         Integer businessErrorNumber = (Integer) businessError.getOne();

         // Attaches the message text as a parameter only when a key is defined for the mapped
         // number and the text is non-null; otherwise errorParam stays null.
         String paramKey = Constants.Errors.ErrorParamKey.getErrorParamKey(businessErrorNumber);
         Map errorParam = null;
         if (paramKey != null && accessGenericErrorMessage.getMessage() != null)
         {
            errorParam = new HashMap();
            errorParam.put(paramKey, accessGenericErrorMessage.getMessage());
         }

         // Uses the mapped severity when the pair carries one, else the Error constructor without
         // a severity.
         if (businessError.getSecond() != null)
         {
            return new Error(businessErrorNumber.intValue(), (String) businessError.getSecond(), errorParam);
         }
         else
         {
            return new Error(businessErrorNumber.intValue(), errorParam);
         }
      }

      if (s_logger.isInfoEnabled())
      {
         s_logger.info("Unhandled access generic error has been processed: " + accessGenericErrorMessage.getMessage());
      }
      // Unmapped generic errors fall back to the generic path; the cast to Message selects the
      // public overload, which avoids recursing into this method and lets a subclass override
      // apply.
      return createError((Message) accessGenericErrorMessage);
   }
}
