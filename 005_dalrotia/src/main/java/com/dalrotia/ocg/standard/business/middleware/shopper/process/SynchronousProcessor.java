package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;

import java.util.List;

/**
 *
 * Processor sending service requests and returning their responses synchronously.
 *
 */
public interface SynchronousProcessor
{
    /**
     * 
     * @param node
     */
    public void init(ConfigurationNode node);
    
    /**
     * 
     * @param requests
     * @param callback
     * @param parallel
     * @param context
     * @return
     * @throws ProcessException
     */
    public List send(List requests, ShopperProcessorCallBack callback, boolean parallel, ShopperProcessorContext context)
        throws ProcessException;

    /**
     * 
     * @param context
     */
    public void release(ShopperProcessorContext context);
}
