package com.dalrotia.ocg.standard.business.profileservices.rules.mod;

import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;

/**
 * The rule service that computes the methods of delivery of an award request; its implementation is obtained through
 * ObjectFactoryService under this interface name.
 */
public interface IAwardMethodOfDeliveryService extends RuleService
{
}
