package com.dalrotia.ocg.standard.access.interfaces.fare.common;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;

/**
 * An expanded pricing parameter (pricing option override) with its optional penalty.
 */
public interface ExpandedParameterRequest extends com.dalrotia.ocg.standard.access.interfaces.fare.ExpandedParameterRequest {

    /**
     * @return the fare restriction the parameter stands for
     */
    RateRestrictionEnum type();

    /**
     * @return the penalty, or null
     */
    PenaltyInformationRequest getPenalty();
}
