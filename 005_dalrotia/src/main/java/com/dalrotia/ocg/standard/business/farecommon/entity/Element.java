/*
 * Represents one element of a fare as an ordered list of Segment objects plus element-level data:
 * time and bound settings, an airline set, last-seat display values, and an
 * ElementAvailabilityInfo. Departure and arrival accessors delegate to the inherited m_departure
 * and m_arrival, and the availability accessors all read and write the single
 * m_availabilityInformation object. The segment list is created lazily or installed by
 * setSegments. Some methods treat a missing list as empty, while others need it to exist. format
 * walks the element and then its segments with a visitor, and the inner iterator classes walk the
 * shared segment list.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Element extends BaseSegment implements PromotionApplicable {
    
    private static final long serialVersionUID = -1458658845251694770L;
    
    protected FareFamilyCS m_fareFamilyCS;
    
    private SearchData m_searchData;
    
    protected String m_type = "F";
    
    protected String m_tripType = null;
    
    /**
     * Stores requested preferences for this element.
     */
    private transient Preferences m_preferences = null;
    
    /**
     * Null until addSegment, createSegment or setSegments runs. size, getSegment, sortSegments,
     * format and toString treat null as empty. getSegments, hasPastDatedSegments and the iterator
     * constructors need a list to exist.
     */
    protected ArrayList m_segments = null;
    
    protected transient boolean m_anyTime = false;
    
    protected transient int m_timeWindow = 0;
    
    protected transient String m_timeQualifier = "DEPARTURE";
    
    protected int m_id;
    
    protected int m_flightTime = 0;
    
    protected transient boolean m_directNonStop = false;
    
    /**
     * Stays null until the first addAirline, so getAirlinesSet can return null rather than an
     * empty set.
     */
    protected transient Set m_airlinesSet = null;
    
    /**
     * Starts at -1 until setItemId runs; ElementActionGroup.getTypeAssociatedToElement(int)
     * matches elements by this value.
     */
    protected int m_itemId = -1;
    
    protected transient String m_segmentSignature = null;
    
    /**
     * The default is neither 0 nor 1, so a new element answers false to both isOutbound and
     * isInbound until setBound is called.
     */
    protected int m_boundId = 65535;
    
    protected String m_displayLastSeats;
    
    protected Integer m_numberOfLastSeats;
    
    protected int rjsIndex = -1;
    
    /**
     * The segment list, airline set, preferences, search data and fare family are copied by
     * reference. Because of this, addSegment or sortSegments on the clone also changes this
     * element's segments.
     */
    public Element shallowClone() {
        Element clone = new Element();
        clone.m_segments = m_segments;
        clone.m_airlinesSet = m_airlinesSet;
        clone.m_anyTime = m_anyTime;
        clone.m_boundId = m_boundId;
        clone.m_directNonStop = m_directNonStop;
        clone.m_fareFamilyCS = m_fareFamilyCS;
        clone.m_tripType = m_tripType;
        clone.m_flightTime = m_flightTime;
        clone.m_id = m_id;
        // new Element() already built its own availability info in the field initializer, so these
        // calls copy values into that object rather than sharing it. The avail-contexts list
        // passed at the later call is the same list object, so contexts stay shared.
        clone.m_availabilityInformation.setBookable(m_availabilityInformation.isBookable());
        clone.m_itemId = m_itemId;
        clone.m_availabilityInformation.setModificationStatus(m_availabilityInformation.getModificationStatus());
        clone.m_segmentSignature = m_segmentSignature;
        clone.m_timeWindow = m_timeWindow;
        clone.m_tripType = m_tripType;
        clone.m_type = m_type;
        clone.m_preferences = m_preferences;
        clone.m_searchData = m_searchData;
        clone.m_availabilityInformation.setTicketChangerModifyStatus(m_availabilityInformation.getTicketChangerModifyStatus());
        clone.m_availabilityInformation.setAvailContexts(m_availabilityInformation.getAvailContexts());
        clone.m_displayLastSeats = m_displayLastSeats;
        clone.m_numberOfLastSeats = m_numberOfLastSeats;
        return clone;
    }
    
    /**
     * Keeps the current segments only when a list exists and holds fewer entries than
     * approximateSize; it then grows capacity. If the list is null or already at least that size,
     * it is replaced by a new empty list. Example: with 3 segments, createSegment(5) keeps all 3,
     * while createSegment(2) discards them.
     */
    public void createSegment(int approximateSize) {
        if ((m_segments != null) && (m_segments.size() < approximateSize)) {
            m_segments.ensureCapacity(approximateSize);
        } else {
            m_segments = new ArrayList(approximateSize);
        }
    }
    
    /**
     * An ArrayList argument is stored by reference, so later changes by the caller show up here.
     * Any other List is copied. A null argument fails the instanceof test and reaches new
     * ArrayList(null), which throws NullPointerException.
     */
    public void setSegments(List segments) {
        if (segments instanceof ArrayList) {
            m_segments = (ArrayList) segments;
        } else {
            m_segments = new ArrayList(segments);
        }
        
    }
    
    public String getType() {
        return m_type;
    }
    
    protected String getTripType() {
        return m_tripType;
    }
    
    public int getNumberOfSegments() {
        return size();
    }
    
    public int size() {
        if (m_segments != null) {
            return m_segments.size();
        }
        return 0;
    }
    
    /**
     * Returns null when index is at or beyond the segment count, which also covers a null list
     * (size 0).
     */
    public Segment getSegment(int index) {
        if (size() > index) {
            return (Segment) m_segments.get(index);
        }
        return null;
    }
    
    public int getTimeWindow() {
        return m_timeWindow;
    }
    
    public void setTimeWindow(int timeWindow) {
        m_timeWindow = timeWindow;
    }
    
    /**
     * @return Returns the ticketChangerModifyStatus.
     */
    public String getTicketChangerModifyStatus() {
        return m_availabilityInformation.getTicketChangerModifyStatus();
    }
    
    /**
     * @param ticketChangerModifyStatus The ticketChangerModifyStatus to set.
     */
    public void setTicketChangerModifyStatus(String ticketChangerModifyStatus) {
        m_availabilityInformation.setTicketChangerModifyStatus(ticketChangerModifyStatus);
    }
    
    public String getTimeQualifier() {
        return m_timeQualifier;
    }
    
    public void setTimeQualifier(String timeQualifier) {
        m_timeQualifier = timeQualifier;
    }
    
    public int getId() {
        return m_id;
    }
    
    public int getFlightTime() {
        return m_flightTime;
    }
    
    public String getDeparturePoint() {
        return m_departure.getCity();
    }
    
    public String getDepartureCountry() {
        return m_departure.getFullLocation().getCountry();
    }
    
    public String getArrivalPoint() {
        return m_arrival.getCity();
    }
    
    public String getArrivalCountry() {
        return m_arrival.getFullLocation().getCountry();
    }
    
    public String getDepartureTerminal() {
        return m_departure.getTerminal();
    }
    
    public String getArrivalTerminal() {
        return m_arrival.getTerminal();
    }
    
    public Date getDepartureDate() {
        return m_departure.getDate();
    }
    
    public Date getArrivalDate() {
        return m_arrival.getDate();
    }
    
    public String getModificationStatus() {
        return m_availabilityInformation.getModificationStatus();
    }
    
    /**
     * @return Returns the preferences.
     */
    public Preferences getPreferences() {
        return m_preferences;
    }
    
    /**
     * @param preferences The preferences to set.
     */
    public void setPreferences(Preferences preferences) {
        m_preferences = preferences;
    }
    
    public boolean isAnyTime() {
        return m_anyTime;
    }
    
    public void setIsAnyTime(boolean isAnyTime) {
        m_anyTime = isAnyTime;
    }
    
    /**
     * @return Returns the isBookable.
     */
    public Boolean isBookable() {
        return m_availabilityInformation.isBookable();
    }
    
    /**
     * @param isBookable The isBookable to set.
     */
    public void setIsBookable(Boolean isBookable) {
        m_availabilityInformation.setBookable(isBookable);
    }
    
    /**
     * @return Returns the isOutOfPolicy.
     */
    public Boolean isOutOfPolicy() {
        return m_availabilityInformation.isOutOfPolicy();
    }
    
    /**
     * @param isOutOfPolicy The isOutOfPolicy to set.
     */
    public void setIsOutOfPolicy(Boolean isOutOfPolicy) {
        m_availabilityInformation.setOutOfPolicy(isOutOfPolicy);
    }
    
    public boolean isDirectNonStop() {
        return m_directNonStop;
    }
    
    public void setIsDirectNonStop(boolean isDirectNonStop) {
        m_directNonStop = isDirectNonStop;
    }
    
    public SearchData getSearchData() {
        return m_searchData;
    }

    public void setSearchData( SearchData searchData ) {
        m_searchData = searchData;
    }

    /**
     * Only bound 0 is outbound and only bound 1 is inbound; any other value, including the
     * default, is neither.
     */
    public boolean isOutbound() {
        return m_boundId == 0;
    }
    
    public boolean isInbound() {
        return m_boundId == 1;
    }
    
    public void setBound(int boundId) {
        m_boundId = boundId;
    }
    
    public int getBound() {
        return m_boundId;
    }
    
    public String getSegmentSignature() {
        return m_segmentSignature;
    }
    
    public int getItemId() {
        return m_itemId;
    }
    
    public void setItemId(int item) {
        m_itemId = item;
    }

	public FareFamilyCS getFareFamilyCS() {
		return m_fareFamilyCS;
	}

	public void setFareFamilyCS(FareFamilyCS fareFamilyCS) {
		this.m_fareFamilyCS = fareFamilyCS;
	}

	/**
     * @return Returns the airlinesSet.
     */
    public Set getAirlinesSet() {
        return m_airlinesSet;
    }
    
    public String getDisplayLastSeats() {
        return m_displayLastSeats;
    }

    public void setDisplayLastSeats(String displayLastSeats) {
        this.m_displayLastSeats = displayLastSeats;
    }

    public Integer getNumberOfLastSeats() {
        return m_numberOfLastSeats;
    }

    public void setNumberOfLastSeats(Integer numberOfLastSeats) {
        this.m_numberOfLastSeats = numberOfLastSeats;
    }
    
    public boolean containsSegment(int segmentId) {
        
        boolean found = false;
        
        // Linear scan that stops at the first id match. The iterator throws
        // IllegalArgumentException when no segment list exists, rather than returning false.
        for (SegmentIterator segmentIterator = segmentIterator(); segmentIterator.hasNext() && !found;) {
            Segment segment = segmentIterator.next();
            if (segment.getId() == segmentId) {
                found = true;
            }
        }
        
        return found;
    }
    
    /**
     * /!\ this method uses the <code>isPastDated</code> attribute of
     * the first segment in order to take its value. The information
     * that this typed is right is not garanteed and should be at worst
     * verified to avoid NPEs. 
     * @return true if the Element use past dated segments 
     */
    public boolean hasPastDatedSegments() {
        // A null isPastDated value is read as false, so only an explicit TRUE on the first segment
        // yields true.
        Boolean isFirstSegmentPastDated = ((Segment)m_segments.get(0)).isPastDated();
        return isFirstSegmentPastDated != null && isFirstSegmentPastDated.booleanValue();
    }
    
    public void setId(int id) {
        m_id = id;
    }
    
    public void setFlightTime(int time) {
        m_flightTime = time;
    }
    
    public void setDeparturePoint(String point) {
        m_departure.setCity(point);
    }
    
    public void setArrivalPoint(String point) {
        m_arrival.setCity(point);
    }
    
    public void setDepartureTerminal(String terminal) {
        m_departure.setTerminal(terminal);
    }
    
    public void setArrivalTerminal(String terminal) {
        m_arrival.setTerminal(terminal);
    }
    
    public void setDepartureDate(Date date) {
        m_departure.setDate(date);
    }
    
    public void setArrivalDate(Date date) {
        m_arrival.setDate(date);
    }
    
    public void setModificationStatus(String status) {
        m_availabilityInformation.setModificationStatus(status);
    }
    
    /**
     * Duplicates are dropped by the HashSet, so adding the same code twice leaves one entry.
     */
    public void addAirline(String airlineCode) {
        if (m_airlinesSet == null) {
            m_airlinesSet = new HashSet();
        }
        m_airlinesSet.add(airlineCode);
    }
    
    public void addSegment(Segment segment) {
        if (m_segments == null) {
            m_segments = new ArrayList();
        }
        m_segments.add(segment);
    }
    
    public Segment[] getSegments() {
        // Returns a new array in list order. It throws NullPointerException when no list has been
        // created.
        return (Segment[]) m_segments.toArray(new Segment[m_segments.size()]);
    }
    
    public void sortSegments(Comparator comparator) {
        if (m_segments != null) {
            // Sorts in place. Holders of the same list, from setSegments with an ArrayList or from
            // shallowClone, see the new order too.
            Collections.sort(m_segments, comparator);
        }
    }
    
    public void setSegmentSignature(String segmentSignature) {
        m_segmentSignature = segmentSignature;
    }
    
    public void format(VisitorInterface visitor) {
        // The element is visited before its segments, then each segment formats itself in list
        // order. The size is read once, so the list must not change during the walk.
        visitor.visit(this);
        
        if (m_segments != null) {
            int size = m_segments.size();
            for (int i = 0; i < size; i++) {
                Segment segment = (Segment) m_segments.get(i);
                segment.format(visitor);
            }
        }
        
    }
    
    /**
     * Yields only the leading run of past-dated segments and stops at the first segment that is
     * not past dated. Example: segments [past, past, current, past] yield the first two only.
     */
    public Iterator pastDatedSegmentIterator() {
        return new PastDatedSegmentIterator();
    }
    
    public String getFlightCharacteristic() {
        return m_availabilityInformation.getFlightCharacteristic();
    }
    
    public void setFlightCharacteristic(String flightCharacteristic) {
        m_availabilityInformation.setFlightCharacteristic(flightCharacteristic);
    }
    
    /**
     * The stored Boolean is unboxed. The default availability info holds FALSE, so a new element
     * returns false; a null stored through setAvailabilityInformation would throw
     * NullPointerException here.
     */
    public boolean isFlightIssued() {
        return m_availabilityInformation.isFlightIssued();
    }
    
    public void setIsFlightIssued(boolean isIssued) {
        // Stores the shared Boolean constants so the primitive argument is held as a non-null
        // Boolean.
        if (isIssued) {
            m_availabilityInformation.setFlightIssued(Boolean.TRUE);
        } else {
            m_availabilityInformation.setFlightIssued(Boolean.FALSE);
        }
    }
    
    /**
     * Iterator on the past dated segment of the element
     */
    private class PastDatedSegmentIterator implements Iterator {
        
        /**
         * Internal underlying iterator
         */
        protected Iterator m_iterator;
        
        /**
         * Next segment.
         */
        protected Object m_theNext = null;
        
        /**
         * Create the object.
         * <br>It puts the first segment
         */
        public PastDatedSegmentIterator() {
            if (null == m_segments) {
                // Fails fast when no segment list exists, instead of acting as an empty iterator.
                throw new IllegalArgumentException("Underlying list of segment is null");
            }
            m_iterator = m_segments.iterator();
            
            // Prefetches the first result so hasNext can answer without moving the underlying
            // iterator.
            setNext();
        }
        
        /**
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext() {
            // After the last past-dated segment has been returned, next() returns null rather than
            // throwing NoSuchElementException.
            return m_theNext != null;
        }
        
        /**
         * @see java.util.Iterator#next()
         */
        public Object next() {
            Object tmpTraveller = m_theNext;
            
            // Must be cleared first, because setNext assigns only on a match; otherwise the same
            // segment would be returned again and hasNext would never turn false.
            m_theNext = null;
            // Try the next one
            setNext();
            
            // Return the past-dated one
            return tmpTraveller;
        }
        
        /**
         * operation not supported
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }
        
        /**
         * Sets the next segment if the following one is past dated.
         * <br>At the end, the next segment can be null.
         */
        private void setNext() {
            // Only the immediately following segment is checked
            if (!m_iterator.hasNext()) {
                return;
            }
            // Consumes one segment per call. A non-past-dated segment is dropped and leaves
            // m_theNext null, which ends the iteration.
            Segment segment = (Segment) m_iterator.next();
            
            Boolean isPastDated = segment.isPastDated();
            
            if (isPastDated != null && isPastDated.booleanValue()) {
                m_theNext = segment;
            }
        }
    }
    
    public SegmentIterator segmentIterator() {
        return new SegmentIterator();
    }
    
    /**
     * Gives typed access to Segment but does not implement java.util.Iterator, so it cannot be
     * passed where an Iterator is expected; remove always throws.
     */
    public class SegmentIterator {
        
        private Iterator m_iterator = null;
        
        private SegmentIterator() {
            if (null == m_segments) {
                throw new IllegalArgumentException("Underlying list of segment is null");
            }
            // Wraps the ArrayList's fail-fast iterator, so adding segments while an iteration is
            // in progress makes the next call to next() throw ConcurrentModificationException.
            m_iterator = m_segments.iterator();
        }
        
        public Segment next() {
            return (Segment) m_iterator.next();
        }
        
        public boolean hasNext() {
            return m_iterator.hasNext();
        }
        
        public void remove() {
            throw new UnsupportedOperationException("Method " + SegmentIterator.class.getName() + ".remove() not supported");
        }
    }
    
    public SegmentsIterator segmentsIterator() {
        return new SegmentsIterator();
    }
    
    /**
     * Walks the same list as SegmentIterator but implements java.util.Iterator and returns plain
     * Objects. Creating it also throws IllegalArgumentException when no list exists.
     */
    public class SegmentsIterator implements Iterator {
        
        private Iterator m_iterator = null;
        
        private SegmentsIterator() {
            if (null == m_segments) {
                throw new IllegalArgumentException("Underlying list of segment is null");
            }
            m_iterator = m_segments.iterator();
        }
        
        public Object next() {
            return m_iterator.next();
        }
        
        public boolean hasNext() {
            return m_iterator.hasNext();
        }
        
        public void remove() {
            throw new UnsupportedOperationException("Method " + SegmentsIterator.class.getName() + ".remove() not supported");
        }
    }
    
    public String toString() {
        // Example: id 7 with no segment list gives "7"; with a list, the list's bracketed toString
        // follows the id.
        return "" + getId() + (m_segments == null ? "" : m_segments.toString());
    }
    
    /**
     * @param Availability context to add
     */
    public void addAvailContext(ElementAvailabilityContext availContext) {
        // Creates the list on first use. If this element came from shallowClone while the source
        // still had no list, the two elements then build separate lists; otherwise they share one.
        if (m_availabilityInformation.getAvailContexts() == null) {
            m_availabilityInformation.setAvailContexts(new ArrayList());
        }
        m_availabilityInformation.getAvailContexts().add(availContext);
    }
    
    /**
     * @param index
     * @return The ElementAvailabilityContext at index
     */
    public ElementAvailabilityContext getAvailContextAt(int index) {
        if (m_availabilityInformation.getAvailContexts() == null) {
            // A missing list throws the same exception type as an out-of-range index, so callers
            // handle a single exception type.
            throw new IndexOutOfBoundsException();
        }
        return (ElementAvailabilityContext)m_availabilityInformation.getAvailContexts().get(index);
    }
    
    /**
     * @return The size of the Availability context list
     */
    public int getAvailContextsSize() {
        int result = 0;
        if (m_availabilityInformation.getAvailContexts() != null) {
            result = m_availabilityInformation.getAvailContexts().size();
        }
        return result;
    }
    
    
    public ServiceLevel getResultingServiceLevel() {
        return resultingServiceLevel;
    }
    
    public void setResultingServiceLevel(ServiceLevel resultingServiceLevel) {
        this.resultingServiceLevel = resultingServiceLevel;
    }
    
    /**
     * Replaces every delegated availability value at once: bookable, out-of-policy, flight
     * characteristic, issued flag, both statuses and contexts.
     */
    public void setAvailabilityInformation(ElementAvailabilityInfo availabilityInformation) {
        this.m_availabilityInformation = availabilityInformation;
    }
    
    public ElementAvailabilityInfo getAvailabilityInformation() {
        return m_availabilityInformation;
    }
    
    /**
     * Contains elements for availabilityInformation
     */
    
    private ElementAvailabilityInfo m_availabilityInformation = new ElementAvailabilityInfo(null, null, null, Boolean.FALSE, null, null, null, Boolean.FALSE);
    /**
     * Resulting service level.
     */
    private ServiceLevel resultingServiceLevel = null;
    
    /**
     * Indicates if the Element is among the previousSelected RBDs
     */
    private boolean m_isPreviousSelected = false;
    
    public boolean isPreviousSelected() {
        return m_isPreviousSelected;
    }
    
    public void setPreviousSelected(boolean isPreviousSelected) {
        m_isPreviousSelected = isPreviousSelected;
    }

    public int getRjsIndex() {
        return rjsIndex;
    }

    public void setRjsIndex(int rjsIndex) {
        this.rjsIndex = rjsIndex;
    }
    
}
