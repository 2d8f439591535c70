/*
 * Holds one error: an id, a severity code, data for its message, the fields it flags, and sub
 * errors. ErrorList uses equals to drop duplicates and reads the getters to turn each error into a
 * message entry. StructuredErrorList prefixes the field list in place, so a field list becomes
 * shared state once it is given to an Error.
 */
package com.dalrotia.ocg.framework.error;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One error of an ErrorList: an id, a severity type, the data used to build its message, the
 * fields it flags and its sub errors.
 */
public class Error implements Serializable
{
    /**
     * Severity codes; ErrorList compares them with getType, ignoring case.
     */
    public static final String FATAL = "F";
    public static final String ERROR = "E";
    public static final String WARNING = "W";
    public static final String INFO = "I";

    private int m_errorId;
    /**
     * Constructors that take no type leave this as ERROR.
     */
    private String m_errorType = ERROR;
    private DataMap m_paramDataMap;
    /**
     * Null until a field is flagged; created by the first addErrorField.
     */
    private DataList m_errorField;
    /**
     * Only the constructor taking a List of params sets this, and ErrorList then runs the site
     * text through MessageFormat with those params.
     */
    private boolean m_formatRequired = false;
    private List m_formatParams;
    /**
     * True unless setIncludeErrorId changes it.
     */
    private boolean m_includeErrorId = true;
    private SubError m_subError;
    /**
     * Null until addSubError is first called, and kept apart from the main sub error.
     */
    private List m_subErrorList;

    /**
     * @param error The error id, of type ERROR
     */
    public Error(int error)
    {
        m_errorId = error;
    }

    /**
     * @param error The error id
     * @param errorType The error type (FATAL, ERROR, WARNING, INFO)
     */
    public Error(int error, String errorType)
    {
        m_errorId = error;
        m_errorType = errorType;
    }

    /**
     * @param error The error id
     * @param errorType The error type
     * @param field The field flagged by the error
     */
    public Error(int error, String errorType, String field)
    {
        this(error, errorType);
        // Goes through addErrorField, so this error gets its own new one-element list.
        addErrorField(field);
    }

    /**
     * @param error The error id, of type ERROR
     * @param data The data of the message
     * @param errorFields The fields flagged by the error
     */
    public Error(int error, DataMap data, DataList errorFields)
    {
        this(error, ERROR, data, errorFields);
    }

    /**
     * @param error The error id
     * @param errorType The error type
     * @param data The data of the message
     * @param errorFields The fields flagged by the error
     */
    public Error(int error, String errorType, DataMap data, DataList errorFields)
    {
        m_errorId = error;
        m_errorType = errorType;
        m_paramDataMap = data;
        // errorFields is kept, not copied. Later addErrorField calls and StructuredErrorList
        // prefixing change the caller's list too.
        m_errorField = errorFields;
    }

    /**
     * An error whose message is formatted with params.
     *
     * @param error The error id
     * @param params The format parameters
     * @param errorType The error type
     */
    public Error(int error, List params, String errorType)
    {
        m_errorId = error;
        m_errorType = errorType;
        // Message data and fields stay null for this kind of error until fields are added.
        m_formatRequired = true;
        m_formatParams = params;
    }

    /**
     * @return the error id
     */
    public int getError()
    {
        return m_errorId;
    }

    /**
     * @return the error type
     */
    public String getType()
    {
        return m_errorType;
    }

    /**
     * @return the data of the message, or null
     */
    public DataMap getParamDataMap()
    {
        return m_paramDataMap;
    }

    /**
     * @return the fields flagged by the error, or null
     */
    public DataList getErrorField()
    {
        return m_errorField;
    }

    /**
     * Flags one more field.
     */
    public void addErrorField(String field)
    {
        if (m_errorField == null)
        {
            m_errorField = new DataList();
        }
        m_errorField.add(field);
    }

    /**
     * Flags more fields.
     */
    public void addListErrorField(DataList fields)
    {
        if (fields == null)
        {
            return;
        }
        // Each field is appended through addErrorField, so the given list is not kept and stays
        // unchanged.
        for (int i = 0; i < fields.size(); i++)
        {
            addErrorField(fields.getStringAt(i));
        }
    }

    /**
     * @return true if the message is formatted with the format parameters
     */
    public boolean isFormatRequired()
    {
        return m_formatRequired;
    }

    /**
     * @return the format parameters, or null
     */
    public List getFormatParams()
    {
        return m_formatParams;
    }

    /**
     * @return true if the error id is shown with the message
     */
    public boolean getIncludeErrorId()
    {
        return m_includeErrorId;
    }

    /**
     * @param includeErrorId whether the error id is shown with the message
     */
    public void setIncludeErrorId(boolean includeErrorId)
    {
        m_includeErrorId = includeErrorId;
    }

    /**
     * @return the main sub error, or null
     */
    public SubError getSubError()
    {
        return m_subError;
    }

    /**
     * Sets the main sub error.
     */
    public void setSubError(SubError subError)
    {
        m_subError = subError;
    }

    /**
     * Sets the main sub error.
     */
    public void setSubError(int subError, int subErrorType)
    {
        // Replaces any main sub error already set, whereas addSubError appends instead.
        m_subError = new SubError(subError, subErrorType);
    }

    /**
     * Adds a sub error to the list of further sub errors.
     */
    public void addSubError(int subError, int subErrorType)
    {
        if (m_subErrorList == null)
        {
            m_subErrorList = new ArrayList();
        }
        m_subErrorList.add(new SubError(subError, subErrorType));
    }

    /**
     * @return the further sub errors, or null
     */
    public List getSubErrorList()
    {
        return m_subErrorList;
    }

    /**
     * Two errors are equal when they have the same id, data and fields; the type is not compared.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof Error))
        {
            return false;
        }
        Error e = (Error) o;
        // Format params are compared too, while includeErrorId and both kinds of sub error are
        // not. A WARNING and an ERROR with the same id and data are thus equal, and discardDups in
        // ErrorList drops the second.
        return e.m_errorId == m_errorId && same(e.m_paramDataMap, m_paramDataMap)
            && same(e.m_errorField, m_errorField) && same(e.m_formatParams, m_formatParams);
    }

    private static boolean same(Object a, Object b)
    {
        // Null-safe equality: two nulls count as the same.
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode()
    {
        // Only the id is hashed, which fits equals, since equal errors share an id.
        return m_errorId;
    }

    public String toString()
    {
        // An error 42 of type E with no fields or sub error prints as [42 E].
        return "[" + m_errorId + " " + m_errorType + (m_errorField == null ? "" : " " + m_errorField)
            + (m_subError == null ? "" : " " + m_subError) + "]";
    }
}
