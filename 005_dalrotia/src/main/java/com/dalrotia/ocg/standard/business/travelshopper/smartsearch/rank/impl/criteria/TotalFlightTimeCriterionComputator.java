/*
 * Adds up the durations of the elements of a proposal, each duration coming from ElementHelper
 * with a LocalToGMTDateService. Durations are remembered per Element object in an identity map, so
 * proposals that share the same element objects trigger one ElementHelper call per element for the
 * life of this computator. The GMT service is created through an overridable factory method during
 * field initialization.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.journey.ElementHelper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementHelper;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sums the durations of all elements of a proposal.
 */
public class TotalFlightTimeCriterionComputator implements ISemCriterionValueComputator {

    /**
     * Interface used to convert computed local dates to date in GMT format.
     */
    private LocalToGMTDateService m_gmtService = createGMTServiceInstance();

    /**
     * Runs from a field initializer during construction, before a subclass's own fields are set,
     * so an override should not rely on them.
     */
    protected LocalToGMTDateService createGMTServiceInstance() {
        return new LocalToGMTDateService();
    }
    /**
     * Cache of the computed durations, keyed by element identity.
     */
    private Map<Element, Integer> mCachedDuration = new IdentityHashMap<Element, Integer>();

    /**
     * {@inheritDoc}
     */
    public void initialize(SemRankingServiceConfiguration config) {
        // nothing to initialize
    }


    
    public float computeCriterionValue(SmartSearchSingleProposal key) {
        float totalFlightTime = 0f;
        
        Iterator it = SmartSearchElementHelper.getElements(key) ;
        while ( it.hasNext() ) {
        	final AvailabilityElementInfo availElement = (AvailabilityElementInfo) it.next();
        	// Integer durations are summed into a float; elements lasting 90 and 45 give 135.0.
        	final int duration = getCachedDuration( availElement.getElement());
            totalFlightTime += duration;
        }
        return totalFlightTime;
    }



    /**
     * 
     * @param element
     * @return duration of the element
     */
    private int getCachedDuration(Element element) {
        // The map compares keys by identity, so two equal but distinct Element objects each get
        // their own entry; it is never cleared and grows with every new element.
        Integer duration = mCachedDuration.get(element);
        if (duration == null) {
            duration = ElementHelper.getDuration(element, m_gmtService);
            mCachedDuration.put(element, duration);
        }
        
        return duration;
    }


}
