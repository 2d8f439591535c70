package com.dalrotia.ocg.standard.business.common.error;

import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Manipulates Error list: create or update error and sub error.
 */
public final class ErrorListHandler {

    /**
     * Constructor for ErrorListHandler.
     */
    private ErrorListHandler() {
        // Nothing to do
    }

    /**
     * Add a business error in Error list.
     * 
     * @param errorList
     *            Error list.
     * @param businessError
     *            The business error code.
     */
    public static void add(final ErrorList errorList,
            final int businessError) {

        // A null list is ignored, and no error is recorded.
        if (errorList != null) {
            errorList.add(businessError, new DataList());
        }
    }

    /**
     * The business services may have to throw an Error, and add sub Errors to
     * it, according to Messages set in CommandException, if there is one.
     * 
     * @param errorList
     *            The Error list to update.
     * @param businessErrorCode
     *            The Business error code, following Business Framework errors
     *            definition.
     * @param pnrApiException
     *            The CommandException th be checked.
     */
    public static void addErrorAndApiSubErrors(final ErrorList errorList,
            final int businessErrorCode, final CommandException pnrApiException) {

        if (pnrApiException == null) {
            add(errorList, businessErrorCode);
        } else {
            final Message[] messages = pnrApiException.getMessagesStatus();
            // A null exception, or one without messages, gives a plain error with no fields or sub
            // errors. Otherwise the messages become sub errors with severity "E".
            if ((messages == null) || (messages.length <= 0)) {
                add(errorList, businessErrorCode);
            } else {
                addErrorAndApiSubErrorsFromAccessMessages(errorList,
                        businessErrorCode, messages);
            }
        }
    }

    /**
     * Add an error with sub errors corresponding to access messages. Message[]
     * will be added as all as error's sub error with a severity as 'E'.
     * 
     * @param errorList
     *            Error list.
     * @param businessErrorCode
     *            Main business error code.
     * @param message
     *            Access message.
     */
    public static void addErrorAndApiSubErrorsFromAccessMessages(
            final ErrorList errorList,
            final int businessErrorCode, final Message[] message) {
        addErrorAndApiSubErrorsFromAccessMessages(errorList,
                businessErrorCode, message, "E");
    }

    /**
     * Add an error with sub errors corresponding to access messages.
     * 
     * @param errorList
     *            Error list.
     * @param businessErrorCode
     *            Main business error code.
     * @param listMessage
     *            Access message.
     * @param severity
     *            of the error adding.
     */
    public static void addErrorAndApiSubErrorsFromAccessMessages(
            final ErrorList errorList,
            final int businessErrorCode, final Message[] listMessage,
            final String severity) {
        // Without fields and without forcing, a sub error equal to one already on the error is not
        // added again.
        addErrorAndApiSubErrorsFromAccessMessages(errorList, businessErrorCode,
                listMessage, null, severity, false);
    }

    /**
     * Add an error with sub errors corresponding to access messages. An Error's
     * sub error is the translation of an Access Message.
     * 
     * @param errorList
     *            The error list to update.
     * @param businessErrorCode
     *            Main business error code.
     * @param listMessage
     *            Access messages list.
     * @param errorFields
     *            paths of api fields causing the errors
     * @param severity
     *            The severity when adding error.
     * @param forceSubErrorMap
     *            If true add the sub error even if there is a similar error
     *            existing,
     *            otherwise only sub errors not already present in the error
     *            are added.
     */
    public static void addErrorAndApiSubErrorsFromAccessMessages(
            final ErrorList errorList,
            final int businessErrorCode, final Message[] listMessage,
            final List<String> errorFields,
            final String severity, final boolean forceSubErrorMap) {
        if (errorList != null) {
            // Errors are matched on both code and severity, so the same code with another severity
            // gives a separate Error rather than a merge.
            Error error = errorList.getError(businessErrorCode, severity);
            DataList listErrorFields = new DataList();
            if (errorFields != null) {
                for (int i = 0; i < errorFields.size(); i++) {
                    listErrorFields.add(errorFields.get(i));
                }
            }
            if (null == error) {
                error = new Error(businessErrorCode, severity, new DataMap(),
                        listErrorFields);
                // The error is added to the list before any sub errors are attached, so the sub
                // errors added below end up on the same instance the list holds.
                errorList.add(error, false);
            } else {
                // Only an existing error gets its fields merged, skipping nulls and fields it
                // already has. A new error takes the given fields in order, unfiltered.
                updateErrorField(error, errorFields);
            }

            if (listMessage != null) {
                addSubErrors(error, listMessage,
                        forceSubErrorMap);
            }
        }
    }

    /**
     * Add Ssub Errors to parameter Error, translate one or many access Messages
     * to many sub errors.
     * 
     * @param error
     *            The Error to update, must no be null.
     * @param listMessage
     *            Access messages to translate in sub errors.
     * @param forceSubErrorMap
     *            If true add the sub error even if there is a similar error
     *            existing.
     */
    @SuppressWarnings("unchecked")
    private static void addSubErrors(final Error error,
            final Message[] listMessage, boolean forceSubErrorMap) {
        // Sub errors are appended straight to this list, not through an Error method.
        List subErrorList = error.getSubErrorList();

        if (listMessage != null) {
            for (int i = 0; i < listMessage.length; i++) {
                Message message = listMessage[i];
                // Null entries are skipped. An empty array still leaves the main error in place,
                // with no sub errors.
                if (message != null) {
                    SubError subError = new SubError(message.getCode(),
                            message.getType(), message.getMessage());

                    // Add a sub error to list only if forceSubErrorMap is true,
                    // or it does not contains this subError already.
                    if (forceSubErrorMap || !subErrorList.contains(subError)) {
                        subErrorList.add(subError);
                    }
                }
            }
        }
    }

    /**
     * Adds list of fields to the error structure.
     * 
     * @param error
     *            error structure to add fields
     * @param errorFields
     *            list of fields to add.
     */
    private static void updateErrorField(final Error error,
            final List<String> errorFields) {
        DataList currentErrorFields = error.getErrorField();
        if (errorFields != null) {
            for (int errorFieldsIndex = 0; errorFieldsIndex < errorFields
                    .size();
                    errorFieldsIndex++) {
                String currentErrorField = errorFields
                        .get(errorFieldsIndex);
                // When the error has no field list yet, every non-null field is added.
                if ((null != currentErrorField) && ((currentErrorFields == null)
                        || !currentErrorFields.contains(
                                currentErrorField))) {
                    error.addErrorField(errorFields.get(errorFieldsIndex));
                }
            }
        }

    }
}
