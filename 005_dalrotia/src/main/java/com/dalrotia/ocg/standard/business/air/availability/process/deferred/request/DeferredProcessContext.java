package com.dalrotia.ocg.standard.business.air.availability.process.deferred.request;

import com.dalrotia.ocg.objectmodel.middleware.SessionHandling;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessContext;

import java.util.List;

/**
 * Defines generic instance of the session context. It is a "transport object"(value object), which allows to pass
 * transactional data between different call to backend.
 */
public class DeferredProcessContext implements AvailabilityProcessContext {
    /**
     * The list is stored and returned as the same reference, with no copy. It is null until set.
     */
    private List m_receivedJobTokens;
    private String m_dcxSessionId;
    private boolean m_dcxSessionCloningActive;
    /**
     * This is an Integer rather than an int, so it stays null until set, and callers must handle
     * null before unboxing.
     */
    private Integer m_numberOfMoveDownsPerAsyncTransaction;
    /**
     * This is a plain int, so it starts at 0 and cannot mean "unset".
     */
    private int m_numberOfMoveDownsAlreadyExecuted;
    /**
     * This stays null until set. Nothing here checks it against the number already executed or the
     * per-transaction number.
     */
    private Integer m_maxNumberOfMoveDowns;
    private boolean m_moveDownsRequired = true; // by default all move downs are needed, but should be set after
                                                // executing flow
    private SessionHandling m_sessionHandling;

    /**
     * Gets the receivedJobTokens.
     * 
     * @return Returns the receivedJobTokens.
     */
    public List getReceivedJobTokens() {
        return m_receivedJobTokens;
    }

    /**
     * Sets the receivedJobTokens.
     * 
     * @param receivedJobTokens
     *            The receivedJobTokens to set.
     */
    public void setReceivedJobTokens(List receivedJobTokens) {
        m_receivedJobTokens = receivedJobTokens;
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
     * Sets the dcxSessionId.
     * 
     * @param dcxSessionId
     *            The dcxSessionId to set.
     */
    public void setDcxSessionId(String dcxSessionId) {
        m_dcxSessionId = dcxSessionId;
    }

    /**
     * Sets the sessionHandling.
     * 
     * @param sessionHandling
     *            The sessionHandling to set.
     */
    public void setSessionHandling(SessionHandling sessionHandling) {
        m_sessionHandling = sessionHandling;
    }

    /**
     * Returns the sessionHandling.
     * 
     * @return sessionHandling
     */
    public SessionHandling getSessionHandling() {
        return m_sessionHandling;
    }

    /**
     * Gets if the DCX session cloning is active.
     * 
     * @return true if DCX session cloning active
     */
    public boolean isDcxSessionCloningActive() {
        return m_dcxSessionCloningActive;
    }

    /**
     * Sets if the DCX session cloning is active.
     * 
     * @param dcxSessionCloningActive
     *            if the DCX session cloning is active
     */
    public void setDcxSessionCloningActive(boolean dcxSessionCloningActive) {
        m_dcxSessionCloningActive = dcxSessionCloningActive;
    }

    /**
     * Sets number of move downs to initiate per async transaction.
     * 
     * @param numberOfMoveDowns
     *            number
     */
    public void setNumberOfMoveDownsPerAsyncTransaction(Integer numberOfMoveDowns) {
        // The value is stored as given: null, zero or values above the maximum are not rejected.
        m_numberOfMoveDownsPerAsyncTransaction = numberOfMoveDowns;
    }

    /**
     * Gets number of move downs to initiate per async transaction.
     * 
     * @return number
     */
    public Integer getNumberOfMoveDownsPerAsyncTransaction() {
        return m_numberOfMoveDownsPerAsyncTransaction;
    }

    /**
     * Sets number of already executed move downs.
     * 
     * @param numberOfMoveDownsAlreadyExecuted
     *            number
     */
    public void setNumberOfMoveDownsAlreadyExecuted(int numberOfMoveDownsAlreadyExecuted) {
        // No check ties this count to the maximum, so keeping executed <= max is left to the
        // caller.
        m_numberOfMoveDownsAlreadyExecuted = numberOfMoveDownsAlreadyExecuted;
    }

    /**
     * Gets number of already executed move downs.
     * 
     * @return number
     */
    public int getNumberOfMoveDownsAlreadyExecuted() {
        return m_numberOfMoveDownsAlreadyExecuted;
    }

    /**
     * Sets maximum number of move downs.
     * 
     * @param maxNumberOfMoveDowns
     *            number
     */
    public void setMaxNumberOfMoveDowns(Integer maxNumberOfMoveDowns) {
        m_maxNumberOfMoveDowns = maxNumberOfMoveDowns;
    }

    /**
     * Gets maximum number of move downs.
     * 
     * @return number
     */
    public Integer getMaxNumberOfMoveDowns() {
        return m_maxNumberOfMoveDowns;
    }

    /**
     * Sets if move downs are needed.
     * 
     * @param moveDownRequired
     *            boolean
     */
    public void setMoveDownsRequired(boolean moveDownRequired) {
        m_moveDownsRequired = moveDownRequired;
    }

    /**
     * Gets if move downs are needed.
     * 
     * @return boolean
     */
    public boolean isMoveDownsRequired() {
        return m_moveDownsRequired;
    }
}
