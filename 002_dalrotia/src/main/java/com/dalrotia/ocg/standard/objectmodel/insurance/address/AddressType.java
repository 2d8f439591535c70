/*
 * Address roles, each tied to a short qualifier code that getTypeQualifier returns unchanged.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.address;

import java.io.Serializable;

public enum AddressType implements Serializable {
	
	INSUREE("IN"),
	RESIDENCE("ARE");
	
	private String typeQualifier;
	
	private AddressType(String typeQualifierToSet) {
		  this.typeQualifier = typeQualifierToSet;
	}
	
	public String getTypeQualifier(){
		return this.typeQualifier;
	}
}
