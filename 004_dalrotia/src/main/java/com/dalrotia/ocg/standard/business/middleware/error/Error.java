package com.dalrotia.ocg.standard.business.middleware.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Error encapsulation.
 * We use here this class
 * in order to have several interesting information such as: parameters for
 * error message complement for example. But this set of information is not
 * the same for each error: that's why we juste set Map of data for specific error.
 */
public class Error implements Serializable {

    /**
     * Where imported, Error names this class, not java.lang.Error. Severities are one letter;
     * ErrorList compares them ignoring case.
     */
    public static final String FATAL = "F";
    public static final String ERROR = "E";
    public static final String WARNING = "W";
    public static final String WARNING_CRITICAL = "C";
    public static final String INFO = "I";
    public static final String CONFIRMATION = "O";

    /**
     * The no-argument constructor leaves id 0, severity "E" and the override flag false.
     */
    private int m_errorId;
    private SubError m_subError;
    private List m_subErrorList;
    private boolean m_includeErrorId = true;
    /**
     * True only for constructors without an explicit type; any constructor taking a type sets
     * false, even when that type is ERROR.
     */
    private boolean m_noOverriddenSeverity = false;
    private String m_errorType = "E";
    private Map m_paramDataMap;
    private List m_errorField;
    private boolean m_formatRequired = false;
    private List m_formatParams = null;
    private String m_errorMessage;

    /**
     * Constructor for Error: does nothing!
     */
    public Error(){
    }

    /**
     * Constructor for Error: initialize the errorId and the error type
     *
     * @param error error Id
     */
    public Error(int error){
        m_errorId = error;
        m_errorType = ERROR;

        // No overridden default setting
        m_noOverriddenSeverity = true;
    }

    /**
     * Constructor for Error: initialize the errorId and the error type
     *
     * @param error error Id
     * @param errorType the error type
     */
    public Error(int error, String errorType){
        m_errorId = error;
        m_errorType = errorType;

        // Overridden default setting
        m_noOverriddenSeverity = false;
    }

    /**
     * Constructor for Error: initialize the errorId, text and the error type
     * @param error error Id
     * @param errorType the error type
     * @param field
     */
    public Error(int error, String errorType, String field){
        // Delegation sets the override flag to false.
        this(error, errorType);
        // Single-element but mutable; addErrorField appends to it later.
        m_errorField = new ArrayList(1); //only one element.
        m_errorField.add(field);
    }

    /**
     * Constructor for Error: initialize the errorId and the parameter
     *   data text Map
     *
     * @param error error Id
     * @param data the data to be send back
     */
    public Error(int error, Map data){
        this(error);
        m_paramDataMap = data;
    }

    /**
     * Constructor for Error: initialize the errorId, the parameter
     *   data text Map  and the error type
     *
     * @param error error Id
     * @param data the data to be send back
     * @param errorType the error type
     */
    public Error(int error, String errorType, Map data){
        this(error, errorType);
        m_paramDataMap = data;
    }

    /**
     * Constructor for Error: initialize the errorId, the data text Map ,
     * the error type and the error entry associated
     *
     * @param error errorId
     * @param errorType the error type
     * @param data the data to be send back
     * @param errorEntryList List of entry tag in error
     */
    public Error(int error, String errorType, Map data,
                 List errorEntryList){
        this(error, errorType);
        m_paramDataMap = data;
        m_errorField = errorEntryList;
    }

    /**
     * Constructor for Error: initialize the errorId, the data text Map and
     * the errorText number
     *
     * @param error error Id
     * @param errorType the error type
     * @param data the data to be send back
     * @param errorEntry associated entry tag in error
     */
    public Error(int error, String errorType, Map data,
                 String errorEntry){
        this(error, errorType);
        m_paramDataMap = data;
        m_errorField = new ArrayList(1); //only one element.
        m_errorField.add(errorEntry);
    }

    /**
     * Constructor for Error: initialize the errorId, the data text Map and
     * the errorText number
     *
     * @param error error Id
     * @param data the data to be send back
     * @param errorEntry associated entry tag in error
     */
    public Error(int error, Map data,
                 String errorEntry){
        // The delegated call set the flag to false, so it must be reset after it; moving the reset
        // above the call would undo it.
        this(error, ERROR);

        // No overridden default setting
        m_noOverriddenSeverity = true;
        m_paramDataMap = data;
        m_errorField = new ArrayList(1); //only one element.
        m_errorField.add(errorEntry);
    }

    /**
     * Constructor for Error: initialize the errorId, the parameter
     *   data text Map , the error type and the entry associated
     * in error.
     *
     * @param error error Id
     * @param data the data to be send back
     * @param associatedEntryList associated entry tag in error
     */
    public Error(int error, Map data,
                 List associatedEntryList){
        // Reset after delegation for the same reason: the four-argument constructor cleared the
        // flag.
        this(error, ERROR, data, associatedEntryList);

        // No overridden default setting
        m_noOverriddenSeverity = true;
    }

    /**
     * Constructor for Error: initialize the errorId, the error type and
     * the format parameters. Marks the error as requiring formatting.
     *
     * @param error error Id
     * @param params the format parameters
     * @param errorType the error type
     */
    public Error(int error, List params, String errorType){
        this(error, errorType);
        m_formatRequired = true;
        m_formatParams = params;
    }

    /**
     * Constructor for Error: initialize the errorId and the format parameters.
     * Marks the error as requiring formatting.
     *
     * @param error error Id
     * @param params the format parameters
     */
    public Error(int error, List params){
        // The delegated constructor cleared the flag, so it is set again here.
        this(error, params, ERROR);

        // No overridden default setting
        m_noOverriddenSeverity = true;
    }

    /**
     * Constructor for Error: initialize the errorId and the error subError.
     *
     * @param error error Id
     * @param subError subError
     */
    public Error(int error, SubError subError){
        // this(error) already sets the flag true; only the single sub-error slot is filled, not
        // the list.
        this(error);
        setSubError(subError);
    }

    // Accessors
    /**
     * Method getListErrorField: get List<String> of string tag error id.
     *
     * @return List of String
     */
    public List getListErrorField(){
        // Returns the live list, possibly null; changing it changes this error's equals and
        // hashCode.
        return m_errorField;
    }

    /**
     * Method getErrorType: return the error type.
     *
     * @return String error type
     */
    public String getErrorType(){
        return m_errorType;
    }

    /**
     * Overrides the error type.
     * @param errorType
     */
    public void overrideErrorType(String errorType) {
        // Clears the flag even if the type passed equals the current one.
        m_errorType = errorType;
        m_noOverriddenSeverity = false;
    }

    /**
     * Method getFormatParams: get the format parameter list. They might be send
     *  to the way-out for simplifying the way-out wording management.
     *
     * @return List of param values
     */
    public List getFormatParams(){
        return m_formatParams;
    }

    // Setters

    /**
     * Method setErrorMessage: Set the error message to be output.
     *
     * @param msg
     */
    public void setErrorMessage(String msg){
        m_errorMessage = msg;
    }

    /**
     * Method getErrorMessage: return the error message.
     *
     * @return String
     */
    public String getErrorMessage(){
        return m_errorMessage;
    }

    /**
     * Is the format required.
     * @return boolean
     */
    public boolean isFormatRequired(){
        return m_formatRequired;
    }

    /**
     * Method setFormatRequired: set whether the format is required.
     *
     * @param isRequired
     */
    public void setFormatRequired(boolean isRequired){
        m_formatRequired = isRequired;
    }
    /**
     * Method setFormatParams: set the format parameter list. They might be send
     *  to the way-out for simplifying the way-out wording management.
     *
     * @param params
     */
    public void setFormatParams(List params){
        m_formatParams = params;
    }

    /**
     * setIsNoOverriddenSeverity: If the flag set to true then the error
     *  severity is not changed according the column F
     *
     * @param noOverriddenSeverity
     */
    public void setIsNoOverriddenSeverity(boolean noOverriddenSeverity){
        m_noOverriddenSeverity = noOverriddenSeverity;
    }

    /**
     * isNoOverriddenSeverity: True if the error severity has not been overridden.
     *
     * @return boolean
     */
    public boolean isNoOverriddenSeverity(){
        return m_noOverriddenSeverity;
    }
    
    /**
     * setSubError: set the subError from its number and type.
     *
     * @param subError
     * @param subErrorType
     */
    public void setSubError(int subError, int subErrorType){
        // Replaces the single sub-error; the sub-error list is kept apart and untouched.
        setSubError(new SubError(subError, subErrorType));
    }

    /**
     * setSubError: set the subError
     *
     * @param subError
     */
    public void setSubError(SubError subError){
        m_subError = subError;
    }

    /**
     * Method getSubError: Get the subError code.
     *
     * @return SubError
     */
    public SubError getSubError(){
        return m_subError;
    }

    /**
     * addSubError: add a subError to the subErrorList List<SubError>.
     *
     * @param subError
     */
    public void addSubError(SubError subError){
        // Null is ignored; the list is created lazily, so getSubErrorList returns null until the
        // first add.
        if (subError != null){
            if (m_subErrorList == null){
                m_subErrorList = new ArrayList();
            }
            m_subErrorList.add(subError);
        }
    }

    /**
     * Always builds a new SubError, so no null check is needed here.
     */
    public void addSubError(int subErrorNumber, int subErrorType,
                            String subErrorMessage){
        if (m_subErrorList == null){
            m_subErrorList = new ArrayList();
        }
        SubError subError = new SubError(subErrorNumber, subErrorType,
                                         subErrorMessage);
        m_subErrorList.add(subError);
    }

    /**
     * getSubErrorList
     *
     * @return List
     */
    public List getSubErrorList(){
        return m_subErrorList;
    }

    /**
     * Method getIncludeErrorId. Should the error id be included
     * in the error element.
     *
     * @return boolean
     */
    public boolean getIncludeErrorId(){
        return m_includeErrorId;
    }

    /**
     * Method setIncludeErrorId.
     *
     * @param includeErrorId
     */
    public void setIncludeErrorId(boolean includeErrorId){
        m_includeErrorId = includeErrorId;
    }

    /**
     * addErrorField: add entry to be flagged in the template it if appears
     * in the tag FieldGroup. is defined.
     *
     * @param errorFieldToAdd
     */
    public void addErrorField(String errorFieldToAdd){
        if (m_errorField == null){
            // Created lazily; getErrorFields and getListErrorField return null until a field is
            // added.
            m_errorField = new ArrayList(2);
        }
        m_errorField.add(errorFieldToAdd);
    }

    /**
     * addListErrorField: add entries to be flagged in the template it if appears
     * in the tag FieldGroup. is defined.
     *
     * @param listErrorFieldToAdd List of string to set.
     */
    public void addListErrorField(List listErrorFieldToAdd){
        if (m_errorField == null){
            m_errorField = new ArrayList();
        }
        // The argument must not be null, since addAll throws on it. Fields already present are
        // appended again.
        m_errorField.addAll(listErrorFieldToAdd);
    }

    /**
     * removeErrorField: remove entry to be set as to be flagged in the template
     *  if appears in the tag FieldGroup.
     *
     * @param errorFieldToRemove
     */
    public void removeErrorField(String errorFieldToRemove){
        // Throws NullPointerException when no field list exists yet; removes only the first equal
        // entry.
        m_errorField.remove(errorFieldToRemove);
    }

    /**
     * Tells if the error object is there.
     *
     * @param error
     * @return boolean
     */
    public boolean isThere(int error){
        // Matches the id only, ignoring data, fields and type, unlike equals.
        return (m_errorId == error);
    }

    /**
     * Method getErrorId. return the errorId.
     *
     * @return int
     */
    public int getErrorId(){
        return m_errorId;
    }

    /**
     *
     * Method getType. get the type of error
     * @return String
     */
    public String getType(){
        // Same value as getErrorType.
        return m_errorType;
    }

    /**
     * Method getParamMap
     *
     * @return Map
     */
    public Map getParamMap(){
        return m_paramDataMap;
    }

    /**
     * Method getErrorFields: Return the field tag list if defined.
     *
     * @return List
     */
    public List getErrorFields(){
        return m_errorField;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString(){
        // Type, format flag, sub-errors and message are left out of the output.
        StringBuffer buf = new StringBuffer();
        buf.append("m_error=" + m_errorId);
        if (m_paramDataMap != null){
            buf.append(", m_paramDataMap=" + m_paramDataMap.toString());
        }
        if (m_errorField != null){
            buf.append(", m_errorField=" + m_errorField.toString());
        }

        return buf.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj){
        // Equality uses id, param map, format params and field list; type, sub-errors, message and
        // flags are ignored, so errors differing only in severity are equal.
        if (!(obj instanceof Error)){
            return false;
        }
        Error error = (Error) obj;
        // Field lists compare in order, so ["A","B"] differs from ["B","A"].
        boolean result = (m_errorId == error.m_errorId );
        if (result){
            if (m_paramDataMap != null){
                result = (m_paramDataMap.equals(error.m_paramDataMap));
            } else {
                result = (error.m_paramDataMap == null);
            }
            if (result){
                if (m_formatParams != null){
                    result = (m_formatParams.equals(error.m_formatParams));
                } else {
                    result = (error.m_formatParams == null);
                }
            }
            if (result){
                if (m_errorField != null){
                    result = (m_errorField.equals(error.m_errorField));
                } else {
                    result = (error.m_errorField == null);
                }
            }
        }
        return result;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Uses the same four fields as equals; keep both methods in step when adding fields.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((m_errorField == null) ? 0 : m_errorField.hashCode());
        result = prime * result + m_errorId;

        result = prime * result
         + ((m_formatParams == null) ? 0 : m_formatParams.hashCode());
        result = prime * result
         + ((m_paramDataMap == null) ? 0 : m_paramDataMap.hashCode());
        return result;
    }


}
