package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

/**
 * ItineraryPricerManagerComposite.java
 * 
 * <br>
 * This class is used to manage a list of itinerary pricing.
 */
public class ItineraryPricerManagerComposite extends
        AbstractItineraryPricerManager implements ItineraryPricerManagerInterface{

    protected ArrayList m_itineraryPricerManagerList;

    /**
     * Constructor: Builds an ItineraryPricerManagerComposite class.<br> 
     * 
     * @param discountedPTCSet
     *            - set of the discounted PTC.
     */
    public ItineraryPricerManagerComposite(Set discountedPTCSet) {
        // -1 stands for no single trip; each child manager keeps its own trip index.
        super(-1, discountedPTCSet);
        m_itineraryPricerManagerList = new ArrayList();
    }

    /**
     * Add the itinerary pricing manager in the list.
     * 
     * @param itineraryPricerManager
     *            - itinerary pricing manager to add
     */    
    public void addItineraryPricerManager(ItineraryPricerManager itineraryPricerManager) {
        m_itineraryPricerManagerList.add(itineraryPricerManager);
    }

 
    /**
     * ItineraryPricerManagerEnumeration.java
     * 
     * <br>
     * This class is used to create an Itinerary Pricing Manager enumeration.
     */
    public class ItineraryPricerManagerEnumeration implements Enumeration {

        /**
         * Tells whether any of the managers still has elements to price.
         * 
         * @return boolean
         */        
        public boolean hasMoreElements() {
            // A fresh child enumeration per call is enough because each child's state lives in its
            // matrix. This is true while any child matrix is not empty.
            for (Iterator iter = m_itineraryPricerManagerList.iterator(); iter
                    .hasNext();) {
                ItineraryPricerManager element = (ItineraryPricerManager) iter.next();
                Enumeration e = element.elementsToPrice();
                if (e.hasMoreElements()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Merges the next itinerary pricer list of each manager.
         * 
         * @return a list of ItineraryPricer
         */        
        public Object nextElement() {
            ArrayList finalItineraryPricerList = new ArrayList();
            for (Iterator iter = m_itineraryPricerManagerList.iterator(); iter
                    .hasNext();) {
                ItineraryPricerManager element = (ItineraryPricerManager) iter.next();
                Enumeration e = element.elementsToPrice();
                // Children whose matrix is already empty are skipped, so later rounds may merge
                // fewer lists.
                if (e.hasMoreElements()) {
                    /* get the list, merge the list with the list of element */
                    ArrayList itineraryPricerList = (ArrayList) e.nextElement();
                    // Merged order is child order, then RBD order. The command's request indexes
                    // follow this order.
                    finalItineraryPricerList.addAll(itineraryPricerList);
                }
            }
            return finalItineraryPricerList;
        }

    }
 
    /**
     * Returns the enumeration of the elements to price.
     * 
     * @return Enumeration
     */    
    public Enumeration elementsToPrice() {
        return new ItineraryPricerManagerEnumeration();
    }

    /**
     * Prices every itinerary pricer list and collects the fare components.
     * 
     * @throws PricerException
     * @throws TimeOutException
     */
    
    public void price() throws PricerException, TimeOutException {
        if (Log.getLogLevel() <= 20000) {
            Log.info(this, "price()");
        }
        // Each round sends one batch covering every remaining RBD of every trip. The loop ends
        // only once every child matrix is empty. The prune called inside getFareComponents is what
        // changes the matrices between rounds.
        for (Enumeration e = elementsToPrice(); e.hasMoreElements();) {
            ArrayList itineraryPricerList = (ArrayList) e.nextElement();
            /* concurrent pricing for an itinerary (all RBDs) */
            PriceListItineraryCommand command = new PriceConcurrentListItineraryCommand();
            command.execute(itineraryPricerList, m_discountedPTCSet);
            // A response index is the request's position in itineraryPricerList and is matched back
            // to its response by request order index, so a missing response skips no later one.
            for (int responseIndex = 0; responseIndex < itineraryPricerList.size(); responseIndex++) {
                FareComponents fareComponents =  command.getFareComponents(responseIndex);
                m_fareComponents.addFareComponents(fareComponents);
            }
        }
    }   
}
