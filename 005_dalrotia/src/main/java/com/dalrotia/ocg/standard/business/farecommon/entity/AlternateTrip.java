package com.dalrotia.ocg.standard.business.farecommon.entity;

public class AlternateTrip extends Trip {

    /**
     * Null until set.
     */
    private Amount m_initialAmount = null;

    /**
     * @return the m_initialAmount
     */
    public Amount getInitialAmount() {
        return m_initialAmount;
    }

    /**
     * @param initialAmount the m_initialAmount to set
     */
    public void setInitialAmount(Amount initialAmount) {
        this.m_initialAmount = initialAmount;
    }

    /**
     * Has no effect.
     */
    public void init() {

    }
}
