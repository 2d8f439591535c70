package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * At the origin of all request is a Destination. Oftenut
 * <code>Destination</code> is a Transport destination: fromAirport to another
 * one, from a departure and arrival date or a date range. But it could also be
 * from any other transport type to any type, only from a type to a type,
 * without any date. But the minimal thing that we need to know is from which
 * location we are going to where. With this information, and a specification we
 * could construct a <code>Request</code>.
 * 
 */
public class Destination extends Entity implements BasicDestination, Cloneable {

    /**
     * The from property
     */
    private Location m_from;

    /**
     * The to property
     */
    private Location m_to;
    /**
     * The departure date property
     */
    private Date m_date;

    /**
     * -1 means no time window (see hasTimeWindow); the default 0 counts as having one.
     */
    private int m_timeWindow = 0;

    /**
     * The departure date property on withch we could apply a range.
     */
    private Date m_originalDate;

    /**
     * The DateRange property
     */
    private DateRange m_dateRange;

    /**
     * The anytime indicator
     */
    private boolean m_anyTime = false;

    /**
     * Stays null until one of the createDestinationTravellerInfo methods runs; the size, get, add,
     * addAll and iterator calls below need it created first.
     */
    private List m_listDestinationTravellerInfo = null;

    /**
     * The list of include connection locations
     */
    private Location[] m_arrayIncludeConnection = null;

    /**
     * Kept as text exactly as supplied; nothing in this class parses it as an amount.
     */
    private String m_globalPriceToReach;

    /**
     * Maximum number of includeConnection. Value is static
     */
    private static final int MAX_INCLUDE_CONNECTION = 9;

    /**
     * The getter of the departureDate property
     * 
     * @return the departure date
     */
    public Date getDepartureDate() {
        return m_date;
    }

    /**
     * The setter of the departure date
     * 
     * @param departureDate new value of the departure date property
     */
    public void setDepartureDate(Date departureDate) {
        m_date = departureDate;
    }

    /**
     * Since Departure date could be modifed to apply a DateRange to user entry.
     * This method allows to get the date on which no DateRange is applied.
     * 
     * @return The user entry Date
     */
    public Date getOriginalDepartureDate() {
        return m_originalDate;
    }

    /**
     * Since Departure date could be modifed to apply a DateRange to user entry.
     * This method allows to set the date on which no DateRange is applies.
     * 
     * @param originalDepartureDate user entry date
     */
    public void setOriginalDepartureDate(Date originalDepartureDate) {
        m_originalDate = originalDepartureDate;
    }

    /**
     * Set the value of the anyTime property.
     * 
     * @param anyTime The value of the anyTime property to set.
     */
    public void setAnyTime(boolean anyTime) {
        m_anyTime = anyTime;
    }

    /**
     * Indicate if this property has been create with anyTime.
     * 
     * @return <b>true</b> if the property was create with anyTime.
     */
    public boolean isAnyTime() {
        return m_anyTime;
    }

    public void setFrom(Location from) {
        m_from = from;
    }

    public Location getFrom() {
        return m_from;
    }

    public void setTo(Location to) {
        m_to = to;
    }

    public Location getTo() {
        return m_to;
    }

    /**
     * Returns the DateRange.
     * 
     * @return DateRange
     */
    public DateRange getDateRange() {
        return m_dateRange;
    }

    /**
     * Sets the DateRange.
     * 
     * @param dateRange The dateRange to set
     */
    public void setDateRange(DateRange dateRange) {
        this.m_dateRange = dateRange;
    }

    /**
     * Specify the DateRange offset. For instance in the case of a +-3 days
     * range the value should be 3
     * 
     * @param rangeOffset user entry date
     * @deprecated use setDateRange(DateRange dateRange)
     */
    @Deprecated
    public void setRangeOffset(int rangeOffset) {
        // Creates the DateRange on first use, so after any range setter getDateRange() is never
        // null, while hasDateRange() can still be false.
        DateRange dateRange = getOrCreateDateRange();
        dateRange.setOffset(rangeOffset);
    }

    /**
     * Returns the DateRange offset. If DateRange was not set, returns 0
     * 
     * @return int the offset
     * @deprecated use getDateRange().getOffset()
     */
    @Deprecated
    public int getRangeOffset() {
        // 0 when no DateRange is set, which reads the same as an explicit offset of 0.
        int offset = 0;
        if (m_dateRange != null) {
            offset = m_dateRange.getOffset();
        }
        return offset;
    }

    /**
     * Sets the rangevalue of the DateRange.
     * 
     * @param rangeValue value of the range. Example : '3'
     * @deprecated use getDateRange().setValue(value)
     */
    @Deprecated
    public void setRangeValue(int rangeValue) {
        DateRange dateRange = getOrCreateDateRange();
        dateRange.setValue(rangeValue);
    }

    /**
     * Returns the value of the DateRange (in days, hours, or minutes).
     * 
     * @return the DateRange value
     * @deprecated use DateRage.getValue()
     */
    @Deprecated
    public int getRangeValue() {
        int value = 0;
        if (m_dateRange != null) {
            value = m_dateRange.getValue();
        }
        return value;
    }

    /**
     * Sets the qualifier of the DateRange (could be seconds, minutes, hours, or
     * days).
     * 
     * @param rangeQualifier the qualifier
     * @deprecated use DateRange.setQualifier()
     */
    @Deprecated
    public void setRangeQualifier(String rangeQualifier) {
        DateRange dateRange = getOrCreateDateRange();
        dateRange.setQualifier(rangeQualifier);
    }

    /**
     * Returns the qualifier of the DateRange .
     * 
     * @return the qualifier of the DateRange .
     * @deprecated use DateRange.getQualifier()
     */
    @Deprecated
    public String getRangeQualifier() {
        String qualifier = null;
        if (m_dateRange != null) {
            qualifier = m_dateRange.getQualifier();
        }
        return qualifier;
    }

    public boolean hasDateRange() {
        // A range only counts once it has a positive value and a qualifier; an offset alone is not
        // enough.
        return m_dateRange != null && m_dateRange.getValue() > 0
                && m_dateRange.getQualifier() != null;
    }

    /**
     * @return the DateRange, created first if not set yet
     */
    private DateRange getOrCreateDateRange() {
        if (m_dateRange == null) {
            m_dateRange = new DateRange();
        }
        return m_dateRange;
    }

    public void setGlobalPriceToReach(String globalPriceToReach) {
        m_globalPriceToReach = globalPriceToReach;
    }

    public String getGlobalPriceToReach() {
        return m_globalPriceToReach;
    }

    public boolean hasTimeWindow() {
        // Only -1 means no window; 0, the default, returns true.
        return m_timeWindow != -1;
    }

    public void setTimeWindow(int tw) {
        m_timeWindow = tw;
    }

    public int getTimeWindow() {
        return m_timeWindow;
    }

    public void createDestinationTravellerInfo(int numberOfTravellerInfo) {

        // A positive count presizes an ArrayList; zero or a negative count, which ArrayList would
        // reject, gives an empty LinkedList. Either call replaces any list already held.
        if (numberOfTravellerInfo > 0) {
            m_listDestinationTravellerInfo = new ArrayList(numberOfTravellerInfo);
        } else {
            m_listDestinationTravellerInfo = new LinkedList();
        }
    }

    public void createDestinationTravellerInfo() {
        m_listDestinationTravellerInfo = new LinkedList();
    }

    public boolean hasDestinationTravellerInfo() {
        return m_listDestinationTravellerInfo != null
                && m_listDestinationTravellerInfo.size() > 0;
    }

    public int getNumberOfDestinationTravellerInfo() {
        // Throws NullPointerException if the list was never created; hasDestinationTravellerInfo
        // tests without that risk.
        return m_listDestinationTravellerInfo.size();
    }

    public DestinationTravellerInfo getDestinationTravellerInfoAt(int index) {
        return (DestinationTravellerInfo) m_listDestinationTravellerInfo
                .get(index);
    }

    public boolean addDestinationTravellerInfo(
            DestinationTravellerInfo destinationTravellerInfo) {
        return m_listDestinationTravellerInfo.add(destinationTravellerInfo);
    }

    /**
     * Adds all the DestinationTravellerInfo of the given destination.
     * 
     * @param destination the destination to copy the references from
     * @return true if the list of this destination changed
     */
    public boolean addAllDestinationTravellerInfo(Destination destination) {
        // Copies references, not the info objects, so both destinations then share them. Both
        // lists must exist, else NullPointerException.
        return m_listDestinationTravellerInfo
                .addAll(destination.m_listDestinationTravellerInfo);
    }

    /**
     * @return an iterator over <code>DestinationTravellerInfo</code> objects
     *         of this <code> Destination</code> in proper sequence.
     */
    public DestinationTravellerInfoIterator destinationTravellerInfoIterator() {
        return new DestinationTravellerInfoIterator();
    }

    /**
     * Find the <b>DestinationTravellerInfo</b> corresponding to the specified
     * <b>Traveller</b>
     * 
     * @param traveller the <code>Traveller</code> attribute to compare with
     * @return a <code>DestinationTravellerInfo</code> or <code>null</code> if
     *         not found.
     */
    public DestinationTravellerInfo findDestinationTravellerInfo(
            Traveller traveller) {
        // traveller must not be null.
        int travellerId = traveller.getTravellerId();

        // if Traveller has no Id defined, it can't be found
        if (travellerId == -1) {
            return null;
        }

        // Throws IllegalArgumentException if the list was never created.
        DestinationTravellerInfoIterator iterator = destinationTravellerInfoIterator();
        // First match wins: the identical instance, else one of the same NonInfant kind with the
        // same id. An infant and a non-infant that both have id 2 never match each other.
        while (iterator.hasNext()) {
            DestinationTravellerInfo currentDestinationTravellerInfo = iterator
                    .next();
            Traveller currentTraveller = currentDestinationTravellerInfo
                    .getTraveller();

            // if same instance then found
            if (currentTraveller == traveller) {
                return currentDestinationTravellerInfo;
            }

            // true when both travellers are NonInfant, or neither is
            boolean isSameTravellerInstance = !((currentTraveller instanceof NonInfant) ^ (traveller instanceof NonInfant));

            // and then if id of Traveller are the same
            if (isSameTravellerInstance
                    && currentTraveller.getTravellerId() == travellerId) {
                return currentDestinationTravellerInfo;
            }
        }
        return null;
    }

    public void createListIncludeConnection(int numberOfIncludeConnection) {
        // Gives n null slots; addIncludeConnection appends after them, so create(2) then one add
        // puts the new location at index 2. MAX_INCLUDE_CONNECTION is not applied here nor in
        // setListIncludeConnection.
        m_arrayIncludeConnection = new Location[numberOfIncludeConnection];
    }

    public void setListIncludeConnection(Location[] tab) {
        // Keeps the caller's array itself, so its later changes show here until
        // addIncludeConnection swaps in a copy.
        m_arrayIncludeConnection = tab;
    }

    /**
     * Return the list of includeConnection locations.
     * 
     * @return An array of location
     */
    public Location[] getListIncludeConnection() {
        return m_arrayIncludeConnection;
    }

    public boolean hasListIncludeConnection() {
        return m_arrayIncludeConnection != null
                && m_arrayIncludeConnection.length > 0;
    }

    public int getNumberOfIncludeConnection() {
        // Throws NullPointerException if no array was created or set.
        return m_arrayIncludeConnection.length;
    }

    /**
     * Get a includeConnection
     * 
     * @param index of the includeConnection
     * @return Location
     */
    public Location getIncludeConnectionAt(int index) {
        // Logs on every access.
        Log.info(this, "index : " + index);
        Location location = null;
        // An index at or past the end gives null; a negative index throws
        // ArrayIndexOutOfBoundsException.
        if (index < getNumberOfIncludeConnection()) {
            location = m_arrayIncludeConnection[index];
        }
        return location;
    }

    public boolean addIncludeConnection(Location includeConnection) {
        boolean isOk = false;
        // Needs an array already created or set. Once 9 locations are held, returns false and
        // leaves the array unchanged.
        if (m_arrayIncludeConnection.length < MAX_INCLUDE_CONNECTION) {
            // grow the array by one slot to append the new location
            int length = m_arrayIncludeConnection.length;
            // A new array each time: length 2 becomes 3 and the new location goes at index 2;
            // anyone holding the previous array does not see the addition.
            m_arrayIncludeConnection = Arrays.copyOf(m_arrayIncludeConnection, length + 1);
            m_arrayIncludeConnection[length] = includeConnection;
            isOk = true;
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * <p>
     * One of the functionality of the <code>Destination</code> is to allow
     * navigation into referenced DestinationTravellerInfo. This inner class is
     * usefull as an "implemention helper"
     * </p>
     * 
     */
    public class DestinationTravellerInfoIterator {

        /**
         * Iterator on the DestinationTravellerInfo
         */
        private Iterator m_iterator = null;

        /**
         * constructor
         */
        private DestinationTravellerInfoIterator() {
            // check list exsitence
            if (null == m_listDestinationTravellerInfo) {
                // Only reached through destinationTravellerInfoIterator(); an empty list gives an
                // iterator with no elements.
                throw new IllegalArgumentException(
                        "underlying list of destinationTravellerInfo is null");
            }
            // get iterator
            m_iterator = m_listDestinationTravellerInfo.iterator();
        }

        public DestinationTravellerInfo next() {
            // Throws NoSuchElementException past the end; changing the list while iterating may
            // throw ConcurrentModificationException.
            return (DestinationTravellerInfo) m_iterator.next();
        }

        public boolean hasNext() {
            return m_iterator.hasNext();
        }
    }

    public Object clone() throws CloneNotSupportedException {
        Destination clonedDestination = (Destination) super.clone();

        // Both from and to must be set; a null one throws NullPointerException. Only these two
        // fields are cloned in this method.
        clonedDestination.m_from = (Location) m_from.clone();
        clonedDestination.m_to = (Location) m_to.clone();

        return clonedDestination;
    }

    public boolean lightEquals(Destination otherDestination) {

        boolean result = true;
        // &= does not short-circuit, so all three checks run; otherDestination must not be null.
        // Original date, range, time window and traveller info are not compared.
        result &= checkEqualsOnFrom(otherDestination);
        result &= checkEqualsOnTo(otherDestination);
        result &= checkEqualsOnDepartureDate(otherDestination);
        return result;
    }

    private boolean checkEqualsOnFrom(Destination otherDestination) {
        if (this.getFrom() == null) {
            if (otherDestination.getFrom() != null) {
                return false;
            }
        } else {
            if (otherDestination.getFrom() == null) {
                return false;
            }
            if (!this.getFrom().lightEquals(otherDestination.getFrom())) {
                return false;
            }
        }
        return true;
    }

    private boolean checkEqualsOnTo(Destination otherDestination) {
        if (this.getTo() == null) {
            if (otherDestination.getTo() != null) {
                return false;
            }
        } else {
            if (otherDestination.getTo() == null) {
                return false;
            }
            if (!this.getTo().lightEquals(otherDestination.getTo())) {
                return false;
            }
        }
        return true;
    }

    private boolean checkEqualsOnDepartureDate(Destination otherDestination) {
        if (this.getDepartureDate() == null) {
            if (otherDestination.getDepartureDate() != null) {
                return false;
            }
        } else {
            if (otherDestination.getDepartureDate() == null) {
                return false;
            }
            // Date.equals compares the exact millisecond, so the same day at another time differs.
            if (!this.getDepartureDate().equals(
                    otherDestination.getDepartureDate())) {
                return false;
            }
        }
        return true;
    }

    public boolean moderateEqual(Destination destinationB) {
        // Adds the original departure date to lightEquals, so destinations whose ranged dates
        // match but whose user-entered dates differ are not equal.
        if (!lightEquals(destinationB)) {
            return false;
        }
        if (this.getOriginalDepartureDate() == null) {
            if (destinationB.getOriginalDepartureDate() != null) {
                return false;
            }
        } else {
            if (destinationB.getOriginalDepartureDate() == null) {
                return false;
            }
            if (!this.getOriginalDepartureDate().equals(
                    destinationB.getOriginalDepartureDate())) {
                return false;
            }
        }
        return true;
    }
}
