package com.dalrotia.ocg.standard.business.ruleengine.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;

/**
 * This class is supporting location use-cases.
 * 
 * 
 */
public class Location 
//=====================
{
    // *******************************************************************
    // *************************** PROPERTIES ****************************
    // *******************************************************************
    /** the three letter IATA location code. */
    private String  m_locationCode;

    /** the location type. */
    private String  m_locationType;

    /** the city code for the location. */
    private String  m_cityCode;

    /** the state code. */
    private String  m_stateCode;

    /** the country code. */
    private String  m_countryCode;

    /**
     * One decoder is shared by every Location and every caller of getLocationCountry.
     */
    private static LocationDecoder m_locationDecoder = new LocationDecoder();

    
    
    // *******************************************************************
    // ******************************* CODE ******************************
    // *******************************************************************
    /**
     * Default constructor.
     */
    public Location()
    //---------------
    {
        // Leaves every code null until a setter is called.
        super();
    }

    /**
     * @param locationCode  Sets the three letter IATA location code.
     */
    public Location(
            String  locationCode   ,
            String  locationType   ,
            String  cityCode       ,
            String  stateCode      ,
            String  countryCode    
            )
    //---------------
    {
        // Values are stored as given, with no checks; any of them may be null.
        m_locationCode = locationCode;
        m_locationType = locationType;
        m_cityCode = cityCode;
        m_stateCode = stateCode;
        m_countryCode = countryCode;
    }

    
    // *******************************************************************
    // ************************ GENERATED GETTERS ************************
    // *******************************************************************
    /**
     * @return the three letter IATA location code.
     */
    public String getLocationCode()
    //--------------------
    {
        return m_locationCode;
    }

    
    // *******************************************************************
    // *********************** GENERATED SETTERS *************************
    // *******************************************************************
    /**
     * @param locationCode the three letter IATA location code to set
     */
    public void setLocationCode(String locationCode)
    //---------------
    {
        m_locationCode = locationCode;
    }

    
    
    /**
     * @return the location type
     */
    public String getLocationType()
    //-----------------------------
    {
        return m_locationType;
    }

    
    /**
     * @param locationType the the location type
     */
    public void setLocationType(String locationType)
    //---------------
    {
        this.m_locationType = locationType;
    }

    
    /**
     * @return the city code for this location
     */
    public String getCityCode()
    //-------------------------
    {
        return m_cityCode;
    }

    
    /**
     * @param cityCode the the city code to set
     */
    public void setCityCode(String cityCode)
    //---------------
    {
        this.m_cityCode = cityCode;
    }

    
    /**
     * @return the state code, in case it is relevant
     */
    public String getStateCode()
    //--------------------------
    {
        return m_stateCode;
    }

    
    /**
     * @param stateCode the the state code, in case it is relevant
     */
    public void setStateCode(String stateCode)
    //---------------
    {
        this.m_stateCode = stateCode;
    }

    
    /**
     * @return the country code -- the country the location belongs to
     */
    public String getCountryCode()
    //-----------------------------
    {
        return m_countryCode;
    }

    
    /**
     * @param countryCode the the country code -- the country the location belongs to
     */
    public void setCountryCode(String countryCode)
    //---------------
    {
        this.m_countryCode = countryCode;
    }


    /**
     * Resolves the country of the given location through the location decoder.
     */
    public static String getLocationCountry(
            String              city              ,
            SiteContext         siteContext 
            )
    //-----------------------------------------
    {
        // Static and independent of any instance's fields. The country comes only from the
        // decoder, for the given city and site context.
        return m_locationDecoder.getLocationCountry(city, siteContext);
    }
}
