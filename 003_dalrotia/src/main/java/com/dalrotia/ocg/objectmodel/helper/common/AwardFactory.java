package com.dalrotia.ocg.objectmodel.helper.common;

import com.dalrotia.ocg.objectmodel.common.hotel.Award;
import com.dalrotia.ocg.objectmodel.common.hotel.enumeration.AwardSymbolEnum;

/**
 * Factory helper to create an Award object
 * Pattern to be added to create the object instead of the constructor
 */
public class AwardFactory {

	
	/**
	 * A new Award is returned on every call, and neither argument is checked.
	 */
	public static Award getAward(String rating, AwardSymbolEnum symbol){
		Award a = new Award();
		a.setRating(rating);
		a.setSymbol(symbol);
		return a;
	}
}
