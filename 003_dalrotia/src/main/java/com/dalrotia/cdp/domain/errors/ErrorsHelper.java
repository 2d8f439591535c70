package com.dalrotia.cdp.domain.errors;

import amadeus.grammars.JAPICommand.structures.composites.ApplicationErrorDetail;
import amadeus.grammars.JAPICommand.structures.groups.GenericResponse_ApplicationErrorGroup;
import amadeus.grammars.JAPICommand.structures.groups.GenericResponse_Information;
import amadeus.grammars.JAPICommand.structures.messages.GenericResponse;
import amadeus.grammars.JAPICommand.structures.segments.InteractiveFreeText;

import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.connectors.helpers.GenericResponseException;
import com.dalrotia.cdp.domain.errors.comcoreerrors.ComCoreErrors;
import com.dalrotia.cdp.exception.errors.InactivityTimeOutException;
import com.dalrotia.cdp.exception.errors.SignInException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Helper class for errors management. Errors construction/formatting
 * operations.<br>
 * This class cannot be sub-classed (static methods only).
 */
public final class ErrorsHelper {
	/**
	 * Parallel to ERROR_TYPES_CS: the CS qualifier at index i becomes the type at index i, so "EC"
	 * maps to "E", "WEC" to "W" and "INF" to "I". Both arrays must keep the same length and order.
	 */
	private static final String[] ERROR_TYPES = { "E", "W", "I" };
	private static final String[] ERROR_TYPES_CS = { "EC", "WEC", "INF" };

	/**
	 * No instanciation allowed for this class.
	 */
	private ErrorsHelper() {
		// private constructor
	}

	/**
	 * Returns an array holding a single generic error built from the
	 * connector exception.
	 * 
	 * @param ce
	 *            connectorException to parse for errors.
	 * @return array of Error built from connectorException.
	 * @throws SignInException
	 *             if needed to send sign in request.
	 */
	public static Error[] getConnectorExceptionErrors(ConnectorException ce)
			throws SignInException, InactivityTimeOutException {
		Error[] result = null;
		result = new Error[1];
		result[0] = new Error();
		result[0].setType("E");
		result[0].setComponent("CSV");
		result[0].setCode("999");
		// Exact class comparison, so a subclass of GenericResponseException takes the else branch
		// and uses the localized message.
		if (GenericResponseException.class == ((Object) ce).getClass()) {
			GenericResponseException genres = (GenericResponseException) (Object) ce;
			GenericResponse_Information[] information = genres
					.getGenericResponse().getInformation();
			// Only the first free text of the first information group is used. Any further groups
			// and texts are ignored.
			if (information.length > 0) {
				InteractiveFreeText interactiveFreeText = information[0]
						.getInteractiveFreeText()[0];
				result[0].getProviderData().getDescriptions().getItem(0)
						.setText(interactiveFreeText.toString());
			}
		} else {
			result[0].getProviderData().getDescriptions().getItem(0)
					.setText(ce.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Returns an array of errors that represents all error situations received
	 * from the CS (or any Connector). SignInException to handle if user needs
	 * to sign in or not.
	 * 
	 * @param ce
	 *            connectorException to parse for errors.
	 * @return array of Error built from connectorException. May be null if the
	 *         exception carries no generic response.
	 * @throws SignInException
	 *             if needed to send sign in request.
	 */
	public static Error[] getErrorsFromConnectorException(ConnectorException ce)
			throws SignInException, InactivityTimeOutException {
		Error[] result = null;
		// Exact class match, as in getConnectorExceptionErrors. A null generic response makes the
		// result null.
		if (GenericResponseException.class == ((Object) ce).getClass()) {
			result = getErrorsFromGenres(((GenericResponseException) (Object) ce)
					.getGenericResponse());
		} else {
			result = new Error[1];
			result[0] = new Error();
			result[0].setType("E");
			result[0].setComponent("CSV");
			result[0].setCode("999");
			result[0].getProviderData().getDescriptions().getItem(0)
					.setText(ce.getLocalizedMessage());
		}
		return result;
	}

	/**
	 * Returns an array of errors from a Genres structure.
	 * 
	 * @param genres
	 *            genericResponse to get errors from.
	 * @return tab of Error, null if genres is null, empty if no error found.
	 * @throws SignInException
	 *             if needed to send sign in request.
	 */
	protected static Error[] getErrorsFromGenres(GenericResponse genres)
			throws SignInException, InactivityTimeOutException {
		if (null == genres) {
			return null;
		}
		boolean hasErrorCode;
		ArrayList errorArrayList = new ArrayList();
		boolean ApplicationPopulated = false;
		int numberErrors = 0;
		// Looking first for GenericResponse_ApplicationErrorGroup
		GenericResponse_ApplicationErrorGroup errorGroupsA[] = genres
				.getInitApplicationErrorGroup();
		// Information groups take precedence. If both kinds are present, the information groups
		// are read and the application groups are ignored. If neither is present, the loop does
		// not run and the result is an empty array.
		if (errorGroupsA.length > 0) { // checking errors
			ApplicationPopulated = true;
			numberErrors = errorGroupsA.length;
		}
		GenericResponse_Information errorGroupsI[] = genres.getInitInformation();
		if (errorGroupsI.length > 0) { // checking Information errors
			ApplicationPopulated = false;
			numberErrors = errorGroupsI.length;
		}
		for (int errorI = 0; errorI < numberErrors; errorI++) {
			Error error = new Error();
			hasErrorCode = false;
			ApplicationErrorDetail errorDetail;
			if (ApplicationPopulated) {
				errorDetail = errorGroupsA[errorI]
						.getInitApplicationErrorInformation()
						.getInitApplicationErrorDetail();
			} else {
				errorDetail = errorGroupsI[errorI]
						.getInitApplicationErrorInformation()
						.getInitApplicationErrorDetail();
			}
			// A null qualifier leaves the type unset. A non-null qualifier that is not in
			// ERROR_TYPES_CS falls back to "E".
			String csErrorType = errorDetail.getInitCodeListQualifier();
			if (null != csErrorType) {
				String type = "E";
				int numberErrorsTypeCs = ERROR_TYPES_CS.length;
				for (int i = 0; i < numberErrorsTypeCs; i++) {
					if (ERROR_TYPES_CS[i].equals(csErrorType)) {
						type = ERROR_TYPES[i];
					}
				}
				error.setType(type); // CS Type to Error Type
			}
			String errorCode = errorDetail.getInitApplicationError();
			try {
				// Parsing normalises numeric codes, so "0014" is stored as "14" and then matches
				// the sign-in code in getCdpErrorCode. A null or non-numeric code throws
				// NumberFormatException and is left to the description lookup.
				int parsedCode = Integer.parseInt(errorCode);
				error.getProviderData().setCode("" + parsedCode);
				hasErrorCode = true;
			} catch (NumberFormatException ne) {
				// Should be a character code
			}
			InteractiveFreeText interactiveFreeText[];
			if (ApplicationPopulated) {
				interactiveFreeText = errorGroupsA[errorI]
						.getInteractiveFreeText();
			} else {
				interactiveFreeText = errorGroupsI[errorI]
						.getInteractiveFreeText();
			}
			for (int ift = 0; ift < interactiveFreeText.length; ift++) {
				String[] descriptions = interactiveFreeText[ift]
						.getInitFreeTextInfo();
				Error.ProviderData.Descriptions errorDescriptions = error.getProviderData()
						.getDescriptions();
				// Index i restarts at 0 for each free text, so a later free text overwrites
				// description items written by an earlier one at the same index.
				for (int i = 0; i < descriptions.length; i++) {
					errorDescriptions.getItem(i, true)
							.setText(descriptions[i]);
					// The lookup stops at the first description that yields a code. A numeric
					// provider code always wins over a code taken from a description.
					if (!hasErrorCode) {
						// may extract an error code from descriptions
						String code = ComCoreErrors.getInstance().getCode(
								(descriptions[i]));
						if (null != code && code.length() > 0) {
							error.getProviderData().setCode(code);
							hasErrorCode = true;
						}
					}
				}
			}
			// Provider code "14" becomes "001", "3959" becomes "002", any other code becomes
			// "999", and no code stays null.
			error.setCode(getCdpErrorCode(error.getProviderData().getCode()));
			error.setComponent("CSV");
			// Throwing abandons the whole conversion, so errors already collected for earlier
			// groups are not returned.
			if ("001".equals(error.getCode())) { // sign-in
				throw new SignInException("SIGN IN");
			} else if ("002".equals(error.getCode())) { // inactivity-time
				throw new InactivityTimeOutException("INACTIVITY TIME OUT - SIGN IN");
			}
			errorArrayList.add(error);
		}
		Error[] result = new Error[errorArrayList.size()];
		return (Error[]) errorArrayList.toArray(result);
	}

	/**
	 * Returns cdp(engine) error code from cs error code.
	 * 
	 * @param csErrorCode
	 *            CS errorCode
	 * @return cdpErrorCode
	 */
	private static String getCdpErrorCode(String csErrorCode) {
		// Null passes through, so an error with no provider code gets a null CDP code rather than
		// "999".
		if (null == csErrorCode) {
			return null;
		}
		if ("14".equals(csErrorCode)) { // sign-in
			return "001";
		} else if ("3959".equals(csErrorCode)) { // inactivity time
			return "002";
		}
		return "999";
	}

	/**
	 * Search for an error in the error list having the given error code, null
	 * if doesn't exist.
	 * 
	 * @param errorList
	 *            The error list
	 * @param errorCode
	 *            The error code
	 * @param component
	 *            the Error component
	 * @return Error with information filled
	 */
	public static Error hasErrorWithCode(ErrorList errorList, String errorCode,
			String component) {
		// Check that there is one error with this code
		if (errorList == null || errorCode == null || errorCode.length() == 0) {
			return null;
		}
		// Returns the first match in list order. Code and component are compared ignoring case.
		Iterator iter = errorList.getList().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				Error error = (Error) iter.next();
				if (error != null
						&& errorCode.equalsIgnoreCase(error.getCode())
						&& component.equalsIgnoreCase(error.getComponent())) {
					return error;
				}
			}
		}
		return null;
	}
	
	/**
	 * Search for all errors in the error list having the given error code, null
	 * if the arguments are missing.
	 * 
	 * @param errorList
	 *            The error list
	 * @param errorCode
	 *            The error code
	 * @param component
	 *            the Error component
	 * @return Error[] with information filled, or null if errorList or
	 *         errorCode is missing
	 */
	public static Error[] hasErrorsWithCode(ErrorList errorList, String errorCode,
			String component) {
		// Unlike hasErrorWithCode, no match gives an empty array; null is returned only for a
		// missing list or code.
		ArrayList res = new ArrayList();
		// Check that there is one error with this code
		if (errorList == null || errorCode == null || errorCode.length() == 0) {
			return null;
		}
		Iterator iter = errorList.getList().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				Error error = (Error) iter.next();
				if (error != null
						&& errorCode.equalsIgnoreCase(error.getCode())
						&& component.equalsIgnoreCase(error.getComponent())) {
					res.add(error);
				}
			}
		}
		return (Error[]) res.toArray(new Error[res.size()]);
	}

	/**
	 * Search for an error in the error list having the given error code, null
	 * if doesn't exist.
	 * 
	 * @param errorList
	 *            The error list
	 * @param errorProviderCode
	 *            The error code
	 * @return Error
	 */
	public static Error hasErrorWithProviderCode(ErrorList errorList,
			String errorProviderCode) {
		// Check that there is one error with this code
		if (errorList == null || errorProviderCode == null
				|| errorProviderCode.length() == 0) {
			return null;
		}
		Iterator iter = errorList.getList().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				Error error = (Error) iter.next();
				if (errorProviderCode.equalsIgnoreCase(error.getProviderData().getCode())) {
					return error;
				}
			}
		}
		return null;
	}

	/**
	 * Search for an error of a given error Type in an Error List, null if
	 * doesn't exist.
	 * 
	 * @param errorList
	 *            Error list to search in
	 * @param errorType
	 *            Error type to find
	 * @return Error
	 */
	public static Error hasErrorWithType(ErrorList errorList, String errorType) {
		// Check that there is one error with this type
		if (errorList == null || errorType == null
				|| errorType.length() == 0) {
			return null;
		}
		Iterator iter = errorList.getList().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				Error error = (Error) iter.next();
				// Returns the first error in list order whose type matches, ignoring case.
				if (errorType.equalsIgnoreCase(error.getType())) {
					return error;
				}
			}
		}
		return null;
	}
	
	/**
	 * Search for an error of a any type in a given array of types from an Error List, null if
	 * doesn't exist.
	 * 
	 * @param errorList
	 *            Error list to search in
	 * @param errorTypes
	 *            Error type to find
	 * @return Error
	 */
	public static Error hasErrorWithTypes(ErrorList errorList, String[] errorTypes) {
		// Check that there is one error with this type
		if (errorList == null || errorTypes == null
				|| errorTypes.length == 0) {
			return null;
		}
		Iterator iter = errorList.getList().getItems();
		if (iter != null) {
			while (iter.hasNext()) {
				Error error = (Error) iter.next();
				String type = error.getType();
				// List order decides which error is returned, not the order of errorTypes.
				for (int i = 0; i < errorTypes.length; i++) {
					if (errorTypes[i].equalsIgnoreCase(type)) {
						return error;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Search for an error of a any type in (E, C, F) in an Error List, null if
	 * doesn't exist.
	 * 
	 * @param errorList
	 *            Error list to search in
	 * @return Error
	 */
	public static Error hasError(ErrorList errorList) {
		// Types "W" and "I" from the CS mapping are not counted as errors here.
		final String[] errorTypes = { "E", "C", "F" };
		return hasErrorWithTypes(errorList, errorTypes);
	}

	/**
	 * Formats the error text.
	 * 
	 * @param error
	 *            The error data
	 * @param separator
	 *            The text separator for each item
	 * @return String
	 */
	public static String formatErrorText(Error error, String separator) {
		if (error == null) {
			return "";
		}
		String errorText = "";
		int max = error.getProviderData().getDescriptions().getSize();
		for (int i = 0; i < max; i++) {
			// The separator is written before every description, including the first. For
			// descriptions "A" and "B" with separator "|", the result is "|A|B". A null separator
			// simply concatenates them.
			if (separator != null) {
				errorText += separator;
			}
			errorText += error.getProviderData().getDescriptions()
					.getItem(i).getText();
		}
		return errorText;
	}

	/**
	 * Formats the errors text.
	 * 
	 * @param errors
	 *            The array of errors
	 * @param separator
	 *            The text separator for each item
	 * @param returnSeparator
	 *            The separator between errors
	 * @return String
	 */
	public static String formatErrorsText(Error[] errors, String separator,
			String returnSeparator) {
		if (errors == null) {
			return "";
		}
		String errorText = "";
		for (int i = 0; i < errors.length; i++) {
			errorText += formatErrorText(errors[i], separator);
			// returnSeparator goes only between errors. Two errors with descriptions "A" and "B",
			// separator "|" and return separator ";" give "|A;|B".
			if (i < (errors.length - 1)) {
				errorText += returnSeparator;
			}
		}
		return errorText;
	}

	/**
	 * Generate an error.
	 * 
	 * @param type
	 *            The error type
	 * @param code
	 *            The error code
	 * @param component
	 *            The source component
	 * @param description
	 *            The error description
	 * @return Error
	 */
	public static Error generateError(String type, String code,
			String component, String description) {
		Error error = new Error();
		error.setType(type);
		error.setCode(code);
		error.setComponent(component);
		// Only the first description item is filled.
		error.getProviderData().getDescriptions().getItem(0).setText(description);
		return error;
	}

	/**
	 * Add a new item to a list of errors.
	 * 
	 * @param errorList
	 *            The error list data
	 * @param er
	 *            The error.
	 */
	public static void addErrorItem(ErrorList errorList, Error er) {
		// Uses the current size as the index, which appends the error at the end of the list.
		errorList.getList().setItem(errorList.getList().getSize(), er);
	}

}
