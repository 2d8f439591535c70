package com.dalrotia.ocg.standard.business.ranking.impl.normalization;

/**
 * This class defines the interface of the function used for the normalization
 * of criteria.
 * 
 */
public interface IFunction {

	/**
	 * Initializes the function. The aim of this initialize is to inform the
	 * function of the minimum and maximum values of the elements over which we
	 * are applying the function
	 * 
	 * @param min
	 *            minimum value of the elements
	 * @param max
	 *            maximum value of the elements
	 */
	void initialize(float min, float max);

	/**
	 * @param element
	 *            raw value of criterion
	 * @return the normalized value of the raw value.
	 */
	float compute(float element);
}
