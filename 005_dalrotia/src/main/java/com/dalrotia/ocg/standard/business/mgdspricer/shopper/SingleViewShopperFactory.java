package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerSiteSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory providing the singleview algorithms according to the algorithms fired in the availability process.
 */
public final class SingleViewShopperFactory
{
    /**
     * The SingleView Shopper Factory instance.
     */
    private static SingleViewShopperFactory m_instance = new SingleViewShopperFactory();

    /**
     * Private constructor of the singleton.
     */
    private SingleViewShopperFactory()
    {
    }

    /**
     * Gets the SingleView Shopper Factory instance.
     * 
     * @return the SingleView Shopper Factory instance.
     */
    public static SingleViewShopperFactory getInstance()
    {
        // Eagerly created singleton; the factory keeps no state between calls.
        return m_instance;
    }

    /**
     * Computes the shoppers to apply according to the algorithms fired in the availability process.<br>
     * 
     * @param context the pricer business context with algorithm execution map
     * @return The list of the {@link SingleViewShopper} that must be executed. 
     * 
     */
    public List<SingleViewShopper> buildShopperList(MgdsPricerBusinessContext context)
    {
        final List<SingleViewShopper> shopperList = new ArrayList<SingleViewShopper>();
        AlgorithmExecutionMap executionMap = context.getAlgorithmExecutionMap();
        
        // Shoppers are created in ALGORITHM_LIST order. Only algorithms for which the execution
        // map holds proposals get a shopper.
        ShoppingAlgorithm[] algorithms = ShoppingAlgorithm.ALGORITHM_LIST;
        
        for(int i = 0; i < algorithms.length; i++)
        {
            if (executionMap.hasAvailabilityProposals(algorithms[i]))
            {
                // Instanciates a shopper for each algorithm
                shopperList.add(getShopper(algorithms[i], context));
                
                // Traces informing new steps achieved during single view
                FunctionalLogger.log(SingleViewShopperFactory.class, 32, "SingleView Shopper determination", 0, 
                     "Some availabilities are candidate to " + algorithms[i].toString());
            }
        }
        
        return shopperList;
    }

    /**
     * Computes the backup shopper to apply according to configuration when the original shopper fails.
     * 
     * @param context
     *                the pricer business context 
     * @param failingAlgorithm The algorithm used for the shopper that fails.
     * @return the shopper to use as instantiated shopper object, or <code>null</code> if the backup algorithm is
     *         the failing one
     */
    public SingleViewShopper getBackupShopper(MgdsPricerBusinessContext context, ShoppingAlgorithm failingAlgorithm)
    {
        MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings)context.settings();
        
        // Gets the backup algorithm name
        String backupAlgorithmName = settings.getBackupAlgorithm();
        
        // Determines the shopping algorithm according to its name
        ShoppingAlgorithm backupAlgorithm = ShoppingAlgorithm.getAlgorithmFromName(backupAlgorithmName);
        
        // When the configured backup is the failing algorithm, null is returned so the same
        // algorithm is not rerun. Otherwise the backup shopper is built on the failing algorithm's
        // proposals.
        if(backupAlgorithm != failingAlgorithm)
        {
            // Instanciates the backup shopper             
            return getShopper(backupAlgorithm, context, failingAlgorithm);  
        }
        else{
            return null;
        }
    }
    
    /**
     * Gets a SingleView shopper.
     * 
     * @param algorithm
     *                the shopping algorithm to perform
     * @param context           
     *                the pricer business context           
     * @return a SingleView shopper
     */
    private SingleViewShopper getShopper(ShoppingAlgorithm algorithm, MgdsPricerBusinessContext context)
    {
        return getShopper(algorithm, context, null);
    }
    
    /**
     * Gets a SingleView shopper.
     * 
     * @param algorithm
     *                the shopping algorithm to perform
     * @param context           
     *                the pricer business context     
     * @param failedAlgorithm
     *                the algorithm that fails to be recreated
     * @return a SingleView shopper
     */
    private SingleViewShopper getShopper(ShoppingAlgorithm algorithm, MgdsPricerBusinessContext context, ShoppingAlgorithm failedAlgorithm)
    {
        // A non-null failed algorithm builds the shopper in backup mode. Only FDO, FDP and PRO are
        // handled in either mode; any other algorithm yields null.
        if (failedAlgorithm != null)
        {
            if (ShoppingAlgorithm.ALGORITHM_FDO.equals(algorithm))
            {
                return new FDOShopper(context, failedAlgorithm);
            }
            else if (ShoppingAlgorithm.ALGORITHM_FDP.equals(algorithm))
            {
                return new FDPShopper(context, failedAlgorithm);
            }
            else if (ShoppingAlgorithm.ALGORITHM_PRO.equals(algorithm))
            {
                return new PROShopper(context, failedAlgorithm);
            }
        }
        else
        {
            if (ShoppingAlgorithm.ALGORITHM_FDO.equals(algorithm))
            {
                return new FDOShopper(context);
            }
            else if (ShoppingAlgorithm.ALGORITHM_FDP.equals(algorithm))
            {
                return new FDPShopper(context);
            }
            else if (ShoppingAlgorithm.ALGORITHM_PRO.equals(algorithm))
            {
                return new PROShopper(context);
            }
        }
        return null;        
    }
}
