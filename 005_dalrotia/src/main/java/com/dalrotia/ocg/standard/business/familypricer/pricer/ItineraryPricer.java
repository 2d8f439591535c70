package com.dalrotia.ocg.standard.business.familypricer.pricer;

import java.util.ArrayList;

/**
 * ItineraryPricer.java
 * 
 * <br>
 * This class is used to create the itinerary pricing.
 */
public class ItineraryPricer {

    /**
     * Same matrix instance the manager owns and hands to every pricer it builds. Pruning it
     * through one pricer changes what all of them, and the next solve, see.
     */
    protected RBDMatrix m_rbdMatrix;

    protected PricerContextInterface m_pricerContext;

    protected ArrayList m_listOfFlights;

    protected String m_rbd;

    protected int m_tripListIndex;

    /**
     * When null, checkPricesToReach accepts every priced response for this RBD.
     */
    protected ArrayList m_listPriceToReach = null;

    /**
     * Constructor: Builds an ItineraryPricer class.<br>
     * 
     * @param pricerContext
     *            - context.
     * @param tripListIndex
     *            - the trip index.
     * @param rbdMatrix
     *            - the RBD Matrix.
     * @param rbd
     *            - the RBD.
     * @param listPriceToReach
     *            - price list to reach.
     * @param listOfFlights
     *            - the list of flights.
     */
    public ItineraryPricer(PricerContextInterface pricerContext,
            int tripListIndex, RBDMatrix rbdMatrix, String rbd,
            ArrayList listPriceToReach, ArrayList listOfFlights) {
        super();
        this.m_pricerContext = pricerContext;
        this.m_tripListIndex = tripListIndex;
        this.m_rbdMatrix = rbdMatrix;
        this.m_rbd = rbd;
        // Both lists are kept by reference, not copied. The price-to-reach list is shared by all
        // pricers of one manager.
        this.m_listOfFlights = listOfFlights;
        this.m_listPriceToReach = listPriceToReach;
    }

    /**
     * Get the RBD.<br>
     * 
     * @return String
     */
    public String getRbd() {
        return m_rbd;
    }

    /**
     * Get the Price list.<br>
     * 
     * @return ArrayList
     */
    public ArrayList getListPriceToReach() {
        return m_listPriceToReach;
    }

    /**
     * Returns list of flights.<br>
     * 
     * @return ArrayList
     */
    public ArrayList getListOfFlights() {
        return m_listOfFlights;
    }

    /**
     * Returns context.<br>
     * 
     * @return PricerContextInterface
     */
    public PricerContextInterface getContext() {
        return m_pricerContext;
    }

    /**
     * Returns RBD matrix.<br>
     * 
     * @return RBDMatrix
     */
    public RBDMatrix getMatrix() {
        return m_rbdMatrix;
    }

    /**
     * Returns trip index.<br>
     * 
     * @return int
     */
    public int getTripListIndex() {
        return m_tripListIndex;
    }
}
