package com.dalrotia.ocg.standard.business.farerules.response.error;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

/**
 * Business error builder to map the CPOC response error messages into business
 * error.
 */
public class ErrorBuilder {

    /** Logger instance. */
    private static Logger s_logger = LoggerFactory
                                            .getLogger(ErrorBuilder.class
                                                    .getName());

    /**
     * Methode de conversion de l'erreur a partir de la classe Access
     * DisplayFareRulesResponse.
     * 
     * @param accessResponse
     *            Response returned by the Access.
     * @return le message d'erreur business
     */
    public static ErrorList buildErrorList(
            DisplayFareRulesResponse accessResponse) {

        // A null response and a response with no message array are treated alike: both give null,
        // not an empty list.
        final Message[] accessMessages =
            accessResponse != null ? accessResponse.getMessagesStatus() : null;

        if (null == accessMessages) {
            return null;
        }

        final ErrorList businessErrors = new ErrorList();

        // Null entries are skipped. The errors keep the order of the messages in the array.
        for (int errorIndex = 0; errorIndex < accessMessages.length; errorIndex++) {
            if (accessMessages[errorIndex] != null) {

                Error error = null;
                // The cast is what picks the generic overload, since Java chooses overloads by
                // static type. Generic errors are looked up in ErrorMapper first; all other
                // messages go straight to code-based handling.
                if (accessMessages[errorIndex] instanceof MessageAccessGenericError) {
                    error =
                        createError((MessageAccessGenericError) accessMessages[errorIndex]);
                } else {
                    error = createError(accessMessages[errorIndex]);
                }
                // createError returns null for message types 0 and 1, so those messages add
                // nothing.
                if (error != null) {
                    businessErrors.add(error, true);
                }
            }
        }
        // Callers get null, never an empty list, when every message was skipped or filtered out.
        return (businessErrors.getElementCount() > 0) ? businessErrors : null;
    }

    /**
     * Calls the method to retrieve error/information/warning messages according
     * to their code.
     * 
     * @param accessMessage
     * @return The Java equivalent of the CPOC business error message.
     */
    private static Error createError(final Message accessMessage) {
        // Retrieval of message code
        int msgCode = accessMessage.getCode();

        Error error;
        // Only codes 100, 101 and 102 take the known-error path. Any other code is built from the
        // message type instead.
        if (msgCode == 102 ||
                msgCode == 101 ||
                msgCode == 100) {
            error = createKnownError(accessMessage);
        } else {
            error = createUnknownError(accessMessage);
        }
        return error;
    }

    /**
     * Common process for all error contained in a
     * MessageAccessGenericError.
     * 
     * @param accessGenericErrorMessage
     * @return The Java equivalent of the CPOC business error message.
     */
    private static Error createError(
            final MessageAccessGenericError accessGenericErrorMessage) {
        // Conversion into business error
        final Pair businessError =
            ErrorMapper.getBusinessError(accessGenericErrorMessage
                    .getAccessGenericError());

        // Filtering unknown generic errors
        if ((businessError == null) || (businessError.getOne() == null)) {

            // Logging unknown errors
            if (s_logger.isInfoEnabled()) {
                // An unmapped generic error is logged at info level and then handled by its code,
                // like a plain message. The cast on the return selects the Message overload, so
                // this method does not call itself.
                s_logger.info("Unhandled access generic error has been processed: " +
                        accessGenericErrorMessage.getMessage());
            }

            // Delegating process for generic unknown error
            return createError((Message) accessGenericErrorMessage);

        } else {

            final Error error;

            final Integer businessErrorNumber =
                (Integer) businessError.getOne();
            // The mapped severity is optional. Without it only the number is passed, and the
            // severity is left to that Error constructor.
            if (businessError.getSecond() != null) {
                error =
                    new Error(businessErrorNumber.intValue(),
                            (String) businessError.getSecond());
            } else {
                error = new Error(businessErrorNumber.intValue());
            }
            return error;
        }
    }

    /**
     * Creates the business error for messages with a known code (severity is
     * 'E').
     * 
     * @param accessMessage
     * @return l'equivalent en classe Business du message d'erreur CPOC.
     */
    private static Error createKnownError(final Message accessMessage) {

        // Known error are encapsulated in generic business error.
        final Error error =
            new Error(26305, "E");
        error.setIsNoOverriddenSeverity(false);

        // Creates Subcode to store access data
        final SubError providerError =
            new SubError(26305,
                    1,
                    accessMessage.toString());

        // Known codes always give number 26305, severity E and a sub-error 26305 holding the
        // message text, whatever the message type.
        error.setSubError(providerError);

        // logging generic error
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Known access generic error has been processed: " +
                    accessMessage.toString());
        }

        return error;
    }

    /**
     * Creates the error if the message code is not known. Fill Error +
     * sub error + loguer.
     * 
     * @param accessMessage
     *            Message Access contenant le message d'erreur.
     * @return Une erreur traduite en version business si besoin.
     */
    private static Error createUnknownError(final Message accessMessage) {
        // Creates severity and error using the type specified in the
        // message.

        int businessErrorNumber = -1;
        String businessErrorSeverity = "E";

        // Types 0 and 1 return null so the caller drops them. Type 2 gives severity E and type 3
        // gives F, both under number 26305. Any other type keeps number -1 with severity E.
        switch (accessMessage.getType()) {
        // Filtering of info and warning
        case 0:
        case 1:
            return null;
        case 2:
            businessErrorNumber = 26305;
            businessErrorSeverity = "E";
            break;
        case 3:
            businessErrorNumber = 26305;
            businessErrorSeverity = "F";
            break;
        default:
            break;
        }
        final Error error =
            new Error(businessErrorNumber, businessErrorSeverity);

        error.setIsNoOverriddenSeverity(false);

        // Creates SubCode to store access data.
        final SubError providerError =
            new SubError(26306,
                    1,
                    accessMessage.toString());

        // The sub-error is 26306 here but 26305 on the known-code path, so the two paths can be
        // told apart from the sub-error alone.
        error.setSubError(providerError);

        // logging generic error.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("Unknown access generic error has been processed: " +
                    accessMessage.toString());
        }

        return error;
    }
}
