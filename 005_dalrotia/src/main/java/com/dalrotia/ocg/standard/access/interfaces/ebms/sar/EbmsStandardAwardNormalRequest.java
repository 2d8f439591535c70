package com.dalrotia.ocg.standard.access.interfaces.ebms.sar;

import com.dalrotia.ocg.standard.access.interfaces.ebms.EbmsRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;

/**
 * Standard award request. Bounds and traveller counts come as arrays, so callers check length
 * before indexing.
 */
public interface EbmsStandardAwardNormalRequest extends EbmsRequest {

	/**
	 * @return the bounds
	 */
	public ExternalSystemBound[] getBounds();
	
	/**
	 * @return the travellersPerTravellerType
	 */
	public ExternalSystemTravellerTypeCount[] getTravellersPerTravellerType();
	
	/**
	 * @return the frequentFlyerId
	 */
	public String getFrequentFlyerID();
	
	/**
	 * @return the frequentFlyerTravellerType
	 */
	public String getFrequentFlyerTravellerType();
	
	/**
	 * @return the frequentFlyerTravelling
	 */
	public boolean isFrequentFlyerTravelling();
	
	/**
	 * @return the PartnerID
	 */
	public String getPartnerId();
}
