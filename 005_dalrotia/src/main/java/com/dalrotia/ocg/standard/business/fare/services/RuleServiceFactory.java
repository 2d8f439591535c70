package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;

/**
 * RuleServiceFactory interface. 
 * Define a simple method for creation of cpi rule services.
 *
 */
public interface RuleServiceFactory {
	
    /**
     * Each method returns the rule service for one method-of-delivery kind: award, air filter or
     * standard.
     */
    RuleService createAwardMethodOfDeliveryService();
    
    RuleService createAirFilterMethodOfDeliveryService();
    
    RuleService createStandardMethodOfDeliveryService();
}
