/*
 * Test subclass of FareCommandsAndOptions that adds setters for inherited state: the validating
 * carrier, plus the fare options' command id and PNR-inhibition flag. It also keeps its own
 * global-indicator flag.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

public class MockFareCommandsAndOptions extends FareCommandsAndOptions {

    boolean m_isPricingWithGlobalIndicator = false;

    public MockFareCommandsAndOptions() {
        super();
    }

    /**
     * Maps the flag onto the fare options' command id: true sets 1, false sets 0.
     */
    public void setBestBuy(boolean bestBuy) {
        if (bestBuy) {
            m_fareOptions.setFareCommandId(1);
        }
        else {
            m_fareOptions.setFareCommandId(0);
        }
    }

    public void setValidatingCarrier(String validatingCarrier) {
        m_validatingCarrier = validatingCarrier;
    }

    public void setPricingWithGlobalIndicator(boolean pricingWithGlobalIndicator) {
        this.m_isPricingWithGlobalIndicator = pricingWithGlobalIndicator;
    }

    public boolean isPricingWithGlobalIndicator() {

        return m_isPricingWithGlobalIndicator;
    }

    /**
     * Passes the value straight to the inherited m_fareOptions and keeps no copy here.
     */
    public void setInhibitPNRCreation(Boolean inhibitPNRCreation) {
        m_fareOptions.setInhibitPNRCreation(inhibitPNRCreation);
    }
}
