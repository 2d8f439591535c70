package com.dalrotia.ocg.standard.util;

import com.dalrotia.jcp.util.configuration.ConfigurationException;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.security.permission.NonExistentPermissionException;
import com.dalrotia.jcp.util.security.permission.PermissionChecker;
import com.dalrotia.jcp.util.security.permission.PermissionCheckerFactory;
import com.dalrotia.jcp.util.security.permission.PermissionProviderNotAvailableException;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * This class provides security-related services, such as checking permission or retrieving authorized data for a
 * specific permission.
 */
public class PermissionsHelper {

    /**
     * These texts are only logged. The user sees TECHNICAL_ERROR instead.
     */
    private static final String ERROR_IN_PERMISSIONS_CONFIGURATION = "Error in permissions configuration";

    private static final String PERMISSION_PROVIDER_CANNOT_BE_CONTACTED = "Permission provider cannot be contacted";

    private static final String PERMISSION_NOT_DEFINED_IN_CONFIGURATION = "Permission not defined in configuration";

    private static final String PERMISSION_OR_DATA_NOT_DEFINED_IN_CONFIGURATION = "Permission or data not defined in configuration";

    private static final String TECHNICAL_ERROR = "Technical error while getting the permission for this action";

    /**
     * This text is shown on a plain denial when the caller gives no text of its own.
     */
    private static final String DEFAULT_SUBERROR = "You do not have the right to do this action";

    /**
     * JCP logger.
     */
    protected static final Logger s_logger = LoggerFactory.getLogger(PermissionsHelper.class);

    /**
     * Checks whether the user has the permission to do some action and generate the appropriate errorList according to
     * the errorCode parameter. The message displayed to the user is the same as WL products by default and is
     * "You do not have the right to do this action"
     * 
     * @param errorCode
     *            the errorCode to add in the errorList thrown (if any)
     * @param jcpPermissionName
     *            the name of the rule in the permission configuration to check against
     * @return errorList null if no error has occured else the service must return the errorList
     */
    public static ErrorList genericCheckPermission(int errorCode, String jcpPermissionName) {
        // Delegates with DEFAULT_SUBERROR as the text used when the permission is denied.
        return genericCheckPermission(errorCode, jcpPermissionName, DEFAULT_SUBERROR);
    }

    /**
     * Checks whether the user has the permission to do some action and generate the appropriate errorList according to
     * the errorCode parameter.
     * 
     * @param errorCode
     *            the errorCode to add in the errorList thrown (if any)
     * @param jcpPermissionName
     *            the name of the rule in the permission configuration to check against
     * @param subErrorToGenerate
     *            text of the generate errorCode if it fails
     * @return errorList null if no error has occurred else the service must return the errorList
     */
    public static ErrorList genericCheckPermission(int errorCode, String jcpPermissionName, String subErrorToGenerate) {

        // Stays null when the permission is granted, so callers test the result for null.
        ErrorList errorList = null;

        String errorTxtToGenerate = null;

        try {
            PermissionChecker permChecker = PermissionCheckerFactory.getCheckerInstance();
            // A plain denial uses the caller's text. Any of the exceptions below replaces it with
            // TECHNICAL_ERROR.
            if (!permChecker.checkPermission(jcpPermissionName)) {
                errorTxtToGenerate = subErrorToGenerate;
            }
        } catch (NonExistentPermissionException nonExistentExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_NOT_DEFINED_IN_CONFIGURATION + ": " + jcpPermissionName,
                    nonExistentExcept);
        } catch (PermissionProviderNotAvailableException providerNotAvailableExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_PROVIDER_CANNOT_BE_CONTACTED, providerNotAvailableExcept);
        } catch (ConfigurationException ce) {
            errorTxtToGenerate = exceptionToLog(ERROR_IN_PERMISSIONS_CONFIGURATION, ce);
        }

        // The error is built only when there is something to report. The error list it goes into
        // is created only on this path.
        if (errorTxtToGenerate != null) {
            com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(errorCode, null,
                    new DataList());

            SubError subError = new SubError(0, 0, errorTxtToGenerate);

            error.getSubErrorList().add(subError);

            errorList = new ErrorList();
            errorList.add(error, true);
        }

        return errorList;
    }

    /**
     * Checks for the specified permission. If the user does not have the right accorded by this permission, or if an
     * error occur, return false
     * 
     * @param jcpPermissionName
     *            name of the permission to check
     * @param errorList
     *            error list to which err will be added
     * @param errorCode
     *            error code to log if the user does not have the permission, or if an error occur
     * 
     * @return true if the user has the permission and the permission rule is valid, false otherwise
     */
    public static boolean hasPermission(String jcpPermissionName, ErrorList errorList, int errorCode) {
        String errorTxtToGenerate = null;

        try {
            PermissionChecker permChecker = PermissionCheckerFactory.getCheckerInstance();
            // On success or a plain denial the method returns from here, and no error is added.
            // Only the exception paths below reach the error-list code.
            return permChecker.checkPermission(jcpPermissionName);
        } catch (NonExistentPermissionException nonExistentExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_NOT_DEFINED_IN_CONFIGURATION + ": " + jcpPermissionName,
                    nonExistentExcept);
        } catch (PermissionProviderNotAvailableException providerNotAvailableExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_PROVIDER_CANNOT_BE_CONTACTED, providerNotAvailableExcept);
        } catch (ConfigurationException ce) {
            errorTxtToGenerate = exceptionToLog(ERROR_IN_PERMISSIONS_CONFIGURATION, ce);
        }

        // A null errorList means the caller wants only the boolean. Exceptions are then only
        // logged.
        if (errorList != null) {
            com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(errorCode, null,
                    new DataList());

            SubError subError = new SubError(0, 0, errorTxtToGenerate);

            error.getSubErrorList().add(subError);
            errorList.add(error, true);
        }
        // Every exception path ends here as denied.
        return false;
    }

    /**
     * Checks whether the user has the permission to do some action and is allow to see some data associted with this
     * action. For now it assumes than Users always have a single Site so no need to provide the site of this user. We
     * assume as well that users have only one BA role to play
     * 
     * @param jcpPermissionName
     *            name of the permission corresponding to the action to be checked
     * @return true is the user can perform this action, false otherwise
     */
    public static boolean hasPermission(String jcpPermissionName) {

        try {
            PermissionChecker permChecker = PermissionCheckerFactory.getCheckerInstance();
            // Failures are logged and count as denied. No error object is built by this overload.
            return permChecker.checkPermission(jcpPermissionName);
        } catch (NonExistentPermissionException nonExistentExcept) {
            exceptionToLog(PERMISSION_NOT_DEFINED_IN_CONFIGURATION + ": " + jcpPermissionName, nonExistentExcept);
        } catch (PermissionProviderNotAvailableException providerNotAvailableExcept) {
            exceptionToLog(PERMISSION_PROVIDER_CANNOT_BE_CONTACTED, providerNotAvailableExcept);
        } catch (ConfigurationException ce) {
            exceptionToLog(ERROR_IN_PERMISSIONS_CONFIGURATION, ce);
        }
        return false;
    }

    /**
     * Retrieves permission data for the specified permission. In this implementation, we get only data associated for
     * the first site or BA code (and that this user is assumed to have only one). In case of error when trying to get
     * the data, this method return null and add the generated error to the errorList, but it does not need to be
     * checked, because if it is not possible to access a data, most of the time, we should not allow the user to do
     * something.
     * 
     * @param jcpPermissionName
     *            name of the permission to check
     * @param dataName
     *            name of the data we want to get
     * @param errorList
     *            error list to which err will be added
     * @param errorCode
     *            error code to log if the user does not have the permission, or if an error occur
     * 
     * @return Permission data in a list of string or null if no data could be found
     */
    public static List<String> getPermissionData(String jcpPermissionName, String dataName, ErrorList errorList,
            int errorCode) {

        // Assigned only when the lookup succeeds. After any caught exception it stays null, and an
        // error is added if errorList is given.
        List<String> results = null;

        String errorTxtToGenerate = null;

        try {
            PermissionChecker permChecker = PermissionCheckerFactory.getCheckerInstance();
            results = permChecker.getPermissionData(jcpPermissionName, dataName);
            // Returned as is from the checker. The code after the catch blocks runs only after one
            // of the caught exceptions.
            return results;
        } catch (NonExistentPermissionException nonExistentExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_OR_DATA_NOT_DEFINED_IN_CONFIGURATION + ": "
                    + jcpPermissionName + "/" + dataName, nonExistentExcept);
        } catch (PermissionProviderNotAvailableException providerNotAvailableExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_PROVIDER_CANNOT_BE_CONTACTED, providerNotAvailableExcept);
        } catch (ConfigurationException ce) {
            errorTxtToGenerate = exceptionToLog(ERROR_IN_PERMISSIONS_CONFIGURATION, ce);
        }

        // As in hasPermission, a null errorList makes the failure visible only through the null
        // result and the log.
        if (errorList != null) {
            com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(errorCode, null,
                    new DataList());

            SubError subError = new SubError(0, 0, errorTxtToGenerate);

            error.getSubErrorList().add(subError);

            errorList.add(error, true);
        }

        return results;
    }

    /**
     * Retrieves permission data for the specified permission. In this implementation, we get only data associated for
     * the first site or BA code (and that this user is assumed to have only one). All data must be retrievable for a
     * call to getPermissionDatas to be successfull. In case of error, null is returned
     * 
     * @param jcpPermissionName
     *            name of the permission to check
     * @param dataNames
     *            names of the data we want to get
     * @param errorList
     *            error list to which err will be added
     * @param errorCode
     *            error code to log if the user does not have the permission, or if an error occur
     * 
     * @return Map of permission data identified by their name. Null if an error occur
     */
    public static Map<String, List<String>> getPermissionDatas(String jcpPermissionName, String[] dataNames,
            ErrorList errorList, int errorCode) {

        Map<String, List<String>> results = null;
        String errorTxtToGenerate = null;

        try {
            PermissionChecker permChecker = PermissionCheckerFactory.getCheckerInstance();
            // All names are requested in one call. If it throws, results stays null, so this
            // method never returns a partly filled map.
            results = permChecker.getPermissionDatas(jcpPermissionName, dataNames);
            return results;
        } catch (NonExistentPermissionException nonExistentExcept) {
            // Arrays.toString shows every requested name, or "null" for a null array, in the log
            // message.
            errorTxtToGenerate = exceptionToLog(PERMISSION_OR_DATA_NOT_DEFINED_IN_CONFIGURATION + ": "
                    + jcpPermissionName + "/" + Arrays.toString(dataNames), nonExistentExcept);
        } catch (PermissionProviderNotAvailableException providerNotAvailableExcept) {
            errorTxtToGenerate = exceptionToLog(PERMISSION_PROVIDER_CANNOT_BE_CONTACTED, providerNotAvailableExcept);
        } catch (ConfigurationException ce) {
            errorTxtToGenerate = exceptionToLog(ERROR_IN_PERMISSIONS_CONFIGURATION, ce);
        }

        if (errorList != null) {
            com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(errorCode, null,
                    new DataList());

            SubError subError = new SubError(0, 0, errorTxtToGenerate);

            error.getSubErrorList().add(subError);

            errorList.add(error, true);
        }

        return results;
    }

    /**
     * Log the exception and return the error message to generate
     * 
     * @param errorToLog
     *            error message to log
     * @param e
     *            exception that will also be logged
     * @return error message generating the error
     */
    private static String exceptionToLog(String errorToLog, Exception e) {
        // Logging is guarded, but TECHNICAL_ERROR is returned whether or not the error level is
        // enabled.
        if (s_logger.isErrorEnabled()) {
            s_logger.error(errorToLog, e);
        }
        // Every exception maps to this one user-facing text. The specific cause appears only in
        // the log.
        return TECHNICAL_ERROR;
    }
}
