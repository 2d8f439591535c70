/*
 * Serializable value object describing one provider: its code, short name and long name, plus
 * three untyped lists of travel, booking and service types held by reference. Instances sort by
 * provider name through compareTo, ignoring case.
 */
package com.dalrotia.jcp.objectmodel.guidedmode.search;

import java.io.Serializable;
import java.util.ArrayList;

public class GuidedModeProviderData implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	private ArrayList travelTypes;
	private ArrayList bookingTypes;
	private ArrayList serviceTypes;

	private String providerName;
	private String providerCode;
	private String providerLongName;

	public GuidedModeProviderData() {

	}

	/**
	 * The parameter order is code, name, long name, which differs from the order the fields are
	 * declared in.
	 */
	public GuidedModeProviderData(String providerCode, String providerName,
			String providerLongName) {
		this.providerName = providerName;
		this.providerCode = providerCode;
		this.providerLongName = providerLongName;
	}

	public ArrayList getBookingTypes() {
		return bookingTypes;
	}

	public void setBookingTypes(ArrayList bookingTypes) {
		this.bookingTypes = bookingTypes;
	}

	public ArrayList getServiceTypes() {
		return serviceTypes;
	}

	public void setServiceTypes(ArrayList serviceTypes) {
		this.serviceTypes = serviceTypes;
	}

	public ArrayList getTravelTypes() {
		return travelTypes;
	}

	public void setTravelTypes(ArrayList travelTypes) {
		this.travelTypes = travelTypes;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getProviderLongName() {
		return providerLongName;
	}

	public void setProviderLongName(String providerLongName) {
		this.providerLongName = providerLongName;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}

	/**
	 * Returns 0 when the argument is null, is not a GuidedModeProviderData, or either name is
	 * null, so such entries tie with everything. Otherwise, for example, "alpha" against "Beta"
	 * gives a negative result despite the capital letter.
	 */
	public int compareTo(Object aObject) {
		if (aObject == null || !(aObject instanceof GuidedModeProviderData))
			return 0;
		else {
			String providerNameToCompare = ((GuidedModeProviderData) aObject)
					.getProviderName();
			if (providerName == null || providerNameToCompare == null)
				return 0;
			else
				return providerName.compareToIgnoreCase(providerNameToCompare);
		}
	}
}
