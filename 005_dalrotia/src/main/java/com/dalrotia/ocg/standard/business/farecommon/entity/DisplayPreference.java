/*
 * Holds two display choices as plain strings, a preferred currency code and an arrange-by value,
 * each set and read through its own accessor with no validation or default.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class DisplayPreference extends Entity {

    private String m_preferredCurrencyCode;

    private String m_arrangeBy;

    public String getPreferredCurrencyCode() {
        return m_preferredCurrencyCode;
    }

    public void setPreferredCurrencyCode(String preferredCurrencyCode) {
        this.m_preferredCurrencyCode = preferredCurrencyCode;
    }

    public String getArrangeBy() {
        return m_arrangeBy;
    }

    public void setArrangeBy(String arrangeBy) {
        this.m_arrangeBy = arrangeBy;
    }

}
