package com.dalrotia.ocg.standard.business.middleware.shopper.config;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.ConnectorManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.product.ProductManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.SystemManager;

/**
 * The main purpose of this class is to ensure that configurations are loaded at first usage.
 * Indeed, initialization of configuration is a heavy task and requires time. Configurations
 * must be loaded before any usage of them, but only in the case where configurations are needed.
 */
public abstract class ConfigurationLoader {

	/**
	 * The order matters. Systems load first because connector loading calls
	 * SystemManager.getInstance() to validate system IDs and to register linkages.
	 */
	public static void ensureConfigurationIsLoaded() {
		// Create system configuration
		SystemManager.ensureIsLoaded();
		
		// Create product configuration
		ProductManager.ensureIsLoaded();
		
		// Create connector configuration
		ConnectorManager.ensureIsLoaded();
	}
}
