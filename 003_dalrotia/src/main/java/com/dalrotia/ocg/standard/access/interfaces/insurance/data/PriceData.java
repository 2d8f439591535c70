package com.dalrotia.ocg.standard.access.interfaces.insurance.data;

/**
 * Data accessing object for receiving Price data information.
 *
 */
public interface PriceData {

    /**
     * Get the Amount object.
     * @return the Amount.
     */
    public Float getAmount();
    
    /**
     * Get the Net Amount object.
     * @return the Net Amount.
     */
    public Float getNetAmount();
    
    /**
     * Get the Currency.
     * @return the Currency.
     */
    public String getCurrency();
    
    /**
     * Get the Formatter Pattern
     * @return Pattern.
     */
    public String getFormatterPattern();
    
}
