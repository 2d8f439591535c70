package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.farecommon.ApiSubError;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareDynamicFunctionalException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;

public class ListMessageHandler {

	/**
	 * Severity constants, ordered from lowest to highest.
	 */
	static final public int DEBUG = 0;
	static final public int INFO = 1;
	static final public int WARNING = 2;
	static final public int ERROR = 3;
	static final public int FATAL = 4;

	/**
	 * Maps the severity constants to level letters. DEBUG and any other value give null.
	 */
	static String getErrorLevelFromErrorType(int messageType) {
		String errorTypeDesc = null;
		switch (messageType) {
		case ListMessageHandler.INFO:
			errorTypeDesc = "I";
			break;
		case ListMessageHandler.WARNING:
			errorTypeDesc = "W";
			break;
		case ListMessageHandler.ERROR:
			errorTypeDesc = "E";
			break;
		case ListMessageHandler.FATAL:
			errorTypeDesc = "F";
			break;
		default:
		}
		return errorTypeDesc;
	}

	private static Logger s_logger = LoggerFactory
			.getLogger(ListMessageHandler.class);

	/**
	 * Creates a new ListMessageHandler
	 */
	private ListMessageHandler() {

	}

	/**
	 * Looks up the user-facing code that the descriptor table maps this fare error id to.
	 */
	public static Integer getUserErrorCode(Integer fareErrorCode) {

		ErrorDescContainer fareError = ErrorsHashMap
				.getErrorDescriptor(fareErrorCode);
		return fareError.getUserErrorCode();

	}

	/**
	 * Adds a Message to the error list
	 * 
	 * @param errorId
	 *            The id of the error to add
	 * @param msg
	 *            The message to add to the error list
	 * @param errorList
	 *            The error list
	 */

	public static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList) {

		// Default behaviour: reject a message whose user code is already present, and show the
		// error id.
		addUserMessage(errorId, null, msg, errorList, (Throwable) null,
				(DataMap) null, (ArrayList) null, (DataList) null, true, true,
				false);
	}

	/**
	 * Adds a Message to an error list while errorID has to be displayed or not
	 * 
	 * @param errorId
	 *            The id of the error to add
	 * @param msg
	 *            The message to add to the error list
	 * @param errorList
	 *            The error list
	 * @param displayErrorId
	 *            Display or not errorId
	 */

	public static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList, boolean displayErrorId) {

		addUserMessage(errorId, null, msg, errorList, (Throwable) null,
				(DataMap) null, (ArrayList) null, (DataList) null, true,
				displayErrorId,false);
	}

	/**
	 * A single tag/value pair becomes the parameter map. The optional duplicate check compares
	 * whole errors, not just user codes.
	 */
	public static void addDynamicUserMessage(Integer errorId, String logMsg,
			ErrorList errorList, String dynamicTag, String dynamicContent,
			boolean displayErrorId, boolean discardDuplicateParams) {

		DataMap paramDataMap = new DataMap();
		paramDataMap.put(dynamicTag, dynamicContent);
		addUserMessage(errorId, logMsg, errorList, null,
				paramDataMap, displayErrorId, discardDuplicateParams);
	}

	/**
	 * Tags and contents are paired by index. dynamicContent must be at least as long as
	 * dynamicTag, and extra contents are ignored.
	 */
	public static void addDynamicUserMessage(Integer errorId, String logMsg,
			ErrorList errorList, String[] dynamicTag, String[] dynamicContent,
			boolean displayErrorId, boolean discardDuplicateParams) {

		DataMap paramDataMap = new DataMap();

		for (int i = 0; i < dynamicTag.length; i++) {
			paramDataMap.put(dynamicTag[i], dynamicContent[i]);
		}
		addUserMessage(errorId, logMsg, errorList, null,
				paramDataMap, displayErrorId, discardDuplicateParams);
	}


	/**
	 * The probe Error repeats the user code, level, parameters and a type-0 sub-error, so only an
	 * exact repeat is skipped. The same error with other parameters is still added. The delegate
	 * then runs with rejectDuplicate false so the user-code-only check does not apply.
	 */
	private static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList, Throwable ex,
			DataMap additionalErrorInfo, boolean displayErrorId,
			boolean discardDuplicateParams) {

		if (discardDuplicateParams) {

			ErrorDescContainer fareError = ErrorsHashMap
					.getErrorDescriptor(errorId);
			if (fareError == null) {
				Integer BUSINESS_ERROR = 0;
				fareError = new ErrorDescContainer(BUSINESS_ERROR,
						ListMessageHandler.ERROR, true,"error");
			}
			Integer userErrorId = fareError.getUserErrorCode();
			String errorLevel = fareError.getErrorLevel();

			Error testError = new Error(userErrorId.intValue(), errorLevel,
					additionalErrorInfo, null);
			SubError subError = new SubError(errorId.intValue(), 0);
			testError.setSubError(subError);

			if (errorList.isThere(testError))
				return;
		}

		addUserMessage(errorId, null, msg, errorList, ex, additionalErrorInfo,
				 (ArrayList) null, (DataList) null, false,
				displayErrorId,false);
	}

	public static void addUserMessage(Integer errorId, Integer apiSubErrorCode,
			String subErrorMessage, String msg, ErrorList errorList) {

		// Code and text are wrapped in an ApiSubError, so they override the fare error id as
		// sub-error.
		addUserMessage(errorId, new ApiSubError(apiSubErrorCode, subErrorMessage), msg, errorList,
				(Throwable) null, (DataMap) null, (ArrayList) null, (DataList) null, true,
				 true,false);
	}

	/**
	 * Adds a List of linked Error fields Message to the error list
	 * 
	 * @param errorId
	 *            The id of the error to add
	 * @param msg
	 *            The message to add to the error list
	 * @param errorList
	 *            The error list
	 * @param listErrorField
	 *            linked error fields list
	 */

	public static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList, DataList listErrorField) {

		addUserMessage(errorId, null, msg, errorList, (Throwable) null,
				 (DataMap) null, (ArrayList) null, listErrorField, true,
				 true,false);
	}

	public static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList, ArrayList formatedData) {

		addUserMessage(errorId, null, msg, errorList, (Throwable) null,
				null, formatedData, (DataList) null, true,
				true,false);
	}

	/**
	 * Same as the formatted-data overload, but the same user code may appear more than once.
	 */
	public static void addUserMessageAllowDuplicate(Integer errorId,
			String msg, ErrorList errorList, ArrayList formatedData) {

		addUserMessage(errorId, null, msg, errorList, (Throwable) null,
				(DataMap) null, formatedData, (DataList) null, false,
				true,false);
	}

	/**
	 * Adds a Message to the error list
	 * 
	 * @param errorId
	 *            The id of the error to add
	 * @param msg
	 *            The message to add to the error list
	 * @param errorList
	 *            The error list
	 */

	public static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList, Throwable ex) {

		addUserMessage(errorId, null, msg, errorList, ex, (DataMap) null,
				 (ArrayList) null, (DataList) null, true,
				 true,false);
	}

	/**
	 * Adds a Message to the error list
	 * 
	 * @param errorId
	 *            The id of the error to add
	 * @param msg
	 *            The message to add to the error list
	 * @param errorList
	 *            The error list
	 */

	public static void addUserMessageAllowDuplicate(Integer errorId,
			String msg, ErrorList errorList) {

		addUserMessage(errorId, null, msg, errorList, (Throwable) null,
				 (DataMap) null, (ArrayList) null, (DataList) null, false,
				 true,false);
	}

	/**
	 * Adds a Message to the error list
	 * 
	 * @param errorId
	 *            The id of the error to add
	 * @param msg
	 *            The message to add to the error list
	 * @param errorList
	 *            The error list
	 */

	public static void addUserMessage(Integer errorId, String msg,
			ErrorList errorList, Throwable ex, DataMap additionalErrorInfo) {

		// Unlike the overload without a parameter map, duplicates by user code are allowed here.
		addUserMessage(errorId, null, msg, errorList, ex, additionalErrorInfo,
				 (ArrayList) null, (DataList) null, false,
				 true,false);
	}

	public static void addUserMessageFromException(ErrorList errorList, FareBaseException fareException) {
		addUserMessageFromException(errorList, fareException, false);
	}
	
	/**
	 * A null exception adds nothing. Only dynamic exceptions carry parameters and formatted data;
	 * others are added with neither. Duplicates by user code are rejected.
	 */
	public static void addUserMessageFromException(ErrorList errorList, FareBaseException fareException, boolean isDisplayOfSublocalizedErrorEnabled) {
		if (fareException != null) {
			DataMap dynamicErrorInfoDM = null;
			ArrayList formattedData = null;
			if (fareException instanceof FareDynamicFunctionalException) {
				final FareDynamicFunctionalException ex = (FareDynamicFunctionalException) fareException;
				dynamicErrorInfoDM = ex.getAdditionalErrorInfo();
				formattedData = ex.getFormattedData();
			}
			
			addUserMessage(fareException.getErrorId(), fareException.getApiSubError(), fareException.getMessage(),
					errorList, fareException.getInitialException(), dynamicErrorInfoDM, formattedData,
					null, true, true, isDisplayOfSublocalizedErrorEnabled);
		}
	}

	/**
	 * Central builder that every public overload reaches. It resolves errorId to a user code and
	 * level, picks the sub-error, then adds one Error, or one Error per nested list when
	 * formatedData holds lists.
	 */
	protected static void addUserMessage(Integer errorId, ApiSubError apiSubError, String msg,
			ErrorList errorList, Throwable exception, DataMap paramDataMap,
			ArrayList formatedData, DataList listErrorField,
			boolean rejectDuplicate, boolean displayErrorId, boolean isDisplayOfSublocalizedErrorEnabled) {

		if (s_logger.isInfoEnabled() && msg != null)
			s_logger.info("User message added: " + msg);
		
		ErrorDescContainer fareError = ErrorsHashMap.getErrorDescriptor(errorId);
		// An unmapped id is still reported, under user code 0 at level ERROR, rather than being
		// dropped.
		if (fareError == null) {
			s_logger.warn("Error id " + errorId + " not mapped in the fare errors list");
			Integer BUSINESS_ERROR = 0;
			fareError = new ErrorDescContainer(BUSINESS_ERROR,
					ListMessageHandler.ERROR, true,"error");
		}

		Integer userErrorId = fareError.getUserErrorCode();
		String errorLevel = fareError.getErrorLevel();

		// The duplicate check here compares only the user error code, so a second message mapping
		// to the same user code is dropped even if its parameters or sub-error differ.
		if (rejectDuplicate && errorList.isThere(userErrorId.intValue())) {

			s_logger.info("The user error Id " + userErrorId
					+ " already mapped in the fare errors list.");
			return;
		}

		SubError subError = null;
		int subErrorCode;
		int subErrorType = 0;
		String errorMessage = null;

		// Sub-error precedence: a FunctionalException cause gives the code and text of its first
		// status message (or -1 if there is none), type 1. Otherwise an ApiSubError code gives
		// type 1. Otherwise the fare error id itself is used, type 0.
		if (exception instanceof com.dalrotia.ocg.standard.access.FunctionalException) {

			Message functionnalExceptionErrorMsg = null;
			final FunctionalException castedFunctionalException = (FunctionalException) exception;
			final Message[] exceptionMessages = castedFunctionalException
					.getMessagesStatus(2);
			if (exceptionMessages != null && exceptionMessages.length > 0) {
				functionnalExceptionErrorMsg = exceptionMessages[0];
			}

			if (functionnalExceptionErrorMsg != null) {
				subErrorCode = functionnalExceptionErrorMsg.getCode();
				errorMessage = functionnalExceptionErrorMsg.getMessage();
			} else
				subErrorCode = -1;

			subErrorType = 1;

		}

		else if(apiSubError != null && apiSubError.getCode() != null) {
			subErrorCode = apiSubError.getCode();
			subErrorType = 1;
		} else
			subErrorCode = errorId.intValue();

		// An ApiSubError always has the last word before the sub-localized override. Its code wins
		// when set, and its message replaces any exception text, even a null message.
		if(apiSubError != null) {
			subErrorCode = (apiSubError.getCode() != null) ?
					apiSubError.getCode() : subErrorCode;
			errorMessage = apiSubError.getMessage();
		}

		// When enabled and the descriptor carries a user sub-error code, that code overrides every
		// earlier choice and the type becomes 2.
		if(isDisplayOfSublocalizedErrorEnabled && fareError.getUserSubErrorCode() != null) {
			subErrorCode = fareError.getUserSubErrorCode();
			subErrorType = 2;
		}

		subError = new SubError(subErrorCode, subErrorType, errorMessage);

		
		Error error = null;

		// When both are given, the parameter map wins and formatedData is ignored.
		if (paramDataMap != null) {
			error = new Error(userErrorId.intValue(), errorLevel, paramDataMap, listErrorField);
		} else {
			// A non-empty list whose first element is a list is read as a list of parameter
			// lists, giving one Error per element. Only the first element is checked.
			if (formatedData != null && !formatedData.isEmpty()
					&& formatedData.get(0) instanceof ArrayList) {
				
				handleSeveralErrormessages(errorList, formatedData, listErrorField, rejectDuplicate, displayErrorId, userErrorId, errorLevel, subError);
				return;
				
			}
			error = new Error(userErrorId.intValue(), formatedData,errorLevel);
			if (listErrorField != null)
				error.addListErrorField(listErrorField);
		}

		error.setSubError(subError);
		error.setIncludeErrorId(displayErrorId);
		// rejectDuplicate is passed again so the list can apply its own duplicate rule on
		// insertion.
		errorList.add(error, rejectDuplicate);
	}
	
	/**
	 * Handle several messages with an ArrayList as param.
	 * 
	 * @param errorList
	 *            The error list
	 * @param formatedData
	 *            ArrayList of params
	 * @param listErrorField
	 *            linked error fields list
	 * @param rejectDuplicate
	 *            allow duplicate messages ?
	 * @param displayErrorId
	 *            Display or not errorId
	 * @param userErrorId
	 *            The user id of the error to add
	 * @param errorLevel
	 *            level
	 * @param subError
	 *            sub error of mapping
	 * @return
	 * 				errorList with all error messages added
	 */

	private static ErrorList handleSeveralErrormessages(ErrorList errorList,
			ArrayList formatedData, DataList listErrorField,
			boolean rejectDuplicate, boolean displayErrorId,
			Integer userErrorId, String errorLevel, SubError subError) {

		// Each element becomes a separate Error sharing the same user code, level, sub-error,
		// linked fields and display flag. The list returned is the one passed in.
		Iterator iter = formatedData.iterator();
		while (iter.hasNext()) {

			Error errorI = null;
			Object formatedDataList = iter.next();

			if (formatedDataList instanceof ArrayList) {
				errorI = new Error(userErrorId.intValue(),
						(ArrayList) formatedDataList, errorLevel);
			}

			if (listErrorField != null)
				errorI.addListErrorField(listErrorField);
			errorI.setSubError(subError);
			errorI.setIncludeErrorId(displayErrorId);

			errorList.add(errorI, rejectDuplicate);
		}

		return errorList;

	}

	/**
	 * Build the DataMap which will list all the error messages, and set the
	 * Transaction status (SUCCESS or FAIL, according to the highest error
	 * level).<br>
	 * <br>
	 * The error messages in the errorList could be <b>localized</b> if a
	 * SiteContext is given.<br>
	 * <br>
	 * The messages could also be linked to fields of the Service Interface
	 * output. If you want a link to be made, you need to have added the
	 * relatedErrorFields when creating an Error object<br>
	 * <br>
	 * Before using this method, you should try to use the one that takes a
	 * DataMap as an argument, as it could avoid the creation of a DataMap
	 * object.<br>
	 * <br>
	 * These preliminary checks are done:
	 * <ul>
	 * <li>If the errorList is null, then null is returned and no
	 * message is logged. Not error status will be set.</li>
	 * <li>If the errorList has errors of highest Error Level <b>'E'</b> or
	 * <b>'F'</b>, then the TX_STATUS is set to <b>FAIL</b>.</li>
	 * <li>If the errorList has errors with a Severity of <b>'I'</b> or <b>'W'</b> the
	 * TX_STATUS is set to <b>SUCCESS</b>.</li>
	 * </ul>
	 * 
	 * @param errorList
	 *            The List of Error object to output
	 * @param siteContext
	 *            the SiteContext, which will be used to localize the error
	 *            message. Some user specific message parameters may be needed
	 *            (like countryCode, languageCode...
	 * 
	 * @return a DataMap with the different error messages and the status of the
	 *         transaction. This return should be the return of the Service
	 *         Interface, or it's linked fields could not be reached. Could also
	 *         return null if the errorList is null
	 * 
	 */
	public static DataMap computeListMessageWithStatus(ErrorList errorList,
			SiteContext siteContext) {
		// A null list yields null, not an empty map.
		if (errorList == null) {
			return null;
		}
		DataMap result = new DataMap();
		addListMessageAndStatusToDataMap(result, errorList, siteContext);
		return result;
	}

	/**
	 * Build the DataMap which will list all the error messages, and set the
	 * Transaction status (SUCCESS or FAIL, according to the highest error
	 * level).<br>
	 * <br>
	 * The error messages in the errorList could be <b>localized</b> if a
	 * SiteContext is given.<br>
	 * <br>
	 * The messages could also be linked to fields of the Service Interface
	 * output. If you want a link to be made, you need to have added the
	 * relatedErrorFields when creating an Error object
	 * 
	 * These preliminary checks are done:
	 * <ul>
	 * <li>If the errorList is null, then a warning is logged and nothing is
	 * added.</li>
	 * <li>If the errorList has errors of highest Error Level 'E' or 'F', then
	 * the TX_STATUS is set to FAIL. If not, then the TX_STATUS is set to
	 * SUCCESS</li>
	 * </ul>
	 * This method has side effect! The fields of the output DataMap will be
	 * modified after this method has been called.
	 * 
	 * @param output
	 *            The DataMap which should be the return of the Service
	 *            Interface
	 * @param errorList
	 *            The List of Error object to output
	 */
	public static void addListMessageAndStatusToDataMap(DataMap output,
			ErrorList errorList, SiteContext siteContext) {

		// A null list only logs a warning; output is left untouched and no status is set.
		if (errorList == null) {
			if (s_logger.isWarnEnabled()) {
				s_logger
						.warn("call to Fare team's ListMessageHandler: an argument given (errorList or outputDM or siteCtx) was null");
			}
		} else {
			// Fill the DataMap with the all the messages, linked to an output
			// fields
			addListMessageToDataMap(output, errorList, siteContext);

			// Set the transaction status
			String status =
				(errorList.isThere("E") || errorList
					.isThere("F")) ? "FAIL"
					: "SUCCESS";
			// FAIL if any error of level E or F is present, otherwise SUCCESS. The messages are
			// written before the status.
			output.put(Tags.TAG_TX_STATUS, status);
		}
	}

	/**
	 * Fill the DataMap with the all the messages, which will be linked to an
	 * output fields (Service Interface output fields)
	 * 
	 * @param output
	 *            The DataMap
	 * @param errorList
	 *            The List of Error object to output
	 * @param siteContext
	 *            the SiteContext, which will be used to localize the error
	 *            message. Some user specific message parameters may be needed
	 *            (like countryCode, languageCode...
	 */
	public static void addListMessageToDataMap(DataMap output,
			ErrorList errorList, SiteContext siteContext) {

		// errorList must not be null here; the null check lives in the callers above.
		errorList.mapWithLinkedErrorField(output, siteContext);
	}
}
