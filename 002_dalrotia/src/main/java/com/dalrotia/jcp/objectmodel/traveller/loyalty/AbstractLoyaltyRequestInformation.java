package com.dalrotia.jcp.objectmodel.traveller.loyalty;

import com.dalrotia.jcp.objectmodel.common.request.RequestObjectInformationSegmentAssociated;

/**
 * This object represents a request of each loyalty. (i.e. FF: Frequent Flyer, SR: Special Request)
 *
 */
public abstract class AbstractLoyaltyRequestInformation extends RequestObjectInformationSegmentAssociated
{
    /**
     * These fields are common to every loyalty request kind. The strings start null until a setter
     * runs.
     */
    private static final long serialVersionUID = -3883705896428888112L;
    private String m_passengerLastName;
    private String m_passengerFirstName;
    private String m_passengerId;
    private String m_airlineCode;
    private String m_status;
    /**
     * This is a primitive, so it is never null, and a request that was never marked reads as not
     * validated.
     */
    private boolean m_isValidated;
    private String m_description;

    /**
     * @return the passengerLastName
     */
    public String getPassengerLastName()
    {
        return m_passengerLastName;
    }

    /**
     * @param passengerLastName the passengerLastName to set
     */
    public void setPassengerLastName(String passengerLastName)
    {
        this.m_passengerLastName = passengerLastName;
    }

    /**
     * Returns the passenger first name
     * @return the passengerFirstName
     */
    public String getPassengerFirstName()
    {
        return m_passengerFirstName;
    }

    /**
     * Sets the passenger first name
     * @param passengerFirstName the passengerFirstName to set
     */
    public void setPassengerFirstName(String passengerFirstName)
    {
        this.m_passengerFirstName = passengerFirstName;
    }

    /**
     * Returns the passenger id
     * @return the passengerId
     */
    public String getPassengerId()
    {
        return m_passengerId;
    }

    /**
     * Sets the passenger id
     * @param passengerAssociation the passengerId to set
     */
    public void setPassengerId(String passengerAssociation)
    {
        // The parameter name differs from the field, but the value is stored in m_passengerId
        // unchanged.
        this.m_passengerId = passengerAssociation;
    }

    /**
     * Returns the airlineCode.
     * @return the airlineCode.
     */
    public String getAirlineCode()
    {
        return m_airlineCode;
    }

    /**
     * Sets the airline code
     *
     * @param airlineCode the airline code
     */
    public void setAirlineCode(String airlineCode)
    {
        this.m_airlineCode = airlineCode;
    }

    /**
     * Returns the status
     * @return the status
     */
    public String getStatus()
    {
        return m_status;
    }

    /**
     * Sets the status
     * @param status the status to set
     */
    public void setStatus(String status)
    {
        this.m_status = status;
    }

    /**
     * @return the isValidated
     */
    public boolean isValidated()
    {
        // Pairs with setValidated. The setter name drops the "is" that this getter keeps.
        return m_isValidated;
    }

    /**
     * @param isValidated the isValidated to set
     */
    public void setValidated(boolean isValidated)
    {
        this.m_isValidated = isValidated;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.m_description = description;
    }
}
