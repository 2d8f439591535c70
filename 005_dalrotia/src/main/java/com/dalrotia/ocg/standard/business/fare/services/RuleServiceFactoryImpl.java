/*
 * Builds the three method-of-delivery rule services by asking ObjectFactoryService for the
 * implementation registered under each service interface.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;
import com.dalrotia.ocg.standard.business.profileservices.rules.mod.IAirFilterMethodOfDeliveryService;
import com.dalrotia.ocg.standard.business.profileservices.rules.mod.IAwardMethodOfDeliveryService;
import com.dalrotia.ocg.standard.business.profileservices.rules.mod.IStandardMethodOfDeliveryService;

/**
 * Default implementation of this interface build mod objects through calls to
 * {@link ObjectFactoryService}
 * 
 */
public class RuleServiceFactoryImpl implements RuleServiceFactory {
	
    /** {@inheritDoc} */
    public RuleService createAirFilterMethodOfDeliveryService() {
        // The cast assumes the registered object also implements RuleService; if not, the call
        // throws ClassCastException instead of returning null.
        return (RuleService)ObjectFactoryService.instance(IAirFilterMethodOfDeliveryService.class);
    }
    
    /** {@inheritDoc} */
    public RuleService createAwardMethodOfDeliveryService() {
        return (RuleService)ObjectFactoryService.instance(IAwardMethodOfDeliveryService.class);
    }
    
    /** {@inheritDoc} */
    public RuleService createStandardMethodOfDeliveryService() {
        return (RuleService)ObjectFactoryService.instance(IStandardMethodOfDeliveryService.class);
    }
    
}
