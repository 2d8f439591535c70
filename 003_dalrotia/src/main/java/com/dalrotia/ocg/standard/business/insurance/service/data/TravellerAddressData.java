package com.dalrotia.ocg.standard.business.insurance.service.data;

import java.io.Serializable;

/**
 * Serializable address held by InsuranceAdditionalInformation; every field is an optional String.
 */
public class TravellerAddressData implements Serializable
{
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    String m_addressLine1;
    String m_addressLine2;
    String m_city;
    String m_zipCode;
    String m_region;
    String m_location;
    
    /**
     * The order is line 1, line 2, city, zip code, region, location. Because all six are Strings,
     * swapping two of them is not detected.
     */
    public TravellerAddressData(String addressLine1, String addressLine2,
            String city, String zipCode, String region, String location)
    {
        m_addressLine1 = addressLine1;
        m_addressLine2 = addressLine2;
        m_city = city;
        m_zipCode = zipCode;
        m_region = region;
        m_location = location;
    }

    /**
     * Leaves every field null; fill them in through the setters.
     */
    public TravellerAddressData()
    {
        
    }
    
    /**
     * @return Returns the addressLine1.
     */
    public String getAddressLine1()
    {
        return m_addressLine1;
    }
    /**
     * @param addressLine1 The addressLine1 to set.
     */
    public void setAddressLine1(String addressLine1)
    {
        m_addressLine1 = addressLine1;
    }
    /**
     * @return Returns the addressLine2.
     */
    public String getAddressLine2()
    {
        return m_addressLine2;
    }
    /**
     * @param addressLine2 The addressLine2 to set.
     */
    public void setAddressLine2(String addressLine2)
    {
        m_addressLine2 = addressLine2;
    }
    /**
     * @return Returns the city.
     */
    public String getCity()
    {
        return m_city;
    }
    /**
     * @param city The city to set.
     */
    public void setCity(String city)
    {
        m_city = city;
    }
    /**
     * @return Returns the location.
     */
    public String getLocation()
    {
        return m_location;
    }
    /**
     * @param location The location to set.
     */
    public void setLocation(String location)
    {
        m_location = location;
    }
    /**
     * @return Returns the region.
     */
    public String getRegion()
    {
        return m_region;
    }
    /**
     * @param region The region to set.
     */
    public void setRegion(String region)
    {
        m_region = region;
    }
    /**
     * @return Returns the zipCode.
     */
    public String getZipCode()
    {
        return m_zipCode;
    }
    /**
     * @param zipCode The zipCode to set.
     */
    public void setZipCode(String zipCode)
    {
        m_zipCode = zipCode;
    }
}
