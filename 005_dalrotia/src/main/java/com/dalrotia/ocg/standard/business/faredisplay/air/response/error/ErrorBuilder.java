/*
 * Turns the status messages of an access-layer response into a business ErrorList. Each non-null
 * message goes to one of two createError overloads. A generic access error is looked up in
 * ErrorMapper for a business number and severity. An unmapped generic error, and any plain
 * message, gets a number and severity taken from the message type, plus a sub-error with the
 * provider code and text. The result is null when the response or its message array is null, or
 * when no message is non-null.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.response.error;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.faredisplay.air.Constants;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Allows to build an Error container from a standard Access layer response.
 * 
 */
public class ErrorBuilder
{
    /**
     * Used only to report generic access errors that have no business mapping.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ErrorBuilder.class.getName());

    /**
     * Build the resulting ErrorList from Access errors.
     * 
     * @return null if no Access error was found
     */
    public static ErrorList buildErrorList(Response accessResponse)
    {
        // A null response is handled the same way as a response without messages.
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
                // Overloads are chosen at compile time, so the explicit cast is what sends generic
                // errors to the mapping overload.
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

        // An array holding only nulls leaves the list empty, so callers get null rather than an
        // empty list.
        return businessErrors.getElementCount() > 0 ? businessErrors : null;
    }

    private static Error createError(Message accessMessage)
    {
        // These defaults stay in place for types outside 0 to 3, because the default branch below
        // sets nothing.
        int businessErrorNumber = -1;
        String businessErrorSeverity = "I";

        // The provider text is stored under PROVIDER_MESSAGE even when it is null, since HashMap
        // accepts null values.
        Map businessErrorProviderMessage = new HashMap();
        businessErrorProviderMessage
            .put("PROVIDER_MESSAGE", accessMessage.getMessage());

        // Map the access message type to a business error number and severity
        switch (accessMessage.getType())
        {
            case 0:
                businessErrorNumber = 26203;
                businessErrorSeverity = "I";
                break;
            case 1:
                businessErrorNumber = 26202;
                businessErrorSeverity = "W";
                break;
            // For example, type 2 yields 26201 with "E"; type 3 shares number 26201 but gets
            // severity "F".
            case 2:
                businessErrorNumber = 26201;
                businessErrorSeverity = "E";
                break;
            case 3:
                businessErrorNumber = 26201;
                businessErrorSeverity = "F";
                break;
            default:
        }
        Error businessError = new Error(businessErrorNumber, businessErrorSeverity, businessErrorProviderMessage);
        businessError.setIsNoOverriddenSeverity(false);

        // The sub-error keeps the provider's own code and text next to the business number.
        SubError providerError = new SubError(accessMessage.getCode(), 1,
            accessMessage.getMessage());
        businessError.setSubError(providerError);

        return businessError;
    }

    private static Error createError(MessageAccessGenericError accessGenericErrorMessage)
    {
        Pair businessError = ErrorMapper.getBusinessError(accessGenericErrorMessage.getAccessGenericError());

        // With no mapping, or a mapping without a number, the message is cast to Message. This
        // reuses the type-based overload, including its sub-error.
        if (businessError == null || businessError.getOne() == null)
        {
            if (s_logger.isInfoEnabled())
            {
                s_logger.info("Unhandled access generic error has been processed: "
                    + accessGenericErrorMessage.getMessage());
            }
            return createError((Message) accessGenericErrorMessage);
        }

        // Fill possible error parameter with additional information for the caller
        Integer businessErrorNumber = (Integer) businessError.getOne();
        // The key depends on the business number. The parameter map is built only when both the
        // key and the message text exist; otherwise null is passed to the Error constructor.
        String paramKey = Constants.Errors.ErrorParamKey.getErrorParamKey(businessErrorNumber);
        Map errorParam = null;
        if (paramKey != null && accessGenericErrorMessage.getMessage() != null)
        {
            errorParam = new HashMap();
            errorParam.put(paramKey, accessGenericErrorMessage.getMessage());
        }

        // Return generic error mapped to the particular fare issue
        if (businessError.getSecond() != null)
        {
            // For example, NO_FARE_ON_MARKET maps to 26110 with severity "W". Errors built on this
            // mapped path carry no sub-error.
            return new Error(businessErrorNumber.intValue(), (String) businessError.getSecond(), errorParam);
        }
        else
        {
            // When the mapping gives no severity, the constructor without one is used.
            return new Error(businessErrorNumber.intValue(), errorParam);
        }
    }
}
