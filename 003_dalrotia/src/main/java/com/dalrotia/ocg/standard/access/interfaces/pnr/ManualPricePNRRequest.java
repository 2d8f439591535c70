/*
 * Describes a manual pricing request: a currency code, a corporate code and a count of tickets,
 * each ticket given as a DataMap fetched by index. Alongside these accessors it declares string
 * constants that name the pieces of pricing data, such as fares, taxes, surcharges, passengers,
 * segments and fare components.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ManualPricePNRRequest extends Request
{
	/**
	 * The constant name and its value differ here: BASE_CURRENCY_CODE holds "CURRENCY_CODE", while
	 * every other constant in this list holds its own name.
	 */
	public final static String BASE_CURRENCY_CODE = "CURRENCY_CODE";
	public final static String BASE_FARE = "BASE_FARE";
	public final static String FARE_COMPONENT_PRICE = "FARE_COMPONENT_PRICE";
	public final static String TOTAL_AMOUNT = "TOTAL_AMOUNT";
	public final static String TAX_AMOUNT = "TAX_AMOUNT";
	public final static String TAX_CODE = "TAX_CODE";
	public final static String FARE_DATA = "FARE_DATA";
	public final static String LIST_TAX = "LIST_TAX";
	public final static String LIST_SPECIAL_CHARGE = "LIST_SPECIAL_CHARGE";
	public final static String LIST_SURCHARGE = "LIST_SURCHARGE";
	public final static String PNR_DATA = "PNR_DATA";
	public final static String GENERAL_DATA = "GENERAL_DATA";
	public final static String LAST_TKT_DATE = "LAST_TKT_DATE";
	public final static String PASSENGERS = "PASSENGERS";
	public final static String TYPE = "TYPE";
	public final static String TATOO = "TATOO";
	public final static String COUNTRY_CODE = "COUNTRY_CODE";
	public final static String LIST_FARE_COMPONENT = "LIST_FARE_COMPONENT";
	public final static String LIST_SEGMENT = "LIST_SEGMENT";
	public final static String AMOUNT = "AMOUNT";
	public final static String CODE = "CODE";
	public final static String LOCATION = "LOCATION";
	public final static String JOURNEY_PART = "JOURNEY_PART";
	public final static String FROM = "FROM";
	public final static String TO = "TO";
	public final static String FARE_BASIS = "FARE_BASIS";
	public final static String SEGMENT_ID = "SEGMENT_ID";
	public final static String B_DATE = "B_DATE";
	public final static String NUMBER = "NUMBER";
	public final static String CLASS_OF_SERVICE = "CLASS_OF_SERVICE";
	
	public String getCurrencyCode();

	public String getCorporateCode();
	
	/**
	 * Gives the count of tickets that getTicket can be asked for.
	 */
	public int getNumberOfTickets();

	/**
	 * Returns one ticket's data as a DataMap rather than a typed object.
	 */
	public DataMap getTicket(int index);

}
