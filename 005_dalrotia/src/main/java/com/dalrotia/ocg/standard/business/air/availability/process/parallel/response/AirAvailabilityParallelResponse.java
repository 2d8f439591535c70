package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;

/**
 * This class holds the list of segments resulting from an availability request.
 * 
 */
public class AirAvailabilityParallelResponse implements Serializable {

    /**
     * Error list.
     */
    private ErrorList errorList;
    /**
     * List of segments
     */
    private DataList segmentList;
    /**
     * Used to verify that process has not been already executed.
     */
    private boolean hasBeenProcessed;
    /**
     * List of policy rules found in the response.
     */
    private DataList m_policyList;

    /**
     * Empty default constructor.
     */
    public AirAvailabilityParallelResponse() {
    }
    
    /**
     * @return The list of policy rules found in the response
     */
    public DataList getPolicyList() {
        // This may be null. Policy checks are skipped in that case.
        return m_policyList;
    }
    
    /**
     * Constructor for normal use.
     * @param errorList if employed
     * @param segmentList List of segments to used
     * @param policyList List of policy rules to give if there is
     */
    public AirAvailabilityParallelResponse(ErrorList errorList,
            DataList segmentList,
            DataList policyList) {
        // Any argument may be null. A null segment list is treated as no flights, and a null error
        // list adds no errors.
        this.errorList = errorList;
        this.segmentList = segmentList;
        m_policyList = policyList;
    }

    /**
     * 
     * @return the error list
     */
    public ErrorList getErrorList() {
        return errorList;
    }

    /**
     * 
     * @return the list of segments
     */
    public DataList getSegmentList() {
        return segmentList;
    }

    /**
     * Has this response already been processed by the process listener? 
     * @return true if response has been processed, false the contrary
     */
    public boolean isHasBeenProcessed() {
        // This defaults to false. The base process skips the response when it is true and only
        // reads the flag, never sets it.
        return hasBeenProcessed;
    }

    /**
     * Change the marker which determines if response has been processed or not.
     * @param hasBeenProcessed set to true for having process skipping this kind of response.
     */
    public void setHasBeenProcessed(boolean hasBeenProcessed) {
        this.hasBeenProcessed = hasBeenProcessed;
    }

}
