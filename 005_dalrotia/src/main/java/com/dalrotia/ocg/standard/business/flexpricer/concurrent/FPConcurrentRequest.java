package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;
import com.dalrotia.ocg.util.concurrent.Request;

import java.io.Serializable;

/**
 * Provides a fare-driven request for the ConcurrentCall implementation.
 */
public class FPConcurrentRequest implements Request {

    /**
     * Destination (receiver's name) of the request.
     */
    protected String m_destination;
    /**
     *  The request to be processed.
     */
    protected CommonFareDrivenRequest m_baseFlexPricerRequest;

    /**
     * Creates a new empty FlexPricer request with no destination.
     */
    public FPConcurrentRequest() {
        /*nothing*/
    }

    /**
     * Creates a new FlexPricer request with its destination.
     * @param destination Receiver's name
     * @param baseFlexPricerRequest The request.
     */
    public FPConcurrentRequest(
        String destination,
        CommonFareDrivenRequest baseFlexPricerRequest) {
        // With a CommonFareDrivenRequest argument this resolves to the private overload, so the
        // instanceof filter below is not applied.
        this.setDestination(destination);
        this.setRequest(baseFlexPricerRequest);
    }

    /**
     * Sets the request object.
     * @param obj
     *            The request object.
     */
    public void setRequest(Serializable obj) {
        // Values that are not FareDrivenRequest are ignored without error, and the previous
        // request is kept.
        if (obj instanceof FareDrivenRequest) {
            this.setRequest((CommonFareDrivenRequest) obj);
        }
    }

    /**
     * Set new FlexPricer request.
     * @param obj
     *            The request object.
     */
    private void setRequest(CommonFareDrivenRequest obj) {
        this.m_baseFlexPricerRequest = obj;
    }

    /**
     * Returns the request object.
     * @return The request object.
     */
    public Object getRequest() {
        return this.m_baseFlexPricerRequest;
    }

    /**
     * Sets the receiver's name.
     * @param destination name
     */
    public void setDestination(String destination) {
        this.m_destination = destination;
    }

    /**
     * Returns the receiver's name.
     * @return Receiver's name.
     */
    public String getDestination() {
        return this.m_destination;
    }

    /**
     * Returns the request priority.
     * @return 1
     */
    public int getPriority() {
        // Every request gets the same priority, so the framework cannot order them by priority.
        return 1;
    }

}
