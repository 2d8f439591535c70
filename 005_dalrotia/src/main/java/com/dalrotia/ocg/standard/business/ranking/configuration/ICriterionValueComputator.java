package com.dalrotia.ocg.standard.business.ranking.configuration;

/**
 * This class is related to {@link IConfiguration}, it simply returns criterion ranking value.
 *
 *
 * @param <T> the type of objects to rank
 */
public interface ICriterionValueComputator<T> {

    /**
     * Returns the criterion value for the input object.
     *
     * @param rankedObject the object to rank
     * @return the criterion ranking value for the object to rank
     */
	public float computeCriterionValue(T rankedObject);
}
