package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.extern.util.AbstractDateIterationCondition;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ReadOnlyConditionalIterator;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Flights are kept twice: in a list for order and in a map by id. Every change must update both.
 */
public class FlightGroup extends Entity
{
    
    /** List of the flighs */
    private List m_listFlight = null;

    private Map m_listFlightMap = null;

    /**
     * list initialization with an pre-allocated capacity
     * @param size initial capacity
     */
    public void createFlightList(int size) {
        // One of the createFlightList methods must run before addFlight or getFlightByID, because
        // both collections start out null.
        m_listFlight = createList(size);
        m_listFlightMap = new HashMap();
    }
    
    /**
     * list initialization
     */
    public void createFlightList() {
        m_listFlight = createList();
        m_listFlightMap = new HashMap();
    }
    
    /**
     * Creates an iterator on the flights
     * @return the iterator
     */
    public FlightIterator flightIterator()
    {
        return new FlightIterator();
    }

    public Iterator flightDateIterator(Date date) {
        // Read-only view that keeps only flights matching the given date on their departure date.
        return new ReadOnlyConditionalIterator(
                m_listFlight,
                new ElementDateIterationCondition(date));
    }
    
    /**
     * Adds a flight to the list of flights
     * @param element a flight to add
     * @return true if the flight has been correctly added
     */
    public boolean addFlight(Element element) {
        // Adding an id twice replaces the map entry, but the list keeps both elements.
        m_listFlightMap.put(element.getId(), element);
        return m_listFlight.add(element);
    }
    
    public Element getFlightByID(int id)
    {
        return (Element)m_listFlightMap.get(id);
    }
    
    public Element removeFlightById(Integer id)
    {
        Element elementToRemove = null;
        if (id != null)
        {
            // An unknown id gives null, and the list is left as it was.
            elementToRemove = (Element) m_listFlightMap.remove(id);
            m_listFlight.remove(elementToRemove);
        }
        return elementToRemove;
    }

    
    /**
     * Retuens the number of flights in the flightGroup
     * @return number of flights
     */
    public int getNumberOfFlights() {
        // Gives 0 before the list is created, whereas the other accessors fail on a null list.
        if (m_listFlight == null)
            return 0;
        return m_listFlight.size();
    }

    /**
     * Gets the first flight
     * @return the first flight
     */
    public Element getFirstFlight() {
        // Throws on an empty list; getLastFlight does the same.
        return (Element)m_listFlight.get(0);
    }
    
    /**
     * Gets a flight using it's index
     * @param nIndex index of the flight to return
     * @return the desired flight
     */
    public Element getFlightAt(int nIndex) {
        return (Element)m_listFlight.get(nIndex);
    }

    /**
     * Gets the last flight
     * @return the last flight
     */
    public Element getLastFlight() {
        return (Element)m_listFlight.get(m_listFlight.size() - 1);
    }
    
    /**
     * Sorts the flights using a domain specific comparator
     * @param comp a Comparator to use for sorting
     */
    public void sortFlights(Comparator comp) {
        // Sorting changes only the list order; lookups by id are not affected.
        Collections.sort(m_listFlight, comp);
    }
    
    /**
     * Iterator on the flights
     */
    public class FlightIterator
    {
        private Iterator m_iterator = null;
        
        /**
         * Initialize the iterator form the list of flights
         */
        private FlightIterator()
        {
            if (null == m_listFlight)
            {
                // Fails here instead of with a NullPointerException on the first hasNext.
                throw new IllegalArgumentException("Underlying list of Flights is null");
            }
            m_iterator = m_listFlight.iterator();
        }
        
        /**
         * returns true if this iterator has more elements
         * @return true if there is more elements
         */
        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }
        
        /**
         * returns then next element in the iteration
         * @return ther next element
         */
        public Element next()
        {
            return (Element)m_iterator.next();
        }
        
        /**
         * removes from the underlying collection the last element returned 
         * by the iterator. 
         */
        public void remove()
        {
            // Removes from the list only, so getFlightByID still finds the removed flight.
            m_iterator.remove();
        }
    }

    public static class ElementDateIterationCondition extends AbstractDateIterationCondition {

        private ElementDateIterationCondition(Date date) {
            super(date);
        }

        protected final Date getReferenceDate (Object object) {
            Element element = (Element) object;
            return element.getDepartureDate();
        }

    }

    public List getListFlight() {
        return m_listFlight;
    }

    public String toString() {
        return getListFlight().toString();
    }

    /**
     * Create a FlightGroup with the same structure as this FlightGroup.
     */    
    protected FlightGroup copyStructure (FlightGroup rfg) {
        // Nothing is added to rfg here: no flights and no id map.
        return rfg;
    }
    
    public FlightGroup copyStructure () {
        return copyStructure (new FlightGroup ());
    }
}
