/*
 * Holds two optional output strings about a price, its format and its pricing source, each null
 * until its setter is called.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This entity is used for output information concerning the price
 *
 */
public class PriceInfo extends Entity {

    private String m_format = null;
    private String m_pricingSource = null;

    public String getFormat() {
        return m_format;
    }

    public void setFormat(String format) {
        this.m_format = format;
    }

    public void setPricingSource(final String pricingSource) {
        this.m_pricingSource = pricingSource;
    }

    public String getPricingSource() {
        return m_pricingSource;
    }
}
