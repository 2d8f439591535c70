package com.dalrotia.ocg.standard.access.interfaces.pnr.data;

/**
 * One shape covers hotels, airports and cities. Every field is a mutable String, and the setters
 * are listed after all the getters.
 */
public interface LocationData{

	// CODE (i.e.: hotel code, airport code, city code)
	public String getCode();

	// NAME (i.e.: hotel name, airport name, city name)
	public String getName();

	// CITY
	public String getCityCode();

	// STATE
	public String getStateCode();

	// COUNTRY
	public String getCountryCode();

	// ZIP_CODE
	public String getZipCode();

	// ADDRESS
	public String getAddress();

	public void setAddress(String address);

	public void setCityCode(String cityCode);

	public void setCode(String code);

	public void setCountryCode(String countryCode);
	
	public void setName(String name);

	public void setStateCode(String stateCode);

	public void setZipCode(String zipCode);

}
