package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This class Bean class The complex Bean class contains Location information :
 * <ul>
 * <li>City code
 * <li>Location code
 * <li>Decoded Value for
 * <ul>
 * <li>City code
 * <li>Location code
 * <li>State code
 * <li>Country code
 * <ul>
 * <li>Location type
 * </ul>
 */

public class Location extends Entity implements Cloneable {

    /**
     * <code>public static final int NULL</code> public static final int member that signals if a origin / destination is null
     */
    public static final int NULL = 0;

    /**
     * <code>public static final int CITY</code> public static final int member that signals if a origin / destination is a city
     */
    public static final int CITY = 1;

    /**
     * <code>public static final int AIRPORT</code> public static final int member that signals if a origin / destination is a airport ("+")
     */
    public static final int AIRPORT = 2;

    /**
     * <code>public static final int COUNTRY</code> public static final int member that signals if a origin / destination is a country
     */
    public static final int COUNTRY = 3;

    /**
     * <code>public static final int MIXED_MULTI_AIRPORT</code> public static final int member that signals if a
     * departure/destination is a city that contains a group of airports AND at the same time a customer defined set of
     * airports associated with the airport itself.
     */
    public static final int MIXED_MULTI_AIRPORT = 4;

    // City code.
    private String m_city = null;
    // Location code.
    private String m_location = null;
    // State code.
    private String m_state = null;
    // Country code.
    private String m_country = null;

    /**
     * Coordinates stay null until set. lightEquals does not compare them and toString does not
     * print them.
     */
    private Double m_latitude = null;
    private Double m_longitude = null;

    // Decoded City code.
    private String m_cityDecoded = null;
    // Decoded Location code.
    private String m_locationDecoded = null;
    // Decoded State code.
    private String m_stateDecoded = null;
    // Decoded Country code.
    private String m_countryDecoded = null;

    // Location type.
    private int m_locationType = NULL;

    /**
     * Method <code>getCity</code>
     * 
     * @return City code
     */
    public String getCity() {
        return m_city;
    }

    /**
     * method <code>setCity</code>
     * 
     * @param argCity
     *            -- City code
     */
    public void setCity(String argCity) {
        m_city = argCity;
    }

    /**
     * method <code> getLocation</code>
     * 
     * @return location code
     */
    public String getLocation() {
        return m_location;
    }

    /**
     * method <code>setLocation</code>
     * 
     * @param argLocation
     *            -- location code
     */
    public void setLocation(String argLocation) {
        // In the case of AIRPORT type, we substring to exclude the "+".
        m_location = argLocation.substring(0, 3);

        // The substring above keeps the first three characters whether or not a "+" follows.
        // "ABC+" gives "ABC" with type AIRPORT; "ABC" gives "ABC" with the type left as it was,
        // since an earlier type is never reset here. Input shorter than three characters makes
        // substring throw StringIndexOutOfBoundsException, and null throws NullPointerException.
        if (argLocation.endsWith("+")) {
            setLocationType(AIRPORT);
        }
    }

    /**
     * method <code>getState</code>
     * 
     * @return state code
     */
    public String getState() {
        return m_state;
    }

    /**
     * method <code>setState</code>
     * 
     * @param argState
     *            -- state code
     */
    public void setState(String argState) {
        m_state = argState;
    }

    /**
     * method <code>getCountry</code>
     * 
     * @return country code
     */
    public String getCountry() {
        return m_country;
    }

    /**
     * method <code> setCountry</code>
     * 
     * @param argCountry
     *            -- country code
     */
    public void setCountry(String argCountry) {
        m_country = argCountry;
    }

    /**
     * method <code> getCityDecoded</code>
     * 
     * @return decoded City code
     */
    public String getCityDecoded() {
        return m_cityDecoded;
    }

    /**
     * method <code> setCityDecoded</code>
     * 
     * @param argCityDecoded
     *            -- decoded City
     */
    public void setCityDecoded(String argCityDecoded) {
        m_cityDecoded = argCityDecoded;
    }

    /**
     * method <code> getLocationDecoded</code>
     * 
     * @return decoded Location code
     */
    public String getLocationDecoded() {
        return m_locationDecoded;
    }

    /**
     * method <code> setLocationDecoded</code>
     * 
     * @param argLocationDecoded
     *            -- decoded Location
     */
    public void setLocationDecoded(String argLocationDecoded) {
        m_locationDecoded = argLocationDecoded;
    }

    /**
     * method <code> getStateDecoded</code>
     * 
     * @return decoded State code
     */
    public String getStateDecoded() {
        return m_stateDecoded;
    }

    /**
     * method <code> setStateDecoded</code>
     * 
     * @param argStateDecoded
     *            -- decoded State
     */
    public void setStateDecoded(String argStateDecoded) {
        m_stateDecoded = argStateDecoded;
    }

    /**
     * method <code> getCountryDecoded</code>
     * 
     * @return decoded Country code
     */
    public String getCountryDecoded() {
        return m_countryDecoded;
    }

    /**
     * method <code> setCountryDecoded</code>
     * 
     * @param argCountryDecoded
     *            -- decoded Country
     */
    public void setCountryDecoded(String argCountryDecoded) {
        m_countryDecoded = argCountryDecoded;
    }

    /**
     * method <code> getLocationType</code>
     * 
     * @return Location type
     */
    public int getLocationType() {
        return m_locationType;
    }

    /**
     * method <code>setLocationType</code>
     * 
     * @param argLocationType
     *            -- Location type
     */
    public void setLocationType(int argLocationType) {
        m_locationType = argLocationType;
    }

    /**
     * method <code> getLatitude</code>
     * 
     * @return the latitude
     */
    public Double getLatitude() {
        return m_latitude;
    }

    /**
     * method <code> setLatitude</code>
     * 
     * @param argLatitude
     *            -- latitude
     */
    public void setLatitude(Double argLatitude) {
        m_latitude = argLatitude;
    }

    /**
     * method <code> getLongitude</code>
     * 
     * @return the longitude
     */
    public Double getLongitude() {
        return m_longitude;
    }

    /**
     * method <code> setLongitude</code>
     * 
     * @param argLongitude
     *            -- longitude
     */
    public void setLongitude(Double argLongitude) {
        m_longitude = argLongitude;
    }

    /**
     * method <code> clone</code>
     * 
     * @return clone object of the location
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // A new Location is filled field by field instead of calling super.clone(), so no
        // CloneNotSupportedException is raised here. The copy shares the String and Double values,
        // which cannot change.
        Location location = new Location();
        location.m_city = m_city;
        location.m_location = m_location;
        location.m_state = m_state;
        location.m_country = m_country;
        location.m_latitude = m_latitude;
        location.m_longitude = m_longitude;
        location.m_cityDecoded = m_cityDecoded;
        location.m_locationDecoded = m_locationDecoded;
        location.m_stateDecoded = m_stateDecoded;
        location.m_countryDecoded = m_countryDecoded;
        location.m_locationType = m_locationType;
        return location;
    }

    /**
     * method <code> toString()</code>
     * 
     * @return String Location's content.
     */
    @Override
    public String toString() {
        // State, country, their decoded values and the coordinates are left out of the text.
        return new StringBuilder()
                .append("CityCode=").append(m_city).append(",\n ")
                .append("LocationCode=").append(m_location).append(",\n ")
                .append("CityDecoded=").append(m_cityDecoded).append(",\n ")
                .append("LocationDecoded=").append(m_locationDecoded).append(",\n ")
                .append("LocationType=").append(m_locationType).append(",\n ")
                .append("------------------------------------------------")
                .toString();
    }

    /**
     * Method <code>lightEquals</code> compares city, location, their decoded values and the location type.<br>
     * Country and state are not compared.
     * 
     * @param otherLocation
     */
    public boolean lightEquals(final Location otherLocation) {
        // All four checks run even after one fails, because &= does not short-circuit; the
        // location type is compared last. Two null values count as equal. A null otherLocation
        // throws NullPointerException.
        boolean result = true;

        result &= checkOnCity(otherLocation);
        result &= checkOnCityDecoded(otherLocation);
        result &= checkOnLocation(otherLocation);
        result &= checkOnLocationDecoded(otherLocation);

        if (this.getLocationType() != otherLocation.getLocationType()) {
            return false;
        }

        return result;
    }

    // The following four methods are used only in method lightEquals.
    private boolean checkOnCity(final Location o) {
        // Null-aware equality: equal when both are null or both hold equal strings; the other
        // three checks follow the same rule.
        if (this.getCity() == null) {
            if (o.getCity() != null) {
                return false;
            }
        } else if (!this.getCity().equals(o.getCity())) {
            return false;
        }
        return true;
    }

    private boolean checkOnCityDecoded(final Location o) {
        if (this.getCityDecoded() == null) {
            if (o.getCityDecoded() != null) {
                return false;
            }
        } else if (!this.getCityDecoded().equals(o.getCityDecoded())) {
            return false;
        }
        return true;
    }

    private boolean checkOnLocation(final Location o) {
        if (this.getLocation() == null) {
            if (o.getLocation() != null) {
                return false;
            }
        } else if (!this.getLocation().equals(o.getLocation())) {
            return false;
        }
        return true;
    }

    private boolean checkOnLocationDecoded(final Location o) {
        if (this.getLocationDecoded() == null) {
            if (o.getLocationDecoded() != null) {
                return false;
            }
        } else if (!this.getLocationDecoded().equals(o.getLocationDecoded())) {
            return false;
        }
        return true;
    }

}
