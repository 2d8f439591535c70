package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;

import java.util.Arrays;
import java.util.Map;

/**
 * Object representing the travellers in the command context. Travellers are
 * represented by integer references mapped to the travellers coming from the
 * API.
 */
public class TravellerSpecification {
    /**
     * Keys are the references chosen by TravellerSpecificationBuilder.
     */
    private Map<Integer, Traveller> m_nonInfantMap;

    /**
     * Each key is the reference of the accompanying traveller, or the infant's own id for a
     * starPricer by PNR.
     */
    private Map<Integer, Traveller> m_infantMap;

    /**
     * Contains a set of references. For each traveller specified in the request
     * coming from the API a reference is stored.
     * 
     */
    private Integer[] m_refs;

    /**
     * Construct a new TravellerSpecification object.
     * 
     * @param infantMap
     *            all accompanied infants travelers sorted by the reference
     *            of each non-infant traveler.
     * @param nonInfantMap
     *            all non-infant travelers sorted by reference.
     * @param refs
     *            the reference for each traveller.
     */
    public TravellerSpecification(Map<Integer, Traveller> infantMap,
            Map<Integer, Traveller> nonInfantMap, Integer[] refs) {
        m_infantMap = infantMap;
        m_nonInfantMap = nonInfantMap;
        if (refs != null) {
            // The array is copied, so later changes to the caller's array do not reach here. A
            // null refs leaves m_refs null, and getRef then throws NullPointerException.
            m_refs = Arrays.copyOf(refs, refs.length);
        }
    }

    Map<Integer, Traveller> getNonInfantMap() {
        return m_nonInfantMap;
    }

    Map<Integer, Traveller> getInfantMap() {
        return m_infantMap;
    }
    
    /**
     * Returns the traveller reference for the given index.
     * 
     * @return the traveller reference for the given index.
     */
    public Integer getRef(int index) {
        // The index is the traveller position in the request. The entry is null if that traveller
        // was found in neither map.
        return m_refs[index];
    }
}
