/*
 * Declares one operation that turns an AccessGenericError into a raw List of problem fields chosen
 * by each implementation.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.process;

import com.dalrotia.ocg.standard.access.AccessGenericError;

import java.util.List;

public interface ProblemFieldFinder {

    /**
     *
     * @param faultError AccessGenericError
     * @return List
     */
    public List findProblemFields(AccessGenericError faultError);
}
