/*
 * Converts the status messages of a provider response into a business ErrorList. Generic access
 * errors are looked up in ErrorMapper. Any other message, or a generic error with no mapping, is
 * graded by its numeric type into a fixed number and severity that carries the provider text. A
 * null response, missing messages or a list left empty all yield null rather than an empty list.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.error;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.Constants;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Translate access errors into business errors. An access error can
 * be: - a Fatal/Error/Warning/information that is, a kernel error - an
 * AccessGenericError, that is generic errors
 */
public class ErrorBuilder {

    /**
     * Logger system.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ErrorBuilder.class.getName());
    
    /**
     * @param accessResponse
     * @return errorList
     */
    public static ErrorList buildErrorList(Response accessResponse) {
        Message[] accessMessages = (accessResponse != null) ? accessResponse.getMessagesStatus() : null;
        ErrorList businessErrors;
        if (null == accessMessages) {
            businessErrors = null;
        } else {
            businessErrors = new ErrorList();
            for (int errorIndex = 0; errorIndex < accessMessages.length; errorIndex++) {
                
                if (accessMessages[errorIndex] != null) {
                	// The explicit cast selects the generic-error overload; without it, overload
                	// resolution on the static type Message would pick the other method.
                	if(accessMessages[errorIndex] instanceof MessageAccessGenericError){
                		businessErrors.add(createError((MessageAccessGenericError)accessMessages[errorIndex]),true);
                	} else {
                		businessErrors.add(createError(accessMessages[errorIndex]),true);
                	}
                }
            }
            // An array holding only null entries also ends here, giving callers the same null as
            // no messages.
            if (businessErrors.getElementCount() <= 0) {
                businessErrors = null;
            }
        }
        return businessErrors;
    }
    
    /**
     * @param accessMessage
     * @return businessError
     */
    private static Error createError(Message accessMessage) {
        // These defaults apply to message types outside 0 to 3, which become error -1 with
        // severity I.
        int businessErrorNumber  = -1;
        String businessErrorSeverity = "I";
        
        Map businessErrorProviderMessage = new HashMap();
        businessErrorProviderMessage.put("PROVIDER_MESSAGE", accessMessage.getMessage());

        // Message types: 0 informational, 1 warning, 2 error, 3 fatal error
        switch (accessMessage.getType()) {
        case 0:
            businessErrorNumber = 26206;
            businessErrorSeverity = "I";
            break;
        case 1:
            businessErrorNumber = 26205;
            businessErrorSeverity = "W";
            break;
        case 2:
            businessErrorNumber = 26204;
            businessErrorSeverity = "E";
            break;
        // Fatal and error share number 26204 and differ only in severity.
        case 3:
            businessErrorNumber = 26204;
            businessErrorSeverity = "F";
            break;
        default:
        	break;
        }
        
        Error businessError = new Error(businessErrorNumber, businessErrorSeverity, businessErrorProviderMessage);
        businessError.setIsNoOverriddenSeverity(false);
        // The provider's own code and text are kept as a sub-error alongside the PROVIDER_MESSAGE
        // parameter.
        SubError providerError = new SubError(accessMessage.getCode(), 1, accessMessage.getMessage());
        businessError.setSubError(providerError);
        return businessError;
    }
    
    /**
     * @param accessGenericErrorMessage
     * @return error
     */
    private static Error createError(MessageAccessGenericError accessGenericErrorMessage) {
        Pair businessError = ErrorMapper.getBusinessError(accessGenericErrorMessage.getAccessGenericError());
        
        // A mapping whose number is null is treated like no mapping and falls through to the
        // type-based handling below.
        if ((null != businessError) && (null != businessError.getOne())) {
			Integer businessErrorNumber = (Integer) businessError.getOne();
			// Look up the placeholder name for the error number
			String paramKey = Constants.Errors.ErrorParamKey.getErrorParamKey(businessErrorNumber);
			Map errorParam = null;
			if ((null != paramKey) && (null != accessGenericErrorMessage.getMessage())) {
				errorParam = new HashMap();
				errorParam.put(paramKey, accessGenericErrorMessage.getMessage());
			}
			
			// No severity gives a number-only Error, and a severity without a parameter key or
			// message text gives number and severity. Otherwise the parameter map is added.
			// Example: NO_FARE_ON_MARKET maps to 26110 with W.
			if (null == businessError.getSecond()) {
				return new Error(((Integer) businessError.getOne()).intValue());
			}
			if (null == errorParam) {
				return new Error(((Integer) businessError.getOne()).intValue(), (String) businessError.getSecond());
			}
			return new Error(((Integer) businessError.getOne()).intValue(), (String) businessError.getSecond(), errorParam);
        }
        
        // Unmapped generic errors are logged and then graded by type; the cast below picks the
        // Message overload instead of calling this one again.
        if (s_logger.isInfoEnabled()) {
        	s_logger.info("Unhandled access generic error has been processed: " + accessGenericErrorMessage.getMessage());
        }

        // default
        return createError((Message) accessGenericErrorMessage);
    }
}
