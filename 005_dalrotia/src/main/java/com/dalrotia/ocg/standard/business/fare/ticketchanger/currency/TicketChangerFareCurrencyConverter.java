package com.dalrotia.ocg.standard.business.fare.ticketchanger.currency;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConverter;
import com.dalrotia.ocg.standard.business.farecommon.currency.CurrencyConverterInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implements the Subclass of Fare Currency Converter for Ticket Changer.
 * Converts the currencies of the trip list and then of its booked trip list.
 *  
 */
public class TicketChangerFareCurrencyConverter extends FareCurrencyConverter {

	
	/**
	 * the instance used for the singleton.
	 */
	private static final CurrencyConverterInterface m_instance = new TicketChangerFareCurrencyConverter(); 
	
	/**
	 * Default constructor, used for the singleton.
	 */
	public TicketChangerFareCurrencyConverter() {
		super();
	}

	/**
	 * Singleton method returning the instance of this class.
	 * @return the instance.
	 */
	public static CurrencyConverterInterface getInstance() {
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ErrorList process(DataMap fareEjbInputDataMap, Entity entity, SiteContext siteContext) {
		// Entities other than a trip list return null, meaning no error.
		ErrorList errorList = null;
		if (entity instanceof TripList) {
			TripList tripList = (TripList)entity;
			// The booked trip list is converted only when the trip list conversion returns no
			// error list; the first error list found is returned.
			errorList = super.process(fareEjbInputDataMap, tripList, siteContext);
			if (errorList == null) {
				errorList = super.process(fareEjbInputDataMap, tripList.getBookedTripList(), siteContext);
			}
		}
		return errorList;
	}
	
	
}
