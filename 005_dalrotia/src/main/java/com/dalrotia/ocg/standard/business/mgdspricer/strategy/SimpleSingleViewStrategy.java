/*
 * Runs the base strategy with one fixed shopping algorithm: the factory picks this class when site
 * settings name one. It wraps that algorithm in a FakeAlgorithmMatcher rather than building a
 * context-driven AlgorithmMatcher.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.strategy;

import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AlgorithmMatcher;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.FakeAlgorithmMatcher;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

/**
 * This class will apply the simple strategy
 * 
 */
public class SimpleSingleViewStrategy extends AbstractSingleViewStrategy
{

    /**
     * Constructor
     * 
     * @param context
     * @param algo
     * 
     */
    public SimpleSingleViewStrategy( MgdsPricerBusinessContext context, ShoppingAlgorithm algo )
    {
        // The matcher must be set here, since postProcessAvailability hands m_matcher to
        // AvailaiblityAlgorithmProcessor once availability has been fetched.
        m_matcher = new FakeAlgorithmMatcher( algo );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.mgdspricer.strategy.AbstractSingleViewStrategy#getAlgorithmMatcher()
     */
    @Override
    protected AlgorithmMatcher getAlgorithmMatcher()
    {
        // Returns the matcher stored at construction.
        return m_matcher;
    }
}
