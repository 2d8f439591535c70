package com.dalrotia.ocg.standard.objectmodel.insurance.plantype;

import com.dalrotia.ocg.standard.objectmodel.insurance.plantype.itinerary.ItineraryInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class represents the plan type of a quotation request.
 * It is composed of the following informations :
 * <ul>
 * <li> the trip type (see TripType)
 * <li>  the list ISO country codes of the destinations
 * <li> the travel value
 * </ul>
 *
 *
 */
public class PlanType implements Serializable
{
    private static final String NEW_LINE_STR = "\n";


    private static final String COUNTRY_CODES_STR = "Country codes : ";


    /**
     * A plan built without a trip type is marked as a flight ("FLT"), not as TripType.DEFAULT. The
     * single-argument constructor relies on this initial value.
     */
    private String m_tripType = TripType.FLIGHT;


    /**
     * The first two constructors copy the given codes into this list, so later changes to the
     * caller's collection do not show here. A null collection makes addAll throw.
     */
    private Collection < String > m_countryCodes = new ArrayList < String > ();


    private TarifInfo m_travelValue;

    /**
     * Starts empty and is replaced by reference through setListItinerary, which also accepts null.
     */
    private List < ItineraryInfo > listItinerary = new ArrayList < ItineraryInfo > ();


    /**
     * Creates an instance of PlanType with the trip type and list of country codes to go.
     * @param tripType type of the trip
     * @param countryCodes list of ISO-3166 country codes to go
     */
    public PlanType(String tripType, Collection < String > countryCodes)
    {
        m_tripType = tripType;
        m_countryCodes.addAll(countryCodes);
    }


    /**
     * Creates an instance of PlanType with the type of trip as default.
     * @param countryCodes list of ISO-3166 country codes to go
     */
    public PlanType(Collection < String > countryCodes)
    {
        m_countryCodes.addAll(countryCodes);
    }


    /**
     * Creates an instance of PlanType with the ISO country codes and the travel value of trip.
     * @param countryCodes list of ISO-3166 country to go
     * @param tarifInfo information about tarif
     */
    public PlanType(Collection < String > countryCodes, TarifInfo tarifInfo)
    {
        // The caller's collection is kept, not copied, so changes made on either side are shared.
        // addCountryCode then writes into that collection, and a null argument makes the
        // country-code methods throw.
        m_countryCodes = countryCodes;
        m_travelValue = tarifInfo;
    }


    /**
     * Adds a country code to go
     * @param countryCode a country code to add
     */
    public void addCountryCode(String countryCode)
    {
        m_countryCodes.add(countryCode);
    }


    /**
     * Returns the list of ISO country codes to go
     * @return the list of ISO country codes to go
     */
    public String[] getCountryCodes()
    {
        // Returns a snapshot, so changes to the array do not reach the plan.
        String[] result = new String[m_countryCodes.size()];
        m_countryCodes.toArray(result);
        return result;
    }


    /**
     * Returns the list of ISO country codes to go
     * @return the list of ISO country codes to go
     */
    public Collection < String > getCountryCodesList()
    {
        // Returns the live collection, so changes made through it alter the plan.
        return m_countryCodes;
    }


    /**
     * Sets the type of the trip.
     * @param tripType the type of trip to set
     */
    public void setTripType(String tripType)
    {
        m_tripType = tripType;
    }


    /**
     * Returns the type of the trip.
     * @return the type of the trip
     */
    public String getTripType()
    {
        return m_tripType;
    }


    /**
     * Sets the travel value (only for primary insurance packages)
     * @param travelValue the travel value to set
     */
    public void setTravelValue(TarifInfo travelValue)
    {
        m_travelValue = travelValue;
    }


    /**
     * Returns the travel value (only for primary insurance packages)
     * @return the travel value (only for primary insurance packages)
     */
    public TarifInfo getTravelValue()
    {
        return m_travelValue;
    }


    public void setListItinerary(List < ItineraryInfo > listItinerary)
    {
        this.listItinerary = listItinerary;
    }


    public List < ItineraryInfo > getListItinerary()
    {
        return listItinerary;
    }


    /**
     * Returns a string representation of a plan type object.
     * @return a string representation of a plan type object
     */
    public String toString()
    {
        // Country codes print in collection form, and the travel value uses TarifInfo.toString.
        // With codes FR and IT, the second line is "Country codes : [FR, IT]" and the third is
        // "Travel value : 100.00 null EUR" when only amount and currency were given.
        return
        new StringBuilder("Trip type : ").append(m_tripType).append(NEW_LINE_STR).append(COUNTRY_CODES_STR).append(
            m_countryCodes).append(NEW_LINE_STR).append("Travel value : ").append(m_travelValue).toString();
    }
}
