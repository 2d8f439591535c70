package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Entity class to represent OnHold information.<BR>
 * Information is composed by a list of city and their corresponding time.<BR>
 * The first city is the departure city.
 */
public class OnHoldInformation extends Entity {

    /**
     * List of City/Time pairs to take into consideration.<BR>
     */
    protected ArrayList m_cityTimes = null;

    /**
     * Default constructor.<BR>
     * Creates a new OnHoldInformation.<BR>
     */
    public OnHoldInformation() {
        // Starts empty. getDepartureCityTime throws IndexOutOfBoundsException until a city time is
        // added.
        m_cityTimes = new ArrayList();
    }

    /**
     * Constructor with first OnHoldCityTime.<BR>
     * Creates a new OnHoldInformation with a departure OnHoldCityTime.<BR>
     * @param onHoldCityTime First OnHoldCityTime, departure for itinerary.
     */
    public OnHoldInformation(OnHoldCityTime onHoldCityTime) {
        m_cityTimes = new ArrayList();
        // The given object becomes the departure entry even if it is null.
        m_cityTimes.add(onHoldCityTime);
    }

    /**
     * Adds an OnHoldCityTime into its list.<BR>
     * @param city The city to take into consideration.
     * @param cityTime The time to use for this city departure reference.
     */
    public void addCityTime(String city, Date cityTime) {
        OnHoldCityTime ohct = new OnHoldCityTime(city, cityTime);
        // Appends in call order with type "UNDEFINED". Only the first entry added is treated as
        // the departure.
        m_cityTimes.add(ohct);
    }

    /**
     * Adds an OnHoldCityTime into its list with its type.<BR>
     * @param city The city to take into consideration.
     * @param cityTime The time to use for this city departure reference.
     * @param type The type OnHold type of the city.
     * @see OnHoldCityTime for the different possible type values: departure city, arrival city or others (i.e. UNDEFINED).
     */
    public void addCityTime(String city, Date cityTime, String type) {
        OnHoldCityTime ohct = new OnHoldCityTime(city, cityTime, type);
        m_cityTimes.add(ohct);
    }


    /**
     * Returns the departure city of the entitlement.<BR>
     * @return OnHoldCityTime departure city corresponding OnHoldCityTime (i.e. first city in its OnHold list).
     */
    public OnHoldCityTime getDepartureCityTime() {
        // The departure is the entry at index 0, whatever its type says.
        return (OnHoldCityTime) m_cityTimes.get(0);
    }

    /**
     * Get the OnHoldCityTime at specified index.<BR>
     * @param i the index to get the OnHoldCityTime.
     * @return OnHoldCityTime Returns the OnHoldCityTime object at specified index.
     */
    public OnHoldCityTime getCityTimeAt(int i) {
        // Valid indexes run from 0 to getNumberOfCities() - 1. Others throw
        // IndexOutOfBoundsException.
        return (OnHoldCityTime) m_cityTimes.get(i);
    }

    /**
     * Returns the number of cities to take in consideration in the entitlement.<BR>
     * @return int number of cities defined.
     */
    public int getNumberOfCities() {
        return m_cityTimes.size();
    }
}
