package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

/**
 * <p>
 * This class is a fake algorithm matcher always returning the same algorithm
 * </p>
 */
public class FakeAlgorithmMatcher extends AlgorithmMatcher {

    /** Algorithm to be set */
    private ShoppingAlgorithm m_algorithm;

    /**
     * <p>
     * Sets the algorithm to be returned by getMatchingAlgorithm()
     * </p>
     * 
     * @param algorithm
     *            The algorithm to use
     */
    public FakeAlgorithmMatcher(ShoppingAlgorithm algorithm) {
        // The same algorithm is returned for every element, whatever its content; a null given
        // here is returned as null.
        m_algorithm = algorithm;
    }

    /**
     * <p>
     * <b>getMatchingAlgorithm</b>
     * <p>
     * Returns a shopping algorithm matching a travel solution
     * 
     * @param elementInfo
     *            the Availability Element Info
     * @return the Shopping Algorithm
     */
    public ShoppingAlgorithm getMatchingAlgorithm(AvailabilityElementInfo elementInfo) {
        return m_algorithm;
    }
}
