/*
 * Holds the one-way price strategy for Smart Search ranking. SmartSearchOrchestratorUtils maps it
 * onto the ranking configuration's enum of the same name.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

public class SmartSearchAvailabilityOrchestratorStrategy {

    public static enum OWPriceStrategy {
        REAL_PRICE, AVERAGE_RECO_PRICE
    }

    private OWPriceStrategy m_OWPriceStrategy;

    public SmartSearchAvailabilityOrchestratorStrategy() {
        super();
        // Real price is the default until setOWPriceStrategy is called.
        m_OWPriceStrategy = OWPriceStrategy.REAL_PRICE;
    }

    public OWPriceStrategy getOWPriceStrategy() {
        return m_OWPriceStrategy;
    }

    /**
     * A null strategy is accepted here and is later ranked as real price.
     */
    public void setOWPriceStrategy(OWPriceStrategy strategy) {
        m_OWPriceStrategy = strategy;
    }
}
