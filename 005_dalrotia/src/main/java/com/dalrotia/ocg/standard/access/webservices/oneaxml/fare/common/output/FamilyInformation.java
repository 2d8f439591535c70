/*
 * Holds one fare family read from a DataMap: its reference, name, hierarchy, cabin, commercial
 * family, description and carrier as strings, and its services as an array. The public no-argument
 * constructor and the setters let it be filled field by field instead.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A fare family of the reply, with its services.
 */
public class FamilyInformation extends ResponseElement {

	String refNumber = null;

	String fareFamilyName = null;

	String hierarchy = null;

	String cabin = null;

	String commercialFamily = null;

	String description = null;

	String carrier = null;

	Services[] services = null;

	public FamilyInformation() {
	}

	/**
	 * A null map leaves every field null.
	 */
	FamilyInformation(DataMap dataMap) {
		if (dataMap != null) {
			refNumber = dataMap.getString("refNumber");
			// The key is "fareFamilyname", with a lower-case n, unlike the field name; it must
			// match the name used in the map.
			fareFamilyName = dataMap.getString("fareFamilyname");
			hierarchy = dataMap.getString("hierarchy");
			cabin = dataMap.getString("cabin");
			commercialFamily = dataMap.getString("commercialFamily");
			description = dataMap.getString("description");
			carrier = dataMap.getString("carrier");
			// The services array is built by buildArray from the entries under "services".
			services = (Services[]) buildArray(dataMap, "services", Services.class);
		}
	}

	public String getRefNumber() {
		return refNumber;
	}

	public void setRefNumber(String refNumber) {
		this.refNumber = refNumber;
	}

	public String getFareFamilyName() {
		return fareFamilyName;
	}

	public void setFareFamilyName(String fareFamilyName) {
		this.fareFamilyName = fareFamilyName;
	}

	public String getHierarchy() {
		return hierarchy;
	}

	public void setHierarchy(String hierarchy) {
		this.hierarchy = hierarchy;
	}

	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getCommercialFamily() {
		return commercialFamily;
	}

	public void setCommercialFamily(String commercialFamily) {
		this.commercialFamily = commercialFamily;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	/**
	 * Null when the object was built from a null map and never set.
	 */
	public Services[] getServices() {
		return services;
	}

	public void setServices(Services[] services) {
		this.services = services;
	}
}
