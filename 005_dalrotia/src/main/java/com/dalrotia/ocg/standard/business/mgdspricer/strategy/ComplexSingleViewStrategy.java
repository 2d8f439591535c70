/*
 * Gives the base strategy an AlgorithmMatcher built from the business context; its post-processing
 * later uses that matcher to keep the best algorithm's results. SingleViewStrategyFactory picks
 * this class when site settings name no single-view shopping algorithm.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.strategy;

import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AlgorithmMatcher;

/**
 * This class will apply the complex strategy
 * 
 */
public class ComplexSingleViewStrategy extends AbstractSingleViewStrategy
{

    /**
     * Constructor
     * 
     * @param context
     * @throws FareInvalidConfigException
     */
    public ComplexSingleViewStrategy( MgdsPricerBusinessContext context )
            throws FareInvalidConfigException
    {
        // The constructor declares FareInvalidConfigException, and the factory's
        // getSingleViewStrategy passes it on to its own caller.
        m_matcher = new AlgorithmMatcher( context );        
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
        // Returns the matcher stored at construction rather than building a new one.
        return m_matcher;
    }
}
