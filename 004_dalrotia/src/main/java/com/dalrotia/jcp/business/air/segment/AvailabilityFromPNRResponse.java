/*
 * Wraps the output DataMap returned by processAvailability; the constructor stores the reference
 * and the getter returns it as given.
 */
package com.dalrotia.jcp.business.air.segment;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class AvailabilityFromPNRResponse {

    private DataMap m_outputDM;

    public AvailabilityFromPNRResponse(DataMap outputDM) {
        m_outputDM = outputDM;
    }
    public DataMap getOutputDM() {
        return m_outputDM;
    }
}
