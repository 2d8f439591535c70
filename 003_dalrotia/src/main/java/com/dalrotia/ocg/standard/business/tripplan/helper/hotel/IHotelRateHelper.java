/*
 * Describes a rate between a begin date and an end date: extended prices given as an array or by
 * index, separate site and user prices, a markup and a date message.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

import java.util.Date;

public interface IHotelRateHelper extends IAbstractElementHelper
{

	Date                        getBeginDate();

	Date                        getEndDate();

	IHotelPriceExtendedHelper   getHotelPriceExtendedHelper(int index);

	IHotelPriceExtendedHelper   getSiteHotelPriceExtendedHelper();

	Integer                     getNumOfNights();

	IHotelPriceExtendedHelper   getUserHotelPriceExtendedHelper();

	IHotelPriceExtendedHelper[] getListHotelPriceExtendedHelper();

	/**
	 * The night count is the only member here that can be set.
	 */
	void                        setNumOfNights(Integer nightsNumber);

	String                      getDateMessage();

	IHotelMarkupHelper          getMarkup();

}
