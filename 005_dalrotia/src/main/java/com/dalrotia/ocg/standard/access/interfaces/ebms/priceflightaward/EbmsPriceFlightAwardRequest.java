/*
 * Input for pricing an award flight as an EBMS request: the PNR creation date, bounds with their
 * segments, traveller counts per type, frequent flyer ID and traveller type, and office ID.
 */
package com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward;

import com.dalrotia.ocg.standard.access.interfaces.ebms.EbmsRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;

import java.util.Calendar;

public interface EbmsPriceFlightAwardRequest extends EbmsRequest{

	
	/**
	 * A Calendar, so the value carries a time zone as well as the date.
	 */
	public Calendar getPnrCreationDate();
	
	/**
	 * @return the bounds
	 */
	public ExternalSystemBoundWithSegments[] getBounds();
	
	/**
	 * @return the travellersPerTravellerType
	 */
	public ExternalSystemTravellerTypeCount[] getTravellersPerTravellerType();
	
	/**
	 * @return the frequentFlyerID
	 */
	public String getFrequentFlyerID();
	
	/**
	 * @return the officeID
	 */
	public String getOfficeID();
	
	/**
	 * The boolean uses a get prefix here, while the standard award request uses
	 * isFrequentFlyerTravelling, so implementers must match this exact name.
	 */
	public boolean getFrequentFlyerTravelling();
	
	public String getFrequentFlyerTravellerType();
	
	
	
}
