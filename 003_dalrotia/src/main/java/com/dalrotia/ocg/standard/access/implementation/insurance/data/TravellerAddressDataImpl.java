package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import java.io.Serializable;

/**
 * Postal address of a traveller. Every field may be null.
 */
public class TravellerAddressDataImpl implements Serializable
{

	/** The address line 1. */
	String m_addressLine1;

	/** The address line 2. */
	String m_addressLine2;

	/** The city. */
	String m_city;

	/** The zip code. */
	String m_zipCode;

	/** The region. */
	String m_region;

	/** The location. */
	String m_location;

	/**
	 * Instantiates a new traveller address data impl.
	 */
	public TravellerAddressDataImpl()
	{
	}
	
	/**
	 * Instantiates a new traveller address data impl.
	 * 
	 * @param addressLine1
	 *            the address line1
	 * @param addressLine2
	 *            the address line2
	 * @param city
	 *            the city
	 * @param zipCode
	 *            the zip code
	 * @param region
	 *            the region
	 * @param location
	 *            the location
	 */
	public TravellerAddressDataImpl(
			String addressLine1,
			String addressLine2,
			String city,
			String zipCode,
			String region,
			String location)
	{
		// Stored as given, with no trimming or validation.
		m_addressLine1 = addressLine1;
		m_addressLine2 = addressLine2;
		m_city = city;
		m_zipCode = zipCode;
		m_region = region;
		m_location = location;
	}

	/**
	 * Gets the address line1.
	 * 
	 * @return the addressLine1
	 */
	public String getAddressLine1()
	{
		// A null or empty line 1 makes the insurance address map null, even when the other fields
		// are set.
		return m_addressLine1;
	}

	/**
	 * Sets the address line1.
	 * 
	 * @param addressLine1
	 *            the addressLine1 to set
	 */
	public void setAddressLine1(String addressLine1)
	{
		this.m_addressLine1 = addressLine1;
	}

	/**
	 * Gets the address line2.
	 * 
	 * @return the addressLine2
	 */
	public String getAddressLine2()
	{
		return m_addressLine2;
	}

	/**
	 * Sets the address line2.
	 * 
	 * @param addressLine2
	 *            the addressLine2 to set
	 */
	public void setAddressLine2(String addressLine2)
	{
		this.m_addressLine2 = addressLine2;
	}

	/**
	 * Gets the city.
	 * 
	 * @return the city
	 */
	public String getCity()
	{
		return m_city;
	}

	/**
	 * Sets the city.
	 * 
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city)
	{
		this.m_city = city;
	}

	/**
	 * Gets the location.
	 * 
	 * @return the location
	 */
	public String getLocation()
	{
		// A null location leaves "locationDetails" out of the address map.
		return m_location;
	}

	/**
	 * Sets the location.
	 * 
	 * @param location
	 *            the location to set
	 */
	public void setLocation(String location)
	{
		this.m_location = location;
	}

	/**
	 * Gets the region.
	 * 
	 * @return the region
	 */
	public String getRegion()
	{
		// A null region leaves "regionDetails" out of the address map.
		return m_region;
	}

	/**
	 * Sets the region.
	 * 
	 * @param region
	 *            the region to set
	 */
	public void setRegion(String region)
	{
		this.m_region = region;
	}

	/**
	 * Gets the zip code.
	 * 
	 * @return the zipCode
	 */
	public String getZipCode()
	{
		// The zip code is sent even when null, as long as line 1 is present.
		return m_zipCode;
	}

	/**
	 * Sets the zip code.
	 * 
	 * @param zipCode
	 *            the zipCode to set
	 */
	public void setZipCode(String zipCode)
	{
		this.m_zipCode = zipCode;
	}

}
