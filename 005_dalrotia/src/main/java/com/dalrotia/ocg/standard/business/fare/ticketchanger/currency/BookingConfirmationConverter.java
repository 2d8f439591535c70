package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;

import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConverter;
import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implements the Subclass of Fare Currency Converter for Booking Confirmation.
 * Gets the preferred currency code to be converted.
 *  
 */
public class BookingConfirmationConverter extends FareCurrencyConverter{
	
	/**
	 * the instance used for the singleton.
	 */
	private static final CurrencyConverterInterface m_instance = new BookingConfirmationConverter(); 
	
	/**
	 * Default constructor, used for the singleton.
	 */
	public BookingConfirmationConverter() {
		super();
	}

	/**
	 * Singleton method returning the instance of this class.
	 * @return the instance.
	 */
	public static CurrencyConverterInterface getInstance() {
		// One shared instance is returned, but the public constructor still allows others to be
		// created.
		return m_instance;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPreferredCurrencyCode(DataMap fareEjbInputDataMap, Entity entity) {
		// Entities other than a trip list get an empty code, never null.
		String currencyCode = "";
		if (entity instanceof TripList) {
			// The preferred currency is the fare conversion currency from the trip list fare
			// options.
			currencyCode = ((TripList) entity).getFareOptions().getFareConversionCurrency();
		}
		return currencyCode;
	}
	
	

}
