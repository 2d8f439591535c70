package com.dalrotia.jcp.services.interfaces.policy;

import java.util.List;

/**
 * The travellers of a PNR, in traveller type order.
 */
public interface TravellerInfoList {

	/**
	 * @return the traveller info
	 */
	public TravellerInfo getTravellerInfo(int index);

	/**
	 * @return the number of travellers
	 */
	public int size();

	/**
	 * @return the traveller id
	 */
	public Integer getTravellerId(int index);

	/**
	 * @return the travellers
	 */
	public List<TravellerInfo> getTravellers();
}
