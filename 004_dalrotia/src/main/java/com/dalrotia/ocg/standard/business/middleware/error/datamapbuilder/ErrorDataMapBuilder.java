package com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class converts error contained in an ErrorList object to DataMap according to the dynamic updater format.<br>
 *
 * 
 */
public class ErrorDataMapBuilder {
    
    /** Separator tag used for parsing template format text */
    private static final String TAG = "^";

    /** Begining of data tag */
    private static final String BEGINING_DATA_TAG = "DATA(";

    /** End of data tag */
    private static final String END_DATA_TAG = ")";

    /**
     * Fills the error DataMap with common elements between ServerError and ClientError.
     * 
     * errorDetailsDM = {
     *   NUMBER = "xxx",    // The error number
     *   SUBERROR = {       // The sub error level (optional)
     *      NUMBER = "xxx",
     *      TYPE = "0|1",
     *   }
     *   SUBERROR_LIST = {  // The sub error list (optional)
     *      SUBERROR_ITEMS = {
     *        SUBERROR= {...},
     *        SUBERROR= {...},
     *      }
     *   }
     * }
     * 
     * @param errorDetailsDM     DataMap nodes will be added to this DataMap
     * @param error              The error containing infos that will be added to DataMap
     */
    private static void putCommonErrorElements(DataMap errorDetailsDM, Error error) {
        Integer iError = error.getErrorId();
        SubError subError = error.getSubError();
        
        // NUMBER holds the Integer id itself, not a string form of it.
        errorDetailsDM.put(Tags.NUMBER, iError);

        // SUBERROR
        if (subError != null) {
            DataMap subErrorDM = SubErrorDataMapBuilder.getDataMapView(subError);
            errorDetailsDM.put(Tags.SUBERROR, subErrorDM);
        }

        // SUBERROR LIST
        List subErrorList = error.getSubErrorList();
        // An empty sub-error list produces no SUBERROR_LIST node at all.
        if (subErrorList != null && !subErrorList.isEmpty()) {
            DataMap dmSubErrorList = new DataMap();
            DataList dlSubError = new DataList();

            Iterator itSubErrorList = subErrorList.iterator();
            while (itSubErrorList.hasNext()) {
                SubError subErrorItem = (SubError)itSubErrorList.next();
                DataMap subErrorDM = SubErrorDataMapBuilder.getDataMapView(subErrorItem);
                dlSubError.add(subErrorDM);
            }

            dmSubErrorList.put("SUBERROR_ITEMS", dlSubError);
            errorDetailsDM.put("SUBERROR_LIST", dmSubErrorList);
        }

        // List of error fields
        List errorFields = error.getErrorFields();
        // Each field is added with add rather than put, so all fields gather under
        // LIST_FIELD_ERROR. ErrorListDataMapBuilder reads them back with getDataList. Fields must
        // be Strings or the cast fails.
        if (errorFields != null) {
            Iterator itErrorFields = errorFields.iterator();
            while (itErrorFields.hasNext()) {
                String errorField = (String)itErrorFields.next();
                errorDetailsDM.add(Tags.LIST_FIELD_ERROR, errorField);
            }
        }
    }
    
    /**
     * Returns a client error dataMap view corresponding to the given ClientError.
     * 
     * errorDetailsDM = {
     *   NUMBER = "xxx",    // The error number
     *   SUBERROR = {       // The sub error level (optional)
     *      NUMBER = "xxx",
     *      TYPE = "0|1",
     *   }
     *   SUBERROR_LIST = {  // The sub error list (optional)
     *      SUBERROR_ITEMS = {
     *        SUBERROR= {...},
     *        SUBERROR= {...},
     *      }
     *   }
     *   TYPE = "S/W/E",
     *   TEXT = "xxxx"
     *   MAP = {...}        // The template DataMap (optionnal)
     * }
     * 
     * @param error ClientError the source error
     * @return errorDetailsDM a dataMap view for the dynamic updater to use
     */
    public static DataMap getDataMapView(Error error) {
        // Client view: type, text and map come only from the error itself, with no site lookup.
        // TEXT and MAP are left out when null.
        DataMap errorDetailsDM = new DataMap();
        putCommonErrorElements(errorDetailsDM, error);
        
        // TYPE
        errorDetailsDM.put(Tags.TYPE, error.getType());

        // TEXT
        String errorMessage = error.getErrorMessage();
        if (errorMessage != null)
            errorDetailsDM.put(Tags.TEXT, errorMessage);
        
        // MAP
        Map templateParamMap = error.getParamMap();
        if (templateParamMap != null)
            errorDetailsDM.put(Tags.MAP, templateParamMap);

        return errorDetailsDM;
     }
    
    /**
     * Returns a client error dataMap view corresponding to the given ServerError.
     * The siteContext is used to retrieve the error stored in database.
     * 
     * errorDetailsDM = {
     *   NUMBER = "xxx",    // The error number
     *   SUBERROR = {       // The sub error level (optional)
     *      NUMBER = "xxx",
     *      TYPE = "0|1",
     *   }
     *   SUBERROR_LIST = {  // The sub error list (optional)
     *      SUBERROR_ITEMS = {
     *        SUBERROR= {...},
     *        SUBERROR= {...},
     *      }
     *   }
     *   TYPE = "S/W/E",
     *   TEXT = "xxxx"
     * }
     * 
     * @param siteCtx SiteContext
     * @param error ServerError the source error
     * @return errorDetailsDM a dataMap view for the dynamic updater to use
     */
    public static DataMap getDataMapView(Error error, SiteContext siteCtx) {
        DataMap errorDetailsDM = new DataMap();
        putCommonErrorElements(errorDetailsDM, error);
    
        // One helper serves both lookups. getErrorType must run before getErrorMessageFromSite so
        // the severity DataMap it keeps can be reused for the text.
        ErrorHelper errorHelper = new ErrorHelper(siteCtx, error);
        
        // TYPE
        String errType = errorHelper.getErrorType();
        errorDetailsDM.put(Tags.TYPE, errType);
        
        // TEXT
        //if error message is not null, the user has overridden the message
        String errorMessage = error.getErrorMessage();

        // The site text is fetched only when the error has no message of its own.
        if (errorMessage == null) {
            try {
                errorMessage = errorHelper.getErrorMessageFromSite();
            } catch (Exception e) {
                // A failed lookup is logged, not thrown, and TEXT is then left out, so one error
                // cannot stop the rest of the list from being built.
                Log.error(ErrorDataMapBuilder.class,
                        "the error cannot be mapped", e);
            }
        }
        
        if (errorMessage != null)
            errorDetailsDM.put(Tags.TEXT, errorMessage);
        
        return errorDetailsDM;
    }
    
    /**
     * Returns a DataMap view corresponding to a list of error fields. 
     * 
     * errorFieldDM = {
     *   <field_name> = "" (can have several fields)
     * }
     * 
     * @param error the source error
     * @return errorFieldDM a DataMap view for the dynamic updater to use, null if there is no error field
     */
    public static DataMap getErrorFieldDataMap(Error error) {
        // Returns null rather than an empty map when there are no fields; ErrorListDataMapBuilder
        // tests for null.
        DataMap errorFieldDM = null;
        List errorFields = error.getErrorFields();
        
        if (errorFields != null && !errorFields.isEmpty()) {
            errorFieldDM = new DataMap();
            Iterator errorFieldIter = errorFields.iterator();
           
            while (errorFieldIter.hasNext()) {
                String errorField = (String)errorFieldIter.next();
                // Field names become keys with "" values, so a field named twice yields a single
                // key.
                errorFieldDM.put(errorField, "");
            }
        }

        return errorFieldDM;
    }
    
    /**
     * Helper class used to resolve the error severity and message from the site context.
     * 
     *
     */
    private static class ErrorHelper {
        private final SiteContext m_siteContext;
        private final Error m_error;
        private final Integer m_errorIdInt;
        private DataMap m_errDM;
        
        /**
         * Built once per error: m_errDM carries state from getErrorType to
         * getErrorMessageFromSite.
         */
        private ErrorHelper(SiteContext siteCtx, Error error) {
            m_siteContext = siteCtx;
            m_error = error;
            m_errorIdInt = error.getErrorId();
        }

        /**
         * Retrieves the error severity type. 
         * If the error does not have its severity overridden then its severity is retrieved from the database.
         * 
         * @return errType the type of error severity
         */
        private String getErrorType() {
            String errType;
            
            // The site severity is used only when the error does not override it. Any failure,
            // including a null map, falls back to "E".
            if (m_error.isNoOverriddenSeverity()) {
                try {
                    // Kept in m_errDM so that the message lookup can read the text from this same
                    // map.
                    m_errDM = m_siteContext.getSeverityError(m_errorIdInt);
                    errType = m_errDM.getAttribute(m_errorIdInt.toString(), Tags.TYPE);
                } catch (Exception e) {
                    Log.warning(ErrorDataMapBuilder.class,
                            "Unable to retrieve from SiteContext error severity for error " +
                            m_errorIdInt + ". Defaulting to ERROR severity.", e);
        
                    errType = "E"; // default mode
                }
            } else {
                errType = m_error.getType();
            }
            
            return errType;
        }
            
        /**
         * Helper method to retrieve the raw error from site and construct the full text message including all template parameters.
         * Uses the raw datamap retrieved by getErrorType if it is available.
         * 
         * @return message the text message 
         * @throws RemoteException
         */
        private String getErrorMessageFromSite() throws RemoteException {
            String errorMessage = null;
        
            /**
             * Retrieves the error Message associated to the current user Language.
             * If the error message does not exist for the current user language, an error message is returned
             * specifying the error id and the user language that caused the error
             */
            try {
                // Retrieve the raw error message from the dataMap for the current user language
                String errorMessageFromDB;
                
                // m_errDM is still null when the severity was overridden or getSeverityError
                // failed. The raw text is then fetched on its own, and a null result counts as an
                // unknown id.
                if (m_errDM == null) {
                    errorMessageFromDB = m_siteContext.getRawError(m_errorIdInt);
                
                    if (errorMessageFromDB == null) {
                        throw new IdNotFoundException(m_errorIdInt);
                    }
                } else {
                    // In the severity map the text is stored under the error id as a string key.
                    errorMessageFromDB = (String)m_errDM.get(m_errorIdInt.toString());
                }
                // The id is appended before formatting, so it passes through the same template
                // processing as the text.
                StringBuffer errorMessageBuffer = new StringBuffer(errorMessageFromDB);
                
                // Append Error Id if necessary
                if (m_error.getIncludeErrorId()) {
                    appendErrorId(m_errorIdInt, m_error.getSubError(), errorMessageBuffer);
                }
                
                // Format with template parameters
                errorMessage = formatTextMessage(m_error, errorMessageBuffer);
            }
            // Exception following the retrieval of an error message for a given error id
            // An error message is returned with the user current language causing the IdNotFoundException
            catch (IdNotFoundException infe) {
                // A missing text yields a placeholder naming the id and the site language instead
                // of an exception.
                String siteLanguage = m_siteContext.getLanguageId();
                errorMessage = "  Error message (" + m_errorIdInt.intValue() +
                    ") not found for Language Code '" + siteLanguage + "'";
            }
            
            return errorMessage;
        }    
    }

    /**
     * Appends ErrorId and possibly SubError number to an error message.
     * 
     * @param errorIdInt
     * @param subError
     * @param text
     */
    private static void appendErrorId(Integer errorIdInt, SubError subError, StringBuffer text) {
        // Example: id 123 with internal sub error 4 gives " (123 - 4)", API sub error 4 gives "
        // (123 [4])", and no sub error gives " (123)".
        text.append(" (").append(errorIdInt.toString());
        if (subError != null) {
            // Any other sub-error type appends nothing, leaving only the id.
            switch(subError.getType()) {
                case SubError.INTERNAL_SUBERROR:
                    text.append(" - ").append(subError.getNumber());
                    break;
                case SubError.API_SUBERROR:
                    text.append(" [").append(subError.getNumber()).append("]");
                    break;
            }
        }
        text.append(")");
    }

    /**
     * Formats text message by injecting template parameters
     * 
     * @param error
     * @param text
     */
    private static String formatTextMessage(Error error, StringBuffer text) {

        // The two styles are exclusive. When format is required, the ^DATA(key)^ tags are left as
        // they are.
        boolean isFormatRequired = error.isFormatRequired();
        Map templateMap = error.getParamMap();
        List formatStringParams = error.getFormatParams();

        String result;
        
        /* Positional format parameters (%d, %i, %s) */
        if (isFormatRequired) {
            result = FormatError.format(text.toString(), formatStringParams);
        }
        /* Template parameters written as ^DATA(key)^ and taken from the parameter map */
        else {
            // Splitting on "^" drops every caret and all empty tokens. "Hello ^DATA(name)^!" gives
            // "Hello ", "DATA(name)" and "!", so with name=Ann the result is "Hello Ann!".
            StringTokenizer tokenizer = new StringTokenizer(text.toString(), TAG);
            StringBuffer buf = new StringBuffer();
    
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                
                if (token.startsWith(BEGINING_DATA_TAG)) {
                    // The key is the text between "DATA(" and the next ")". Text after the ")" in
                    // the same token is kept.
                    int endOfTokenPos = token.indexOf(END_DATA_TAG, BEGINING_DATA_TAG.length() + 1);
                    String key = token.substring(BEGINING_DATA_TAG.length(), endOfTokenPos);
                    String remainingToken = token.substring(endOfTokenPos + 1);
                    if (templateMap != null) {
                        // Map values must be Strings. A key absent from the map, or a null map,
                        // leaves the tag empty in the output.
                        String value = (String)templateMap.get(key);
                        if (value != null)
                            buf.append(value);
                    }
                    buf.append(remainingToken);
                }
                else {
                    buf.append(token);
                }
            }
            result = buf.toString();
        }
        
        return result;
    }
    
}
