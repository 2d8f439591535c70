package com.dalrotia.ocg.standard.business.travelshopper.service;

import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;

/**
 * RecommendationIdentifier is an interface used to compute the key of the cache that potentially contain the latest product
 * data
 */
public interface RecommendationIdentifier
{
    /**
     * getSource
     * @return System from which the response to retrieve was received
     */
    TargetSystemPath getSource();

    /**
     *
     * getInvolvedElementRefs
     * @return array of reference to elements potentially present in the response to retrieve
     */
    ElementReference[] getInvolvedElementRefs();
}
