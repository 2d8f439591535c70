package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The Itinerary Class builds the PBM representation of the requested Itinerary. It is named : TST in PBM. This TST
 * contains a list of
 * <code>Elements</code> - one for each just of the Origin-Destination calendar.
 */
public class Itinerary extends Entity implements PromotionApplicable {

    /**
     * Uid for serialization
     */
    private static final long serialVersionUID = -6901728003319755227L;

    /**
     * A Itinerary is a container of Elements
     */
    protected List m_elements = new ArrayList();

    /**
     * Requested cabin : 'E' or 'F'
     */
    protected String m_requestedCabin = "E";

    /** Cabin requested by the user. */
    protected String m_requestedUserCabin;

    /**
     * Sold cabin : 'E' or 'F'
     */
    protected transient String m_soldCabin = null;

    /**
     * Is a RestrictedRequest
     */
    protected Boolean m_requestedRestriction;

    /**
     * Trip type
     */
    protected String m_tripType;

    /**
     * Preferences
     */
    protected transient ItineraryPreferences m_itineraryPreferences = null;

    /**
     * Minimum connecting time
     */
    protected transient long m_minimumConnectingTime = 0L;

    /**
     * Airline codes carried on the itinerary
     */
    protected transient Set m_airlinesSet = null;

    /**
     * Set of applicable ticket types on the itinerary.
     */
    protected transient List m_listTicketType;

    /**
     * <code>private boolean m_isValidForUpgradeUpdate</code> to know if itinerary is used for upgrade update.
     */
    protected boolean m_isValidForUpgradeUpdate = false;

    /**
     * Create an Itinerary with default value for the requested cabin.
     */
    public Itinerary() {
        // Only the ticket-type list is created here. The airline set stays null until addAirline
        // or addAirlinesSet runs. The element list and the requested cabin "E" come from the field
        // initialisers.
        m_listTicketType = new ArrayList();
    }

    /**
     * Restores the state and recreates the ticket-type list, which is not serialized.
     * 
     * @param in
     *            the stream to read from
     * @throws IOException
     *             on read failure
     * @throws ClassNotFoundException
     *             when a class cannot be found
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        m_listTicketType = new ArrayList();
    }

    /**
     * Creates a new Instance without copying Element's attributes
     * 
     * @return the new Instance
     */
    public Itinerary shallowClone() {
        // The copy shares this itinerary's element list itself, so adding or removing elements on
        // either one shows in both. Airlines, ticket types and the upgrade flag are not carried
        // over: the copy starts with no airline set, an empty ticket-type list and the flag false.
        final Itinerary newItinerary = new Itinerary();
        newItinerary.m_elements = m_elements;
        newItinerary.m_requestedCabin = m_requestedCabin;
        newItinerary.m_requestedUserCabin = m_requestedUserCabin;
        newItinerary.m_soldCabin = m_soldCabin;
        newItinerary.m_requestedRestriction = m_requestedRestriction;
        newItinerary.m_tripType = m_tripType;
        newItinerary.m_itineraryPreferences = m_itineraryPreferences;
        newItinerary.m_minimumConnectingTime = m_minimumConnectingTime;
        return newItinerary;
    }

    /**
     * Gets list of elements
     * 
     * @return List
     */
    public List<Element> getElements() {
        return m_elements;
    }

    /**
     * Sets list of elements list
     * 
     * @param elements
     *            list
     */
    public void setElements(final List elements) {
        m_elements = elements;
    }

    /**
     * @return the itinerary preferences
     */
    public ItineraryPreferences getPreferences() {
        return m_itineraryPreferences;
    }

    /**
     * Sets the preferences
     * 
     * @param itineraryPreferences
     *            ItineraryPreferences
     */
    public void setPreferences(final ItineraryPreferences itineraryPreferences) {
        m_itineraryPreferences = itineraryPreferences;
    }

    /**
     * Gets the number of elements of this Itinerary
     * 
     * @return number of elements contained in this Itinerary
     */
    public int getNumberOfElements() {
        // Goes through size(), so a null element list gives 0 instead of throwing.
        return size();
    }

    /**
     * Gets requested cabin
     * 
     * @return requested cabin.
     */
    public String getRequestedCabin() {
        return m_requestedCabin;
    }

    /**
     * Gets user requested cabin.
     * 
     * @return requested cabin.
     */
    public String getRequestedUserCabin() {
        return m_requestedUserCabin;
    }

    /**
     * Sets cabin we know is user requested.
     * 
     * @param cabin
     *            requested by the user.
     */
    public void setRequestedUserCabin(final String cabin) {
        m_requestedUserCabin = cabin;
    }

    /**
     * Sets requested cabin :
     * <ul>
     * <li>E : Economy</li>
     * <li>F : First</li>
     * <ul>
     * 
     * @param cat
     *            Cabin
     */
    public void setRequestedCabin(final String cat) {
        m_requestedCabin = cat;
    }

    /**
     * Gets trip type
     * 
     * @return a String containing the trip type
     */
    public String getTripType() {
        return m_tripType;
    }

    /**
     * Sets trip type
     * 
     * @param type
     *            the trip type
     */
    public void setTripType(String type) {
        m_tripType = type;
    }

    /**
     * Is a round trip ( 2 elements)
     * 
     * @return boolean
     */
    public boolean isRoundTrip() {
        // Only the count is checked: any itinerary with exactly two elements counts as a round
        // trip, whatever its points.
        return size() == 2;
    }

    /**
     * Gets sold cabin
     * 
     * @return sold cabin ( 'E' or 'F')
     */
    public String getSoldCabin() {
        return m_soldCabin;
    }

    /**
     * Return requested restriction
     * 
     * @return boolean stored
     */
    public Boolean getRequestedRestriction() {
        return m_requestedRestriction;
    }

    /**
     * Is requested restriction true<br />
     * <b>Attention !</b> By opposition with the** get**, this method return false if the requested restriction was
     * equals to null.
     * 
     * @return boolean stored
     */
    public boolean isRequestedRestricted() {
        // A null restriction maps to false here, while getRequestedRestriction hands the null
        // back.
        return m_requestedRestriction != null && m_requestedRestriction.booleanValue();
    }

    /**
     * Set requested restriction
     * 
     * @param restriction
     *            requested restriction
     */
    public void setIsRequestedRestricted(final Boolean restriction) {
        m_requestedRestriction = restriction;
    }

    /**
     * Gets number of elements
     * 
     * @return number of elements
     */
    public int size() {
        // Both a null and an empty element list give 0.
        if (hasElement()) {
            return m_elements.size();
        }
        return 0;
    }

    /**
     * Gets element at index
     * 
     * @param index
     *            index of the element we want.
     * @return Element at index
     */
    public Element getElement(int index) {
        return (Element) m_elements.get(index);
    }

    /**
     * Gets segment by its tattoo number.
     * 
     * @param id
     *            The tattoo number of the requested segment
     * @return The segment, or null when none is found
     */
    public Segment getSegment(int id) {
        // Tattoo numbers are compared as integers, so "07" matches 7. A tattoo number that is not
        // a decimal integer makes parseInt throw NumberFormatException instead of being skipped.
        // The first match in element order wins.
        for (final Iterator i = elementIterator(); i.hasNext();) {
            final Element element = (Element) i.next();
            for (final Element.SegmentIterator j = element.segmentIterator(); j.hasNext();) {
                final Segment segment = j.next();
                if (Integer.parseInt(segment.getTattooNumber()) == id) {
                    return segment;
                }
            }
        }
        return null;
    }

    /**
     * Has at least one element
     * 
     * @return boolean
     */
    public boolean hasElement() {
        return m_elements != null && !m_elements.isEmpty();
    }

    /**
     * @return the ITI departure point
     */
    public String getItineraryDeparture() {
        // Needs at least one element. An empty list makes get(0) throw IndexOutOfBoundsException,
        // and a null list throws NullPointerException.
        return ((Element) m_elements.get(0)).getDeparturePoint();
    }

    /**
     * @return the country of the departure point of the ITI
     */
    public String getItineraryDepartureCountry() {
        // Same precondition as getItineraryDeparture: at least one element.
        return ((Element) m_elements.get(0)).getDepartureCountry();
    }

    /**
     * Gets element iterator
     * 
     * @return element iterator
     */
    public Iterator elementIterator() {
        return m_elements.iterator();
    }

    /**
     * @return Airline Codes set specified in the itinerary
     */
    public Set getAirlinesSet() {
        return m_airlinesSet;
    }

    /**
     * Return true if the first element has past-dated segments
     * 
     * @return true or false
     */
    public boolean hasPastDatedElements() {
        // Only the first element is checked, so past-dated segments in later elements do not
        // count. It throws on an empty list.
        return ((Element) m_elements.get(0)).hasPastDatedSegments();
    }

    /**
     * Return common cabin: if all cabins are equal, return it else return 'M'.
     * 
     * @return String : "M", "E" or "F".
     */

    public String getCommonCabin() {
        // Only the first input cabin of each segment is compared, ignoring case. The first value
        // seen is returned as it is: E, E, F gives "M" and e, E gives "e". With no segments at all
        // the result is null.
        String commonCabin = null;

        for (final Iterator elementIterator = m_elements.iterator(); elementIterator.hasNext();) {
            final Element element = (Element) elementIterator.next();
            for (final Element.SegmentIterator segmentIterator = element.segmentIterator(); segmentIterator.hasNext();) {
                final Segment segment = segmentIterator.next();
                final Cabin cabin = segment.getInputCabinAt(0);
                if (commonCabin == null) {
                    commonCabin = cabin.getCabin();
                } else if (!commonCabin.equalsIgnoreCase(cabin.getCabin())) {
                    return "M";
                }
            }
        }

        return commonCabin;
    }

    /**
     * adds an element to the list of m_elements
     * 
     * @param element
     *            the element that will be added
     */
    public void addElement(Element element) {
        // No null or duplicate check is made; the element goes at the end.
        m_elements.add(element);

    }

    /**
     * Sets sold cabin
     * 
     * @param soldCabin
     *            The sold cabin
     */
    public void setSoldCabin(String soldCabin) {
        m_soldCabin = soldCabin;
    }

    /**
     * Gets Minimal connecting time of an Itinerary
     * 
     * @return long
     */
    public long getMinConnectingTime() {
        return m_minimumConnectingTime;
    }

    /**
     * Sets Minimal connecting time
     * 
     * @param minConnectingTime
     *            long
     */
    public void setMinConnectingTime(long minConnectingTime) {
        m_minimumConnectingTime = minConnectingTime;
    }

    /**
     * Adds an airline marketing code carried on the itinerary.
     * 
     * @param airlineCode
     *            Marketing carrier code
     */
    public void addAirline(String airlineCode) {
        // The set is created on first use. Until an airline is added, getAirlinesSet returns null,
        // not an empty set. Duplicate codes collapse into one.
        if (m_airlinesSet == null) {
            m_airlinesSet = new HashSet();
        }
        m_airlinesSet.add(airlineCode);
    }

    /**
     * Adds carriers to the list of airlines carrying the itinerary
     * 
     * @param airlineSet
     *            set of marketing carrier codes
     */
    public void addAirlinesSet(Set airlineSet) {
        if (m_airlinesSet == null) {
            m_airlinesSet = new HashSet();
        }
        m_airlinesSet.addAll(airlineSet);
    }

    /**
     * Implementation of formattable Interface
     * 
     * @param v
     *            Visitor
     */
    public void format(VisitorInterface v) {
        // The visitor sees the itinerary before any of its elements, then the elements in list
        // order. A null list means only the itinerary is visited.
        v.visit(this);
        int elsize = 0;

        if (m_elements != null) {
            elsize = m_elements.size();
            for (int i = 0; i < elsize; i++) {
                final Element element = (Element) m_elements.get(i);
                element.format(v);
            }
        }

    }

    /**
     * @param ticketType
     *            the ticket type to add
     */
    public void addAllowedTicketType(final TicketType ticketType) {
        m_listTicketType.add(ticketType);
    }

    /**
     * @return the number of applicable ticket types
     */
    public int getNumberOfTicketTypes() {
        return m_listTicketType.size();
    }

    /**
     * Sets to true if itinerary can be used for upgrade fare calculation.
     * 
     * @param value
     *            (
     *            <code>boolean</code>)
     */
    public void setIsValidForUpgradeUpdate(boolean value) {
        m_isValidForUpgradeUpdate = value;
    }

    /**
     * Gets true if itinerary can be used for upgrade fare calculation.
     * 
     * @return true or false (
     *         <code>boolean</code>)
     */
    public boolean isValidForUpgradeUpdate() {
        return m_isValidForUpgradeUpdate;
    }

    /**
     * Gets an iterator on the list of the aplicable TicketType for the itinerary.
     * 
     * @return ReadOnlyIterator
     */
    public Iterator ticketTypeIterator() {
        return new ReadOnlyIterator(m_listTicketType);
    }

    /**
     * Every segment must depart from the first segment's departure country and arrive in its own
     * departure country. FR-FR then FR-FR gives true; FR-FR then DE-DE gives false; FR-DE gives
     * false. An itinerary without segments counts as domestic. A segment with a null departure
     * country throws NullPointerException at equals.
     */
    public boolean isDomestic() {
        String countryOfOrigin = null;
        for (final Iterator eli = m_elements.iterator(); eli.hasNext();) {
            Element el = (Element) eli.next();
            for (Element.SegmentIterator si = el.segmentIterator(); si.hasNext();) {
                Segment s = si.next();
                String countryOfDeparture = s.getDepartureCountry();
                String countryOfArrival = s.getArrivalCountry();

                if (countryOfOrigin == null) {
                    countryOfOrigin = countryOfDeparture;
                } else {
                    if (!countryOfOrigin.equals(countryOfDeparture)) {
                        return false;
                    }
                }
                if (!countryOfDeparture.equals(countryOfArrival)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks whether this itinerary includes a given segment; the segment is identified by its tattoo number.
     * 
     * @param tattooIndex
     *            The tattoo number of the segment
     * @return <code>true</code> when a segment is found with the given tattoo number; <code>false</code> otherwise
     */
    public boolean containsSegment(int tattooIndex) {
        boolean result = false;
        // Stops at the first element that reports the tattoo number.
        for (Iterator i = elementIterator(); i.hasNext();) {
            Element element = (Element) i.next();
            if (element.containsSegment(tattooIndex)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Only the elements are printed; cabins, trip type and preferences are left out.
        return "e={" + m_elements + "}";
    }

}
