package com.dalrotia.ocg.standard.business.travelshopper.service.availability.customize;

import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.Map;

/**
 * Provides the parameters needed to alter the sent out response for a
 * particular user.
 */
public class DisplayCustomizerRequest implements Serializable {
    /**
     * Version number used for serializing.
     */
    private static final long serialVersionUID = -1748414646981054246L;

    private AvailabilityOutput m_output;

    private Map m_internalParameters;

    /**
     * Keeps the given references as they are; no copy is made, so changes made through the getters
     * reach the caller's output and map.
     */
    public DisplayCustomizerRequest(AvailabilityOutput output,
            Map internalParameters) {
        m_output = output;
        m_internalParameters = internalParameters;
    }

    /**
     * Returns the original output.
     * @return the original output.
     */
    public AvailabilityOutput getOutput() {
        // Customizers alter this instance in place and then return it.
        return m_output;
    }

    /**
     * Returns the local (internal to the availability) output parameters.
     */
    public Map getInternalParameters() {
        return m_internalParameters;
    }

}
