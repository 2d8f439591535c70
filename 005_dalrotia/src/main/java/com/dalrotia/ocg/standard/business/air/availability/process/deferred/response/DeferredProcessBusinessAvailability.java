package com.dalrotia.ocg.standard.business.air.availability.process.deferred.response;

import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessAvailability;

import java.util.List;

/**
 * Class holds deferred move down
 *
 */
public class DeferredProcessBusinessAvailability extends BusinessAvailability {

    /**
     * When output is built, each element is cast to BackendTransactionContextualData, so any other
     * element type fails with ClassCastException.
     */
    private List m_deferredMoveDownJobTokens;
    private String m_dcxSessionId;
    private AvailabilityProcessOrchestrator.Step m_lastStepExecuted;
    /**
     * This defaults to 0. A value of 0 or less is left out of the output map.
     */
    private int m_remainingMoveDownsNumber;
    /**
     * This flag is independent of the remaining count, so setting the count to 0 does not clear
     * it. The response output uses only this flag to decide whether deferred data is emitted.
     */
    private boolean m_pollingNeeded;


    /**
     * Gets the list of deferred move down job tokens.
     * @return the list of deferred move down job tokens
     */
    public List getDeferredMoveDownJobTokens() {
        return m_deferredMoveDownJobTokens;
    }

    /**
     * Sets the list of deferred move down job tokens.
     * @param deferredMoveDownJobTokens list of deferred move down job tokens
     */
    public void setDeferredMoveDownJobTokens(List deferredMoveDownJobTokens) {
        m_deferredMoveDownJobTokens = deferredMoveDownJobTokens;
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
     * Gets the dcxSessionId.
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
     *            number, int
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
        return m_pollingNeeded;
    }

    /**
     * Sets if polling is needed.
     * 
     * @param pollingNeeded
     *            is polling needed flag
     */
    public void setPollingNeeded(boolean pollingNeeded) {
        m_pollingNeeded = pollingNeeded;
    }
}
