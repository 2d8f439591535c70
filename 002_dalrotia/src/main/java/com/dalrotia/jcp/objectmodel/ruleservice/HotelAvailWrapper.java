/*
 * Wraps a list of policy hotels behind a getter and setter; the list is stored as given and is
 * null until set.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.objectmodel.ruleservice.hotelPolicyObj.IPolicyHotel;

import java.util.List;

public class HotelAvailWrapper {

	private List<IPolicyHotel> policyHotels;

	public List<IPolicyHotel> getPolicyHotels() {
		return policyHotels;
	}

	public void setPolicyHotels(List<IPolicyHotel> policyHotels) {
		this.policyHotels = policyHotels;
	}



}
