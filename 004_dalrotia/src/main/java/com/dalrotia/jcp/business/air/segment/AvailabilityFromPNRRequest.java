/*
 * Wraps the input DataMap passed to processAvailability; the constructor stores the reference and
 * the getter returns it as given.
 */
package com.dalrotia.jcp.business.air.segment;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class AvailabilityFromPNRRequest {

    private DataMap m_inputDM;

    public AvailabilityFromPNRRequest(DataMap inputDM) {
        m_inputDM = inputDM;
    }
    public DataMap getInputDM() {
        return m_inputDM;
    }

}
