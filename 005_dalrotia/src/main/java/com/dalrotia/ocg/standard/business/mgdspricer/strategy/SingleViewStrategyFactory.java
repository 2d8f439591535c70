package com.dalrotia.ocg.standard.business.mgdspricer.strategy;

import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.mgdspricer.Constants;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerSiteSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

/**
 * Strategy processor which is used according to the required single view
 * 
 */
public class SingleViewStrategyFactory implements Constants
{
    /** instance of this class */
    private static SingleViewStrategyFactory m_instance = new SingleViewStrategyFactory();

    /**
     * Constructor
     * 
     */
    private SingleViewStrategyFactory()
    {

    }

    /**
     * Get instance SingleViewStrategyFactory
     * 
     * @return the instance of this class
     */
    public static SingleViewStrategyFactory getInstance()
    {
        // The instance is created eagerly and holds no state. Each call to getSingleViewStrategy
        // builds a new strategy.
        return m_instance;
    }

    /**
     * Build strategy
     * 
     * @return an strategy
     * @param context
     * @throws FareInvalidConfigException
     */
    public AbstractSingleViewStrategy getSingleViewStrategy( MgdsPricerBusinessContext context )
            throws FareInvalidConfigException
    {
        // The cast requires the context settings to be MgdsPricerSiteSettings. Any other settings
        // type fails with a ClassCastException.
        ShoppingAlgorithm mgdsPricerAlgorithm = ( (MgdsPricerSiteSettings) context.settings() ).getSingleViewShoppingAlgorithm();
        // A configured algorithm selects the simple strategy, which is fixed to that algorithm. A
        // null algorithm selects the complex strategy, whose constructor can throw
        // FareInvalidConfigException.
        if ( mgdsPricerAlgorithm != null )
        {
            // run single algorithm
            return new SimpleSingleViewStrategy( context, mgdsPricerAlgorithm );
        }
        else
        // no algorithm defined, run multiple ones
        {
            return new ComplexSingleViewStrategy( context );
        }
    }

}
