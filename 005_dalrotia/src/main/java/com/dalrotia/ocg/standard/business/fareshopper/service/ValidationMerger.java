package com.dalrotia.ocg.standard.business.fareshopper.service;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The default merger of connector pre-processors. Implements the
 * minimal strategy of the following rules:
 * <ul>
 * <li>Errors are only merged by simple concat, no tests of conflicts are made.
 * </li>
 * <li>It uses the default way to merge pre-processed input by simple storage.</li>
 * </ul>
 * 
 */
public class ValidationMerger {

    /**
     * The current requests to process.
     * @see #getConnectorRequests
     */
    private HashMap m_requests;

    /**
     * The merged errors. @see #getErrors
     */
    private ErrorList m_errors;

    /**
     * The default constructor.
     */
    public ValidationMerger() {
        // Each instance starts empty, so one merger must be used for a single pre-processing run.
        m_requests = new HashMap();
        m_errors = new ErrorList();
    }

    /**
     * Stores the pre-processed input of a connector and appends its errors
     * to the merged error list.
     * 
     * @param connectorID
     *            The ID.
     * @param preprocessed
     *            The pre-processed input.
     * @param errors
     *            The connector error list.
     */
    void merge(String connectorID, Serializable preprocessed, ErrorList errors) 
    {
        // A second merge for the same connector replaces its stored input, but the errors from
        // both calls stay appended.
        m_requests.put( connectorID, preprocessed);
        Iterator it = errors.getErrorIterator();
        while (it.hasNext()) 
        {
            m_errors.add( (com.dalrotia.ocg.standard.business.middleware.error.Error) it.next(), true);
        }
    }

    /**
     * Gets the local set that will be later used to send requests to the
     * various connectors.
     * 
     * @return The connector requests
     */
    HashMap getConnectorRequests() {
        // The live map is returned, not a copy. Later merges change what the caller holds.
        return m_requests;
    }

    /**
     * Gets the error list.
     * 
     * @return The error list
     */
    ErrorList getErrors() {
        return m_errors;
    }
}
