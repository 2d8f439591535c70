package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * One traveller type within a fare: its fare type, traveller type data, count and price helpers.
 */
public interface IWebFareTravellerTypeHelper  {

	/**
	 * Adds a price helper to the traveller type
	 * 
	 * @param priceHelper
	 */
	public abstract void addPriceHelper(IWebFarePriceHelper priceHelper);
	
	/**
	 * Removes all price helpers
	 */
	public abstract void removeListPriceHelper();

	public abstract ICodeNameHelper getFareType();
	
	/**
	 * Return true if the fare definition has a traveller type defined
	 */
	public abstract boolean hasTravellerType();
	
	
	/**
	 * The traveller type is a DataMap. hasTravellerType reports whether one is defined.
	 */
	public abstract DataMap getTravellerType();

	public abstract void setTravellerType(DataMap travellerType);

	/**
	 * Gets the number of travellers requested for this fare. Mostly the
	 * number of identical fares.
	 */
	public abstract Integer getNumber();

	/**
	 * Integer, so it can be null. It counts identical fares; for example, two travellers on the
	 * same fare give 2.
	 */
	public abstract void setNumber(Integer number);

	/**
	 * Gets the price helper at index number
	 * @param number
	 */
	public abstract IWebFarePriceHelper getPriceHelper(int number);

	/**
	 * The type code is stored apart from the traveller type DataMap, with its own setter.
	 */
	public abstract String getTravellerTypeCode();

	/**
	 * Sets the fare type
	 * @param fareType
	 */
	public abstract void setFareType(ICodeNameHelper fareType);
	
	public abstract void setTravellerTypeCode(String travellerTypeCode);
	
	/**
	 * Sets the array of price helpers
	 * @param listPriceHelper
	 */
	public abstract void setListPriceHelper(IWebFarePriceHelper[] listPriceHelper);
	

}
