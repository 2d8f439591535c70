package com.dalrotia.ocg.standard.access.implementation.air.award;

import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarDate;
import com.dalrotia.ocg.standard.access.interfaces.air.award.TravelSolutionInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * Award availability for one date. The per-cabin flags are Boolean, so null means not set,
 * separately from true and false.
 */
public class AwardCalendarDateImpl implements AwardCalendarDate, Serializable, Cloneable {
    
    private Date m_date;
    /**
     * Primitive flags default to false when never set.
     */
    private boolean m_bNoFlight;
    private boolean m_bDateNotProcessed;
    private Boolean m_bFirstNotProposed;
    private Boolean m_bBusinessNotProposed;
    private Boolean m_bEconomyNotProposed;
    private Boolean m_bFirstNotAvailable;
    private Boolean m_bBusinessNotAvailable;
    private Boolean m_bEconomyNotAvailable;

    /**
     * Stays null until setFlights or addFlight is called; setFlights(null) stores an empty array
     * instead.
     */
    private TravelSolutionInfo[] m_flights;

    /**
     * Gets the {@link Date} associated to a {@link AwardCalendarDate} (for which the flights are displayed)
     */
    @Override
    public Date getDate() {
        return m_date;
    }

    /**
     * Defines the {@link Date} the {@link AwardCalendarDate} represents.
     * 
     * @param date associated with {@link AwardCalendarDate} (date when the flight has place)
     */
    public void setDate(Date date) {
        m_date = date;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasNoFlight() {
        return m_bNoFlight;
    }

    /**
     * Defines whether the {@link AwardCalendarDate} represents a date with
     * unavailable flights.
     * 
     * @param bHasNoFlight true if the date has no flight.
     */
    public void setHasNoFlight(boolean bHasNoFlight) {
        m_bNoFlight = bHasNoFlight;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDateNotProcessed() {
        return m_bDateNotProcessed;
    }

    /**
     * Defines whether the {@link AwardCalendarDate} came unprocessed. In such
     * case the proposed and availability booleans shouldn't be considered.
     * 
     * @param bDateNotProcessed true if the date was not processed for awards.
     */
    public void setDateNotProcessed(boolean bDateNotProcessed) {
        m_bDateNotProcessed = bDateNotProcessed;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean isFirstNotProposed() {
        return m_bFirstNotProposed;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean isCabinNotProposed(int iCabin) {
        // cabin codes: -1 first, -2 business, -3 economy
        switch (iCabin) {
        case -1:
            return isFirstNotProposed();
        case -2:
            return isBusinessNotProposed();
        case -3:
            return isEconomyNotProposed();
        default:
            // An unknown cabin code also gives null, the same value as a flag that was never set.
            return null;
        }
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more First
     * Class Awards are not proposed
     * 
     * @param b true if not a single first class award is proposed
     */
    public void setFirstNotProposed(Boolean b) {
        m_bFirstNotProposed = b;
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more awards of
     * CABIN class are not proposed
     * 
     * @param b true if not a single award of CABIN class is proposed
     */
    public void setCabinNotProposed(int iCabin, Boolean b) {
        switch (iCabin) {
        case -1:
            setFirstNotProposed(b);
            break;
        case -2:
            setBusinessNotProposed(b);
            break;
        case -3:
            setEconomyNotProposed(b);
            break;
        // Unknown cabin codes are ignored and no flag changes.
        default:
            break;
        }
    }

    /**
     * Get if the {@link AwardCalendarDate} represents if one or more awards of
     * business class are not proposed
     */
    @Override
    public Boolean isBusinessNotProposed() {
        return m_bBusinessNotProposed;
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more awards of
     * business class are not proposed
     * 
     * @param b true if not a single business award is proposed
     */
    public void setBusinessNotProposed(Boolean b) {
        m_bBusinessNotProposed = b;
    }

    /**
     * Gets if the {@link AwardCalendarDate} represents if one or more awards of
     * economy class are not proposed
     * 
     */
    @Override
    public Boolean isEconomyNotProposed() {
        return m_bEconomyNotProposed;
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more awards of
     * economy class are not proposed
     * 
     * @param b true if not a single economy award is proposed
     */
    public void setEconomyNotProposed(Boolean b) {
        m_bEconomyNotProposed = b;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean isFirstNotAvailable() {
        return m_bFirstNotAvailable;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean isCabinNotAvailable(int iCabin) {
        switch (iCabin) {
        case -1:
            return isFirstNotAvailable();
        case -2:
            return isBusinessNotAvailable();
        case -3:
            return isEconomyNotAvailable();
        default:
            // An unknown cabin code also gives null, the same value as a flag that was never set.
            return null;
        }
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more First
     * Class Awards are not available
     * 
     * @param b true if not a single first class award is available
     */
    public void setFirstNotAvailable(Boolean b) {
        m_bFirstNotAvailable = b;
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more awards of
     * CABIN class are not available
     * 
     * @param b true if not a single award of CABIN class is available
     */
    public void setCabinNotAvailable(int iCabin, Boolean b) {
        switch (iCabin) {
        case -1:
            setFirstNotAvailable(b);
            break;
        case -2:
            setBusinessNotAvailable(b);
            break;
        case -3:
            setEconomyNotAvailable(b);
            break;
        // Unknown cabin codes are ignored and no flag changes.
        default:
            break;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Boolean isBusinessNotAvailable() {
        return m_bBusinessNotAvailable;
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more awards of
     * business class are not available
     * 
     * @param b true if not a single business award is available
     */
    public void setBusinessNotAvailable(Boolean b) {
        m_bBusinessNotAvailable = b;
    }

    /** {@inheritDoc} */
    @Override
    public Boolean isEconomyNotAvailable() {
        return m_bEconomyNotAvailable;
    }

    /**
     * Defines the {@link AwardCalendarDate} represents if one or more awards of
     * economy class are not available
     * 
     * @param b true if not a single economy award is available
     */
    public void setEconomyNotAvailable(Boolean b) {
        m_bEconomyNotAvailable = b;
    }

    /**
     * Getter for the array of flights (from an individual date)
     */
    @Override
    public TravelSolutionInfo[] getFlights() {
        // Returns the stored array itself, not a copy.
        return m_flights;
    }

    /**
     * Sets an array of flights (from an individual date) that will compose a
     * single {@link AwardCalendarDate}
     * 
     * @param flights the array to contain of flights from an individual date
     */
    public void setFlights(TravelSolutionInfo[] flights) {
        // null becomes an empty array. Otherwise the array is copied but its flight objects are
        // shared with the caller.
        m_flights = (flights == null) ? new TravelSolutionInfo[0] : flights.clone();
    }

    /**
     * add a flight to the array of flights from the date of this
     * {@link AwardCalendarDate}.
     * 
     * @param newFlight the flight to be added to the array of
     *            {@link TravelSolutionInfo}
     */
    public void addFlight(TravelSolutionInfo newFlight) {
        // Null flights are ignored. Each call allocates a new array one longer and copies all
        // earlier entries.
        if (newFlight != null) {
            if (m_flights == null) {
                m_flights = new TravelSolutionInfo[1];
                m_flights[0] = newFlight;
            } else {
                TravelSolutionInfo[] tmp = new TravelSolutionInfo[m_flights.length + 1];
                System.arraycopy(m_flights, 0, tmp, 0, m_flights.length);
                tmp[m_flights.length] = newFlight;
                m_flights = tmp;
            }
        }
    }

    /**
     * Returns a string representation object data.<br>if you wish to print the
     * object data, use<br>
     * <code>System.out.println(awardCalendarDateObject.toString()
     * );</code>
     *
     * @return a string representation object data
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("AwardCalendarDateImpl:[");
        str.append("m_date=" + m_date);
        str.append(", m_bNoFlight=" + m_bNoFlight);
        str.append(", m_bFirstNotProposed=" + m_bFirstNotProposed);
        str.append(", m_bBusinessNotProposed=" + m_bBusinessNotProposed);
        str.append(", m_bEconomyNotProposed=" + m_bEconomyNotProposed);
        str.append(", m_bFirstNotAvailable=" + m_bFirstNotAvailable);
        str.append(", m_bBusinessNotAvailable=" + m_bBusinessNotAvailable);
        str.append(", m_bEconomyNotAvailable=" + m_bEconomyNotAvailable);
        str.append(", m_flights=");
        if (m_flights == null)
            str.append("null");
        else {
            for (int i = 0; i < m_flights.length; i++) {
                if (i > 0) str.append(',');
                str.append(m_flights[i]);
            }
        }
        str.append("]");
        return str.toString();
    }
}
