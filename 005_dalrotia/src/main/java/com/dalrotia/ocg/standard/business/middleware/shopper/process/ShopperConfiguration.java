package com.dalrotia.ocg.standard.business.middleware.shopper.process;

/**
 * The interface of a configuration object as required by the shopper processor.
 * This interface must be implemented by all configuration objects used by the
 * shopper processor.
 * 
 */
public interface ShopperConfiguration {

	/**
	 * To get the indication about the ability of the configuration to allow the parallel processing of requests
	 * 
	 * @return <code>true</code> when parallel processing is allowed, <code>false</code> otherwise
	 */
	public boolean isParallelProcessingAllowed();
	
}
