package com.dalrotia.jcp.services.interfaces.policy;

import java.util.List;

/**
 * One traveller of a PNR, as a policy check reads it.
 */
public interface TravellerInfo {

	/**
	 * @return the traveller id
	 */
	public Integer getTravellerId();

	/**
	 * @return the string traveller id
	 */
	public String getStringTravellerId();

	/**
	 * @return the traveller type
	 */
	public String getTravellerType();

	/**
	 * @return the frequent flyer list
	 */
	public List<FrequentFlyerAccountInfo> getFrequentFlyerList();

	/**
	 * @return the list ptcdiscount
	 */
	public List<String> getListPTCDiscount();
}
