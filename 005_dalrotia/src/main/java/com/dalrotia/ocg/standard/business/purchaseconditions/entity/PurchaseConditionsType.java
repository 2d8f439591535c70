package com.dalrotia.ocg.standard.business.purchaseconditions.entity;

/**
 * The purchase conditions type enumeration.
 * This class represents the different types of purchase conditions to be retrieved by the retriever class.  
 * 
 * 
 */
public enum PurchaseConditionsType {

	/** Fare notes retrieval request. */
	FARE_NOTES,
	
	/** Mini rules retrieval request. */
	MINI_RULES;
	
}
