package com.dalrotia.ocg.standard.business.profileservices.rules.mod;

import com.dalrotia.ocg.standard.business.profileservices.rules.engine.RuleService;

/**
 * The rule service that computes the methods of delivery of a revenue request; its implementation is obtained through
 * ObjectFactoryService under this interface name.
 */
public interface IStandardMethodOfDeliveryService extends RuleService
{
}
