package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import java.util.Date;

public interface AdvancedCategoriesInformationElement
{
	/**
	 * Interface constants are implicitly static final. Values from getAdvancedCategoriesType are
	 * matched against these ints, so the three must stay distinct.
	 */
	int TYPE_UNDEFINED = 0;
	int TYPE_RTC = 1;
	int TYPE_FCP = 2;
	
	Date getOtherBoundDate();
	boolean hasOtherBoundDate();
	
	/**
	 * Retrieves one of below predefined value :
	 * <ul>
	 *  <li>{@link #TYPE_RTC}: used to identify Round Trip Calendar request
	 *  <li>{@link #TYPE_FCP}: used to identify Flexible Calendar Pricing request
	 * </ul>
	 */
	int getAdvancedCategoriesType();

	/**
	 * Checks whether this request is a Round Trip Calendar or a Flexible Calendar Pricing request.
	 * 
	 * @return <code>true</code> whether this request is one of those requests, <code>false</code> otherwise
	 */
	boolean hasAdvancedCategoriesType();	
}
