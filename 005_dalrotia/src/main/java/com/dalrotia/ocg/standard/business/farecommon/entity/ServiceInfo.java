/*
 * Carries descriptive data for one service: type, subtype, indicator and description strings, a
 * code descriptor for the airline and a monetary amount. All fields start null, and each setter
 * stores the reference it is given without checks, so callers read back exactly what was set.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;

public class ServiceInfo extends Entity {
	
	private String type;
	private String subType;
	private String indicator;
	private String description;
	/**
	 * Held as a CodeDescriptor rather than as a plain string.
	 */
	private CodeDescriptor airlineName;
	private MonetaryAmount monetaryAmount;
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
	
	public void setSubType(String subType) {
		this.subType = subType;
	}
	
	public String getSubType() {
		return subType;
	}
	
	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}
	
	public String getIndicator() {
		return indicator;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setAirlineName(CodeDescriptor airlineName) {
		this.airlineName = airlineName;
	}
	
	public CodeDescriptor getAirlineName() {
		return airlineName;
	}
	
	public void setMonetaryAmount(MonetaryAmount monetaryAmount) {
		this.monetaryAmount = monetaryAmount;
	}
	
	public MonetaryAmount getMonetaryAmount() {
		return monetaryAmount;
	}

}
