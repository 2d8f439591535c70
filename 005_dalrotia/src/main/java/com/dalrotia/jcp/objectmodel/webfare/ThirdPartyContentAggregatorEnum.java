package com.dalrotia.jcp.objectmodel.webfare;

/**
 * The third party content aggregators that serve web fares. The name of each constant is the
 * name of its target system in the travel shopper configuration.
 */
public enum ThirdPartyContentAggregatorEnum {
	/** Aggregator of the low cost airlines and business websites. */
	TRIPPLANNERXML,
	/** Aggregator of the Latin American providers. */
	LACA
}
