package com.dalrotia.ocg.standard.business.mgdspricer.context;

/**
 * The pricing transaction counter
 */
public class MgdsPricerTransactionCounter {

    /**
     * Thresholds are copied once at construction, and every counter starts at zero.
     */
    private int m_pricingOWTransactionThreshold;
    private int m_pricingRTTransactionThreshold;
    private int m_pricingOWTransactions;
    private int m_pricingRTTransactions;
    private int m_pricingTransactionThreshold;
    private transient int m_pricingTransactions;


    /**
     * Constructor
     * @param settings the site specific settings used to initialize counters thresholds
     */
    MgdsPricerTransactionCounter(MgdsPricerSiteSettings settings) {
        // Both maximum pricing parameters must be configured, because a null Integer fails on
        // unboxing here.
        m_pricingOWTransactionThreshold = settings.getMaxOWPricingsAllowed();
        m_pricingRTTransactionThreshold = settings.getMaxRTPricingsAllowed();
    }


    /**
     * Check if the threshold has been reached for pricing transactions
     * @return true if more transaction can be done, false otherwise
     */
    public boolean hasMorePricingTransactionAllowed(){
        return m_pricingTransactions < m_pricingOWTransactionThreshold;
    }

    /**
     * Check if the threshold has been reached for pricing transactions
     * @return true if more one way transaction can be done, false otherwise
     */
    public boolean hasMoreOWPricingTransactionAllowed(){
        // The check is strict, so a threshold of 3 allows increments while the count is 0, 1 or 2.
        // A threshold of 0 allows none.
        return m_pricingOWTransactions < m_pricingOWTransactionThreshold;
    }

    /**
     * Check if the threshold has been reached for pricing transactions
     * @return true if more round trip transaction can be done, false otherwise
     */
    public boolean hasMoreRTPricingTransactionAllowed(){
        return m_pricingRTTransactions < m_pricingRTTransactionThreshold;
    }

    /**
     * Increment the pricing counter for one way
     */
    public void incrementOWPricingTransactionCounter() {
        // The counter is not checked here, so callers must test the matching hasMore method before
        // pricing.
        m_pricingOWTransactions++;
    }

    /**
     * Increment the pricing counter for round trip
     */
    public void incrementRTPricingTransactionCounter() {
        m_pricingRTTransactions++;
    }

    /**
     * Increments the overall counter, which is separate from the one way and round trip counters.
     */
    public void incrementPricingTransactionCounter(){
        m_pricingTransactions++;
    }

}
