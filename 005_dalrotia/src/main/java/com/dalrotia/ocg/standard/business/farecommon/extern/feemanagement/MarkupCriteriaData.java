package com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeCriteria;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.IMarkupCriteriaData;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The Class MarkupCriteriaData to be used to encapsulate Criteria data for
 * applying Markup Rule.
 */
public class MarkupCriteriaData
    implements IMarkupCriteriaData, AgentFeeCriteria
{

    // AF Group 1 Start
    /** The m_trip type. */
    private String m_tripType;

    /** The m_departure. */
    private String m_departure;

    /** The m_arrival. */
    private String m_arrival;

    /** The m_departure country. */
    private String m_departureCountry;

    /** The m_arrival country. */
    private String m_arrivalCountry;

    /** The m_airline. */
    private String m_airline;

    /** The m_product type. */
    private String m_productType;

    // AF Group 1 end

    // AF Group 2 start (State, Province, Cabin, RBD)

    /** The m_state province departure. */
    private String m_stateProvinceDeparture;

    /** The m_state province arrival. */
    private String m_stateProvinceArrival;

    /** The m_cabin. */
    private String m_cabin;

    /** The m_rbd. */
    private String m_rbd;

    // AF Group 2 end

    // AF Group 3
    /** The m_fare type. */
    private String m_fareType;

    /** The m_fare basis. */
    private String m_fareBasis;

    // AF Group 3 end

    // AF Group 4 Start (Amount Criteria)
    /** The fare amount. */
    private BigDecimal m_fareAmount;

    /** The fare currency. */
    private String m_fareCurrency;

    /** The Constant LOCATION_TYPE. */
    private static final String LOCATION_TYPE = "City";

    /** The total amount currency. */
    private String m_totalAmountCurrency;

    /** The total amount. */
    private BigDecimal m_totalAmount;

    /** The booking date. */
    private Date m_bookingDate;

    // AF Group 4 End (Amount Criteria)

    /**
     * get Trip Type.
     * 
     * @return the trip type
     */
    public String getTripType()
    {
        return m_tripType;
    }

    /**
     * get Departure City.
     * 
     * @return the departure city
     */
    public String getDepartureCity()
    {
        return m_departure;
    }

    /**
     * get Arrival City.
     * 
     * @return the arrival city
     */
    public String getArrivalCity()
    {
        return m_arrival;
    }

    /**
     * get Airline.
     * 
     * @return the airline
     */
    public String getAirline()
    {
        return m_airline;
    }

    /**
     * get Product Type.
     * 
     * @return the product type
     */
    public String getProductType()
    {
        return m_productType;
    }

    /**
     * get Departure Country.
     * 
     * @return the departure country
     */
    public String getDepartureCountry()
    {
        return m_departureCountry;
    }

    /**
     * get Arrival Country.
     * 
     * @return the arrival country
     */
    public String getArrivalCountry()
    {
        return m_arrivalCountry;
    }

    /**
     * get State Province Departure.
     * 
     * @return the state province departure
     */
    public String getStateProvinceDeparture()
    {
        return m_stateProvinceDeparture;
    }

    /**
     * get State Province Arrival.
     * 
     * @return the state province arrival
     */
    public String getStateProvinceArrival()
    {
        return m_stateProvinceArrival;
    }

    /**
     * get Cabin.
     * 
     * @return the cabin
     */
    public String getCabin()
    {
        return m_cabin;
    }

    /**
     * get R B D.
     * 
     * @return the rBD
     */
    public String getRBD()
    {
        return m_rbd;
    }

    /**
     * get Fare Type.
     * 
     * @return the fare type
     */
    public String getFareType()
    {
        return m_fareType;
    }

    /**
     * get Fare Basis.
     * 
     * @return the fare basis
     */
    public String getFareBasis()
    {
        return m_fareBasis;
    }

    /**
     * get the type of the origin location.
     * 
     * @return "City"
     */
    public String getOriginLocationType()
    {
        // Origin and destination are always city-level here: the type is the fixed LOCATION_TYPE,
        // and the value is the same field that getDepartureCity and getArrivalCity return.
        return LOCATION_TYPE;
    }

    /**
     * get Origin Location.
     * 
     * @return the origin location
     */
    public String getOriginLocation()
    {
        // Same field as getDepartureCity. There is no separate origin setter, so setDeparture
        // drives both getters.
        return m_departure;
    }

    /**
     * get the type of the destination location.
     * 
     * @return "City"
     */
    public String getDestinationLocationType()
    {
        return LOCATION_TYPE;
    }

    /**
     * get Destination Location.
     * 
     * @return the destination location
     */
    public String getDestinationLocation()
    {
        // Same field as getArrivalCity. setArrival changes both getters.
        return m_arrival;
    }

    /**
     * get Fare Amount.
     * 
     * @return the fare amount
     */
    public BigDecimal getFareAmount()
    {
        return m_fareAmount;
    }

    /**
     * get Fare Currency.
     * 
     * @return the fare currency
     */
    public String getFareCurrency()
    {
        return m_fareCurrency;
    }

    /**
     * get Total Amount.
     * 
     * @return the total amount
     */
    public BigDecimal getTotalAmount()
    {
        return m_totalAmount;
    }

    /**
     * get Total Currency.
     * 
     * @return the total currency
     */
    public String getTotalCurrency()
    {
        return m_totalAmountCurrency;
    }

    /**
     * get Booking Date.
     * 
     * @return the booking date
     */
    public Date getBookingDate()
    {
        return m_bookingDate;
    }

    /**
     * set Trip Type.
     * 
     * @param tripType the new trip type
     */
    public void setTripType(String tripType)
    {
        m_tripType = tripType;
    }

    /**
     * set Departure.
     * 
     * @param departure the new departure
     */

    public void setDeparture(String departure)
    {
        // This one value backs both getDepartureCity and getOriginLocation.
        m_departure = departure;
    }

    /**
     * set Arrival.
     * 
     * @param arrival the new arrival
     */
    public void setArrival(String arrival)
    {
        m_arrival = arrival;
    }

    /**
     * set Airline.
     * 
     * @param airline the new airline
     */
    public void setAirline(String airline)
    {
        m_airline = airline;
    }

    /**
     * set Product Type.
     * 
     * @param productType the new product type
     */
    public void setProductType(String productType)
    {
        m_productType = productType;
    }

    /**
     * set Departure Country.
     * 
     * @param departureCountry the new departure country
     */
    public void setDepartureCountry(String departureCountry)
    {
        m_departureCountry = departureCountry;
    }

    /**
     * set Arrival Country.
     * 
     * @param arrivalCountry the new arrival country
     */
    public void setArrivalCountry(String arrivalCountry)
    {
        m_arrivalCountry = arrivalCountry;
    }

    /**
     * set State Province Departure.
     * 
     * @param stateProvince the new state province departure
     */
    public void setStateProvinceDeparture(String stateProvince)
    {
        m_stateProvinceDeparture = stateProvince;
    }

    /**
     * set State Province Arrival.
     * 
     * @param stateProvince the new state province arrival
     */
    public void setStateProvinceArrival(String stateProvince)
    {
        m_stateProvinceArrival = stateProvince;
    }

    /**
     * set Cabin.
     * 
     * @param cabin the new cabin
     */
    public void setCabin(String cabin)
    {
        m_cabin = cabin;
    }

    /**
     * set R B D.
     * 
     * @param rbd the new r b d
     */
    public void setRBD(String rbd)
    {
        m_rbd = rbd;
    }

    /**
     * set Fare Type.
     * 
     * @param fareType the new fare type
     */
    public void setFareType(String fareType)
    {
        m_fareType = fareType;
    }

    /**
     * set Fare Basis.
     * 
     * @param fareBasis the new fare basis
     */
    public void setFareBasis(String fareBasis)
    {
        m_fareBasis = fareBasis;
    }

    /**
     * set Fare Amount.
     * 
     * @param fareAmont the new fare amount
     */
    public void setFareAmount(BigDecimal fareAmont)
    {
        // The BigDecimal is kept with its scale as passed. Scale counts in equals and hashCode, so
        // 10.0 and 10.00 give unequal criteria.
        m_fareAmount = fareAmont;
    }

    /**
     * set Fare Currency.
     * 
     * @param fareCurrency the new fare currency
     */
    public void setFareCurrency(String fareCurrency)
    {
        m_fareCurrency = fareCurrency;
    }

    /**
     * set Total Amount.
     * 
     * @param totAmont the new total amount
     */
    public void setTotalAmount(BigDecimal totAmont)
    {
        m_totalAmount = totAmont;
    }

    /**
     * set Total Currency.
     * 
     * @param totalCurrency the new total currency
     */
    public void setTotalCurrency(String totalCurrency)
    {
        m_totalAmountCurrency = totalCurrency;
    }

    /**
     * set Booking Date.
     * 
     * @param bookingDate the new booking date
     */
    public void setBookingDate(Date bookingDate)
    {
        // The Date reference is stored as given, not copied. A later change to the caller's Date
        // changes this object's hashCode and equals result.
        m_bookingDate = bookingDate;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Every field takes part, with null counted as 0. A field added to the class must be added
        // here and in equals, or equal objects could hash differently. All fields have setters, so
        // changing one after the object is put in a hash-based collection leaves it filed under
        // the old hash.
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((m_airline == null) ? 0 : m_airline.hashCode());
        result = (prime * result) + ((m_arrival == null) ? 0 : m_arrival.hashCode());
        result = (prime * result) + ((m_arrivalCountry == null) ? 0 : m_arrivalCountry.hashCode());
        result = (prime * result) + ((m_departure == null) ? 0 : m_departure.hashCode());
        result = (prime * result) + ((m_departureCountry == null) ? 0 : m_departureCountry.hashCode());
        result = (prime * result) + ((m_productType == null) ? 0 : m_productType.hashCode());
        result = (prime * result) + ((m_stateProvinceArrival == null) ? 0 : m_stateProvinceArrival.hashCode());
        result = (prime * result) + ((m_stateProvinceDeparture == null) ? 0 : m_stateProvinceDeparture.hashCode());
        result = (prime * result) + ((m_tripType == null) ? 0 : m_tripType.hashCode());
        result = (prime * result) + ((m_cabin == null) ? 0 : m_cabin.hashCode());
        result = (prime * result) + ((m_rbd == null) ? 0 : m_rbd.hashCode());
        result = (prime * result) + ((m_fareType == null) ? 0 : m_fareType.hashCode());
        result = (prime * result) + ((m_fareBasis == null) ? 0 : m_fareBasis.hashCode());
        // BigDecimal's hash depends on scale as well as value, in line with its equals: 10.0 and
        // 10.00 hash differently.
        result = (prime * result) + ((m_fareAmount == null) ? 0 : m_fareAmount.hashCode());
        result = (prime * result) + ((m_fareCurrency == null) ? 0 : m_fareCurrency.hashCode());
        result = (prime * result) + ((m_totalAmount == null) ? 0 : m_totalAmount.hashCode());
        result = (prime * result) + ((m_totalAmountCurrency == null) ? 0 : m_totalAmountCurrency.hashCode());
        result = (prime * result) + ((m_bookingDate == null) ? 0 : m_bookingDate.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // getClass is used rather than instanceof, so a subclass instance is never equal to a
        // plain MarkupCriteriaData. This keeps equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        // The cast cannot fail, because the class check above has passed.
        MarkupCriteriaData other = (MarkupCriteriaData) obj;
        // Every field below follows the same rule. Two nulls match, and a null against a non-null
        // does not. Otherwise the field's own equals decides. The first difference returns false.
        if (m_airline == null)
        {
            if (other.m_airline != null)
            {
                return false;
            }
        }
        else if (!m_airline.equals(other.m_airline))
        {
            return false;
        }
        if (m_arrival == null)
        {
            if (other.m_arrival != null)
            {
                return false;
            }
        }
        else if (!m_arrival.equals(other.m_arrival))
        {
            return false;
        }
        if (m_arrivalCountry == null)
        {
            if (other.m_arrivalCountry != null)
            {
                return false;
            }
        }
        else if (!m_arrivalCountry.equals(other.m_arrivalCountry))
        {
            return false;
        }
        if (m_departure == null)
        {
            if (other.m_departure != null)
            {
                return false;
            }
        }
        else if (!m_departure.equals(other.m_departure))
        {
            return false;
        }
        if (m_departureCountry == null)
        {
            if (other.m_departureCountry != null)
            {
                return false;
            }
        }
        else if (!m_departureCountry.equals(other.m_departureCountry))
        {
            return false;
        }
        if (m_productType == null)
        {
            if (other.m_productType != null)
            {
                return false;
            }
        }
        else if (!m_productType.equals(other.m_productType))
        {
            return false;
        }
        if (m_stateProvinceArrival == null)
        {
            if (other.m_stateProvinceArrival != null)
            {
                return false;
            }
        }
        else if (!m_stateProvinceArrival.equals(other.m_stateProvinceArrival))
        {
            return false;
        }
        if (m_stateProvinceDeparture == null)
        {
            if (other.m_stateProvinceDeparture != null)
            {
                return false;
            }
        }
        else if (!m_stateProvinceDeparture.equals(other.m_stateProvinceDeparture))
        {
            return false;
        }
        if (m_tripType == null)
        {
            if (other.m_tripType != null)
            {
                return false;
            }
        }
        else if (!m_tripType.equals(other.m_tripType))
        {
            return false;
        }
        if (m_cabin == null)
        {
            if (other.m_cabin != null)
            {
                return false;
            }
        }
        else if (!m_cabin.equals(other.m_cabin))
        {
            return false;
        }
        if (m_rbd == null)
        {
            if (other.m_rbd != null)
            {
                return false;
            }
        }
        else if (!m_rbd.equals(other.m_rbd))
        {
            return false;
        }
        if (m_fareType == null)
        {
            if (other.m_fareType != null)
            {
                return false;
            }
        }
        else if (!m_fareType.equals(other.m_fareType))
        {
            return false;
        }
        if (m_fareBasis == null)
        {
            if (other.m_fareBasis != null)
            {
                return false;
            }
        }
        else if (!m_fareBasis.equals(other.m_fareBasis))
        {
            return false;
        }
        // BigDecimal.equals compares scale too, and compareTo is not used. Amounts 10.0 and 10.00
        // are therefore unequal here.
        if (m_fareAmount == null)
        {
            if (other.m_fareAmount != null)
            {
                return false;
            }
        }
        else if (!m_fareAmount.equals(other.m_fareAmount))
        {
            return false;
        }
        if (m_fareCurrency == null)
        {
            if (other.m_fareCurrency != null)
            {
                return false;
            }
        }
        else if (!m_fareCurrency.equals(other.m_fareCurrency))
        {
            return false;
        }
        if (m_totalAmount == null)
        {
            if (other.m_totalAmount != null)
            {
                return false;
            }
        }
        else if (!m_totalAmount.equals(other.m_totalAmount))
        {
            return false;
        }
        if (m_totalAmountCurrency == null)
        {
            if (other.m_totalAmountCurrency != null)
            {
                return false;
            }
        }
        else if (!m_totalAmountCurrency.equals(other.m_totalAmountCurrency))
        {
            return false;
        }
        // Date equality compares the millisecond instant only.
        if (m_bookingDate == null)
        {
            if (other.m_bookingDate != null)
            {
                return false;
            }
        }
        else if (!m_bookingDate.equals(other.m_bookingDate))
        {
            return false;
        }
        return true;
    }

}
