package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

/**
 * Gives access to the {@link ITravelPassUtil} instance provided by the object factory service.
 */
public class TravelPassUtilFactory {
    
    public static ITravelPassUtil getTravelPassUtil() { 
        // Each call asks the object factory; a result of another type throws ClassCastException
        // here.
        return ObjectFactoryService.instance(ITravelPassUtil.class);
    }

}
