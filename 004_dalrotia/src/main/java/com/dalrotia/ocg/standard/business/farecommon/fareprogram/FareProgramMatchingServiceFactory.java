package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

/**
 * Class-helper in charge of getting the correct implementation
 * of the <code>IFareProgramMatchingService</code> interface from the service locator.
 */
public class FareProgramMatchingServiceFactory {
    
    /**
     * Method used to get the correct implementation of the <code>IFareProgramMatchingService</code> interface from the service locator.
     * 
     * @return <code>IFareProgramMatchingService</code>
     */
    public static IFareProgramMatchingService createService() {
        // The concrete class comes from the service locator binding for this interface; if the
        // bound object does not implement it, this throws ClassCastException.
        return ObjectFactoryService.instance(IFareProgramMatchingService.class, new Object[0]);
    }
}
