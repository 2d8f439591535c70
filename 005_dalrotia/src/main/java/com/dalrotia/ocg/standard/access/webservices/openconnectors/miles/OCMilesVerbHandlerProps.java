/*
 * Collects the local test settings of the miles verb handler and writes them into a DataMap under
 * the handler's parameter keys. toDataMap can be called after the setters in any order, and it
 * never writes a service URL.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnectors.miles;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Settings of an {@link OCMilesCalculatorVerbHandler}, turned into its parameter map.
 */
public class OCMilesVerbHandlerProps {

    private boolean m_localTestMode;
    private OCMilesStubTest m_stub;

    /** @param localTestMode true to answer from the local stub */
    public void setLocalTestMode(boolean localTestMode) {
        m_localTestMode = localTestMode;
    }

    /** @param stub the stub answering in local test mode */
    public void setStub(OCMilesStubTest stub) {
        m_stub = stub;
    }

    /** @return the parameter map of the verb handler */
    public DataMap toDataMap() {
        DataMap parameters = new DataMap();
        // The flag is always written, as its string form, so a false test mode is explicit in the
        // map.
        parameters.put(OCMilesCalculatorVerbHandler.LOCAL_TEST_MODE, String.valueOf(m_localTestMode));
        // Without a stub, the key is left out, and the plug-in falls back to test mode or to the
        // service URL.
        if (m_stub != null) {
            parameters.put(OCMilesCalculatorVerbHandler.LOCAL_STUB, m_stub);
        }
        return parameters;
    }
}
