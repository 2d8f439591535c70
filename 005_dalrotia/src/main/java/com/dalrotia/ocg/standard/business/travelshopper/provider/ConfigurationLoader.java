package com.dalrotia.ocg.standard.business.travelshopper.provider;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.product.ProductManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;

public abstract class ConfigurationLoader
{

    /**
     * 
     * make sure the system, product and connector configurations are loaded and ready for usage
     *
     */
    public static void ensureConfigurationIsLoaded()
    {
        // Each manager is asked in turn on every call, in this order: system, then product, then
        // connector. Whether anything is actually reloaded is up to each manager.
        SystemManager.ensureIsLoaded();
        ProductManager.ensureIsLoaded();
        ConnectorManager.ensureIsLoaded();
    }
}
