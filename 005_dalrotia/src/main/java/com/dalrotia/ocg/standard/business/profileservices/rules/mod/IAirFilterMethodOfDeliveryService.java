package com.dalrotia.ocg.standard.business.profileservices.rules.mod;

import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;

/**
 * The rule service that filters the methods of delivery of an award itinerary; its implementation is obtained through
 * ObjectFactoryService under this interface name.
 */
public interface IAirFilterMethodOfDeliveryService extends RuleService
{
}
