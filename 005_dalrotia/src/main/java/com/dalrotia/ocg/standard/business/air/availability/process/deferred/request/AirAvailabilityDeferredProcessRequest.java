package com.dalrotia.ocg.standard.business.air.availability.process.deferred.request;

import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Class contain all request-related data for the deffered and polling process.
 */
public class AirAvailabilityDeferredProcessRequest extends AirAvailabilityParallelRequest implements Cloneable {
    /**
     * SerialVersionUID needed for serialization process.
     */
    private static final long serialVersionUID = 2614327161982165098L;

    private AvailabilityProcessContext m_processContext;
    private String m_finalDestination;
    private List m_flowToExecute;
    private Serializable m_stepToBeginFlow;

    /**
     * Sets process context data for communication between async calls to backend.
     * 
     * @param processContext 该流程上下文包含几个流程所需要的上下文数据
     */
    public void setProcessContext(AvailabilityProcessContext processContext) {
        m_processContext = processContext;
    }

    /**
     * Returns process context data for communication between async calls to backend.
     * 
     * @return process context data.
     */
    public AvailabilityProcessContext getProcessContext() {
        return m_processContext;
    }

    /**
     * @param finalDestination
     *            the finalDestination to set
     */
    public void setFinalDestination(String finalDestination) {
        m_finalDestination = finalDestination;
    }

    /**
     * @return the finalDestination
     */
    public String getFinalDestination() {
        return m_finalDestination;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AirAvailabilityDeferredProcessRequest clone() {
        // Only the request DataMap is given a copy of its own here. The process context, flow
        // list, final destination and start step keep whatever super.clone() returned, so changing
        // one of those objects through the clone can affect the original.
        AirAvailabilityDeferredProcessRequest request = (AirAvailabilityDeferredProcessRequest) super.clone();
        DataMap req = getRequest();
        // When no request map is set, the clone keeps whatever request super.clone() produced and
        // no copy is attempted.
        if (req != null) {
            request.setRequest((DataMap) req.clone());
        }
        return request;
    }

    /**
     * Sets the flow to execute.
     * 
     * @param flowToExecute
     *            flowToExecute to set
     */
    public void setFlowToExecute(List flowToExecute) {
        m_flowToExecute = flowToExecute;
    }

    /**
     * Returns the flow to execute.
     * 
     * @return unmodifiable view of the flow to execute, or null if not set.
     */
    public List getFlowToExecute() {
        // A new read-only view is built on every call. The setter keeps the caller's list without
        // copying, so later changes made through that list still show in the view.
        return m_flowToExecute != null ? Collections.unmodifiableList(m_flowToExecute) : null;
    }

    /**
     * Gets the value of stepToBeginFlow field from AirAvailabilityDeferredProcessRequest.
     * 
     * @return Returns the stepToBeginFlow.
     */
    public Serializable getStepToBeginFlow() {
        return m_stepToBeginFlow;
    }

    /**
     * Sets the value of stepToBeginFlow field.
     * 
     * @param stepToBeginFlow
     *            The stepToBeginFlow to set.
     */
    public void setStepToBeginFlow(Serializable stepToBeginFlow) {
        m_stepToBeginFlow = stepToBeginFlow;
    }
}
