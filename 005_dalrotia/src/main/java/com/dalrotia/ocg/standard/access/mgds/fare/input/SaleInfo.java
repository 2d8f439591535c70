package com.dalrotia.ocg.standard.access.mgds.fare.input;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/*
 * <SaleInfo><CityCode>|=city code</CityCode>
 * <CountryCode>|=country code</CountryCode> <CurrencyCode>|=currency
 * code</CurrencyCode></SaleInfo>
 */
public class SaleInfo extends RequestDataMap {

	/**
	 * constructor
	 */
	public SaleInfo() {

		super(TagsPassApi.SALE_INFO);
	}

	/**
	 * constructor with the sale city, country and currency
	 * 
	 * @param cityCode
	 * @param countryCode
	 * @param currencyCode
	 */
	public SaleInfo(String cityCode, String countryCode, String currencyCode) {

		// Routes through the setters, so null arguments are skipped and codes are upper-cased, the
		// same as calling them one by one.
		super(TagsPassApi.SALE_INFO);

		setCityCode(cityCode);
		setCountryCode(countryCode);
		setCurrencyCode(currencyCode);
	}

	/**
	 * 
	 * @param cityCode
	 */
	public void setCityCode(String cityCode) {

		// Null leaves any earlier city code; the country and currency setters behave the same way.
		if (cityCode != null) {

			m_query.put(TagsPassApi.CITY_CODE, cityCode.toUpperCase());
		}
	}

	/**
	 * 
	 * @param countryCode
	 */
	public void setCountryCode(String countryCode) {

		if (countryCode != null) {

			m_query.put(TagsPassApi.COUNTRY_CODE, countryCode.toUpperCase());
		}
	}

	/**
	 * 
	 * @param currencyCode
	 */
	public void setCurrencyCode(String currencyCode) {

		if (currencyCode != null) {

			m_query.put(TagsPassApi.CURRENCY_CODE, currencyCode.toUpperCase());
		}
	}
}
