package com.dalrotia.ocg.standard.business.common.summoner;

import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * Result returned by method doing multi object validation. It holds the
 * information if the information was valid basing on latest rules
 */
public class ValidationResult {

    private final ErrorList m_errorList;
    private final boolean m_valid;
    private final Query m_businessQuery;

    /**
     * @param valid
     * @param errorList
     * @param businessQuery
     */
    public ValidationResult(boolean valid, ErrorList errorList, Query businessQuery) {
        super();
        m_valid = valid;
        m_errorList = errorList;
        m_businessQuery = businessQuery;
    }

    /**
     * method says if error dictionary represents collection of valid data or
     * not
     * 
     * @return true if data is valid
     */
    public boolean isValid() {
        // Validity is stored separately from the error list. Callers must check both, since
        // neither is derived from the other.
        return m_valid;
    }

    /**
     * @return true if there are errors in messages
     */
    public boolean hasErrors() {
        // A null error list counts as having errors, so hasErrors can be true while isValid is
        // also true. Only entries matched by "E" or "F" count; other entries are messages only.
        return m_errorList == null || m_errorList.isThere("E") || m_errorList.isThere("F");
    }

    /**
     * @return true if there are any messages
     */
    public boolean hasMessages() {
        // A null list also counts as having messages.
        return m_errorList==null || m_errorList.getElementCount()>0;
    }

    /**
     * @return the error dictionary
     */
    public ErrorList getErrorList() {
        return m_errorList;
    }

    /**
     * @return the businessQuery
     */
    public Query getBusinessQuery() {
        return m_businessQuery;
    }

    /**
     * Method builds the error answer based on the {@link ErrorList} stored
     * 
     * @return the answer
     */
    public ErrorAnswer buildErrorAnswer() {
        // The same list is passed on, null included.
        return new ErrorAnswer(m_errorList);
    }
}
