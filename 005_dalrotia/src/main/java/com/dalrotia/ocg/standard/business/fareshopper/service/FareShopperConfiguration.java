package com.dalrotia.ocg.standard.business.fareshopper.service;

import com.dalrotia.ocg.standard.business.middleware.shopper.process.ShopperConfiguration;

/**
 * A basic configuration class for the <code>FareShopper</code> core.
 */
public class FareShopperConfiguration implements ShopperConfiguration {
    /**
     * This override returns false so the core does not parallelize requests.
     * See {@link ShopperConfiguration#isParallelProcessingAllowed}
     * for the full documentation on this method.
     * 
     * @return false
     */
    @Override
    public boolean isParallelProcessingAllowed() {
        // Every FareShopper processing, connector requests and location decoding alike, runs its
        // requests sequentially.
        return false;
    }
}
