package com.dalrotia.ocg.standard.business.air.availability.process.deferred.response;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityParallelResponse;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.List;

/**
 * DeferredProcessAvailabilityResponse class extended from the AirAvailabilityParallelResponse. It will be used to pass
 * the deferred move down job tokens, session object from one call to another call
 */
public class DeferredProcessAvailabilityResponse extends AirAvailabilityParallelResponse {
    /**
     * SerialVersionUID needed for serialization process.
     */
    private static final long serialVersionUID = -5265469802700432579L;

    private String m_dcxSessionId;
    private AvailabilityProcessOrchestrator.Step m_lastStepExecuted;
    /**
     * This defaults to 0, so a new response reports no polling until a count is set.
     */
    private int m_remainingMoveDownsNumber;
    /**
     * The list is stored by reference and is null until set.
     */
    private List m_receivedJobTokens;

    /**
     * Constructor.
     */
    public DeferredProcessAvailabilityResponse() {
    }

    /**
     * Constructor.
     * 
     * @param errorList
     *            of Error.see {@link ErrorList} for details..
     * @param segmentList
     *            of segment datamaps
     * @param policyList
     *            of UGP datamaps
     */
    public DeferredProcessAvailabilityResponse(ErrorList errorList, DataList segmentList, DataList policyList) {
        super(errorList, segmentList, policyList);
    }

    /**
     * Sets the dcxSessionId.
     * 
     * @param dcxSessionId
     *            The dcxSessionId to set.
     */
    public void setDcxSessionId(String dcxSessionId) {
        m_dcxSessionId = dcxSessionId;
    }

    /**
     * Gets the dcxSession Id.
     * 
     * @return Returns the dcxSessionId.
     */
    public String getDcxSessionId() {
        return m_dcxSessionId;
    }

    /**
     * Sets the lastStepExecuted.
     * 
     * @param lastStepExecuted
     *            The lastStepExecuted to set.
     */
    public void setLastStepExecuted(AvailabilityProcessOrchestrator.Step lastStepExecuted) {
        m_lastStepExecuted = lastStepExecuted;
    }

    /**
     * Gets the lastStepExecuted.
     * 
     * @return Returns the lastStepExecuted.
     */
    public AvailabilityProcessOrchestrator.Step getLastStepExecuted() {
        return m_lastStepExecuted;
    }

    /**
     * Sets remaining move down number.
     * 
     * @param remainingMoveDownsNumber
     *        number, int
     */
    public void setRemainingMoveDownsNumber(int remainingMoveDownsNumber) {
        m_remainingMoveDownsNumber = remainingMoveDownsNumber;
    }

    /**
     * Gets remaining move down number.
     * 
     * @return number, int
     */
    public int getRemainingMoveDownsNumber() {
        return m_remainingMoveDownsNumber;
    }

    /**
     * Checks if polling is needed.
     * 
     * @return is polling needed flag
     */
    public boolean isPollingNeeded() {
        // Polling is derived from the count rather than stored. For example, remaining 3 gives
        // true, while 0 or a negative value gives false. DeferredProcessBusinessAvailability
        // instead keeps a separate flag.
        return getRemainingMoveDownsNumber() > 0;
    }

    /**
     * Sets received job tokens for async calls.
     * 
     * @param receivedJobTokens
     *        received job tokens
     */
    public void setReceivedJobTokens(List receivedJobTokens) {
        m_receivedJobTokens = receivedJobTokens;
    }

    /**
     * Gets received job tokens for async calls.
     * 
     * @return received job tokens
     */
    public List getReceivedJobTokens() {
        return m_receivedJobTokens;
    }
}
