/*
 * Stores what every service response carries and answers the ServiceResponse queries from it;
 * subclasses only add a typed getter over getOutput. The output and the request-level errors are
 * set once in the constructor. Errors bound to parts of the output are added afterwards through
 * addNestedErrors and kept in the order the parts were first added.
 */
package com.dalrotia.ocg.standard.business.middleware.response;

import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the output, the error list and the nested errors of a {@link ServiceResponse}.
 */
public abstract class AbstractServiceResponseImpl implements ServiceResponse {

    private static final long serialVersionUID = 1L;

    /** The output of the service. */
    private Output m_output;

    /** The errors of the whole request. */
    private ErrorList m_errorList;

    /** The errors bound to parts of the output, created on the first add. */
    private Map<ErrorBindable, ErrorList> m_nestedErrors;

    /**
     * @param output the output of the service
     * @param errorList the errors of the whole request
     */
    protected AbstractServiceResponseImpl(Output output, ErrorList errorList) {
        m_output = output;
        m_errorList = errorList;
    }

    public Output getOutput() {
        return m_output;
    }

    public ErrorList getErrorList() {
        return m_errorList;
    }

    /**
     * Success is judged on the error list alone; nested errors do not make a response fail.
     */
    public boolean isSuccess() {
        // A null error list counts as success, the same as an empty one.
        return (m_errorList == null) || m_errorList.isEmpty();
    }

    public ErrorList getNestedErrors(ErrorBindable errorBindable) {
        // Returns null both when nothing was ever added and when this part has no entry.
        return (m_nestedErrors == null) ? null : m_nestedErrors.get(errorBindable);
    }

    public Map<ErrorBindable, ErrorList> getAllNestedErrors() {
        // Returns the live map, not a copy, so changes made by the caller show up here; it is null
        // before the first add.
        return m_nestedErrors;
    }

    /**
     * Binds errors to a part of the output, in place of any errors bound to it before.
     *
     * @param errorBindable a part of the output
     * @param errorList the errors of that part
     */
    public void addNestedErrors(ErrorBindable errorBindable, ErrorList errorList) {
        if (m_nestedErrors == null) {
            // A LinkedHashMap keeps the parts in the order they were first added, and replacing a
            // part's errors keeps that part in its place.
            m_nestedErrors = new LinkedHashMap<ErrorBindable, ErrorList>();
        }
        m_nestedErrors.put(errorBindable, errorList);
    }

    /**
     * @return the number of output parts that have errors bound to them
     */
    public int getNestedErrorsSize() {
        return (m_nestedErrors == null) ? 0 : m_nestedErrors.size();
    }
}
