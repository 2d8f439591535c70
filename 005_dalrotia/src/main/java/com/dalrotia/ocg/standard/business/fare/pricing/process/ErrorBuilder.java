package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.AccessGenericError;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.util.Triple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Error Builders for the pricing services<br/> Allows to configure and execute various type of error builders
 */
public class ErrorBuilder {
    /*
     * Error logger
     */
    private static Logger s_logger = LoggerFactory.getLogger(ErrorBuilder.class.getName());

    /*
     * Default GenericErrorsProvider, returning the generic error code 9102 for errors and dropping warnings and infos
     */
    public static class DefaultGenericErrorsProvider implements GenericErrorsProvider {

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getGenericErrorCode()
         */
        @Override
        public int getGenericErrorCode() {
            // Any non-zero code keeps Error and Fatal messages. The zero warning and info codes
            // below make createError return null for those severities.
            return 9102;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getErrorMessageKey()
         */
        @Override
        public String getErrorMessageKey() {
            // With a null key, the provider message text is not put into the error parameters.
            return null;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getGenericWarningCode()
         */
        @Override
        public int getGenericWarningCode() {
            // Zero makes createError drop warning messages.
            return 0;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getWarningMessageKey()
         */
        @Override
        public String getWarningMessageKey() {
            return null;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getGenericInfoCode()
         */
        @Override
        public int getGenericInfoCode() {
            // Zero makes createError drop info messages.
            return 0;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getInfoMessageKey()
         */
        @Override
        public String getInfoMessageKey() {
            return null;
        }
    }

    /*
     * Fare GenericErrorsProvider, returning the generic fare error code 26117 for errors and dropping warnings and infos
     */
    public static class FareGenericErrorsProvider implements GenericErrorsProvider {

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getGenericErrorCode()
         */
        @Override
        public int getGenericErrorCode() {
            // Same as the default provider except for the error code returned.
            return 26117;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getErrorMessageKey()
         */
        @Override
        public String getErrorMessageKey() {
            return null;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getGenericWarningCode()
         */
        @Override
        public int getGenericWarningCode() {
            return 0;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getWarningMessageKey()
         */
        @Override
        public String getWarningMessageKey() {
            return null;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getGenericInfoCode()
         */
        @Override
        public int getGenericInfoCode() {
            return 0;
        }

        /*
         * @see com.dalrotia.ocg.standard.business.fare.pricing.process.ErrorBuilder.GenericErrorsProvider#getInfoMessageKey()
         */
        @Override
        public String getInfoMessageKey() {
            return null;
        }
    }

    /**
     * Helper method that manages the creation of error. If the errorMapping map contains the Bean Error code to map to an access
     * error, this code is used for error. The small number of "non human" error messages are not referenced with such a mapping,
     * and the method "crateError" is used instead. Severity is always composed out of the Access error severity level
     * 
     * @param accessResponse this method parses the messagesStatus field of this object
     * @param errorMapping control code mappings from Access errors to business error, indexed by AccessGenericError
     * @param genericErrorsProvider provides generic error codes and message keys by severity in a service specific way
     * @param problemFieldFinder finds problem fields
     * @return an errorList built from accessResponse.getMessagesResponse() or null
     */
    public static ErrorList buildErrorList(final Response accessResponse, final Map errorMapping,
            final GenericErrorsProvider genericErrorsProvider, final ProblemFieldFinder problemFieldFinder) {

        // A null response and a null status array both give null, not an empty list.
        Message[] accessMessages = accessResponse != null ? accessResponse.getMessagesStatus() : null;
        if (null == accessMessages) {
            return null;
        }

        ErrorList businessErrors = new ErrorList();
        for (int errorIndex = 0; errorIndex < accessMessages.length; errorIndex++) {
            // Null entries in the array are skipped.
            if (accessMessages[errorIndex] != null) {
                // Typed generic errors are looked up in the mapping table.
                if (accessMessages[errorIndex] instanceof MessageAccessGenericError) {
                    businessErrors.add(createError((MessageAccessGenericError) accessMessages[errorIndex], errorMapping,
                            genericErrorsProvider, problemFieldFinder), true);
                } else if (("NO FARE FOR BOOKING CODE-TRY OTHER PRICING OPTIONS"
                        .equals(accessMessages[errorIndex].getMessage())
                        || "NO FARE FOUND FOR REQUESTED FARE FAMILY"
                                .equals(accessMessages[errorIndex].getMessage()))
                        && errorMapping.containsKey(AccessGenericFareError.NO_FARE_FOUND_FF)) {
                    // Plain "no fare" messages are mapped to the fare family generic error
                    MessageAccessGenericError messageAccessGenericError = new MessageAccessGenericError(
                            AccessGenericFareError.NO_FARE_FOUND_FF, accessMessages[errorIndex].getType(),
                            accessMessages[errorIndex].getCode(), accessMessages[errorIndex].getMessage());
                    // The wrapper keeps the original type, code and text. If the mapping has no
                    // business code, the fallback builds the error from those values. Only these
                    // two exact texts are matched, and only when a fare family mapping is
                    // configured.
                    businessErrors.add(createError(messageAccessGenericError, errorMapping, genericErrorsProvider,
                            problemFieldFinder), true);

                } else {
                    // Messages without a generic error are built from severity alone, and the
                    // provider may drop them.
                    businessErrors.add(createError(accessMessages[errorIndex], genericErrorsProvider), true);
                }
            }
        }

        // When no message produced an element, the result is null, the same as when there were no
        // messages.
        return businessErrors.getElementCount() > 0 ? businessErrors : null;
    }

    /**
     * Finds the error code, severity and message key for the specific Message object passed, then creates the corresponding business
     * error The code is a generic error or info code.<br/>
     * Severity leads to the corresponding error code : <br/>
     * - 0 = Info<br/>
     * - 1 = Warning<br/>
     * - 2 = Error<br/>
     * - 3 = Critical Error (Fatal)
     * 
     * @param accessMessage non null object, to process
     * @param genericErrorsProvider provides generic error codes and message keys by severity in a service specific way
     * @return the error built from the Message values depending on severity, with access for severity
     */
    private static Error createError(final Message accessMessage, final GenericErrorsProvider genericErrorsProvider) {
        // Starting at 0 means a type outside 0 to 3 takes the default branch and is dropped by the
        // zero check below.
        int businessErrorNumber = 0;
        String businessErrorSeverity = "I";
        String messageKey = null;
        final Map businessErrorProviderMessage = new HashMap();
        switch (accessMessage.getType()) {
        case 0:
            // Message type is Info
            businessErrorNumber = genericErrorsProvider.getGenericInfoCode();
            messageKey = genericErrorsProvider.getInfoMessageKey();
            businessErrorSeverity = "I";
            break;
        case 1:
            // Message type is Warning
            businessErrorNumber = genericErrorsProvider.getGenericWarningCode();
            messageKey = genericErrorsProvider.getWarningMessageKey();
            businessErrorSeverity = "W";
            break;
        case 2:
            // Message type is Error
            businessErrorNumber = genericErrorsProvider.getGenericErrorCode();
            messageKey = genericErrorsProvider.getErrorMessageKey();
            businessErrorSeverity = "E";
            break;
        // Fatal shares the error code and key but keeps its own severity, F.
        case 3:
            // Message type is Fatal => uses the generic error code
            businessErrorNumber = genericErrorsProvider.getGenericErrorCode();
            messageKey = genericErrorsProvider.getErrorMessageKey();
            businessErrorSeverity = "F";
            break;
        default:
            break;
        }
        // A zero code comes either from an unknown type or from a provider that disables this
        // severity.
        if (businessErrorNumber == 0) {
            // The message is ignored since no corresponding code is found by the GenericErrorsProvider
            return null;
        }
        // Put the associated message within parameters against the expected key
        if (messageKey != null) {
            // The message text is stored only under the key the provider chose for this severity.
            businessErrorProviderMessage.put(messageKey, accessMessage.getMessage());
        }
        Error businessError = new Error(businessErrorNumber, businessErrorSeverity, businessErrorProviderMessage);
        businessError.setIsNoOverriddenSeverity(false);
        final SubError providerError = new SubError(accessMessage.getCode(), 1,
                accessMessage.getMessage());

        // The provider code and text travel as a sub error, so they are kept even when the message
        // key is null.
        businessError.setSubError(providerError);
        return businessError;
    }

    /**
     * Find the corresponding error code to be built (omitting the severity), and creates the corresponding business error
     * 
     * @param accessGenericErrorMessage non null object, to process
     * @param errorMapping control code mappings from Access errors to business error, indexed by AccessGenericError
     * @param genericErrorsProvider provides generic error codes and message keys by severity in a service specific way
     * @param problemFieldFinder finds problem fields
     * @return an fully initialized application error, with a sub error if possible
     */
    private static Error createError(final MessageAccessGenericError accessGenericErrorMessage, final Map errorMapping,
            final GenericErrorsProvider genericErrorsProvider, final ProblemFieldFinder problemFieldFinder) {

        AccessGenericError accessGenericError = accessGenericErrorMessage.getAccessGenericError();
        // Mapping values are Triples: first is the Integer business code, second is the String
        // severity, third is the String parameter key.
        Triple businessError = (Triple) errorMapping.get(accessGenericError);
        // A missing entry or a missing code falls back to the severity path, which may return null
        // when the provider's code for that severity is 0.
        if (businessError == null || businessError.getFirst() == null) {
            if (s_logger.isInfoEnabled()) {
                s_logger.info("Unhandled access generic error has been processed: " + accessGenericErrorMessage.getMessage());
            }
            // Manage error "unhandled"
            return createError(accessGenericErrorMessage, genericErrorsProvider);
        }

        Integer businessErrorNumber = (Integer) businessError.getFirst();
        String paramKey = (String) businessError.getThird();
        Map errorParam = null;
        // Parameters are built only when a key is configured and the message has text; otherwise
        // the map stays null.
        if (paramKey != null && accessGenericErrorMessage.getMessage() != null) {
            errorParam = new HashMap();
            errorParam.put(paramKey, accessGenericErrorMessage.getMessage());
        }
        List fieldPaths = null;
        if (problemFieldFinder != null) {
            // The finder may return null, in which case the error carries no field paths.
            fieldPaths = problemFieldFinder.findProblemFields(accessGenericError);
        }
        String type = (String) businessError.getSecond();
        if (type == null) {
            // If not explicitly overridden, used default type : Error, as all generic access errors should be configured
            type = "E";
        }
        // Unlike the severity path, no sub error is attached here.
        return new Error(businessErrorNumber.intValue(), type, errorParam, fieldPaths);
    }

    /**
     * Builder Error The interface GenericErrorsProvider provides the returned generic error code and associated message key
     * depending on the severity of the error to be built The method getGenericErrorCode returns the error code which maps to generic
     * error message Usually, service will consider the same generic error code returned in error, warning and info for simplicity
     * The method getErrorMessageKey returns the expected key for the access exception message to be set in the error parameter The
     * null value, if supported, means that the access message will be dropped The remaining (getGenericWarningCode,
     * getWarningMessageKey, getGenericInfoCode and getInfoMessageKey) may return 0 (respectively null) to force dropping the
     * corresponding severity result
     */
    public static interface GenericErrorsProvider {

        /**
         * @return the generic error code for severity Error or Fatal
         */
        int getGenericErrorCode();

        /**
         * @return the generic error code for severity warning
         */
        int getGenericWarningCode();

        /**
         * @return the generic error code for severity Info
         */
        int getGenericInfoCode();

        /**
         * @return the parameter key for Error message, null allowed
         */
        String getErrorMessageKey();

        /**
         * @return the parameter key for Warning message, null allowed
         */
        String getWarningMessageKey();

        /**
         * @return the parameter key for Info message, null allowed
         */
        String getInfoMessageKey();

    }
}
