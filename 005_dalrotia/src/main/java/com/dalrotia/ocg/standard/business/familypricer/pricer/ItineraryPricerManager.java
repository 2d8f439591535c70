package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;

/**
 * ItineraryPricerManager.java
 * 
 * <br>
 * This class is used to manage the itinerary pricing.
 */
public class ItineraryPricerManager extends AbstractItineraryPricerManager {

    protected PricerContextInterface m_pricerContext;

    protected DataMap m_tripListDatamap;

    protected RBDMatrix m_rbdMatrix;
    
    protected ArrayList m_listPriceToReach = null;

    /**
     * Constructor: Builds an ItineraryPricerManager class.<br>
     * 
     * @param pricerContext
     *            - context.
     * @param tripListIndex
     *            - the trip index.
     * @param tripListDatamap
     *            - data map of the trip.
     * @param discountedPTCSet
     *            - set of the discounted PTC.
     * @param listPriceToReach
     *            - price list to reach.
     */
    public ItineraryPricerManager(PricerContextInterface pricerContext,
            int tripListIndex, DataMap tripListDatamap, Set discountedPTCSet, ArrayList listPriceToReach) {
        super(tripListIndex, discountedPTCSet);
        this.m_pricerContext = pricerContext;
        this.m_tripListDatamap = tripListDatamap;
        // The matrix holds all the scanning state. Enumerations from elementsToPrice keep none of
        // their own, so every one of them reads and advances this instance.
        this.m_rbdMatrix = new RBDMatrix(tripListDatamap);
        this.m_listPriceToReach = listPriceToReach;
    }

    /**
     * ItineraryPricerManagerEnumeration.java
     * 
     * <br>
     * This class is used to create an Itinerary Pricing Manager enumeration.
     */
    public class ItineraryPricerManagerEnumeration implements Enumeration {

        /**
         * Tells whether the RBD matrix still has elements to scan.
         * 
         * @return boolean
         */
        public boolean hasMoreElements() {
            /* test if RBDmatrix can be scanned */
            return !m_rbdMatrix.isEmpty();
        }

        /**
         * Solves the RBD matrix and builds one ItineraryPricer per RBD.
         * 
         * @return a list of ItineraryPricer
         */
        public Object nextElement() {
            /* a valid RBD solution is searched */
            m_rbdMatrix.solve();
            /* create a new list */
            ArrayList itineraryPricerList = new ArrayList();
        
            /* for each rbdMap */
            for (int rbdIndex =0 ; rbdIndex < m_rbdMatrix.getNumberOfRBD(); rbdIndex++) {
                /* retrieve the RBD and the line associated with the RBD */
                String rbd = m_rbdMatrix.getRBD(rbdIndex);
                // The line number selects the row of LIST_AVAILABILITY whose flights are priced
                // with this RBD.
                int lineNumber = m_rbdMatrix.getLineNumber(rbdIndex);
                
                /* calculate the free flight list for each RBD */
                ArrayList listOfFlights = new ArrayList();
                /* retrieve the AL flight information */
                DataList listAvailability = m_tripListDatamap.getDataList("LIST_AVAILABILITY");
                /* retrieve the AL flight information dataMap */
                DataMap availability = listAvailability.getDataMapAt(lineNumber);
                
                // Flight numbers are copied into a new list per RBD, so each pricer owns its own
                // flight list.
                DataList dList = availability.getDataList("LIST_FLIGHT_NUMBER");
               
                for (int j = 0; j < dList.getElementCount(); j++) {                
                    listOfFlights.add(dList.getStringAt(j));
                }
                                
                // Every pricer gets the same matrix, context, trip index and price-to-reach list;
                // only the RBD and the flights differ.
                ItineraryPricer pricer = new ItineraryPricer(m_pricerContext, m_tripListIndex, m_rbdMatrix, rbd, m_listPriceToReach, listOfFlights);
                itineraryPricerList.add(pricer);
            }

            // nextElement does not check hasMoreElements itself, so callers must test it first.
            return itineraryPricerList;
        }

    }

    /**
     * Returns the enumeration of the elements to price.
     * 
     * @return Enumeration
     */
    public Enumeration elementsToPrice() {
        // A new enumeration per call behaves like the previous one, because progress comes from
        // changes to the matrix, such as the prune done after pricing.
        return new ItineraryPricerManagerEnumeration();
    }
}
