/*
 * Supplies passenger names to code that reads a CreateNameElementRequestInterface. Travellers are
 * appended as string arrays in call order, and each getter reads one fixed position of the array
 * at the given passenger index.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Name element request for tests. Each traveller is an array: first name, last name, passenger
 * type, "true" if with an infant, infant first name, infant indicator.
 */
public class MockCreateNameElementRequest implements CreateNameElementRequestInterface
{
    /**
     * Arrays are kept as given, with no copy or length check. A getter reading a position an array
     * lacks throws ArrayIndexOutOfBoundsException, and an index past the list throws
     * IndexOutOfBoundsException.
     */
    private final List<String[]> m_travellers = new ArrayList<String[]>();

    /** @return a request for one adult, without infant */
    public static MockCreateNameElementRequest getDefaultInstance()
    {
        MockCreateNameElementRequest request = new MockCreateNameElementRequest();
        // The infant first name and indicator are null because there is no infant.
        request.addTraveller(new String[] {"JOHN", "SMITH", "ADT", "false", null, null});
        return request;
    }

    /** @param traveller a traveller, as described above */
    public void addTraveller(String[] traveller)
    {
        // The caller's array itself is stored, so later changes to it show through the getters.
        m_travellers.add(traveller);
    }

    public int getNumberOfPassengers()
    {
        return m_travellers.size();
    }

    public String getFirstName(int passengerIndex)
    {
        return m_travellers.get(passengerIndex)[0];
    }

    public String getLastName(int passengerIndex)
    {
        return m_travellers.get(passengerIndex)[1];
    }

    public String getPassengerType(int passengerIndex)
    {
        return m_travellers.get(passengerIndex)[2];
    }

    public boolean hasInfant(int passengerIndex)
    {
        // Boolean.parseBoolean is true only for the text true in any case, so false, null or any
        // other text means no infant.
        return Boolean.parseBoolean(m_travellers.get(passengerIndex)[3]);
    }

    public String getInfantFirstName(int passengerIndex)
    {
        return m_travellers.get(passengerIndex)[4];
    }

    public String getInfantIndicator(int passengerIndex)
    {
        return m_travellers.get(passengerIndex)[5];
    }
}
