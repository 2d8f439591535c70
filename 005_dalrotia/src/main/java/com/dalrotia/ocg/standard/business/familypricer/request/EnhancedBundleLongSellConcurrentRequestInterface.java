/*
 * Marker type adding nothing to the enhanced sell request interface it extends.
 */
package com.dalrotia.ocg.standard.business.familypricer.request;

public interface EnhancedBundleLongSellConcurrentRequestInterface extends EnhancedBundleLongSellRequestInterface{

   
    }
